/*
 * Lets the user pick an image for the caller, either from a three-column grid of device images or
 * by taking a new photo. The chosen file's absolute path is returned under the "picture.result"
 * extra with RESULT_OK, and the activity finishes. initViews builds the grid around photoPaths,
 * which the adapter shares, then asks for storage permission; once it is granted, a worker thread
 * fills photoPaths from MediaStore and notifies the adapter on the UI thread. The camera button
 * needs camera permission first, then has the shot written to cameraFile, which onActivityResult
 * checks before returning it. Permission results go through EasyPermissions, which reruns the
 * methods annotated with request codes 1000 and 1001 after a grant.
 */
package com.tortenex.common.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tortenex.common.R;
import com.tortenex.common.core.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 相册界面
 */
@Route(path = "/common/album")
public class AlbumActivity extends BaseActivity implements View.OnClickListener,
        PhotoAdapter.OnPhotoSelectListener, EasyPermissions.PermissionCallbacks {
    /**
     * Bound in initViews; onClick matches the camera button by identity and the back button by id.
     */
    ImageView cameraButton;
    RecyclerView photoRecyclerView;
    ImageView backButton;

    private PhotoAdapter photoAdapter;
    /**
     * Target file for the camera app. It is set just before the capture intent is sent and read
     * back in onActivityResult.
     */
    private File cameraFile;
    /**
     * The same list object is handed to PhotoAdapter. The loader thread fills it, and adapter
     * positions index into it.
     */
    private final List<String> photoPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_album;
    }

    @Override
    public void initViews() {
        cameraButton = findViewById(R.id.camera_image_view);
        photoRecyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.back_image_view);
        backButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(this, photoPaths);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoSelectListener(this);

        // Loading starts only after the adapter is attached, so the loader's notifyDataSetChanged
        // has an adapter to reach.
        requestPermissionPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results return early. Request code 0 is the camera launch from
        // requestPermissionCamera.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 0:
                // The path is returned only if the camera actually wrote the file; otherwise the
                // activity stays open.
                if (cameraFile != null && cameraFile.exists()) {
                    Intent intent = new Intent();
                    intent.putExtra("picture.result",
                            cameraFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cameraButton) requestPermissionCamera();
        if (v.getId() == R.id.back_image_view) finish();
    }

    /**
     * position indexes photoPaths directly, so the adapter's item order must match the list order.
     */
    @Override
    public void onPhotoSelected(int position) {
        String path = photoPaths.get(position);
        Intent intent = new Intent();
        intent.putExtra("picture.result", path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void b(int requestCode, List<String> perms) {

    }

    /**
     * A dialog pointing to the app settings is offered only when some permission is permanently
     * denied; other denials lead to nothing further here.
     */
    @Override
    public void a(int requestCode, List<String> perms) {
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).a("需要权限")
                    .b("你拒绝了我们的权限申请，我们不能进行正常的操作，是否去设置权限？")
                    .a().a();
        }
    }

    @AfterPermissionGranted(a = 1000)
    public void requestPermissionPhoto() {
        // Storage permission gates the MediaStore query. Without it, a request is made with code
        // 1000, which matches the annotation so this method runs again after a grant.
        if (pub.devrel.easypermissions.EasyPermissions.a(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            new Thread(loadPhotosRunnable).start();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "需要获取你的照片",
                    1000, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(a = 1001)
    public void requestPermissionCamera() {
        if (pub.devrel.easypermissions.EasyPermissions.a(this, Manifest.permission
                .CAMERA)) {
            // The file goes in the app's own external DCIM directory, named IMG_ followed by the
            // current time in milliseconds and .jpg.
            cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 0);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "需要获取你的相机",
                    1001, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call this activity's a and b callbacks and rerun the
        // annotated request methods.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs on a worker thread. It reads paths from the DATA column sorted by DATE_MODIFIED
     * descending, so index 0 is the most recently modified image.
     */
    private final Runnable loadPhotosRunnable = new Runnable() {
        @Override
        public void run() {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA,
                                MediaStore.Images.ImageColumns.DATE_MODIFIED
                        },
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
                // moveToFirst is false for an empty result, which leaves the list empty while the
                // adapter is still notified.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images
                                .Media.DATA));
                        photoPaths.add(path);
                    } while (cursor.moveToNext());
                }
                // Adapter updates must happen on the UI thread, so the notify is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            } finally {
                // The cursor is closed even if the query or the reading throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };
}
