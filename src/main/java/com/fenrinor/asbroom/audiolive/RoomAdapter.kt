/*
 * RecyclerView adapter for paged room sessions: every item is an empty full-size FrameLayout
 * tagged with its room id, and setNewData replaces the whole list and redraws every item.
 */
package com.fenrinor.asbroom.audiolive

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.RoomSession

/**
 * 房间翻页的适配器：每个房间一整页（空的容器），选中的那页放进房间的内容视图
 */
open class RoomAdapter<T : RoomSession> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = ArrayList<T>()

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = FrameLayout(parent.context)
        page.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tag links a page view to its room; views are recycled, so the tag is rewritten on
        // each bind.
        holder.itemView.tag = data[position].roomId
    }

    override fun getItemCount(): Int = data.size
}
