package com.quararen.emoji

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.ExtKt
import com.quararen.base.commonbz.EmojiVm

class EmojiDialog_vmBinding {
  fun bind(target: EmojiDialog) {
     target.emojiVm = ExtKt.createVm(target, EmojiVm::class.java, VmCreateMode.FROM_NEW)
  }
}
