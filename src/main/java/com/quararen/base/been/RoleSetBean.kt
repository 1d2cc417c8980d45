/*
 * Immutable data holder wrapping a single integer user_role value.
 */
package com.quararen.base.been

data class RoleSetBean(
    val user_role: Int
)
