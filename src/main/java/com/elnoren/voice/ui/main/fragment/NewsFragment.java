package com.elnoren.voice.ui.main.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.core.message.MessageDispatcher;
import com.elnoren.imkit.ui.conversation.ConversationFragment;
import com.elnoren.voice.R;
import com.elnoren.voice.ui.FriendActivity;

/**
 * 消息
 */

public class NewsFragment extends BaseFragment {

    ConversationFragment conversationFragment;
    FrameLayout contentLayout;
    private TextView friendView;//好友
    private TextView ignoreView;//忽略未读

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_news;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        conversationFragment = ConversationFragment.newInstance();
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        friendView = (TextView) view.findViewById(R.id.tv_friend);
        friendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendActivity.start(getContext());
            }
        });
        ignoreView = (TextView) view.findViewById(R.id.tv_igone);
        ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageDispatcher.INSTANCE.pause();
                ToastUtils.instance.showToast(getContext(), "清除未读消息中...");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageDispatcher.INSTANCE.resume();
                    }
                }, 3000);
            }
        });

        getFragmentManager().beginTransaction().add(R.id.fl_content, conversationFragment).show(conversationFragment).commit();
    }
}
