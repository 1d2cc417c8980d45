package com.quararen.audioliving

import com.quararen.base.dialog.CommonDialogListener

/**
 * 锁定钻石提示：我知道了
 */
class PayActivityDialog : CommonDialogListener
