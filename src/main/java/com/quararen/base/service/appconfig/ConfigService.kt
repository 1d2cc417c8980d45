/*
 * Thin data source over ConfigApi: each suspend method passes its arguments unchanged to the
 * same-named ConfigApi method through the api member inherited from ApiDataSource. Return types,
 * nullability and server paths are therefore exactly those declared in ConfigApi.
 */
package com.quararen.base.service.appconfig

import com.fenrinor.datasource.ApiDataSource

class ConfigService : ApiDataSource<ConfigApi>() {

    /**
     * The url is forwarded as-is, so the caller supplies the full relative path.
     */
    suspend fun getDevelopByUrl(url: String) = api.getDevelopByUrl(url)
    suspend fun getAdverts(type: String) = api.getAdverts(type)
    suspend fun getBanners(type: String) = api.getBanners(type)
    suspend fun getVersion(pkg: String, type: String) = api.getVersion(pkg, type)
    suspend fun getBannersByPosition(type: String, position: String) =
        api.getBannersByPosition(type, position)

    suspend fun getEmojiList() = api.getEmojiList()

    suspend fun getPersonalEmojiList() = api.getPersonalEmojiList()

    suspend fun hasRoomTypeCut() = api.hasRoomTypeCut()

    suspend fun getPrivacyAgreement(type: String, kind: String) =
        api.getPrivacyAgreement(type, kind)


}
