/*
 * Documented annotation kept at runtime, carrying one optional string value.
 */
package com.brivirel.gm.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedScheduler {

    String value() default "";
}
