/*
 * Binds each SearchItemBean row of the search results, choosing a room layout or a user layout
 * from the search type that setSearchKeyword stores. Both layouts pass the stored keyword to
 * MoneyFormatter.format together with the name and ID text. Room rows hide the gender and level
 * views and join the room on tap. User rows show gender and wealth level and open the user home
 * page route on tap. Every row shows an online status label and hides the location and divider
 * views.
 */
package com.quararen.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.SearchItemBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.LevelView
import com.quararen.base.weigdt.SexView

class SearchAdapter : BaseQuickAdapter<SearchItemBean, BaseViewHolder>(R.layout.search_item_search, ArrayList<SearchItemBean>()) {


    /**
     * Stays null until setSearchKeyword is called.
     */
    private var keyword: String? = null
    /**
     * Starts at 0, so rows bound before setSearchKeyword use the user layout.
     */
    private var searchType: Int? = 0

    /**
     * Only stores the values and does not notify the adapter, so rows that are already bound keep
     * their old layout and text until they are bound again.
     */
    fun setSearchKeyword(keyWord: String, type: Int) {
        keyword = keyWord
        searchType = type
    }

    /**
     * Rows are recycled, so each branch sets the visibility of tv_sex and iv_gongxian itself; a
     * row reused from the other layout would otherwise keep views it should not show.
     */
    override fun convert(helper: BaseViewHolder, item: SearchItemBean) {
        // Search types 1 and 2 list rooms, every other type lists users
        if ((searchType != null && searchType == 1) || (searchType != null && searchType == 2)) {
            ImageLoader.loadCircle(helper.itemView.context, item.icon, helper.itemView.findViewById<ImageView>(R.id.iv_avter))
            helper.itemView.findViewById<SexView>(R.id.tv_sex).setVisibility(View.GONE)
            helper.itemView.findViewById<LevelView>(R.id.iv_gongxian).setVisibility(View.GONE)
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RoomJoiner.joinRoom(helper.itemView.context, item.id.toString())
                }
            })
            // A good_number of 0 falls back to the room id; for example id 123 with good_number
            // 888 shows "ID: 888".
            if (item.good_number == 0) {
                helper.itemView.findViewById<TextView>(R.id.tv_signature).setText(MoneyFormatter.format("ID: " + item.id, keyword))
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_signature).setText(MoneyFormatter.format("ID: " + item.good_number, keyword))
            }
            helper.itemView.findViewById<TextView>(R.id.tv_status).setVisibility(View.VISIBLE)
            // A status of 1 picks the first label, and any other value picks the second.
            if (1 == item.status) {
                helper.itemView.findViewById<TextView>(R.id.tv_status).setText("在线")
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_status).setText("不在线")
            }
        } else {
            // User rows fall back to user_id instead of id when good_number is 0.
            if (item.good_number == 0) {
                helper.itemView.findViewById<TextView>(R.id.tv_signature).setText(MoneyFormatter.format("ID: " + item.user_id, keyword))
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_signature).setText(MoneyFormatter.format("ID: " + item.good_number, keyword))
            }
            helper.itemView.findViewById<LevelView>(R.id.iv_gongxian).setVisibility(View.VISIBLE)
            helper.itemView.findViewById<SexView>(R.id.tv_sex).setVisibility(View.VISIBLE)
            // The SexView is selected only when gender is 1.
            helper.itemView.findViewById<SexView>(R.id.tv_sex).setSelected(1 == item.gender)
            ImageLoader.loadCircle(helper.itemView.context, item.icon, helper.itemView.findViewById<ImageView>(R.id.iv_avter))
            // When wealth_level is null the level is not set, so a recycled LevelView keeps the
            // grade from its previous row.
            if (item.wealth_level != null) {
                helper.itemView.findViewById<LevelView>(R.id.iv_gongxian).setWealthLevel(item.wealth_level.grade)
            }
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens the user home page through ARouter, passing the id, name and avatar as
                    // string extras.
                    ARouter.getInstance().build("/userCenter/userhomepage")
                            .withString("user_id", item.user_id.toString())
                            .withString("user_name", item.name)
                            .withString("user_face", item.icon)
                            .navigation()
                }
            })
            helper.itemView.findViewById<TextView>(R.id.tv_status).setVisibility(View.VISIBLE)
            if (1 == item.status) {
                helper.itemView.findViewById<TextView>(R.id.tv_status).setText("在线")
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_status).setText("不在线")
            }
        }



        // Runs for both layouts.
        helper.itemView.findViewById<TextView>(R.id.tv_nickname).setText(MoneyFormatter.format(item.name, keyword))
        helper.itemView.findViewById<TextView>(R.id.tv_local).setVisibility(View.GONE)
        helper.itemView.findViewById<View>(R.id.view_cut).setVisibility(View.GONE)
    }
}
