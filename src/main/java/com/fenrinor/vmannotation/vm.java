package com.fenrinor.vmannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要添加ViewModel 的字段需要添加该注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface vm {
    /**
     * 设置ViewModel 生成的方式，默认 VmCreateMode.FROM_NEW
     */
    VmCreateMode vmType() default VmCreateMode.FROM_NEW;
}
