/*
 * Stand-in for the Pangle (ByteDance) ad SDK's plugin-method marker: the number a plugin method
 * is bound by. Kept at run time so the numbers can be read.
 */
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ATSMethod {
    int value();
}
