package com.quararen.base.service.greatgod

import com.fenrinor.datasource.b

class GreatGodService : b<GreatGodApi>() {

    suspend fun getCategories() = a_4.getCategories()
    suspend fun getGodDetail(id: String, token: String) = a_4.getGodDetail(id, token)
    suspend fun applyForGreatGod(
        category_id: String,
        spec_id1: String,
        spec_id2: String,
        ability_img: String,
        audio_url: String,
        introduction: String,
        duration: String
    ) = a_4.applyForGreatGod(
        category_id,
        spec_id1,
        spec_id2,
        ability_img,
        audio_url,
        introduction,
        duration
    )
}
