/*
 * Wraps every public method of a class annotated with DynamicDataSource. Before the call it stores
 * that call's data-source key in DataSourceHolder's per-thread slot, and after the call it clears
 * that slot. The pointcut only matches the class-level annotation; a method annotation then
 * overrides its value.
 */
package com.brilafen.datasource.config;

import com.brilafen.datasource.annotation.DynamicDataSource;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.aop.support.AopUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Component
@Aspect
@Order(-1)
public class DataSourceAspect {
    @Pointcut("execution(public * *(..))")
    public void anyPublicMethod() {
    }
    /**
     * 定义切点，根据切点是注在类上来决定是否切入
     */
    @Pointcut(value = "@within(dynamicDataSource)", argNames = "dynamicDataSource")
    public void annotationOnClass(DynamicDataSource dynamicDataSource) {
    }

    @Around(value = "anyPublicMethod() && annotationOnClass(dynamicDataSource)", argNames = "proceedingJoinPoint,dynamicDataSource")
    public Object methodInvoke(ProceedingJoinPoint proceedingJoinPoint, DynamicDataSource dynamicDataSource) throws Throwable {
        Assert.notNull(dynamicDataSource, "@TargetDataSource为空");

        String dbKey = null;

        // 判断方法注解是否设置了数据源, 如果没有设置, 则使用类注解上的
        MethodSignature ms = (MethodSignature) proceedingJoinPoint.getSignature();
        // Maps an interface or proxy method to the target class's own method, so an annotation
        // placed on the implementing method is found.
        Method method = AopUtils.getMostSpecificMethod(ms.getMethod(), proceedingJoinPoint.getTarget().getClass());
        if (method.isAnnotationPresent(DynamicDataSource.class)) {
            dynamicDataSource = method.getAnnotation(DynamicDataSource.class);
        }
        dbKey = dynamicDataSource.value();
        // A blank value removes the key, for example "  "; a value such as "slave" is stored as
        // is.
        if(!StringUtils.hasText(dbKey)){
            DataSourceHolder.chooseDefaultDataSource();
        } else {
            DataSourceHolder.chooseDataSource(dbKey);
        }
        return proceedingJoinPoint.proceed();


    }
    /**
     * After advice runs whether the call returns or throws, so the key does not stay on the thread
     * after the call.
     */
    @After("anyPublicMethod() && annotationOnClass(dynamicDataSource)")
    public void after(DynamicDataSource dynamicDataSource){
        DataSourceHolder.chooseDefaultDataSource();
    }

}
