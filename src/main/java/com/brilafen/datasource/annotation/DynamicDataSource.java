/*
 * Runtime-visible marker for a class or method naming a data-source key. A method-level value
 * replaces the class-level one in the aspect.
 */
package com.brilafen.datasource.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD})
public @interface DynamicDataSource {

	// Blank or whitespace-only text makes the aspect clear the key so the default is used.
	String value();
}
