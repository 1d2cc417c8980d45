package com.quararen.base.service.appconfig

import com.fenrinor.datasource.b

class ConfigService : b<ConfigApi>() {

    suspend fun getDevelopByUrl(url: String) = a_4.getDevelopByUrl(url)
    suspend fun getAdverts(type: String) = a_4.getAdverts(type)
    suspend fun getBanners(type: String) = a_4.getBanners(type)
    suspend fun getVersion(pkg: String, type: String) = a_4.getVersion(pkg, type)
    suspend fun getBannersByPosition(type: String, position: String) =
        a_4.getBannersByPosition(type, position)

    suspend fun getEmojiList() = a_4.getEmojiList()

    suspend fun getPersonalEmojiList() = a_4.getPersonalEmojiList()

    suspend fun hasRoomTypeCut() = a_4.hasRoomTypeCut()

    suspend fun getPrivacyAgreement(type: String, kind: String) =
        a_4.getPrivacyAgreement(type, kind)


}
