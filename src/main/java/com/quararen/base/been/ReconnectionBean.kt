/*
 * Immutable data holder carrying a type code, unique_id and password together.
 */
package com.quararen.base.been

data class ReconnectionBean(
    val type: Int,
    val unique_id: String,
    val password: String
)
