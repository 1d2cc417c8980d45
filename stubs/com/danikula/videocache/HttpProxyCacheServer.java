/* Replacement for com.danikula:videocache's HttpProxyCacheServer (not served): no local proxy; a URL is downloaded to the cache in the background and later plays from that file. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File dir;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public synchronized String getProxyUrl(String url) {
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) return Uri.fromFile(file).toString();
        // The caller gets the original URL until the background download finishes, unlike the
        // library, which answers at once with a local proxy URL that caches while streaming.
        if (loading.add(url)) new Thread(() -> download(url, file)).start();
        return url;
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            part.delete();
        }
        part.renameTo(file);
        synchronized (this) { loading.remove(url); }
    }
}
