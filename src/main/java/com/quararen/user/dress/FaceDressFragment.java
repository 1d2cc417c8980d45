/*
 * Shows the user's seat-frame items of one category, filtered into four kind tabs, and lets the
 * user apply or remove the selected item. Data flows from the view model: initView asks it to load
 * by the "TYPE" argument, the observer in initData stores the result and shows kind 1, and the tab
 * clicks refilter that stored list. Picking an item stores it in the view model and relabels the
 * apply button. A tap on that button then opens the pay route or applies or cancels the item. A
 * successful change rewrites the session user's seat frame and, while in a room, messages that
 * room's group.
 */
package com.quararen.user.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrinor.asbroom.RoomStatus;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.fenrinor.vmannotation.VmCreateMode;
import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.ChatRoomInfo;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.been.UserInfo;
import com.quararen.base.been.im.MsgType;
import com.quararen.base.user.UserSession;
import com.quararen.base.chat.MessageSender;
import com.quararen.base.chat.MsgFactory;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@NBSInstrumented
public class FaceDressFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Puts the category under the "TYPE" argument key, which initView reads back into the type
     * field.
     */
    public static FaceDressFragment newInstance(int type) {
        FaceDressFragment fragment = new FaceDressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    EntryEffectsDressVm dressVm;
    private FaceDressAdapter adapter;
    private RecyclerView recyclerView;
    private TextView applyView;
    /**
     * Category from the arguments: 1 gives a vertical list with the dj tab shown, any other value
     * a three-column grid with dj hidden; it is also passed to loadDressData and applyDress.
     */
    private int type = 0;
    /**
     * Latest list from the observer; it stays null until the first delivery, and refreshList
     * returns early while it is null.
     */
    OwnAdressBean ownAddress;
    RadioButton hdRadio;
    RadioButton djRadio;
    RadioButton qtRadio;
    RadioButton gzRadio;
    /**
     * Called on each adapter selection; it must be set before the first item tap, since the
     * adapter callback calls it directly.
     */
    OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        listener=onItemSelectedListener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id== R.id.tv_hd){
            hdRadio.setChecked(true);
            qtRadio.setChecked(false);
            djRadio.setChecked(false);
            gzRadio.setChecked(false);
            refreshList(1);
        }
        if (id== R.id.tv_dj){
            hdRadio.setChecked(false);
            qtRadio.setChecked(false);
            djRadio.setChecked(true);
            gzRadio.setChecked(false);
            refreshList(2);
        }

        if (id== R.id.tv_qt){
            hdRadio.setChecked(false);
            qtRadio.setChecked(true);
            djRadio.setChecked(false);
            gzRadio.setChecked(false);
            refreshList(0);
        }

        if (id== R.id.tv_gz){
            hdRadio.setChecked(false);
            qtRadio.setChecked(false);
            djRadio.setChecked(false);
            gzRadio.setChecked(true);
            refreshList(3);
        }
        // With nothing selected this returns at once; an unowned item (have 0) opens the pay route
        // only when its note is empty, or else the tap does nothing; an owned item in use is
        // cancelled with operate 1, otherwise applied with 0.
        if (id== R.id.tv_apply){
            if (dressVm.getFaceBean()==null){
                // The early return still closes the click hook opened at the top of the method.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (dressVm.getFaceBean().getHave()==0){
                // not owned and no hint text: open the pay page
                if (TextUtils.isEmpty(dressVm.getFaceBean().getNote())){
                    ARouter.getInstance().build("/app/pay").navigation();
                }
            }else {
                if(dressVm.getFaceBean().getUse()==1){
                    applyDress(1);
                }else {
                    applyDress(0);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void initData() {
        // Each delivery replaces the stored list and resets to the kind 1 tab, so a reload drops
        // whichever tab the user had picked.
        dressVm.getFaceDressData().observe(this, new Observer<OwnAdressBean>() {
            @Override
            public void onChanged(OwnAdressBean ownAdressBean) {
                ownAddress=ownAdressBean;
                hdRadio.setChecked(true);
                qtRadio.setChecked(false);
                djRadio.setChecked(false);
                gzRadio.setChecked(false);
                refreshList(1);
            }
        });

    }

    @Override
    public void initView() {
        type = getArguments().getInt("TYPE");
        hdRadio = getView().findViewById(R.id.tv_hd);
        djRadio = getView().findViewById(R.id.tv_dj);
        qtRadio = getView().findViewById(R.id.tv_qt);
        gzRadio = getView().findViewById(R.id.tv_gz);
        hdRadio.setOnClickListener(this);
        djRadio.setOnClickListener(this);
        qtRadio.setOnClickListener(this);
        gzRadio.setOnClickListener(this);
        applyView = getView().findViewById(R.id.tv_apply);
        if (type == 1) {
            hdRadio.setVisibility(View.VISIBLE);
            qtRadio.setVisibility(View.VISIBLE);
            djRadio.setVisibility(View.VISIBLE);

        } else {
            hdRadio.setVisibility(View.VISIBLE);
            qtRadio.setVisibility(View.VISIBLE);
            djRadio.setVisibility(View.GONE);
        }
        adapter = new FaceDressAdapter(getContext());
        // The item goes into the view model first because the labels below and onClick read it
        // back from there. Labels: owned and unused gives "使用", owned and in use "取消", unowned
        // with an empty note "去获取", unowned with a note the note text.
        adapter.setOnSelectedListener(new FaceDressAdapter.FaceSelectedListener() {
            @Override
            public void onItemSelected(OwnAdressBean.ListBean listBean) {
                dressVm.setFaceBean(listBean);
                listener.onItemSelected(listBean);
                if (dressVm.getFaceBean().getHave()==1){
                    if (dressVm.getFaceBean().getUse()==0) {
                        applyView.setText("使用");
                    } else {
                        applyView.setText("取消");
                    }
                }else {
                    if (TextUtils.isEmpty(dressVm.getFaceBean().getNote())){
                        applyView.setText("去获取");
                    }else {
                        applyView.setText(dressVm.getFaceBean().getNote());
                    }
                }
            }
        });
        applyView.setOnClickListener(this);
        recyclerView = getView().findViewById(R.id.m_rv);
        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        recyclerView.setAdapter(adapter);
      // Starts the load; the result arrives through the observer registered in initData.
      getLoadingDialog2();
    }



    /**
     * The parameter shadows the type field, so this filters by kind code, not by the fragment's
     * category. Example: kinds [1, 0, 1] with type 1 keep the first and third items. The selected
     * flag is reset on every item, kept or not, so it always mirrors use == 1.
     */
    private void refreshList(int type) {
        if (ownAddress==null){
            return;
        }
        List<OwnAdressBean.ListBean>list=new ArrayList<>();
        for (OwnAdressBean.ListBean listBean:ownAddress.getList()){
            if (listBean.getKind()==type){
                list.add(listBean);
            }
            // the item in use is shown as selected
            if (listBean.getUse()==1){
                listBean.setSelected(true);
            }else {
                listBean.setSelected(false);
            }
        }
        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_dress;
    }

    private void getLoadingDialog2(){
        dressVm.loadDressData(type);
    }

    /**
     * operate 0 applies the selected item and 1 cancels it; the result callback is wrapped with
     * this fragment's lifecycle.
     */
    private void applyDress(int operate) {
        dressVm.applyDress(type, operate, dressVm.getFaceBean(), new LifeCircleCallBack<Boolean>(getLifecycle(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // Clearing use on every item first leaves at most one item marked in use; applying
                // then sets only the selected item back to 1.
                for (OwnAdressBean.ListBean listBean: ownAddress.getList()) {
                    listBean.setUse(0);
                }
                if (operate == 0) {
                    applyView.setText("取消");
                    dressVm.getFaceBean().setUse(1);
                    // The session user's seat frame becomes the item's image and is written back
                    // through setUserInfo; the cancel branch writes an empty string instead.
                    UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
                    userInfo.setSeat_frame(dressVm.getFaceBean().getImg());
                    UserSession.INSTANCE.setUserInfo(userInfo);
                }else {
                    applyView.setText("使用");
                    dressVm.getFaceBean().setUse(0);
                    UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
                    userInfo.setSeat_frame("");
                    UserSession.INSTANCE.setUserInfo(userInfo);
                }
                // Runs only while the room status is not the default and a room session exists;
                // the session is cast to ChatRoomInfo to get the owner info put into the
                // REFRESH_MIC message.
                if (AudioRoomManager.INSTANCE.getRoomStatus()!= RoomStatus.status_default&&AudioRoomManager.INSTANCE.getRoomSession()!=null) {
                    //房间内发更新麦位消息
                    String message = MsgFactory.INSTANCE.serializeMsg(MsgType.REFRESH_MIC, AudioRoomManager.INSTANCE.getRoomSession().getRoomId(), "", ((ChatRoomInfo) AudioRoomManager.INSTANCE.getRoomSession()).getOwnInfo(), null,  null, null);
                    MessageSender.INSTANCE.sendTextMessageWithFilter(AudioRoomManager.INSTANCE.getRoomSession().getImGroupId(), message, null);
                }
                return null;
            }
        }));
    }


    /**
     * Implemented by the host to learn of each item the user selects in the list.
     */
    public interface OnItemSelectedListener{
        void onItemSelected(OwnAdressBean.ListBean historyDetail);
    }
}
