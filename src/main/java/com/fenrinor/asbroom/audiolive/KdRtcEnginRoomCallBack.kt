package com.fenrinor.asbroom.audiolive

import com.quararen.audiortc.KdRtcEngineCallBack

/** 房间里收听声网引擎回调的一方（AudioRoomManager.registEngineCallBack） */
interface KdRtcEnginRoomCallBack : KdRtcEngineCallBack
