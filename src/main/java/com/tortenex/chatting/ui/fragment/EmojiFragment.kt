/*
 * Shows a list of emoji items in a four-column grid. The create factory turns the list into JSON
 * and stores it in the fragment's arguments under the key "bean". onCreate parses that string back
 * into the list, and initViews hands it to EmojiAdapter.
 */
package com.tortenex.chatting.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortenex.chatting.R
import com.tortenex.chatting.bean.EmojiItemBean
import com.tortenex.chatting.ui.adapter.EmojiAdapter
import com.tortenex.common.core.BaseFragment
import kotlinx.android.synthetic.main.chatting_fragment_emoji.*

class EmojiFragment : BaseFragment() {

    private lateinit var bean: List<EmojiItemBean>

    companion object EmojiFragmentFactory {
        fun create(bean: List<EmojiItemBean>): EmojiFragment {
            val fragment = EmojiFragment()
            fragment.arguments = Bundle().run {
                putString("bean", Gson().toJson(bean))
                this
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only fragments built through create carry arguments; without them bean is never
        // assigned, and reading it in initViews throws UninitializedPropertyAccessException.
        if (arguments != null) {
            bean = arguments!!.run {
                val gson = Gson()
                gson.fromJson<List<EmojiItemBean>>(getString("bean"), EmojiFragment.EmojiItemListType().type)
            }
        }
    }

    override fun getLayoutId() = R.layout.chatting_fragment_emoji

    override fun initViews(view: View) {
        emoji_rv.layoutManager = GridLayoutManager(currentContext(), 4)
        emoji_rv.adapter = EmojiAdapter(bean)
    }

    // Subclassing TypeToken keeps the full List<EmojiItemBean> type at runtime, which Gson needs
    // so the elements are parsed as EmojiItemBean.
    class EmojiItemListType internal constructor() : TypeToken<List<EmojiItemBean>>()
}
