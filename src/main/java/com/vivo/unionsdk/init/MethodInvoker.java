/*
 * Wraps a reflected Method and its argument array so the call can be made later against a target
 * chosen at invoke time, as SdkInitManager does when it drains its queue. Any Throwable from the
 * reflective call is caught and logged, and it is reported to the proxy client's crash handler
 * unless the method name equals one excluded name.
 */
package com.vivo.unionsdk.init;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import encoded.strings.runtime.support.decoders.StringDecoder;
import encoded.strings.runtime.support.decoders.ByteDecoder;

/**
 * 延迟调用: holds a method and its arguments to be invoked later on a target.
 */
public class MethodInvoker {
    private Method method;
    private Object[] args;

    public MethodInvoker(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object target) {
        try {
            method.invoke(target, args);
            LOG.d(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 94) + method.getName());
        } catch (Throwable e) {
            String message = StringDecoder.decode(new byte[]{}, 153) + method.getName();
            LOG.d(ByteDecoder.decode(new byte[]{}, 110), message);
            // For the one excluded method name, a failure is only logged and never reaches
            // onCrash.
            if (!ByteDecoder.decode(new byte[]{}, 116).equals(method.getName())) {
                SdkClientManager.getInstance().getProxyClient().onCrash(e);
            }
        }
    }

}
