package com.quararen.base.upload;

import android.app.Activity;

import com.quararen.base.config.EnvironmentConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file into the file storage the server names (the develop info's upload address); {@link #getUrl()}
 * is then the file's address. {@code type} is the storage folder (1 avatars, 7 skill photos).
 */
public class PutFileUtil {
    private static final OkHttpClient client = new OkHttpClient();

    private final String name;
    private final String path;
    private final int type;
    private String url;

    public PutFileUtil(String name, String path, int type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    /** Uploads, then answers on the activity's main thread. */
    public void upload(final Activity activity, final UploadCallback callback) {
        String host = EnvironmentConfig.getInstance().getConfig().getUpload();
        final String target = (host.endsWith("/") ? host : host + "/") + "file/" + type + "/" + name;
        Request request = new Request.Builder().url(target)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(path))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(() -> callback.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final boolean ok = response.isSuccessful();
                final String msg = response.message();
                response.close();
                activity.runOnUiThread(() -> {
                    if (ok) {
                        url = target;
                        callback.onSuccess();
                    } else {
                        callback.onFail(msg);
                    }
                });
            }
        });
    }

    public interface UploadCallback {
        void onSuccess();

        void onFail(String errorMsg);
    }

    /** An upload callback under its other name. */
    public interface Listener extends UploadCallback {
    }
}
