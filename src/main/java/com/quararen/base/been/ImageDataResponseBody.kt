/*
 * Carries two non-null strings, code and imgurl, which have no defaults, so every construction
 * must supply both.
 */
package com.quararen.base.been

data class ImageDataResponseBody(
    val code: String,
    val imgurl: String
)
