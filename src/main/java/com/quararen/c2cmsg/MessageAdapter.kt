/*
 * Shows message rows in a RecyclerView, binding each ListBean's title and note, and showing or
 * hiding the time and check views according to its fields. Callers replace the list with setData
 * or add to it with appendData, and both redraw every row. Tapping the check view opens the item's
 * url, after UrlRedirect has rewritten it, through ARouter.
 */
package com.quararen.c2cmsg

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.MessageBean.ListBean
import com.quararen.base.image.UrlRedirect

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    /**
     * setData can replace this list with the caller's list, so later appends change that same
     * list.
     */
    private var items = ArrayList<ListBean>()

    fun setData(list: ArrayList<ListBean>) {
        // The caller's list is kept as it is and not copied, so appendData adds into the list the
        // caller passed.
        items = list
        notifyDataSetChanged()
    }

    fun appendData(list: ArrayList<ListBean>) {
        items.addAll(list)
        // Every row is redrawn, not just the new range, so existing rows are bound again too.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.msgc2c_item_message_content, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(item: ListBean) {
            itemView.findViewById<TextView>(R.id.tv_message_title).text = item.title
            itemView.findViewById<TextView>(R.id.tv_message_content).text = item.note

            // The time is shown only when number is exactly 0; for example, number 3 hides it.
            if (item.number == 0) {
                itemView.findViewById<TextView>(R.id.tv_message_time).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_message_time).text = item.date
            } else {
                itemView.findViewById<TextView>(R.id.tv_message_time).visibility = View.GONE
            }


            // Any non-zero status clears all four compound drawables on the title, and status 0
            // leaves them unchanged.
            if (item.status != 0) {
                itemView.findViewById<TextView>(R.id.tv_message_title).setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }

            // TextUtils.isEmpty treats a null url and "" alike, so in both cases the check view
            // and its divider are hidden.
            if (TextUtils.isEmpty(item.url)) {
                itemView.findViewById<TextView>(R.id.tv_check).visibility = View.GONE
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_check).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }

            // The listener is set again on every bind, so it opens the url of the item most
            // recently bound to this holder.
            itemView.findViewById<TextView>(R.id.tv_check).setOnClickListener {
                ARouter.getInstance().build(Uri.parse(UrlRedirect.redirectUrl(item.url)))
                    .navigation()
            }


        }

    }
}
