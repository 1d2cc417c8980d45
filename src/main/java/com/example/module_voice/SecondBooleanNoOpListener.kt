package com.example.module_voice

import com.quararen.base.PlayCompleteListener

internal object SecondBooleanNoOpListener : PlayCompleteListener<Boolean?> {
    override fun onBooleanChanged(value: Boolean?) {}
}
