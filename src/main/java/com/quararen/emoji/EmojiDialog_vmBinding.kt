/*
 * Creates a new EmojiVm with createVm in FROM_NEW mode and stores it in the dialog's emojiVm
 * field.
 */
package com.quararen.emoji

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.EmojiVm

class EmojiDialog_vmBinding {
  fun bind(target: EmojiDialog) {
     target.emojiVm = createVm(target, EmojiVm::class.java, VmCreateMode.FROM_NEW)
  }
}
