/*
 * Handles password entry from AdolescentModelInputDialog by passing it to the fragment's
 * mineVm.verifyPassword. The success callback is tied to the fragment's lifecycle; it shows a
 * toast and closes the input dialog.
 */
package com.quararen.user

import android.widget.Toast
import com.meldenix.vm.LifeCircleCallBack
import com.elnoren.voice.ui.mine.adolescent.AdolescentModelInputDialog

class PasswordInputListener internal constructor(
    private val dialog: AdolescentModelInputDialog,
    private val fragment: MineFragment
) : AdolescentModelInputDialog.InputListener {
    override fun onInput(pwd: String) {
        fragment.mineVm.verifyPassword(
            pwd,
            LifeCircleCallBack(fragment.lifecycle, {
                Toast.makeText(fragment.requireActivity(), "验证成功", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            })
        )
    }
}
