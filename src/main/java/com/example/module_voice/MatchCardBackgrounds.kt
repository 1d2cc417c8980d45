/*
 * Holds nine local card background drawables and returns one of them, chosen uniformly at random,
 * on each call.
 */
package com.example.module_voice

import kotlin.random.Random

/**
 * @describe:无封面的卡片随机使用本地的资源图
 */
object MatchCardBackgrounds {
    private val backgroundIds: List<Int> = listOf(
        R.drawable.match_card_bg_1,
        R.drawable.match_card_bg_2,
        R.drawable.match_card_bg_3,
        R.drawable.match_card_bg_4,
        R.drawable.match_card_bg_5,
        R.drawable.match_card_bg_6,
        R.drawable.match_card_bg_7,
        R.drawable.match_card_bg_8,
        R.drawable.match_card_bg_9,
    )

    fun randomBackgroundId(): Int {
        // nextInt(9) returns 0 to 8, so every index stays in bounds.
        val randomIndex = Random.nextInt(backgroundIds.size)
        return backgroundIds[randomIndex]
    }
}
