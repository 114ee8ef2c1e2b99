package com.galvetia.bizmob.adapter.aspect;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 감사대상이 되는 메서드에 대한 Pointcut을 정의한다.
 */
@Aspect
public class AuditPointcuts {
	
	/**
	 * 어노테이션@AuditRequired  이 붙은 메서드를 위빙 대상 메서드로 한다.
	 */
	@Pointcut("@annotation(com.galvetia.bizmob.adapter.aspect.AuditRequired)")
	public void auditOperation(){
	}
	
}
