/* Stand-in for Umeng social's share image (Umeng is served by no registry): the image's address. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
