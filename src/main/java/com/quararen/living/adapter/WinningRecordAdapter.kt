/*
 * Lists winning records, each row showing an icon, the name with its count, a price and the
 * creation time. setRecords swaps in the caller's list, addRecords appends to the current one, and
 * both redraw the whole list.
 */
package com.quararen.living.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.room.RecordBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_winning_record.view.*

class WinningRecordAdapter : RecyclerView.Adapter<WinningRecordAdapter.ViewHolder>() {

    // Starts empty. After setRecords this is the caller's own list object, so addRecords appends
    // into it.
    private var records: ArrayList<RecordBean> = ArrayList()

    fun setRecords(records: ArrayList<RecordBean>) {
        this.records = records
        notifyDataSetChanged()
    }

    fun addRecords(records: ArrayList<RecordBean>) {
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        var view = View.inflate(parent.context, R.layout.chatting_item_winning_record, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(records[position], position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bean: RecordBean, position: Int) {
            ImageLoader.instance.loadNoCache(itemView.context, bean.icon, itemView.pic_iv)
            // For example, name Rose with number 3 shows "Rose x3".
            itemView.name_tv.text = "${bean.name} x${bean.number}"
            // gift_type 1 leaves the price blank. Otherwise a price of 100 shows as "100钻".
            itemView.price_tv.text = if (bean.gift_type == 1) "" else "${bean.price}钻"
            itemView.time_tv.text = bean.create_time
        }

    }


}
