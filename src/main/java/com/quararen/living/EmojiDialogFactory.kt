/*
 * Creates a fresh EmojiDialog on every invocation, acting as a factory.
 */
package com.quararen.living

import com.quararen.emoji.EmojiDialog

object EmojiDialogFactory : Function0<EmojiDialog> {
  override fun invoke(): EmojiDialog = EmojiDialog()
}
