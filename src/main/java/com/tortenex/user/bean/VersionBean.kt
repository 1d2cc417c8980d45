/*
 * Holds a version code and the URL for downloading that version.
 */
package com.tortenex.user.bean

data class VersionBean(val code: Int, val download_url: String)
