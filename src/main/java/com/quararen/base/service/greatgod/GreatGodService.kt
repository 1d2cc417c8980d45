/*
 * Forwards each call unchanged to the same-named GreatGodApi method through the api member
 * inherited from ApiDataSource and returns its nullable result.
 */
package com.quararen.base.service.greatgod

import com.fenrinor.datasource.ApiDataSource

class GreatGodService : ApiDataSource<GreatGodApi>() {

    suspend fun getCategories() = api.getCategories()
    suspend fun getGodDetail(id: String, token: String) = api.getGodDetail(id, token)
    /**
     * Arguments pass positionally, so swapping spec_id1 and spec_id2 here swaps the posted fields.
     */
    suspend fun applyForGreatGod(
        category_id: String,
        spec_id1: String,
        spec_id2: String,
        ability_img: String,
        audio_url: String,
        introduction: String,
        duration: String
    ) = api.applyForGreatGod(
        category_id,
        spec_id1,
        spec_id2,
        ability_img,
        audio_url,
        introduction,
        duration
    )
}
