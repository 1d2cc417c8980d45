/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The image in its sizes; here each size is the file itself, with its pixel size when it can be read. */
    public java.util.List<TIMImage> getImageList() {
        java.util.List<TIMImage> list = new java.util.ArrayList<>();
        if (path == null) return list;
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, o);
        for (TIMImageType type : TIMImageType.values()) {
            list.add(new TIMImage(type, path, Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)));
        }
        return list;
    }
}
