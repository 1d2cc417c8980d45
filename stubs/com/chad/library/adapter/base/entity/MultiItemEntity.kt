/* Replacement for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (2.x is not served): an item that names its view type. Kotlin, as its callers override `itemType` as a property. */
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
