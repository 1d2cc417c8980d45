/*
 * Exposes fixed string and integer codes through getter functions on a singleton. Every backing
 * field is private and nothing in the object reassigns it, so each getter always returns the value
 * written here.
 */
package com.quararen.base.config

object ConfigValues {
    private val ZERO_STR = "0"
    private var ONE_STR = "1"
    private var TWO_STR = "2"

    private var TYPE_DEFAULT = 0
    private var TYPE_FIRST = 1
    private var TYPE_ELEVEN = 11

    private var TYPE_TWO = 2
    private var TYPE_THREE = 3
    private var TYPE_FIVE = 5
    private var TYPE_SIX = 6

    private var TYPE_SEVEN = 7
    /**
     * Holds 0 like TYPE_DEFAULT, so the two getters return equal values.
     */
    private var TYPE_LAST = 0

    /**
     * TYPE_ONE, TYPE_ONE_ALT and TYPE_FIRST all hold 1, and TYPE_TWO_ALT equals TYPE_TWO, so
     * comparing these results cannot tell the pairs apart.
     */
    private var TYPE_ONE = 1
    private var TYPE_ONE_ALT = 1
    private var TYPE_TWO_ALT = 2

    fun getOneStr(): String {
        return ONE_STR
    }

    fun getTwoStr(): String {
        return TWO_STR
    }

    fun getTypeDefault(): Int {
        return TYPE_DEFAULT
    }

    fun getTypeFirst(): Int {
        return TYPE_FIRST
    }

    fun getTypeEleven(): Int {
        return TYPE_ELEVEN
    }

    fun getTypeTwo(): Int {
        return TYPE_TWO
    }

    fun getTypeThree(): Int {
        return TYPE_THREE
    }

    fun getTypeFive(): Int {
        return TYPE_FIVE
    }

    fun getTypeSix(): Int {
        return TYPE_SIX
    }

    fun getTypeSeven(): Int {
        return TYPE_SEVEN
    }

    fun getTypeTwoAlt(): Int {
        return TYPE_TWO_ALT
    }

    fun getTypeOneAlt(): Int {
        return TYPE_ONE_ALT
    }

    fun getTypeLast(): Int {
        return TYPE_LAST
    }

    fun getTypeOne(): Int {
        return TYPE_ONE
    }

}
