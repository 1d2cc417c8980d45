/*
 * Singleton wrapper that opens an image picker for a single image and passes the chosen image's
 * path to an ImageSelectListener. Each pick method builds a fresh MultiPickerBuilder around a new
 * ImagePickerPresenter and applies a fixed chain of builder calls. Its completion callback
 * forwards the first returned ImageItem's value to the listener. Separately, initCropUri creates a
 * shared crop file in the app's external pictures directory, together with a FileProvider Uri for
 * it. Both are kept in static fields, and getCropFile reads the file back.
 */
package com.quararen.base.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.quararen.base.R;
import com.quararen.base.imgpicker.ImagePicker.ImageSelectListener;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {
    /**
     * Created by the first getInstance call and reused by every later call in the process.
     */
    private static ImagePicker instance;

    /**
     * Set together with cropUri by initCropUri, so getCropFile returns null until that has run.
     */
    private static File cropFile;

    private static Uri cropUri;

    /**
     * Absolute path of a "crop" folder at the root of external storage, computed when the instance
     * is built; both cropping methods hand it to the builder.
     */
    private String cropDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crop";

    private ImagePicker() {

    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public File getCropFile() {
        return cropFile;
    }

    /**
     * Runs once per process, because the null check on cropUri skips later calls and keeps the
     * first context's file. The authority string must match a FileProvider that covers that file's
     * directory, or getUriForFile throws IllegalArgumentException.
     */
    public static void initCropUri(Context context) {
        if (cropUri == null) {
            cropFile = createCropFile(context);
            cropUri = FileProvider.getUriForFile(context,
                    context.getString(R.string.common_authorities), cropFile);
        }

    }

    private static File createCropFile(Context context) {
        // The name is always crop.jpg, so every call points at the same file; a null directory
        // from getExternalFilesDir makes File treat the name as a relative path.
        File outputImage = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop.jpg");
        // mkdir creates only the last directory level and its result is ignored; the file itself
        // is not created here.
        if (outputImage.getParentFile() != null && !outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdir();
        }
        return outputImage;
    }

    public void pickSingleImage(Activity context, final ImageSelectListener onSelectPhotoListener) {
        // A new presenter and builder on each call, so no picker state carries over between picks.
        MultiPickerBuilder pickerBuilder = com.ypx.imagepicker.a.a(new ImagePickerPresenter());
        pickerBuilder.c(1);
        pickerBuilder.b(4);
        pickerBuilder.g(false);
        pickerBuilder.e(true);
        pickerBuilder.d(true);
        pickerBuilder.f(true);
        pickerBuilder.b(context, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // Only the first returned item is used, and its value is what the listener
                // receives as the path.
                String newPicPath = items.get(0).c();
                onSelectPhotoListener.onImageSelected(newPicPath);
            }
        });
    }

    public void pickCroppedImage(Activity context, final ImageSelectListener onSelectPhotoListener) {
        MultiPickerBuilder pickerBuilder = com.ypx.imagepicker.a.a(new ImagePickerPresenter());
        // Unlike pickSingleImage, this chain also passes cropDir and launches through the
        // a(context, listener) overload instead of b(context, listener).
        pickerBuilder.a(1, 1);
        pickerBuilder.a(cropDir);
        pickerBuilder.a(100);
        pickerBuilder.c(1);
        pickerBuilder.b(4);
        pickerBuilder.g(false);
        pickerBuilder.e(true);
        pickerBuilder.d(true);
        pickerBuilder.f(true);
        pickerBuilder.a(120000L);
        pickerBuilder.b(true);
        pickerBuilder.c(true);
        pickerBuilder.b(new ArrayList<>());
        pickerBuilder.a(context, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                String newPicPath = items.get(0).c();
                onSelectPhotoListener.onImageSelected(newPicPath);
            }
        });

    }

    /**
     * Applies the same builder calls and the same completion callback as pickCroppedImage, call
     * for call.
     */
    public void pickCroppedImageAlt(Activity context, final ImageSelectListener onSelectPhotoListener) {
        MultiPickerBuilder pickerBuilder = com.ypx.imagepicker.a.a(new ImagePickerPresenter());
        pickerBuilder.a(1, 1);
        pickerBuilder.a(cropDir);
        pickerBuilder.a(100);
        pickerBuilder.c(1);
        pickerBuilder.b(4);
        pickerBuilder.g(false);
        pickerBuilder.e(true);
        pickerBuilder.d(true);
        pickerBuilder.f(true);
        pickerBuilder.a(120000L);
        pickerBuilder.b(true);
        pickerBuilder.c(true);
        pickerBuilder.b(new ArrayList<>());
        pickerBuilder.a(context, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                String newPicPath = items.get(0).c();
                onSelectPhotoListener.onImageSelected(newPicPath);
            }
        });
    }

    /**
     * Receives the selected image's path from the picker's completion callback.
     */
    public interface ImageSelectListener {

        void onImageSelected(String path);
    }

}
