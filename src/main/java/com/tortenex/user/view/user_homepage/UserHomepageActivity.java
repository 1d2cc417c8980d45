/*
 * Shows a user's profile page: initViews finds the views, lays them out under a transparent status
 * bar and asks NetService for the profile, and bindUserInfo then fills the header, follow button,
 * gift grid and photo strip. It picks an owner layout or a visitor layout by comparing the page's
 * user id with the signed-in id. Clicks lead to follow toggling, private chat, room entry, the
 * family page or PhotoPicker. Picked pictures return through onActivityResult, are cropped, sent
 * with ImageUploadTask and registered with uploadImage2. A successful registration, or a deletion
 * that arrives as an EventBus DeleteEvent, reloads the whole profile into the userInfo field that
 * the click handlers read.
 */
package com.tortenex.user.view.user_homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tortenex.common.utils.CommonInfo;
import com.tortenex.common.utils.DensityUtils;
import com.tortenex.common.utils.StatusBarUtils;
import com.tortenex.common.utils.ImageLoader;
import com.tortenex.common.utils.LoadHelper;
import com.tortenex.common.utils.ImageUploadTask;
import com.tortenex.common.utils.ToastUtils;
import com.tortenex.common.utils.PhotoPicker;
import com.tortenex.common.bean.event.AddFriendEvent;
import com.tortenex.common.core.BaseActivity;
import com.tortenex.common.core.api_service.IChatService;
import com.tortenex.common.core.api_service.callback.ChatServiceCallback;
import com.tortenex.common.net.Callback;
import com.tortenex.user.R;
import com.tortenex.user.bean.FollowBean;
import com.tortenex.user.bean.UserInfoBean;
import com.tortenex.user.bean.event.DeleteEvent;
import com.tortenex.user.net.NetService;
import com.tortenex.user.view.user_homepage.adapter.GiftAdapter;
import com.tortenex.user.view.user_homepage.adapter.PictureAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path; createIntent instead puts the id under the "user_id"
 * extra that initViews reads.
 */
@Route(path = "/user/userhomepage")
public class UserHomepageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivCover, ivBack, ivIcon, ivUpload;
    private TextView tvEdit, tvNickname, tvAge, tvInformation, tvRoomState, tvAutograph, tvFollow, tvNoGift, tvNoPhoto,
            tvFamily;
    private RecyclerView rvPicture, rvGift;
    private LinearLayout llBottom, llUserInformation;
    private RelativeLayout rlFollow, rlChat, rlParent, rlToolbar;
    private View viewLine;

    /**
     * Holds the last profile from loadUserInfo and stays null until the first successful response;
     * the chat, room and family click branches read it.
     */
    private UserInfoBean userInfo;
    private PictureAdapter pictureAdapter;
    private GiftAdapter giftAdapter;
    /**
     * Taken from the "user_id" extra, sent to getUserInfo and addConcern, and parsed with
     * Integer.parseInt in bindUserInfo, so it must be a decimal integer string.
     */
    private String userId;
    private LoadHelper pageStateManager;
    private PhotoPicker photoPicker;

    /**
     * Builds an explicit intent whose "user_id" extra is the only input the page needs to load a
     * profile.
     */
    public static Intent createIntent(Context context, String userId){
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_homepage;
    }

    @Override
    public void initViews() {
        pageStateManager = new LoadHelper();
        // Registration here pairs with unregister in onDestroy, so messageEventBus receives
        // DeleteEvent only while this activity exists.
        EventBus.getDefault().register(this);
        photoPicker = PhotoPicker.getInstance();

        userId = getIntent().getStringExtra("user_id");
        ivCover = findViewById(R.id.iv_cover);
        rlParent = findViewById(R.id.rl_parent);
        ivBack = findViewById(R.id.iv_back);
        tvEdit = findViewById(R.id.tv_edit);
        ivIcon = findViewById(R.id.iv_icon);
        tvNickname = findViewById(R.id.tv_nickname);
        tvAge = findViewById(R.id.tv_age);
        tvRoomState = findViewById(R.id.tv_room_state);
        tvInformation = findViewById(R.id.tv_information);
        tvAutograph = findViewById(R.id.tv_autograph);
        ivUpload = findViewById(R.id.iv_upload);
        rvPicture = findViewById(R.id.rv_picture);
        rvGift = findViewById(R.id.rv_gift);
        llBottom = findViewById(R.id.ll_bottom);
        rlFollow = findViewById(R.id.rl_follow);
        rlChat = findViewById(R.id.rl_chat);
        tvNoGift = findViewById(R.id.tv_no_gift);
        tvNoPhoto = findViewById(R.id.tv_no_photo);
        viewLine = findViewById(R.id.line);
        tvFollow = findViewById(R.id.tv_follow);
        tvFamily = findViewById(R.id.tv_family);
        rlToolbar = findViewById(R.id.rl_toolbar);
        llUserInformation = findViewById(R.id.ll_user_information);


        ivBack.setOnClickListener(this);
        ivUpload.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
        rlChat.setOnClickListener(this);
        tvFamily.setOnClickListener(this);
        tvRoomState.setOnClickListener(this);

        // With both flags false only the transparent branch runs, which resizes views; it must
        // come after the findViewById calls because it reads ivCover, rlToolbar and
        // llUserInformation.
        adjustStatusBar(false, false);

        // The picture adapter receives the page's user id, while the gift adapter gets its data
        // later in bindUserInfo.
        pictureAdapter = new PictureAdapter(this, userId);
        giftAdapter = new GiftAdapter();
        // The state manager is attached to the root before the first request, so loadUserInfo's
        // success and error callbacks have a view to update.
        pageStateManager.attach(rlParent);
        loadUserInfo();
    }

    /**
     * 状态栏适配
     */
    protected void adjustStatusBar(boolean isTranslucent, boolean isDarkFont) {
        // 5.0及以上版本修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 沉浸式状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The translucent case only tints the bar; it does not move any content below the
            // status bar.
            if (isTranslucent) {
                getWindow().setStatusBarColor(Color.parseColor("#FFE84E"));
            }
            else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                ViewGroup.LayoutParams params = ivCover.getLayoutParams();
                // The cover grows by the status bar height so the image still reaches under the
                // bar; if dp2px gives 256 and the bar is 48 px, the cover becomes 304 px tall.
                params.height = DensityUtils.DpConverter.dp2px(this, 128.0F) + StatusBarUtils.instance.getStatusBarHeight(this);
                ivCover.setLayoutParams(params);

                // The cast requires the toolbar's parent to be a FrameLayout, and the same holds
                // for llUserInformation below.
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
                param.setMargins(DensityUtils.DpConverter.dp2px(this, 15.0F), DensityUtils.DpConverter.dp2px(this, 18.0F) + StatusBarUtils.instance.getStatusBarHeight(this),
                        DensityUtils.DpConverter.dp2px(this, 15.0F), 0);
                rlToolbar.setLayoutParams(param);

                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) llUserInformation.getLayoutParams();
                params1.setMargins(DensityUtils.DpConverter.dp2px(this, 15.0F),
                        DensityUtils.DpConverter.dp2px(this, 92.0F) + StatusBarUtils.instance.getStatusBarHeight(this),
                        DensityUtils.DpConverter.dp2px(this, 15.0F), 0);
                llUserInformation.setLayoutParams(params1);
            }
        }

        // This call replaces the flags set above rather than adding to them, so LAYOUT_STABLE is
        // dropped whenever dark icons are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isDarkFont) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindUserInfo(UserInfoBean user) {
        // An empty or null family name hides the family link entirely.
        if (TextUtils.isEmpty(user.getFamily_name())){
            tvFamily.setVisibility(View.GONE);
        } else {
            tvFamily.setText("所在家族：" + user.getFamily_name() + " >>");
            tvFamily.setVisibility(View.VISIBLE);
        }

        // Follow status 1 shows the followed style with no icon; any other value shows the follow
        // icon, whose bounds must be set because setCompoundDrawables draws nothing without them.
        if(user.getFollow_status() == 1){
            tvAge.setBackgroundResource(R.drawable.user_male_bg);
            tvFollow.setText("已关注");
            rlFollow.setBackgroundResource(R.drawable.user_follow_yes);
            tvFollow.setCompoundDrawables(null,null,null,null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.user_follow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable,null,null,null);
            tvFollow.setText("关注");
            rlFollow.setBackgroundResource(R.drawable.user_feedback_submit_bg);
        }
        //获取封面图
        if (user.getBackground_img_url() == null){
            // Only a null background URL falls back to the face image; an empty string is still
            // passed to the loader as the cover URL.
            ImageLoader.instance.load(this, user.getFace(), ivCover, R.drawable.common_avter_placeholder);
        } else {
            ImageLoader.instance.load(this, user.getBackground_img_url(), ivCover, R.drawable.common_avter_placeholder);
        }
        ImageLoader.instance.loadCircle(this, user.getFace(), ivIcon,R.drawable.common_avter_placeholder);
        tvNickname.setText(user.getNickname());

        // Gender 1 gets the male symbol and background; every other value, including 0, gets the
        // female ones.
        if (user.getGender() == 1){
            Drawable drawable = getResources().getDrawable(R.drawable.user_male_symbol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAge.setBackgroundResource(R.drawable.user_male_bg);
            tvAge.setCompoundDrawables(drawable,null,null,null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.user_female_symbol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAge.setBackgroundResource(R.drawable.user_female_bg);
            tvAge.setCompoundDrawables(drawable,null,null,null);
        }
        tvAge.setText("" + user.getAge());

        //判断是否为自己
        if (Integer.parseInt(userId) == CommonInfo.instance.getUserId()){
            // Owner layout: the page id equals CommonInfo's signed-in id, so editing and uploading
            // are offered and the follow and chat bar is hidden.
            ivUpload.setVisibility(View.VISIBLE);
            // The upload button disappears only at exactly 10 photos; any other count keeps it
            // visible.
            if (user.getImg_url_list().size() == 10){
                ivUpload.setVisibility(View.GONE);
            } else {
                ivUpload.setVisibility(View.VISIBLE);
            }
            llBottom.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            // State 1 shows the room label whatever the room id; otherwise a room id of 0 hides
            // it.
            if (user.getState() == 1){
                tvRoomState.setVisibility(View.VISIBLE);
                tvRoomState.setText("热聊中");
            } else {
               if (user.getRoom_id() == 0){
                   tvRoomState.setVisibility(View.GONE);
               }else {
                   tvRoomState.setVisibility(View.VISIBLE);
                   tvRoomState.setText("我的房间");
               }

            }

        } else {
            // Visitor layout: an empty album shows the placeholder text instead of the strip,
            // while the owner layout never toggles these two views.
            if (user.getImg_url_list().size() == 0){
                rvPicture.setVisibility(View.GONE);
                tvNoPhoto.setVisibility(View.VISIBLE);
            } else {
                rvPicture.setVisibility(View.VISIBLE);
                tvNoPhoto.setVisibility(View.GONE);
            }
            ivUpload.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            if (user.getState() == 1){
                tvRoomState.setVisibility(View.VISIBLE);
                tvRoomState.setText("热聊中");
            } else {
                if (user.getRoom_id() == 0){
                    tvRoomState.setVisibility(View.GONE);
                }else {
                    tvRoomState.setVisibility(View.VISIBLE);
                    tvRoomState.setText("TA的房间");
                }
            }

        }

        // With good number 1001, 20 fans and city Shanghai, this reads "ID:  1001   粉丝:  20
        // Shanghai".
        tvInformation.setText("ID:  " + user.getGood_number()+ "   " + "粉丝:  " + user.getFans_number() + "   "
                + user.getCity());
        tvAutograph.setText("" + user.getSignature());

        //礼物墙
        if (user.getGift_list().size() == 0){
            // For an empty gift list the adapter keeps whatever data it had before, but the list
            // is hidden, so nothing stale shows.
            tvNoGift.setVisibility(View.VISIBLE);
            rvGift.setVisibility(View.GONE);
        } else {
            tvNoGift.setVisibility(View.GONE);
            rvGift.setVisibility(View.VISIBLE);
            giftAdapter.setData(user.getGift_list(), this);
        }

        // Layout managers and adapters are attached again on every bind, which runs after each
        // reload triggered by an upload or delete.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvGift.setLayoutManager(gridLayoutManager);
        rvGift.setAdapter(giftAdapter);
        rvGift.setNestedScrollingEnabled(false);

        //相册
        if (user.getImg_url_list().size() != 0){
            // An empty album gets a fresh empty list, so the adapter is always given a non-null
            // list to show.
            pictureAdapter.setData(user.getImg_url_list());
        } else {
            ArrayList<UserInfoBean.PhotoBean> list = new ArrayList<>();
            pictureAdapter.setData(list);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        rvPicture.setAdapter(pictureAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, and each id matches one of the listeners registered in
        // initViews.
        int id = v.getId();
        if (id == R.id.iv_back) {
            //返回
            finish();
        } else if (id == R.id.tv_edit) {
            //编辑封面
            photoPicker.pickIcon(this);
        } else if (id == R.id.iv_upload) {
            //上传相片
            photoPicker.pickImage(this);
        } else if (id == R.id.rl_follow) {
            //是否关注
            toggleFollow();
        } else if (id == R.id.rl_chat) {
            //聊天
            ARouter.getInstance()
                    .build("/chatting/privatechat")
                    .withString("CHAT_ID", ""+userId)
                    .withString("FROM_USER_NICKNAME",userInfo.getNickname())
                    .withString("FROM_USER_AVTER", userInfo.getFace())
                    .navigation();
        } else if (id == R.id.tv_room_state) {
            //进入房间
            int roomId = 0;
            // Room choice: with state 1 and enter_room_id 55 the id is 55; with state 1,
            // enter_room_id 0 and room_id 77 it is 77; with state 0 and room_id 0 it stays 0 and
            // "0" is sent.
            if (userInfo.getState() == 1){
                if (userInfo.getEnter_room_id() == 0){
                    roomId = userInfo.getRoom_id();
                } else {
                    roomId = userInfo.getEnter_room_id();
                }
            } else {
                if (userInfo.getRoom_id() != 0){
                    roomId = userInfo.getRoom_id();
                }
            }
            // The chat module's service is looked up by path through ARouter and cast to
            // IChatService, and both enterRoom callbacks are left empty.
            IChatService iChatService = (IChatService)ARouter.getInstance().build("/chatting/ApiChatService")
                    .navigation();
            iChatService.enterRoom(UserHomepageActivity.this, "" + roomId, new ChatServiceCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String msg) {

                }
            });
        } else if (id == R.id.tv_family) {
            //进入家族
            ARouter.getInstance()
                    .build("/app/familyCenter")
                    .withString("FAMILY_ID", userInfo.getFamily_id())
                    .navigation(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or crop ends the flow with no
        // upload.
        if (resultCode == RESULT_OK){
            // A picked album picture comes back as a path string under "picture.result" and is
            // sent on to cropping.
            if (requestCode == 201){
                String picturePath = data.getStringExtra("picture.result");
                photoPicker.cropImage(this, Uri.parse(picturePath), 201);
            }

            // A picked cover picture is likewise parsed from "picture.result" and sent to
            // cropIcon.
            if (requestCode == 203){
                String picturePath = data.getStringExtra("picture.result");
                photoPicker.cropIcon(this, Uri.parse(picturePath), 201);
            }

            // Both crop results read PhotoPicker's shared temp file, so the cropped image must
            // still be there when the result arrives.
            if (requestCode == 202){
                uploadImage(photoPicker.getTempFile().getAbsolutePath());
            }

            // This result sends the same temp file through the cover upload path instead of the
            // album path.
            if (requestCode == 204){
                uploadIcon(photoPicker.getTempFile().getAbsolutePath());
            }
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage2(int id){
        // Deletes the photo whose id came from a DeleteEvent, then reloads the profile so the
        // album and upload button reflect the new count; errors are ignored.
        NetService netService = NetService.getInstance(this);
        netService.deleteImage(CommonInfo.instance.getToken(), id, new Callback() {
            @Override
            public void onSuccess(int code, Object data, int errcode) {
                loadUserInfo();
            }

            @Override
            public boolean isAlive() {
                return isActivityAlive();
            }

            @Override
            public void onError(String err, Throwable throwable, int code) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo(){
        NetService netService = NetService.getInstance(this);
        netService.getUserInfo(CommonInfo.instance.getToken(), userId, new Callback<UserInfoBean> (){

            @Override
            public void onSuccess(int code, UserInfoBean data, int errcode) {
                // The state manager is updated with the response's errcode before binding, and
                // userInfo is assigned only after bindUserInfo returns.
                pageStateManager.setState(errcode);
                bindUserInfo(data);
                userInfo = data;
            }

            @Override
            public boolean isAlive() {
                return isActivityAlive();
            }

            @Override
            public void onError(String err, Throwable throwable, int code) {
                // On failure the error view gets a retry listener that passes 503 to the state
                // manager and then repeats this same request.
                pageStateManager.showError(code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageStateManager.setState(503);
                       loadUserInfo();
                    }
                });

            }
        });
    }

    /**
     * 上传图片地址
     */
    private void uploadImage2(final String lastUrl, int peppy_id){
        NetService netService = NetService.getInstance(this);
        // Registers an already uploaded file URL with the server under the given type number (2
        // from uploadImage, 1 from uploadIcon) and then reloads the profile so the new picture
        // appears.
        netService.uploadImage(CommonInfo.instance.getToken(), peppy_id, lastUrl, new Callback() {
            @Override
            public void onSuccess(int code, Object data, int errcode) {
                loadUserInfo();
            }

            @Override
            public boolean isAlive() {
                return isActivityAlive();
            }

            @Override
            public void onError(String err, Throwable throwable, int code) {

            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void toggleFollow(){
        NetService netService = NetService.getInstance(this);
        netService.addConcern(CommonInfo.instance.getToken(), userId,
                new Callback<FollowBean>() {
                    @Override
                    public void onSuccess(int code, FollowBean data, int errcode) {
                        // The button and toast follow the server's is_follow value rather than
                        // flipping the local state, so the view matches what the server reports.
                        if (data.getIs_follow() == 1){
                            tvFollow.setText("已关注");
                            rlFollow.setBackgroundResource(R.drawable.user_follow_yes);
                            tvFollow.setCompoundDrawables(null,null,null,null);
                            ToastUtils.instance.show(UserHomepageActivity.this, "关注成功");
                        } else {
                            tvFollow.setText("关注");
                            Drawable drawable = getResources().getDrawable(R.drawable.user_follow);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvFollow.setCompoundDrawables(drawable,null,null,null);
                            rlFollow.setBackgroundResource(R.drawable.user_feedback_submit_bg);
                            ToastUtils.instance.show(UserHomepageActivity.this, "已取消关注");
                        }

                        // After either outcome an AddFriendEvent is posted so other EventBus
                        // subscribers can refresh their view of the follow change.
                        EventBus.getDefault().post(new AddFriendEvent());
                    }

                    @Override
                    public boolean isAlive() {
                        return isActivityAlive();
                    }

                    @Override
                    public void onError(String err, Throwable throwable, int code) {

                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String tempFile){

        // The remote name joins the signed-in id with the current millis, e.g. id 42 at millis
        // 5000 gives "425000.jpg", so two uploads in the same millisecond would share a name.
        String last_url = "" + CommonInfo.instance.getUserId() + System.currentTimeMillis() +".jpg";

        // The task is final because its URL is read inside the callback; the third argument is 3
        // here and 4 in uploadIcon.
        final ImageUploadTask imageUploadTask = new ImageUploadTask(last_url, tempFile, 3);
        imageUploadTask.upload(this, new ImageUploadTask.UploadCallback() {
            @Override
            public void onSuccess() {
                // Only after the file transfer succeeds is its URL registered with the server; a
                // failed transfer is dropped silently.
                uploadImage2(imageUploadTask.getUrl(), 2);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadIcon(final String tempFile){
        String last_url = "" + CommonInfo.instance.getUserId() + System.currentTimeMillis() +".jpg";

        // Same naming and upload flow as uploadImage, but this task gets 4 and its success
        // registers the URL with type 1.
        final ImageUploadTask imageUploadTask = new ImageUploadTask(last_url, tempFile, 4);
        imageUploadTask.upload(this, new ImageUploadTask.UploadCallback() {
            @Override
            public void onSuccess() {
                uploadImage2(imageUploadTask.getUrl(), 1);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Runs on the main thread, so the reload triggered by a deletion can touch views; the event's
     * index is passed on as the photo id to delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DeleteEvent event){
        deleteImage2(event.getIndex());
    }

}
