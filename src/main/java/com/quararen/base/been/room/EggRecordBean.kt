/*
 * Holds one page of RecordBean items with total, per_page, current_page and last_page counters.
 */
package com.quararen.base.been.room

import java.util.ArrayList

data class EggRecordBean(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<RecordBean>
)
