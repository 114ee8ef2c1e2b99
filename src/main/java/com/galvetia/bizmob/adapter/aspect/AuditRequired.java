package com.galvetia.bizmob.adapter.aspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 감사 대상 메서드(또는 타입)를 표시하는 어노테이션.
 * AuditPointcuts의 pointcut 대상이 된다.
 */

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AuditRequired {

}
