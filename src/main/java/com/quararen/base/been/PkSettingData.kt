/*
 * Pairs a mutable name with an isSelect flag that starts false when it is omitted.
 */
package com.quararen.base.been

data class PkSettingData(
    var name: String,
    var isSelect:Boolean=false
)
