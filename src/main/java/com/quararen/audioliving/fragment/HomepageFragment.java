/*
 * Drives the home tab: a header with the party count, entry buttons, a ripple animation, an image
 * banner and an avatar strip sits above a pull-to-refresh list of users from the homepage view
 * model. initViews finds and wires the views, then starts the first page load and the banner load.
 * onRefresh reloads from offset 0, and onLoadMore asks for the offset the last response returned,
 * kept in page. Responses arrive through LifeCircleCallBack wrappers built with the fragment
 * lifecycle and update the views directly. Clicks go to the PartyListener field, router paths, or
 * a web page that carries the login token.
 */
package com.quararen.audioliving.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.audioliving.HomepageVm;
import com.quararen.audioliving.adapter.HomepageAdapter;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.BannerBean;
import com.quararen.base.been.HomepageBean;
import com.quararen.base.commonbz.BannerVm;
import com.quararen.base.config.EnvironmentConfig;
import com.quararen.base.user.RoomJoiner;
import com.quararen.base.user.UserSession;
import com.quararen.base.web.WebActivity;
import com.quararen.base.weigdt.WaveView;
import com.quararen.base.weigdt.banner.Banner;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.im.manager.ImMessageListener;
import com.quararen.im.message.ImMessage2;
import com.quararen.living.view.TextBannerView;
import com.quararen.prouter.RouterHelper;
import com.quararen.ut.ScreenUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.voice.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 首页fragment
 */
@NBSInstrumented
public class HomepageFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, ImMessageListener {

    /**
     * Banner cache: once it is non-empty, getLoadingDialog2 shows it instead of asking bannerVm
     * again. A successful load replaces its contents in place, so showBanners is always handed
     * this same list.
     */
    private ArrayList<BannerBean> banners = new ArrayList<>();

    private HomepageAdapter adapter;
    private XRecyclerView recyclerView;
    private TextView partyNumberText;
    private LinearLayout partyButton;
    private ImageView radioButton;
    private RelativeLayout friendButton;
    private Banner banner;
    private WaveView waveView;
    /**
     * Gets the party-button click; no assignment appears here, and onClick skips the call while it
     * is null.
     */
    private PartyListener partyListener;
    private ImageButton searchButton;
    private ImageButton signInButton;
    private TextBannerView msgBanner;


    /**
     * No assignment appears in this class. initViews calls both view models, so they must be
     * non-null by then.
     */
    @vm
    BannerVm bannerVm;

    @vm
    HomepageVm homepageVm;

    /**
     * Lets faces be filled only from the first homepage response; later refreshes and pages leave
     * the avatar list as it is.
     */
    private boolean firstLoad = true;  //是否第一次加载

    /**
     * Offset for the next load-more request, copied from the last response; a value of 0 turns
     * load-more off.
     */
    private int page = 1;
    private List<String> faces = new ArrayList<>();

    private FrameLayout hotContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onFirstVisible() {

    }


    @Override
    public void initViews() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated with a null parent, so the layout params made above are set by hand before the
        // view becomes the list header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_fragment_homepage, null, false);

        headView.setLayoutParams(mParams);

        // recyclerView, searchButton and signInButton come from the fragment's own view, so
        // getView must be non-null here; the other views come from the header.
        recyclerView = this.getView().findViewById(R.id.rv_list);
        partyNumberText = headView.findViewById(R.id.tv_party_number);
        partyButton = headView.findViewById(R.id.ll_party_btn);
        radioButton = headView.findViewById(R.id.iv_radio_btn);
        friendButton = headView.findViewById(R.id.ll_friend_btn);
        msgBanner = headView.findViewById(R.id.tbv_msg);

        banner = headView.findViewById(R.id.banner);
        // The banner is the screen width less 30dp wide and a third of the screen width tall; on a
        // 1080px screen at density 3 that is 1080-90=990 by 360 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - DensityUtil.dp2px(30), ScreenUtils.getScreenWidth() / 3);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(params);
        hotContainer = headView.findViewById(R.id.fl_hot);


        waveView = headView.findViewById(R.id.wv_water);

        searchButton = this.getView().findViewById(R.id.search_btn);
        signInButton = this.getView().findViewById(R.id.main_sign_in_btn);
        // Routes a banner tap by URL prefix: xxh paths go to ARouter, ml_room links join a room,
        // and anything else opens in WebActivity under the banner title.
        banner.setOnBannerClickListener(position -> {
            if (position.getUrl().startsWith("xxh")) {
                ARouter.getInstance().build(position.getUrl()).navigation();
            } else if (position.getUrl().startsWith("ml_room")) {
                //房间链接格式 ml_room<房间id>?... ，截取前缀与?之间的房间id
                if (position.getUrl().indexOf("?") > 7) {
                    RoomJoiner.INSTANCE.joinRoom(getContext(), position.getUrl().substring(7, position.getUrl().indexOf("?")));
                }
            } else {
                WebActivity.start(getContext(), position.getUrl(), position.getTitle());
            }
        });
        recyclerView.addHeaderView(headView);


        // Sets up the ripple animation with a translucent white fill and starts it; it runs on its
        // own, apart from any data load.
        waveView.setDuration(1500);
        waveView.setSpeed(1500);
        waveView.setColor(Color.parseColor("#4DFFFFFF"));
        waveView.setStyle(Paint.Style.FILL);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setInitialRadius(5F);
        waveView.start();

        partyButton.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);

        recyclerView.setPullRefreshEnabled(true);
        // Load-more stays off until a response reports a non-zero offset.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomepageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The first load is the same call as a pull-to-refresh: type 0 replaces the list, starting
        // at offset 0.
        loadHomepage(0, 0);
        getLoadingDialog2();
    }

    private void showBanners(ArrayList<BannerBean> banners) {
        banner.setImages(banners);
        banner.start();
    }

    /**
     * Shows cached banners if there are any; otherwise requests banners of type 1. A non-null
     * result, even an empty one, replaces the cache and is shown. A null result leaves the banner
     * as it was.
     */
    private void getLoadingDialog2() {
        if (banners.size() > 0) {
            showBanners(banners);
        } else {
            bannerVm.loadBannersByType(1, new LifeCircleCallBack<List<BannerBean>>(getLifecycle(), new Function1<List<BannerBean>, Unit>() {
                @Override
                public Unit invoke(List<BannerBean> bannerBeans) {
                    if (bannerBeans != null) {
                        banners.clear();
                        banners.addAll(bannerBeans);
                        showBanners(banners);
                    }
                    return null;
                }
            }));
        }
    }


    /**
     * mPage is the offset sent with the login token. A type of 0 replaces the adapter's users and
     * ends a refresh; any other type appends them and ends a load-more.
     */
    private void loadHomepage(int type, int mPage) {
        homepageVm.loadHomepage(UserSession.INSTANCE.getLoginToken(), mPage, new LifeCircleCallBack<HomepageBean>(getLifecycle(), new Function1<HomepageBean, Unit>() {
            @Override
            public Unit invoke(HomepageBean homepageBean) {
                // The party count is refreshed on every response, load-more pages included.
                partyNumberText.setText(homepageBean.getPartyUserNumber() + "人正在派对中");
                if (firstLoad) {
                    for (int i = 0; i < homepageBean.getUsers().size(); i++) {
                        faces.add(homepageBean.getUsers().get(i).getFace());
                    }
                    firstLoad = false;
                }
                // Runs on every response with the faces list that was built on the first one.
                msgBanner.setData(faces, null, 5);

                // If a response returns offset 20, load-more is turned on and the next onLoadMore
                // asks for 20; offset 0 turns it off.
                page = homepageBean.getOffset();
                if (page == 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);

                }
                if (type == 0) {
                    adapter.setUsers(homepageBean.getUsers());
                    recyclerView.refreshComplete();
                } else {
                    adapter.addUsers(homepageBean.getUsers());
                    recyclerView.loadMoreComplete();
                }
                return null;
            }
        }));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_party_btn:

                // The party button passes 1 to the listener; with no listener set, the tap does
                // nothing.
                if (partyListener != null) {
                    partyListener.onPartyClick(1);
                }
                break;
            case R.id.iv_radio_btn:
                RouterHelper.navigate(getContext(), "/roomlist/radio");
                break;
            case R.id.ll_friend_btn:
                RouterHelper.navigate(getContext(), "/broadcast/makingFriends");
                break;
            case R.id.search_btn:
                ARouter.getInstance().build("/search/search").withInt("searchType", 1).navigation();
                break;
            case R.id.main_sign_in_btn: {

                // The page address is the current environment's getNew_main base followed by a
                // fixed path.
                String wafer_url = EnvironmentConfig.getInstance().getCurrentEnv().getNew_main() ;

                String url = wafer_url + "/html/activity/welfare.html";
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Opens the common web route titled 福利任务, with the login token added as a query
                // parameter, e.g. base/html/activity/welfare.html?token=<token>.
                ARouter.getInstance().build("/common/web").withString("title", "福利任务").withString("url", url + "?" + "token" + "=" + UserSession.INSTANCE.getLoginToken()).navigation();
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from offset 0 and replaces the list.
        loadHomepage(0, 0);
    }

    @Override
    public void onLoadMore() {
        // Asks for the offset stored from the last response and appends the result.
        loadHomepage(1, page);
    }

    /**
     * Gets party-button taps from onClick, which always passes 1.
     */
    public interface PartyListener {
        public void onPartyClick(int i);
    }

    @Override
    public boolean onMessageReceived(@NotNull ImMessage2 imMessage2) {
        // Returns true for every message and does nothing else.
        return true;
    }

}
