/* Replacement for Anko Commons (org.jetbrains.anko, not served): only the view properties the app calls. */
package org.jetbrains.anko

import android.view.View

/** The view's background as a resource id (write only, as in Anko). */
var View.backgroundResource: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setBackgroundResource(v)
