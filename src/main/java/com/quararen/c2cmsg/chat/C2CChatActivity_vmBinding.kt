/*
 * Creates the user, emoji and message view models for C2CChatActivity and assigns them to its
 * fields in that order.
 */
package com.quararen.c2cmsg.chat

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.EmojiVm
import com.quararen.base.commonbz.UserVm
import com.quararen.c2cmsg.C2CMsgVm

class C2CChatActivity_vmBinding {

    fun bind(target: C2CChatActivity) {
        target.userVm = createVm(target, UserVm::class.java)
        target.emojiVm = createVm(target, EmojiVm::class.java)
        target.c2CMsgVm = createVm(target, C2CMsgVm::class.java)
    }
}
