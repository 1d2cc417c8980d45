/*
 * Exposes a read-only uid through a custom getter with no backing field.
 */
package com.quararen.base.been

class MineBean() {
    val uid: String get() = TODO("not implemented")
}
