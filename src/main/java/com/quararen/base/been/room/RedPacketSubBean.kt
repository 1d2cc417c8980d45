/*
 * Declares an empty class with no fields, constructor parameters or behavior of its own.
 */
package com.quararen.base.been.room

class RedPacketSubBean
