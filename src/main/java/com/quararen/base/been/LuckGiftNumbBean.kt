package com.quararen.base.been

/** One digit of a lucky-gift number animation. */
class LuckGiftNumbBean(var count: Int, var type: Int)
