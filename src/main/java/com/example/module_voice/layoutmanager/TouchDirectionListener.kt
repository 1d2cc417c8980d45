/*
 * Receives a card gesture's outcome: a directional swipe or a tap.
 */
package com.example.module_voice.layoutmanager

interface TouchDirectionListener {
    fun onSwipeDirection(position:Int, directionX: Int, directionY: Int, YPoint: Float)
    fun onTap(position: Int)
}
