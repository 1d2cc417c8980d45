/*
 * Signed codes: opposite directions have the same magnitude and opposite signs.
 */
package com.example.module_voice.layoutmanager

enum class Direction(val value: Int) {
    D_LEFT(-1), D_RIGHT(1), D_TOP(2), D_BOTTOM(-2)
}
