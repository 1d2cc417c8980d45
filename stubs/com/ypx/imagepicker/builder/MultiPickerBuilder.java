/* Stand-in for YImagePicker (com.ypx.imagepicker, not served): there is no gallery, so a pick hands back a small PNG
   it makes (in the crop folder when one is set, else the app's cache). The setters keep the release build's obfuscated
   names; only the crop folder matters here. */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

public class MultiPickerBuilder {
    /** a 1x1 PNG */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static int count;
    private String cropDir;

    public MultiPickerBuilder(IPickerPresenter presenter) {
    }

    /** max count */
    public MultiPickerBuilder c(int maxCount) {
        return this;
    }

    /** column count */
    public MultiPickerBuilder b(int columns) {
        return this;
    }

    /** crop ratio */
    public MultiPickerBuilder a(int x, int y) {
        return this;
    }

    /** the folder the cropped image is saved in */
    public MultiPickerBuilder a(String cropDir) {
        this.cropDir = cropDir;
        return this;
    }

    /** crop margin */
    public MultiPickerBuilder a(int margin) {
        return this;
    }

    /** max video duration */
    public MultiPickerBuilder a(long duration) {
        return this;
    }

    /** show camera / show video / single pick and the like */
    public MultiPickerBuilder b(boolean on) {
        return this;
    }

    public MultiPickerBuilder c(boolean on) {
        return this;
    }

    public MultiPickerBuilder d(boolean on) {
        return this;
    }

    public MultiPickerBuilder e(boolean on) {
        return this;
    }

    public MultiPickerBuilder f(boolean on) {
        return this;
    }

    public MultiPickerBuilder g(boolean on) {
        return this;
    }

    /** the images already picked */
    public MultiPickerBuilder b(ArrayList<ImageItem> picked) {
        return this;
    }

    /** pick and crop */
    public void a(Activity activity, OnImagePickCompleteListener listener) {
        pick(activity, listener);
    }

    /** pick */
    public void b(Activity activity, OnImagePickCompleteListener listener) {
        pick(activity, listener);
    }

    private void pick(Activity activity, OnImagePickCompleteListener listener) {
        File dir = cropDir != null ? new File(cropDir) : activity.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) dir = activity.getCacheDir();
        File file = new File(dir, "picked_" + (++count) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(file.getAbsolutePath()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagePickComplete(items));
    }
}
