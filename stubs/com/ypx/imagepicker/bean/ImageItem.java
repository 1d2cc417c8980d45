/* Stand-in for YImagePicker (com.ypx.imagepicker, not served): a picked image. */
package com.ypx.imagepicker.bean;

public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    /** the image's path (obfuscated getPath) */
    public String c() {
        return path;
    }
}
