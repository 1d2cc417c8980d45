/*
 * Fetches a text document from url on a background thread and looks for the first line that starts
 * with key, followed by ':' or '=' and a value. start reads the fields when its thread runs, so
 * the setters must be called before start. The found value and the document go to onSuccess; a
 * missing key line or any other exception goes to onError. Both callbacks are posted to the main
 * thread.
 */
package com.tortenex.spider;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 域名发现：读取 url 处的文档，找出 key 对应的域名（文档中 "key: 域名" 或 "key=域名" 的一行）
 */
public class Spider {

    public interface Callback {
        void onSuccess(String host, SpiderDocument doc);

        void onError(Exception e);
    }

    private String key;
    private int timeout;
    private String url;
    private Callback callback;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each call starts its own thread and fetches the document again.
     */
    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                SpiderDocument doc = new SpiderDocument(fetch());
                // Pattern.quote makes key literal, and (?m) lets ^ match at every line start. For
                // example, key "api" against the line "  api: h1 extra" gives group 1 as "h1",
                // stopping at the first whitespace.
                Matcher m = Pattern.compile("(?m)^\\s*" + Pattern.quote(key) + "\\s*[:=]\\s*(\\S+)").matcher(doc.getContent());
                if (!m.find()) {
                    // A missing line is raised here, so it reaches onError like a network failure.
                    throw new IOException("no host for " + key);
                }
                String host = m.group(1);
                main.post(() -> callback.onSuccess(host, doc));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The timeout is in milliseconds and applies to both connect and read; 0 means no timeout.
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; the > 0 test also stops on 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The bytes are collected whole before decoding, so a multi-byte UTF-8 character is
            // not split across buffer reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
