/*
 * Wraps a GameData record so it can be sent as an IM message bean.
 */
package com.quararen.base.been.im

class GameDataBean(val GameData: GameData) : MsgBean()
