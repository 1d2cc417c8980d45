/*
 * Empty subclass: all behaviour comes from the inherited WXCallbackActivity.
 */
package com.quararen.share.umeng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXRealEntryActivity extends WXCallbackActivity {
}
