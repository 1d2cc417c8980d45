/*
 * Wraps ChatApi for callers through the api instance inherited from ApiDataSource, and adds no
 * logic of its own. Each method suspends until its Retrofit call finishes. Errors from those calls
 * pass up to the caller unchanged.
 */
package com.quararen.base.service.api3

import com.fenrinor.datasource.ApiDataSource
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRankBean
import com.quararen.base.been.SearchItemBean

open class ChatDataSource : ApiDataSource<ChatApi>() {

    /**
     * Passes page, type and keyword on as strings without checking them.
     */
    suspend fun searchItems(page: String, type: String, keyword: String): HttpPageDataBean<SearchItemBean>? {
        return api.searchItems(page, type, keyword)
    }

    suspend fun getRankList(type: String): RoomRadioCharmRankBean? {
        return api.getRoomCharmRank(type)
    }

    suspend fun getRoomCharmRank(type: String): List<RankBean>? {
        return api.getRankList(type)
    }

    suspend fun getHeartbeatUsers(): HeartbeatListBean? {
        return api.getHeartbeatUsers()
    }

    /**
     * Declared nullable, although ChatApi.getMatchUser returns a non-null bean.
     */
    suspend fun getMatchUser(): MatchUserBean? {
        return api.getMatchUser()
    }
}
