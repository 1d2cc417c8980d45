package com.galmeto.annotation

/** The repositories' name for [FetchStrategy]. */
typealias CacheStrategy = FetchStrategy
