/*
 * Creates a fresh InputDialog on every invocation, acting as a factory.
 */
package com.quararen.living

import com.quararen.living.dialog.InputDialog

object InputDialogFactory : Function0<InputDialog> {
  override fun invoke(): InputDialog = InputDialog()
}
