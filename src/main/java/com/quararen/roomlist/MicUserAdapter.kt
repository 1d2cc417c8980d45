/*
 * Binds each mic entry to a row by loading the getFace() avatar into iv_avter and setting iv_sex
 * as selected only when getGender() is 1.
 */
package com.quararen.roomlist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.PersonRoomItemBean
import com.quararen.base.image.ImageLoader
import android.view.View
import java.util.ArrayList

class MicUserAdapter : BaseQuickAdapter<PersonRoomItemBean.MicBean, BaseViewHolder>(
    R.layout.roomlist_item_person_room_mic,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: PersonRoomItemBean.MicBean) {

        // This selected state is always overwritten below by the gender check.
        helper.itemView.findViewById<ImageView>(R.id.iv_sex)
            .setSelected(true)
        ImageLoader
            .loadAvatar(
                helper.itemView.context,
                item.getFace(),
                helper.itemView.findViewById(R.id.iv_avter)
            )

        // findViewById on a view whose own id matches returns that view, so this is still iv_sex.
        helper.itemView.findViewById<View>(R.id.iv_sex)
            .findViewById<ImageView>(R.id.iv_sex)
            .setSelected(item.getGender() == 1)

    }


}
