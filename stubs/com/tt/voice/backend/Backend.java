/* Replacement for the app's own HTTP server (which can't be had): an in-memory server on loopback that speaks
   the app's wire format (see com.quararen.audioliving.network.codec) and answers from a BackendState. */
package com.tt.voice.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quararen.audioliving.network.codec.DataDecryptor;
import com.quararen.audioliving.network.codec.ParamEncryptor;
import com.quararen.audioliving.network.codec.RequestSigner2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * {@code Backend b = Backend.start(); b.url(); b.state(); b.stop();}
 * Requests: each parameter (query for GET, form body for POST) AES encrypted, one of them the {@code sign}.
 * Answers: {@code {"code":0,"msg":"","data":"<encrypted JSON>"}}, or plain JSON data for the plain endpoints;
 * an error answers its code and message.
 */
public class Backend {
    /** Answers a wrong or missing sign, or parameters that don't decrypt. */
    public static final int SIGN_ERROR = 1003;

    /** One endpoint: the decrypted parameters (sign removed) and the state in, the answer's data out. */
    public interface Endpoint {
        Object handle(Map<String, String> params, BackendState state);
    }

    /** Thrown by an endpoint to answer an error code. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> plainEndpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final BackendState state;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        state = new BackendState(url().substring(0, url().length() - 1));
        ConfigEndpoints.register(this);
        UserEndpoints.register(this);
        ProfileEndpoints.register(this);
        RankEndpoints.register(this);
        RoomListEndpoints.register(this);
        SearchEndpoints.register(this);
        StartupEndpoints.register(this);
        HomeEndpoints.register(this);
        MineEndpoints.register(this);
        HeartbeatEndpoints.register(this);
        MessageEndpoints.register(this);
        SquareEndpoints.register(this);
        FriendEndpoints.register(this);
        RoomEndpoints.register(this);
        MicEndpoints.register(this);
        RoomSettingsEndpoints.register(this);
        GiftEndpoints.register(this);
        MusicEndpoints.register(this);
        PkEndpoints.register(this);
        RedPacketEndpoints.register(this);
        RoomRankEndpoints.register(this);
        EggEndpoints.register(this);
        GuardEndpoints.register(this);
        DressEndpoints.register(this);
        SettingsEndpoints.register(this);
        GreatGodEndpoints.register(this);
        WalletEndpoints.register(this);
    }

    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("back end failed to start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    /** Page {@code page} (from 1) of {@code size} items of the list, a copy; empty past its end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** An endpoint whose data is encrypted; path as in the api interfaces, e.g. "draw2007/flash_screen". */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** A plain HTTP handler for the paths under {@code prefix} (the file storage). */
    void raw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** An endpoint whose data is plain JSON (the app's @NoEncryption calls). */
    void plain(String path, Endpoint endpoint) {
        plainEndpoints.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        boolean plain = plainEndpoints.containsKey(path);
        Endpoint endpoint = plain ? plainEndpoints.get(path) : endpoints.get(path);
        if (endpoint == null) {
            reply(exchange, 404, "no such api: " + path);
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            String raw = "POST".equals(exchange.getRequestMethod())
                    ? new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getRawQuery();
            Object data;
            synchronized (state) {
                data = endpoint.handle(checkedParams(raw), state);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            if (plain) answer.add("data", gson.toJsonTree(data));
            else answer.addProperty("data", encryptData(gson.toJson(data)));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("msg", "server error: " + e);
        }
        reply(exchange, 200, answer.toString());
    }

    /** The decrypted parameters, once their sign is checked. */
    private static Map<String, String> checkedParams(String raw) {
        Map<String, String> params = new HashMap<>();
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, ParamEncryptor.KEY);
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String value = URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8");
                    params.put(URLDecoder.decode(kv[0], "UTF-8"),
                            new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            throw new ApiError(SIGN_ERROR, "bad parameters");
        }
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(RequestSigner2.INSTANCE.sign(params))) {
            throw new ApiError(SIGN_ERROR, "sign error");
        }
        return params;
    }

    private static String encryptData(String json) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, DataDecryptor.KEY).doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
