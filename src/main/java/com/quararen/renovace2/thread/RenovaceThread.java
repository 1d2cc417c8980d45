package com.quararen.renovace2.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The threads an Rx api call subscribes and is observed on (read by RenovaceCallAdapterFactory). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RenovaceThread {
    ThreadType subscribeThread() default ThreadType.IO;

    ThreadType observeThread() default ThreadType.MAIN;
}
