/*
 * Stand-in for the Pangle (ByteDance) ad SDK's plugin-API marker: names the plugin an interface
 * binds to (logging/ats/AtsLogger is "alog"). Kept at run time so the binding can be read.
 */
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ATSApi {
    String value();
}
