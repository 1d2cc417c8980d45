/* Replacement for LoadSir's SuccessCallback (not served): the page the LoadLayout wraps, shown when loading succeeded. */
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
