/*
 * Lists operation buttons, each a text with an icon above it and an optional apply-notice badge,
 * built from ChattingOperateBean entries. Assigning items swaps the whole list and redraws it. A
 * tap on a row hands that bean's type to the registered OnItemClickListener.
 */
package com.quararen.living.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quararen.base.been.room.ChattingOperateBean
import com.quararen.living.R

class ChattingOperateAdapter : RecyclerView.Adapter<ChattingOperateAdapter.ViewHolder>() {
    /**
     * Assigning a new list is the only refresh path in this class; changing the existing list in
     * place does not notify the RecyclerView.
     */
    var items: ArrayList<ChattingOperateBean> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        /**
         * This receives the tapped bean's type value, not its adapter position, whatever the
         * parameter name says.
         */
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chatting_item_operate, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bean: ChattingOperateBean) {
            with(itemView) {
                findViewById<TextView>(R.id.operate_tv).text = bean.title
                // bean.icon is a drawable resource id drawn above the text; passing 0 for the
                // other sides leaves them empty.
                findViewById<TextView>(R.id.operate_tv).setCompoundDrawablesWithIntrinsicBounds(0, bean.icon, 0, 0)
                findViewById<TextView>(R.id.apply_notice_tv).visibility = if (bean.isShowApplyNotice) View.VISIBLE else View.GONE
                setOnClickListener {
                    itemClickListener?.onItemClick(bean.type)
                }
            }
        }
    }

    companion object Helper
}
