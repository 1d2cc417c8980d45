/* Replacement for Anko Commons (org.jetbrains.anko, not served): the view lookup and toast helpers the app calls. */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.Toast

/** The child view with this id, cast to T (throws if absent, as in Anko). */
inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T

/** A short toast of [message], shown. */
fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
