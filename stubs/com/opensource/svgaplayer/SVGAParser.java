/* Replacement for SVGAPlayer-Android's SVGAParser (not served): reads .svga movies (2.x: zlib-deflated protobuf; 1.x: zip with movie.binary or movie.spec) from a URL or the assets, off the main thread, and hands back the movie's size, fps and frame count on the main thread. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        decode(() -> url.openStream(), callback);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        decode(() -> context.getAssets().open(name), callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /**
     * Each call starts a new thread and caches nothing, whereas SVGAPlayer decodes on a shared
     * executor and caches downloaded movies.
     */
    private void decode(Source source, ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity movie = null;
            try (InputStream in = source.open()) {
                movie = parse(readAll(in));
            } catch (Exception ignored) {
            }
            final SVGAVideoEntity result = movie;
            main.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        }, "svga-parser").start();
    }

    static SVGAVideoEntity parse(byte[] bytes) throws Exception {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().equals("movie.binary")) return parseMovie(readAll(zip));
                    if (e.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        JSONObject box = movie.getJSONObject("viewBox");
                        return new SVGAVideoEntity((float) box.getDouble("width"), (float) box.getDouble("height"),
                                movie.getInt("fps"), movie.getInt("frames"));
                    }
                }
            }
            return null;
        }
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(bytes))));
    }

    /** MovieEntity { params = 2 }, MovieParams { viewBoxWidth = 1, viewBoxHeight = 2, fps = 3, frames = 4 } */
    private static SVGAVideoEntity parseMovie(byte[] movie) {
        // Only the view box, fps and frame count are read from MovieParams; SVGAPlayer also
        // decodes the images, sprites and audio into its entity.
        ByteBuffer buf = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        float width = 0, height = 0;
        int fps = 0, frames = 0;
        boolean found = false;
        while (buf.hasRemaining()) {
            long tag = varint(buf);
            if (tag >>> 3 == 2 && (tag & 7) == 2) {
                ByteBuffer p = slice(buf, (int) varint(buf));
                found = true;
                while (p.hasRemaining()) {
                    long t = varint(p);
                    int field = (int) (t >>> 3);
                    if (field == 1 && (t & 7) == 5) width = p.getFloat();
                    else if (field == 2 && (t & 7) == 5) height = p.getFloat();
                    else if (field == 3 && (t & 7) == 0) fps = (int) varint(p);
                    else if (field == 4 && (t & 7) == 0) frames = (int) varint(p);
                    else skip(p, t);
                }
            } else {
                skip(buf, tag);
            }
        }
        return found ? new SVGAVideoEntity(width, height, fps, frames) : null;
    }

    private static ByteBuffer slice(ByteBuffer buf, int len) {
        ByteBuffer s = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        s.limit(len);
        buf.position(buf.position() + len);
        return s;
    }

    private static void skip(ByteBuffer buf, long tag) {
        switch ((int) (tag & 7)) {
            case 0: varint(buf); break;
            case 1: buf.position(buf.position() + 8); break;
            case 2: buf.position(buf.position() + (int) varint(buf)); break;
            case 5: buf.position(buf.position() + 4); break;
            default: throw new IllegalArgumentException("bad wire type");
        }
    }

    private static long varint(ByteBuffer buf) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.get();
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
