/* Replacement for LoadSir's Convertor (not served): maps a status value to the status page to show. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
