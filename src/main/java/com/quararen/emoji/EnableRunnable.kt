/*
 * When run by EmojiManager's delayed post, this allows emoji sending again.
 */
package com.quararen.emoji

internal object EnableRunnable:Runnable{
    override fun run() {
       EmojiManager.enabled=true
    }

}
