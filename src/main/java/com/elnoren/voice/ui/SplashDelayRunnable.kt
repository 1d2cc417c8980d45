/*
 * One shared instance that, when run after the splash delay, calls LoginNavigator.navigate().
 */
package com.elnoren.voice.ui

import com.elnoren.common.util.LoginNavigator

internal class SplashDelayRunnable : Runnable {

    companion object {
        val instance = SplashDelayRunnable()
    }

    override fun run() {
        LoginNavigator.navigate()
    }
}
