/*
 * Common dialog listener whose confirm callback does nothing when triggered.
 */
package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class NoOpCommonListener internal constructor() : CommonDialogListener {
    override fun onConfirm() {
    }
}
