package com.quararen.base.been.room

import java.util.ArrayList

/**
 *
 * @param hammer Int 砸蛋次数
 * @param price Int 砸蛋价格
 * @param balance Long 用户余额
 * @param record ArrayList<MsgRecordBean> 砸蛋记录
 * @param head_frame String 头像框
 */
data class EggIndexBean(
    var hammer:Int = 0,
    var price:Int = 0,
    var balance:Long = 0,
    var record:ArrayList<MsgRecordBean>,
    var head_frame:String = ""
)
