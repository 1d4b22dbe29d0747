/*
 * Stand-in for the razerdp service-loader annotation: a class-level marker that its annotation
 * processor reads to register service implementations. Nothing reads it at run time here.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
