/*
 * Feeds a list of chat messages to a RecyclerView and picks one holder class per numeric view
 * type. getItemViewType maps a message to a type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder passes the shared long-press listener to the holder, then calls its
 * bind with the current message and the one before it. The field keeps the list that was passed
 * in, so later changes to that list show after the usual notify calls.
 */
package com.quararen.c2cmsg.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.c2cmsg.R;
import com.quararen.c2cmsg.chat.holder.MsgBaseHolder;
import com.quararen.c2cmsg.chat.holder.MsgEmojiHolder;
import com.quararen.c2cmsg.chat.holder.MsgGiftHolder;
import com.quararen.c2cmsg.chat.holder.MsgHelloTextHolder;
import com.quararen.c2cmsg.chat.holder.MsgImageHolder;
import com.quararen.c2cmsg.chat.holder.MsgRepalyTextHolder;
import com.quararen.c2cmsg.chat.holder.MsgSoundHolder;
import com.quararen.c2cmsg.chat.holder.MsgTextHolder;
import com.quararen.c2cmsg.chat.holder.MsgUnSupportHolder;

import java.util.List;

public class C2CChatAdapter extends RecyclerView.Adapter<MsgBaseHolder> {
    private List<C2CMsgBean> msgList;

    public MsgBaseHolder.OnItemOperateListener itemOperateListener;
    private Context context;

    public C2CChatAdapter(Context context, List<C2CMsgBean> list) {
        this.context = context;
        this.msgList = list;
    }


    @NonNull
    @Override
    public MsgBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mapping: 1 text, 2 image, 3 sound, 4 emoji, 11 gift, 12 reply, 13 hello text. Any other
        // value, including 5, gets the unsupported holder.
        if (viewType == 1) {
            return new MsgTextHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_text, parent, false));
        }

        if (viewType == 2) {
            return new MsgImageHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_image, parent, false));
        }

        if (viewType == 3) {
            return new MsgSoundHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_sound, parent, false));
        }

        if(viewType == 4) {
            return new MsgEmojiHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_emoji, parent, false));
        }

        if(viewType == 11) {
            return new MsgGiftHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_gift, parent, false));
        }

        if(viewType == 12) {
            return new MsgRepalyTextHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_reply, parent, false));
        }

        if(viewType == 13) {
            return new MsgHelloTextHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_text, parent, false));
        }

        return new MsgUnSupportHolder(LayoutInflater.from(context).inflate(R.layout.msgc2c_item_chat_c2c_text, parent, false));
    }

    @Override
    public int getItemViewType(int position) {

        // custom messages are typed by their payload
        if(msgList.get(position).getMsgType() == 5) {
            if (msgList.get(position).getCustomBean() == null) {
                return 5;
            }

            return  msgList.get(position).getCustomBean().getRealMsgType();
        }
        return msgList.get(position).getMsgType();

    }


    @Override
    public void onBindViewHolder(@NonNull MsgBaseHolder holder, int position) {
        // Set on every bind so a recycled holder carries the adapter's current listener. A
        // listener set later reaches a holder only when that holder is bound again.
        holder.setOnItemOperateListener(itemOperateListener);
        // At position 0, getMsgAt(-1) yields null, so the first message always shows its time.
        holder.bind(getMsgAt(position-1), getMsgAt(position));
    }

    public void setItemOperateListener(MsgBaseHolder.OnItemOperateListener onItemOprateListener) {
        this.itemOperateListener = onItemOprateListener;
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }



    /**
     * Returns null only for -1; any other out-of-range index throws from the list.
     */
    private C2CMsgBean getMsgAt(int position) {
        if(position == -1) {
            return null;
        }

        return msgList.get(position);
    }
}
