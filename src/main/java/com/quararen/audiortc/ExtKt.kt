/*
 * Posts call to the main thread through GlobalScope; the caller returns without waiting for it.
 */
@file:JvmName("ExtKt")

package com.quararen.audiortc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun lauchMain(call: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        call();
    }
}
