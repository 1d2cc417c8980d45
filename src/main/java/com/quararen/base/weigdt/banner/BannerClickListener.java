package com.quararen.base.weigdt.banner;

import com.quararen.base.been.BannerBean;

/** A tap on a banner. */
public interface BannerClickListener {
    void onBannerClick(BannerBean bannerBean);
}
