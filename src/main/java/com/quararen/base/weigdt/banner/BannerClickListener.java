/*
 * Callback receiving the BannerBean behind the Banner page that was tapped.
 */
package com.quararen.base.weigdt.banner;

import com.quararen.base.been.BannerBean;

/** 轮播图点击 */
public interface BannerClickListener {
    void onBannerClick(BannerBean bannerBean);
}
