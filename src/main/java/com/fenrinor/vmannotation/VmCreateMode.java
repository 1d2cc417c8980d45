package com.fenrinor.vmannotation;

/**
 * ViewModel 的生成方式
 */
public enum VmCreateMode {
    /** 以目标页面自身为作用域新建 */
    FROM_NEW,
    /** 与所在的 Activity 共用 */
    FROM_ACTIVITY,
    /** 与父 Fragment 共用（没有父 Fragment 时与 Activity 共用） */
    FROM_PARENT
}
