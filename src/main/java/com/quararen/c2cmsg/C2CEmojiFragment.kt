/*
 * Shows one emoji list in a four-column grid and forwards picked emoji to a listener set by the
 * host. newInstance stores the list as JSON under the "bean" argument, onCreate parses it back,
 * and initView builds the adapter from it. The listener is read at click time, so it may be set
 * after the view is built; clicks before that are dropped.
 */
package com.quararen.c2cmsg

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.BaseFragment
import com.quararen.base.been.im.EmojiItemBean

/**
 *
 * C2C表情 FRAGMENT
 */
@NBSInstrumented
class C2CEmojiFragment : BaseFragment() {
    /**
     * Assigned only in onCreate when arguments exist, and initView reads it, so the list must
     * arrive through newInstance.
     */
    private lateinit var bean: List<EmojiItemBean>

    private var statusListener: TextSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            bean = NBSGsonInstrumentation.fromJson(
                Gson(),
                requireArguments().getString("bean"),
                EmojiListTypeToken().type
            )
        }
    }

    fun setStatusListener(statusListen: TextSelectListener) {
        statusListener = statusListen
    }

    override fun initData() {

    }

    /**
     * The named subclass keeps the generic List<EmojiItemBean> type at runtime, so Gson builds the
     * items as EmojiItemBean.
     */
    class EmojiListTypeToken : TypeToken<List<EmojiItemBean>>()

    override fun initView() {
        val emojiRv = requireView().findViewById<RecyclerView>(R.id.emoji_rv)
        emojiRv.layoutManager = GridLayoutManager(context, 4)
        val adapter = C2CEmojiAdapter(bean)
        /**
         * Relays through this fragment's field instead of passing the current listener to the
         * adapter, so a later setStatusListener still takes effect.
         */
        adapter.setStatusListener(object : TextSelectListener {
            override fun onTextSelected(it: String) {
                statusListener?.onTextSelected(it)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.emoji_rv).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_c2c_emoji
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            bean: List<EmojiItemBean>,
        ): C2CEmojiFragment {
            val emojiFragment = C2CEmojiFragment()
            val bundle = Bundle()
            bundle.putString("bean", NBSGsonInstrumentation.toJson(Gson(), bean))

            emojiFragment.arguments = bundle

            return emojiFragment
        }
    }

}
