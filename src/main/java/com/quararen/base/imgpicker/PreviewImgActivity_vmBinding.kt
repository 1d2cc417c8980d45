/*
 * Assigns PreviewImgActivity its ImgVm instance, created through createVm, when bind is called.
 */
package com.quararen.base.imgpicker

import com.meldenix.vm.createVm

/**
 * 自动注入vm代码类 请勿删除或修改
 */
class PreviewImgActivity_vmBinding {
      fun bind(target: PreviewImgActivity) {
          target.viewModel = target.createVm(ImgVm::class.java)
        }
    }
