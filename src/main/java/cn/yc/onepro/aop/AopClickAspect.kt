/*
 * Intercepts executions of methods annotated with AopOnclick and lets the call proceed only when
 * AopClickUtil.isFastDoubleClick, given the annotation's value, returns false; otherwise the call
 * is dropped and nothing runs.
 */
package cn.yc.onepro.aop

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import org.aspectj.lang.reflect.MethodSignature

/**
 * 防止多次点击
 */
@Aspect
class AopClickAspect {

    /**
     * 如果遇到重复点击，什么都不会去做
     *
     * @param joinPoint AOP 方法切入点
     */
    @Around("methodAnnotated()")
    @Throws(Throwable::class)
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint) {
        val methodSignature = joinPoint.signature as MethodSignature
        val method = methodSignature.method
        // Calls whose resolved method lacks the annotation are skipped entirely rather than
        // proceeded.
        if (!method.isAnnotationPresent(AopOnclick::class.java)) {
            return
        }

        // 获取注解
        val aopOnclick = method.getAnnotation(AopOnclick::class.java)

        // 判断是否快速点击
        if (!AopClickUtil.isFastDoubleClick(aopOnclick.value)) {
            // 不是快速点击，执行原方法
            joinPoint.proceed()
        }
    }


    /**
     * Matches any method execution carrying AopOnclick, whatever its return type, name or
     * parameters.
     */
    @Pointcut("execution(@cn.yc.onepro.aop.AopOnclick * *(..))")//方法切入点
    fun methodAnnotated() {
    }

}
