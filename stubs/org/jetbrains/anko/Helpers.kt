/* Replacement for Anko Commons (org.jetbrains.anko, not served): the view lookup helper the app calls. */
package org.jetbrains.anko

import android.view.View

/** The child view with this id, cast to T (throws if absent, as in Anko). */
inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T
