package com.quararen.share

/** What a share sends: the platform, the page and its title, text and picture. */
class ShareEntity(val platform: Platform, val url: String, val title: String, val text: String) {
    var imageUrl: String? = null
        private set

    fun setImageUrl(url: String) {
        imageUrl = url
    }
}
