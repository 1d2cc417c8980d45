package com.example.module_voice

import com.quararen.base.PlayCompleteListener

internal object FirstBooleanNoOpListener : PlayCompleteListener<Boolean?> {
    override fun onBooleanChanged(value: Boolean?) {}
}
