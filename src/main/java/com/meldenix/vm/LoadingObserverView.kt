/*
 * Lets a view be told to show or hide loading.
 */
package com.meldenix.vm

interface LoadingObserverView {
    fun showLoading(toShow: Boolean)
}
