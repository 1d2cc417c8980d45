/*
 * RxJava consumer that logs the throwable's message through LogUtil, which only logs while
 * enabled, and then always prints the stack trace.
 */
package com.quararen.renovace2;

import com.quararen.renovace2.f.LogUtil;

public class ErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    @Override
    public void accept(Throwable e) throws Exception {
        LogUtil.error("RenovaceErrorHandler intercept err :" + e.getMessage());
        e.printStackTrace();
    }
}
