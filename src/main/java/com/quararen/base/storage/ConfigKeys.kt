/*
 * Holds string keys and the file name used for locally stored configuration.
 */
package com.quararen.base.storage

object ConfigKeys {
    /**
     * 服务器配置key
     */
    val serverKey = "config:server"
    val environmentKey = "KEY_ENVIRONMENT"

    /**
     * 本地配置存储文件名称
     */
    val configName = "config"
}
