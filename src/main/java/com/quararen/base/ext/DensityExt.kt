package com.quararen.base.ext

import android.content.res.Resources

/** This many dp in pixels, on the screen's density. */
fun Int.dip2px(): Float = this * Resources.getSystem().displayMetrics.density
