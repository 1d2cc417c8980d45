/*
 * An immutable record of four version fields, compared by value.
 */
package com.quararen.base.been

data class VersionBean(
    val code: Int,
    val download_url: String,
    val status: Int,
    val content: String
)
