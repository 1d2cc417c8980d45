package com.quararen.base.image

import android.text.InputFilter
import android.widget.EditText

/** Input fields' set-up. */
object EditTextUtils {

    /** A name field: spaces and line breaks are not typed in. */
    @JvmStatic
    fun setup(editText: EditText) {
        editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end).toString()
            if (text.any { it.isWhitespace() }) text.filterNot { it.isWhitespace() } else null
        }
    }
}
