/*
 * Shows emoji items in a four-column grid. newInstance turns the list into a JSON string in the
 * arguments, and onCreate parses it back with Gson using EmojiBeanListType's type. initView then
 * hands the list to EmojiAdapter. onCreate runs before initView, so the lateinit bean is set by
 * the time the adapter needs it.
 */
package com.elnoren.chatting.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.gson.Gson
import com.elnoren.chatting.R
import com.elnoren.chatting.ui.adapter.EmojiAdapter
import com.elnoren.common.bean.EmojiItemBean
import com.elnoren.common.core.BaseFragment
import kotlinx.android.synthetic.main.chatting_fragment_emoji.*

class EmojiFragment : BaseFragment() {
    private lateinit var bean: List<EmojiItemBean>

    companion object {
        fun newInstance(bean: List<EmojiItemBean>): EmojiFragment {
            val fragment = EmojiFragment()
            val bundle = Bundle()
            // Kept as a JSON string, which a Bundle holds directly, and parsed again in onCreate.
            bundle.putString("bean", Gson().toJson(bean))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance: without arguments, bean is never set,
        // and initView cannot read it.
        arguments?.run {
            bean = Gson().fromJson(getString("bean"), EmojiBeanListType().type)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_emoji
    }

    override fun initView(view: View) {
        emoji_rv.layoutManager = GridLayoutManager(fragmentContext, 4)
        emoji_rv.adapter = EmojiAdapter(bean)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
