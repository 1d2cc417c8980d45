/*
 * Holds a relative storage path ending with the platform file separator.
 */
package com.tortenex.deviceunique

import java.io.File

object DataPathConfig {

    @JvmField
    val dataPath = "Android/system/data/system2/com.tortenex.deviceunique${File.separator}"
}
