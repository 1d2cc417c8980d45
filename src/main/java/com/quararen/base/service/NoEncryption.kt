package com.quararen.base.service

/** An api method whose answer's data is plain JSON, not encrypted (read by JsonResponseBodyConverter). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NoEncryption
