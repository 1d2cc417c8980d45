/*
 * Binds a list of emoji items into grid cells that show an animated icon and a caption. A click on
 * a cell may first store a random result in the item, depending on its group and id, and then
 * passes the item's emoji_gif to the listener. The item object is changed in place, so anyone
 * holding it sees that result.
 */
package com.quararen.c2cmsg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.quararen.base.been.im.EmojiItemBean
import com.quararen.base.image.ImageLoader
import java.util.Random

/**
 *
 * C2C表情适配器
 */
class C2CEmojiAdapter(emojiBeanList: List<EmojiItemBean>) :
    RecyclerView.Adapter<C2CEmojiAdapter.ViewHolder>() {

    private val emojiBeans: List<EmojiItemBean> = emojiBeanList

    private var statusListener: TextSelectListener? = null

    fun setStatusListener(statusListen: TextSelectListener) {
        statusListener = statusListen
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chatting_item_c2c_emoji, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val emojiItemBean = emojiBeans[position]
        holder.bind(emojiItemBean)
    }

    override fun getItemCount(): Int {
        return emojiBeans.size
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(bean: EmojiItemBean) {
            ImageLoader.loadAnimated(
                itemView.context,
                bean.emoji_icon,
                itemView.findViewById(R.id.emoji_icon) as SimpleDraweeView,
                Int.MAX_VALUE
            )
            val textView = itemView.findViewById(R.id.emoji_text) as TextView
            textView.text = bean.emoji_text
            // A new listener is set on each bind and replaces the one from the cell's previous
            // item, so a click always acts on the bean now shown.
            itemView.setOnClickListener { v: View? ->
                if (bean.emoji_group_id == 1 && bean.emoji_id == 1) {
                    //预测结果范围0-5
                    bean.emoji_result = Random().nextInt(6)
                } else if (bean.emoji_group_id == 1 && bean.emoji_id == 35) {
                    //预测结果范围0-9
                    bean.emoji_result = Random().nextInt(10)
                } else if (bean.emoji_group_id == 4 && bean.emoji_id == 75) {
                    //预测结果范围0-1
                    bean.emoji_result = Random().nextInt(2)
                } else if (bean.emoji_group_id == 4 && bean.emoji_id == 77) {
                    //预测结果范围0-7
                    bean.emoji_result = Random().nextInt(8)
                } else if (bean.emoji_group_id == 4 && bean.emoji_id == 89) {
                    // Three values from 1 to 6 are joined as digits and parsed. For example, 3, 5
                    // and 1 give "351" and a result of 351, so the result always has three digits,
                    // each from 1 to 6.
                    val result = StringBuilder().append(Random().nextInt(6) + 1)
                        .append(Random().nextInt(6) + 1)
                        .append(Random().nextInt(6) + 1)
                    bean.emoji_result = Integer.parseInt(result.toString())
                }
                // Sent on every click, including items that match no branch and keep whatever
                // result they already had.
                statusListener?.onTextSelected(bean.emoji_gif)
            }
        }

    }


}
