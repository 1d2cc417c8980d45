package com.quararen.emoji

import android.os.Handler
import com.quararen.base.been.im.EmojiBean

object EmojiManager {

    var emojiBean = EmojiBean(listOf())

    var  enabled=true

    // Blocks sending another emoji for three seconds
    fun disableTemporarily(){
      enabled=false
        // EnableRunnable re-enables sending after 3000 ms on this thread's looper.
        Handler().postDelayed(EnableRunnable,3000)
    }

}
