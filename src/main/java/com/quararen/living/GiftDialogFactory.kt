/*
 * Creates a fresh GiftDialog on every invocation, acting as a factory.
 */
package com.quararen.living

import com.quararen.living.dialog.GiftDialog

object GiftDialogFactory : Function0<GiftDialog> {
  override fun invoke(): GiftDialog = GiftDialog()
}
