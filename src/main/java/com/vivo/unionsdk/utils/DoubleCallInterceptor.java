package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stops an API method that may run only once per process (such as init) from running a
 * second time.
 */
public class DoubleCallInterceptor {
    private static final Set<String> sCalled = new HashSet<>();

    /**
     * @param method the method's signature
     * @return true when the method was called before, so this call is to be dropped
     */
    public static synchronized boolean intercept(String method) {
        return !sCalled.add(method);
    }
}
