/* Stand-in for Umeng social's SHARE_MEDIA (Umeng is served by no registry): the platforms ShareManager maps to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
