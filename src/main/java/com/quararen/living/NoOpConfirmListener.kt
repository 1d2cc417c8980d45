/*
 * Confirm listener that does nothing, for dialogs whose confirmation needs no follow-up.
 */
package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class NoOpConfirmListener internal constructor() : CommonDialogListener {
    override fun onConfirm() {
    }

}
