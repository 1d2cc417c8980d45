/* Stand-in for Umeng social's UMShareAPI (Umeng is served by no registry; no WeChat/QQ exists here): sign-in is
   granted with an identity of the stand-in's own making, one per platform; a test's own call to setDeclining(true)
   makes it decline. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static boolean declining;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Called by tests only: whether sign-in and profile calls decline. */
    public static void setDeclining(boolean decline) {
        declining = decline;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (declining) {
            listener.onError(platform, action, new Throwable(platform + " 授权已取消"));
            return;
        }
        Map<String, String> identity = new HashMap<>();
        identity.put("openid", "openid-" + platform.name().toLowerCase());
        identity.put("unionid", "unionid-" + platform.name().toLowerCase());
        identity.put("name", platform.name() + "用户");
        identity.put("iconurl", "");
        identity.put("gender", "男");
        listener.onComplete(platform, action, identity);
    }
}
