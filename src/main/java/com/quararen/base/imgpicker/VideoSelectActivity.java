/*
 * Grid of the device's videos for choosing one to return to the caller. initViewData binds the
 * views, attaches a three-column VideoSelectAdapter and asks for the storage write permission.
 * Once that is granted, loadVideosTask runs on a new thread: it queries MediaStore through
 * queryLocalVideos, appends the results to videoList and posts an adapter update to the UI thread.
 * A tapped item opens VideoDetailActivity with request code 1202. When that returns RESULT_OK,
 * this activity finishes with the path under "path.result".
 */
package com.quararen.base.imgpicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.R;
import com.quararen.base.been.EntityVideo;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@NBSInstrumented
public class VideoSelectActivity extends BaseActivity {
    RecyclerView recyclerView;
    ImageView backImageView;

    /**
     * Filled on the loader thread and then handed to the adapter, which copies its contents into
     * its own list.
     */
    private final List<EntityVideo> videoList = new ArrayList<>();
    private VideoSelectAdapter adapter;

    /**
     * Runs off the main thread because queryLocalVideos makes one extra query per video. Only the
     * adapter update is posted through runOnUiThread, since views must be changed on the UI
     * thread.
     */
    private final Runnable loadVideosTask = new Runnable() {
        @Override
        public void run() {
            ContentResolver contentResolver = VideoSelectActivity.this.getContentResolver();
            Cursor cursor = null;
            try {
                List<EntityVideo> videoBeans = queryLocalVideos(contentResolver, cursor);
                for (EntityVideo item : videoBeans) {
                    videoList.add(item);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateData(videoList);
                    }
                });
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, VideoSelectActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_video_selected;
    }

    @Override
    public void observeLiveData() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
        recyclerView = findViewById(R.id.recycler_view);
        backImageView = findViewById(R.id.back_image_view);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        adapter = new VideoSelectAdapter(this);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Loading starts only from the permission callback, so the grid stays empty until
        // permission is granted.
        requestPermissionAndLoad();
    }

    public void requestPermissionAndLoad() {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListIterator<String> iterator = perms.listIterator();
        // The request takes an iterator over the permission list rather than the list itself.
        com.quararen.permission.PermissionRequest permissionRequest = new com.quararen.permission.PermissionRequest(this);
        permissionRequest.request(iterator, new PermissionCallback() {
            @Override
            public void onGranted() {
                Thread thread = new Thread(loadVideosTask);
                thread.start();
            }

            @Override
            public void onDenied(String permission, String tips) {
                // A denial uses the interface's default handling and no query runs.
                PermissionCallback.super.onDenied(permission, tips);
            }
        });
    }

    /**
     * 查询本机中所有视频资源文件
     */
    public List<EntityVideo> queryLocalVideos(ContentResolver tempContentResolver, Cursor imagecursor) {
        // An empty list, never null, is returned when the video query gives a null cursor or no
        // rows.
        List<EntityVideo> sysVideoList = new ArrayList<>();
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};

        // Every video on external storage, with its id, file path and duration, in the provider's
        // default order since no selection or sort is given.
        imagecursor = tempContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns,
                null, null, null);
        if (imagecursor == null) {
            return sysVideoList;
        } else if (imagecursor.moveToFirst()) {
            do {
                EntityVideo video = new EntityVideo();
                int id = imagecursor.getInt(imagecursor
                        .getColumnIndex(MediaStore.Video.Media._ID));

                // One extra query per video for thumbnails whose VIDEO_ID equals this id, so 50
                // videos cost 51 queries in all.
                Cursor thumbCursor = getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "="
                                + id, null, null);

                // Only the first thumbnail row is used; without one, the entity's thumbPath is
                // never set.
                if (thumbCursor != null
                        && thumbCursor.getCount() >= 1
                        && thumbCursor.moveToFirst()) {
                    video.setThumbPath(thumbCursor.getString(thumbCursor
                            .getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                }
                // Closed on every iteration, whether or not a row matched, so no thumbnail cursor
                // outlives its video.
                if (thumbCursor != null) {
                    thumbCursor.close();
                }
                String path = imagecursor.getString(imagecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                video.setPath(path);
                // MediaStore durations are in milliseconds, the unit the adapter's 15_000 limit
                // compares against.
                video.setDuration(imagecursor.getInt(imagecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                sysVideoList.add(video);
            } while (imagecursor.moveToNext());
        }
        // Reached for both the empty and the non-empty result, so the main cursor is closed on
        // every normal return.
        imagecursor.close();
        return sysVideoList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1202, the code the adapter uses to open VideoDetailActivity,
        // is handled; any other result leaves this activity open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1202) {
                    // VideoDetailActivity puts the path under "url", and it is passed on under
                    // "path.result".
                    String videoPath = data.getStringExtra("url");
                    Intent intent = new Intent();
                    intent.putExtra("path.result", videoPath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(VideoSelectActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, VideoSelectActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(VideoSelectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(VideoSelectActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(VideoSelectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(VideoSelectActivity.class.getName());
        super.onStop();
    }
}
