/*
 * Placed on a configuration class, it turns on AspectJ auto-proxying and imports DataSourceAspect.
 */
package com.brilafen.datasource.annotation;

import com.brilafen.datasource.config.DataSourceAspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

/**
 * Public methods of classes carrying DynamicDataSource then run through the aspect, which sets a
 * per-thread data-source key around each call.
 */
@Configuration
@Target(ElementType.TYPE) // 接口、类、枚举、注解
@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Documented
@EnableAspectJAutoProxy
@Import(DataSourceAspect.class)
public @interface EnableDataSourceAspect {
}
