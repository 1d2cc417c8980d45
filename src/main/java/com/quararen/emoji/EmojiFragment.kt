/*
 * Shows a four-column grid of emoji items and, on a tap, sends the chosen item as an emoji message
 * to the current audio room's group, then closes the parent dialog. The list travels as JSON:
 * newInstance writes it into the "bean" argument and initView reads it back before building the
 * adapter, so the fragment must be created through newInstance. Each send is gated by
 * EmojiManager.enabled, which a successful tap switches off for a cooldown.
 */
package com.quararen.emoji

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.BaseFragment
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.EmojiItemBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.image.ToastHelper
import java.util.Random

@NBSInstrumented
class EmojiFragment : BaseFragment() {
    private lateinit var emojiBeans: List<EmojiItemBean>

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_emoji
    }

    override fun initData() {
    }

    override fun initView() {
        arguments?.let {
            val json=it.getString("bean")
            // If there are no arguments, emojiBeans stays unset and the adapter setup below throws
            // UninitializedPropertyAccessException.
            emojiBeans=Gson().fromJson(json, object : TypeToken<List<EmojiItemBean>>() {}.type)
        }
        requireView().findViewById<RecyclerView>(R.id.emoji_rv).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.emoji_rv).adapter = EmojiAdapter(emojiBeans).apply {
            setOnItemClickListener { _, _, position ->
                if (EmojiManager.enabled) {
                    // Emojis with a random outcome get their result rolled before sending
                    if (emojiBeans[position].emoji_group_id == 1 && emojiBeans[position].emoji_id == 1) {
                        // The rolled value is written onto the shared bean, so it goes out with
                        // the message and stays on the item until the next roll. Here it is 0 to
                        // 5.
                        emojiBeans[position].emoji_result = Random().nextInt(6)
                    } else if (emojiBeans[position].emoji_group_id == 1 && emojiBeans[position].emoji_id == 35) {
                        emojiBeans[position].emoji_result = Random().nextInt(10)
                    } else if (emojiBeans[position].emoji_group_id == 4 && emojiBeans[position].emoji_id == 75) {
                        emojiBeans[position].emoji_result = Random().nextInt(2)
                    } else if (emojiBeans[position].emoji_group_id == 4 && emojiBeans[position].emoji_id == 77) {
                        emojiBeans[position].emoji_result = Random().nextInt(8)
                    } else if (emojiBeans[position].emoji_group_id == 4 && emojiBeans[position].emoji_id == 89) {
                        // Three values from 1 to 6 are joined as digits, so rolls of 3, 5 and 1
                        // give 351.
                        emojiBeans[position].emoji_result =
                            "${Random().nextInt(6) + 1}${Random().nextInt(6) + 1}${Random().nextInt(6) + 1}".toInt()

                    }
                    // Both !! and the cast throw if there is no room session or it is not a
                    // ChatRoomInfo.
                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.EMOJI,
                            AudioRoomManager.roomSession?.roomId!!,
                            "",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            emojiBean = emojiBeans[position]
                        ),
                        null
                    )
                    // This starts the cooldown only after the send call. The dismiss below throws
                    // ClassCastException unless the parent is a DialogFragment.
                    EmojiManager.disableTemporarily()
                    (parentFragment as DialogFragment).dismiss()
                } else {
                    // This runs while the cooldown is active, and nothing is sent.
                    ToastHelper.showTip(requireContext(), "点太快了哦")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: List<EmojiItemBean>): EmojiFragment {
            val fragment = EmojiFragment()
            val bundle = Bundle()
            // This JSON string is what initView reads back under the same "bean" key.
            bundle.putString("bean", Gson().toJson(bean))
            fragment.arguments = bundle
            return fragment
        }
    }
}
