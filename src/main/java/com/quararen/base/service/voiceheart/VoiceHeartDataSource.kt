/*
 * Calls the voice card API through ApiDataSource's get helper, adding the login token to each call
 * and sending the page as text, so page 2 goes as "2".
 */
package com.quararen.base.service.voiceheart

import com.fenrinor.datasource.ApiDataSource
import com.quararen.base.been.VoiceHeartBean
import com.quararen.base.been.VoiceHeartCardBean
import com.quararen.base.user.UserSession

open class VoiceHeartDataSource : ApiDataSource<VoiceHeartApi>() {

    suspend fun loadVoiceUsers(): VoiceHeartBean = get { getVoiceUsers(UserSession.getLoginToken()) }

    suspend fun loadVoiceCards(page: Int): VoiceHeartCardBean =
        get { getVoiceCards(UserSession.getLoginToken(), page.toString()) }
}
