/*
 * Wraps a MikeBean so it travels as an IM message bean.
 */
package com.quararen.base.been.im

import com.quararen.base.been.MikeBean

class MikeMsg constructor(val mikeBean: MikeBean) : MsgBean()
