/*
 * Three named winner kinds, each carrying an integer code.
 */
package com.quararen.base.been

/**
 * Each value equals its ordinal; for example, green is 2 both ways.
 */
enum class WinnerType(val value: Int){
    red(0),
    blue(1),
    green(2)
}
