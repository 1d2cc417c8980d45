/*
 * Shows a single-column list of rooms for one room type and keeps it current through loadRooms. A
 * fetch starts on the first lazy load, on pull to refresh, on a matching RoomRefreshBean event, or
 * from the retry action of the empty or error view. initView registers with EventBus and sets up
 * the list view, adapter and LoadHelper that the network callback uses. onDestroyView ends the
 * registration. Load-more is disabled, so every response replaces the list.
 */
package com.elnoren.voice.ui.main.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elnoren.chatting.bean.ChatListBean;
import com.elnoren.common.util.LoadHelper;
import com.elnoren.common.core.BaseLazyFragment;
import com.elnoren.common.net.Callback;
import com.elnoren.common.view.xrecyclerview.XRecyclerView;
import com.elnoren.voice.bean.RoomRefreshBean;
import com.elnoren.voice.net.AppNetService;
import com.elnoren.voice.ui.main.adapter.RoomListAdapter;
import com.tt.voice.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页直播间 小类型 界面
 */
public class SmallTypeRoomFragment extends BaseLazyFragment implements XRecyclerView.LoadingListener {
    XRecyclerView recyclerView;

    RoomListAdapter adapter;
    private int roomType;
    LoadHelper stateView;

    /**
     * The type travels in the arguments under "ROOM_TYPE"; initView reads it with a default of 0,
     * so a fragment built without newInstance loads type 0.
     */
    public static SmallTypeRoomFragment newInstance(int roomType) {
        SmallTypeRoomFragment fragment = new SmallTypeRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ROOM_TYPE", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.elnoren.voice.R.layout.chatting_fragment_hot;
    }


    /**
     * Runs on the main thread since a reload touches views. An event for another type is ignored:
     * a bean of type 2 refreshes only the fragment whose roomType is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RoomRefreshBean bean) {
        if (bean.getType() == roomType) {
            loadRooms();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the initView registration so events are not delivered to a fragment without a
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // EventBus throws on a second registration of the same object, and initView can run again
        // when the view is re-created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        roomType = getArguments().getInt("ROOM_TYPE", 0);

        recyclerView = (XRecyclerView) view.findViewById(R.id.hot_rv);
        recyclerView.setLoadingListener(this);
        // Pull-down refresh is the only loading gesture, which is why loadMore has no body.
        recyclerView.setLoadingMoreEnabled(false);
        //设置下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        adapter = new RoomListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        stateView = new LoadHelper();
        stateView.bindView(recyclerView);

    }

    private void loadRooms() {
        // The callback stops the refresh header, sets the LoadHelper state, then replaces the
        // adapter's data with the response.
        AppNetService.Companion.getInstance(getActivity()).getRoomListByLabel(roomType, new Callback<List<ChatListBean>>() {
            @Override
            public void onSuccess(int code, List<ChatListBean> data, int requestCode) {
                recyclerView.refreshComplete();
                // Zero rooms shows the empty view with a retry that reloads. The adapter still
                // gets the empty list, so rooms from an earlier load are removed.
                if (data.size() == 0) {
                    stateView.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRooms();
                        }
                    });
                } else {
                    stateView.showSuccess(requestCode);
                }
                adapter.setData(data);

            }

            @Override
            public void onError(String msg, Throwable e, int requestCode) {
                recyclerView.refreshComplete();
                // A failed request leaves the adapter's old data in place and shows the error
                // view; a tap retries the same request.
                stateView.showError(requestCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRooms();
                    }
                });
            }

            @Override
            public boolean isAlive() {
                // Lets the network layer check whether the fragment is still alive before the
                // result is delivered.
                return isFragmentAlive();

            }
        });
    }


    /**
     * Invoked by XRecyclerView after a pull-down; it triggers a full reload.
     */
    @Override
    public void refreshList() {
        loadRooms();
    }

    @Override
    public void loadMore() {

    }

    /**
     * The first fetch is deferred to here, when the lazy base class requests it, instead of
     * running in initView.
     */
    @Override
    public void lazyLoad() {
        loadRooms();
    }
}
