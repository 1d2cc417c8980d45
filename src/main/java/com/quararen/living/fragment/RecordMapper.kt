/*
 * Builds an HTML-styled congratulation line that names the user, the gift and its count.
 */
package com.quararen.living.fragment

import com.quararen.base.been.room.MsgRecordBean

object RecordMapper : (MsgRecordBean) -> String {
    override fun invoke(bean: MsgRecordBean): String {
        return "恭喜${bean.nickname}砸中了 <font color='#FDD110'><u> ${bean.gift_name}*${bean.gift_number}</u></font>"
    }
}
