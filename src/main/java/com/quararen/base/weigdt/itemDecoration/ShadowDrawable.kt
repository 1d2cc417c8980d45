/*
 * Base class holding a shadow's height and the paint it draws with.
 */
package com.quararen.base.weigdt.itemDecoration

import android.graphics.Paint

abstract class ShadowDrawable(val shadowHeight: Float, val paint: Paint)
