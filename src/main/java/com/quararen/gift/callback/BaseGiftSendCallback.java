/*
 * Base for gift-send callbacks whose error handler ends without action; the protected constructor
 * gives the parent null for both arguments.
 */
package com.quararen.gift.callback;

import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.renovace2.ApiException;

import org.jetbrains.annotations.NotNull;

public abstract class BaseGiftSendCallback<T> extends LifeCircleCallBack<T> {

    // error codes 1006 and 1004 are swallowed without further handling
    @Override
    public void onError(@NotNull Throwable e) {
        if (e instanceof ApiException) {
            if (1006 == ((ApiException) e).getCode()) {
                return;
            }
            if (1004 == ((ApiException) e).getCode()) {
                return;
            }
        }

    }

    protected BaseGiftSendCallback() {
        super(null, null);
    }

}
