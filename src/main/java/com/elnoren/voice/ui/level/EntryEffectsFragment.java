/*
 * Shows the user's entry effects in a list, filtered by kind through two tabs, and lets them
 * apply, cancel or go get the selected one. initViews wires the tabs, the apply button and the
 * adapter, then loadOwnAddress fetches the list, stores it in ownAddress and shows kind 2. Picking
 * a row sets selectedItem and the button label. The apply click then routes by ownership and use
 * state either to the pay page or to applyDress. On success applyDress updates the item, the
 * button text and the stored local user's effects id.
 */
package com.elnoren.voice.ui.level;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnoren.chatting.view.BarrageLine;
import com.elnoren.common.utils.AppConfigStore;
import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.bean.BaseBean;
import com.elnoren.common.bean.LocalUserBean;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.net.Callback;
import com.elnoren.voice.R;
import com.elnoren.voice.bean.OwnAdressBean;
import com.elnoren.voice.net.AppNetService;

import java.util.ArrayList;
import java.util.List;

public class EntryEffectsFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private AddressAdapter adapter;

    TextView djTab, hdTab, qtTab;

    private TextView applyButton;
    private OwnAdressBean.ListBean selectedItem;
    BarrageLine barrageHorn;
    OwnAdressBean ownAddress;

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_family_level;
    }

    public static EntryEffectsFragment newInstance() {
        return new EntryEffectsFragment();
    }

    @Override
    public void onClick(View view) {
        // Each tab id maps to a kind: tv_hd filters kind 1 and tv_dj kind 2; tv_qt has no branch,
        // so its click changes nothing.
        int i = view.getId();
        if (i == R.id.tv_hd) {
            hdTab.setSelected(true);
            qtTab.setSelected(false);
            djTab.setSelected(false);
            filterByKind(1);
        }
        if (i == R.id.tv_dj) {
            hdTab.setSelected(false);
            qtTab.setSelected(false);
            djTab.setSelected(true);
            filterByKind(2);
        }
        if (i == R.id.tv_apply) {
            if (selectedItem == null) {
                ToastUtils.Companion.showToast(getAttachedContext(), "请选择进场特效");
                return;
            }
            // An unowned item never reaches applyDress; it opens the pay route only when its note
            // is empty, otherwise the note already shows on the button and the click is ignored.
            if (selectedItem.getHave() == 0) { //没有的情况下
                if (TextUtils.isEmpty(selectedItem.getNote())) {
                    ARouter.getInstance().build("/app/pay").navigation();
                }
                return;
            }
            // type 1 asks the server to cancel an effect in use, type 0 to apply it.
            if (selectedItem.getUse() == 1) { //已使用状态
                applyDress(1);
            } else {
                applyDress(0);
            }
        }
    }

    /**
     * Does nothing until loadOwnAddress has stored a result, so tab clicks before the response
     * arrives are dropped.
     */
    private void filterByKind(int kind) {
        if (ownAddress == null) {
            return;
        }

        List<OwnAdressBean.ListBean> list = new ArrayList<>();
        for (OwnAdressBean.ListBean bean : ownAddress.getList()) {
            if (bean.getKind() == kind) {
                list.add(bean);
            }
            // 已使用的标记为选中
            if (bean.getUse() == 1) {
                bean.setSelected(true);

            }
        }
        // Replaces the adapter's rows with the filtered list, which is empty when no item has the
        // kind.
        adapter.setData(list);
    }

    @Override
    public void initViews(View view) {
        barrageHorn = view.findViewById(R.id.bv_horn);
        hdTab = view.findViewById(R.id.tv_hd);
        djTab = view.findViewById(R.id.tv_dj);
        qtTab = view.findViewById(R.id.tv_qt);
        hdTab.setOnClickListener(this);
        djTab.setOnClickListener(this);
        qtTab.setOnClickListener(this);

        applyButton = view.findViewById(R.id.tv_apply);

        // qtTab stays hidden, so only the two kinds handled in onClick can be reached.
        hdTab.setVisibility(View.VISIBLE);
        qtTab.setVisibility(View.GONE);
        djTab.setVisibility(View.VISIBLE);

        adapter = new AddressAdapter(getAttachedContext());
        adapter.setOnItemSelectListener(new AddressAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(OwnAdressBean.ListBean bean) {
                // Runs when the adapter reports a row pick; the label set here mirrors the branch
                // onClick takes for the same item.
                selectedItem = bean;
                if (selectedItem.getHave() == 1) { // 已拥有的情况
                    if (selectedItem.getUse() == 0) {
                        applyButton.setText("使用");
                    } else {
                        applyButton.setText("取消");
                    }
                } else { //没有拥有的情况
                    if (TextUtils.isEmpty(selectedItem.getNote())) {
                        applyButton.setText("去获取");
                    } else {
                        applyButton.setText(selectedItem.getNote());
                    }

                }
            }
        });
        applyButton.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.m_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachedContext()));
        recyclerView.setAdapter(adapter);
        // Called last so the adapter and tabs exist before the response calls filterByKind.
        loadOwnAddress();
    }

    private void loadOwnAddress() {
        AppNetService.Companion.getInstance(getAttachedContext()).getOwnAdress(1, new Callback<OwnAdressBean>() {
            @Override
            public void onSuccess(int code, OwnAdressBean result, int id) {
                // Values are assigned by position to the first ten items only; for example the
                // fourth item gets 18, and an eleventh item keeps whatever level it already had.
                Integer[] levels = {6, 6,12,18, 27, 36, 45, 50, 60, 70};
                for (int i = 0; i < result.getList().size() && i < levels.length; i++) {
                    result.getList().get(i).setIconLevel((int) levels[i]);
                }
                ownAddress = result;
                hdTab.setSelected(false);
                qtTab.setSelected(false);
                // Selects the tv_dj tab to match the kind 2 list shown next.
                djTab.setSelected(true);
                filterByKind(2);
            }

            @Override
            public void onError(String error, Throwable e, int id) {
                ToastUtils.Companion.showToast(getAttachedContext(), error);
            }

            @Override
            public boolean isAlive() {
                // Lets the callback be skipped once the fragment is no longer alive.
                return isFragmentAlive();
            }
        });
    }

    private void applyDress(int type) {
        // selectedItem is read here and again in the callback, so choosing another row before the
        // response arrives changes which item gets updated.
        AppNetService.Companion.getInstance(getAttachedContext()).useDress(selectedItem.getId(), 1, type, new Callback<BaseBean>() {
            @Override
            public void onSuccess(int code, BaseBean result, int id) {
                LocalUserBean user = AppConfigStore.Companion.getLocalUser();
                // After applying, the stored local user's effects field is set to the item id;
                // after cancelling it is set to 0. The user is then saved so the choice persists.
                if (type == 0) {
                    ToastUtils.Companion.showToast(getAttachedContext(), "装扮成功");
                    applyButton.setText("取消");
                    selectedItem.setUse(1);
                    user.setEffects(selectedItem.getId());
                } else {
                    ToastUtils.Companion.showToast(getAttachedContext(), "取消成功");
                    applyButton.setText("使用");
                    selectedItem.setUse(0);
                    user.setEffects(0);
                }
                AppConfigStore.Companion.saveLocalUser(user);
            }

            @Override
            public void onError(String error, Throwable e, int id) {
                ToastUtils.Companion.showToast(getAttachedContext(), error);
            }

            @Override
            public boolean isAlive() {
                return isFragmentAlive();
            }
        });
    }


}
