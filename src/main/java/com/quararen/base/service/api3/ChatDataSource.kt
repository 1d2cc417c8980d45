package com.quararen.base.service.api3

import com.fenrinor.datasource.b
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRankBean
import com.quararen.base.been.SearchItemBean

open class ChatDataSource : b<ChatApi>() {

    suspend fun searchItems(page: String, type: String, keyword: String): HttpPageDataBean<SearchItemBean>? {
        return a.searchItems(page, type, keyword)
    }

    suspend fun getRankList(type: String): RoomRadioCharmRankBean? {
        return a.getRoomCharmRank(type)
    }

    suspend fun getRoomCharmRank(type: String): List<RankBean>? {
        return a.getRankList(type)
    }

    suspend fun getHeartbeatUsers(): HeartbeatListBean? {
        return a.getHeartbeatUsers()
    }

    suspend fun getMatchUser(): MatchUserBean? {
        return a.getMatchUser()
    }
}
