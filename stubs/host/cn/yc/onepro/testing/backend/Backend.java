package cn.yc.onepro.testing.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the two servers the app talks to and that can't be had here: its business API
 * (App.baseURL / baseImageURL, paths "app/&lt;endpoint&gt;" of ApiService and the paths of
 * ApiCommonService) and the platform directory (RetrofitHelper, paths "platform/..."). A small
 * HTTP server on 127.0.0.1 with an in-memory store seeded from stubs/data/backend.json. It answers
 * in the app's envelopes ({code, msg, data}; the directory's {errCode, message, data}), checks the
 * request sign as RequestBodyUtils makes it, and computes each answer from the request and the
 * store.
 */
public class Backend {
    public static final int OK = 200;
    public static final int FAIL = 100001;
    public static final int BAD_SIGN = 100002;
    public static final int NO_ENDPOINT = 100404;
    public static final int LOGGED_OUT = 300000;

    /** An endpoint of the business API: computes data from the request, or throws ApiError. */
    public interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public class Request {
        public final String endpoint;
        public final Map<String, String> params;
        public final Map<String, Object> user;

        Request(String endpoint, Map<String, String> params, Map<String, Object> user) {
            this.endpoint = endpoint;
            this.params = params;
            this.user = user;
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public Map<String, Object> store() {
            return store;
        }

        /** An absolute address on this server for a stored relative path. */
        public String url(String path) {
            return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl() + path;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Object> store;
    private final Path files;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Endpoints answered without a logged-in user. */
    private final List<String> open = new ArrayList<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    /** The uploaded files: path → bytes. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    public Backend() {
        this(Paths.get(System.getProperty("backend.data", "stubs/data/backend.json")));
    }

    public Backend(Path data) {
        files = data.toAbsolutePath().getParent().resolve("files");
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            store = GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + data, e);
        }
        open("getSplash", r -> {
            Map<String, Object> splash = new LinkedHashMap<>(map(store.get("splash")));
            splash.put("app_start_page", r.url((String) splash.get("app_start_page")));
            return splash;
        });
        new LoginHomeEndpoints(this);
        new DealStatsEndpoints(this);
        new TeamEndpoints(this);
        new TerminalEndpoints(this);
        new MineEndpoints(this);
        new MineServiceEndpoints(this);
        new FqEndpoints(this);
    }

    /** Adds an endpoint that needs the Token of a logged-in user. */
    public Backend on(String endpoint, Endpoint e) {
        endpoints.put(endpoint, e);
        return this;
    }

    /** Adds an endpoint answered without a logged-in user. */
    public Backend open(String endpoint, Endpoint e) {
        open.add(endpoint);
        return on(endpoint, e);
    }

    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** http://127.0.0.1:port/ : the business API, its file API and the platform directory. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Map<String, Object> store() {
        return store;
    }

    /** An uploaded file's bytes by its path, or null. */
    public byte[] uploaded(String path) {
        return uploads.get(path);
    }

    /** Logs a stored user in as login would and returns the session token. */
    public String session(String mobile) {
        Map<String, Object> user = user(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("Token", token);
        sessions.put(token, user);
        return token;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if ("GET".equals(ex.getRequestMethod()) && !path.startsWith("platform/")) {
            file(ex, path);
            return;
        }
        Map<String, String> params = new TreeMap<>(form(ex.getRequestURI().getRawQuery()));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = ex.getRequestBody().readAllBytes();
        // an upload (ApiCommonService.upload) is multipart and unsigned: its files are kept and named
        boolean multipart = type != null && type.startsWith("multipart/form-data");
        params.putAll(multipart ? multipart(type, raw) : form(new String(raw, StandardCharsets.UTF_8)));
        Object answer;
        if (path.startsWith("platform/")) {
            answer = platform(path.substring("platform/".length()), params);
        } else {
            // the file API (ApiCommonService) is built without the shared client: no app headers
            boolean app = path.startsWith("app/");
            answer = api(app ? path.substring(4) : path, params, ex, app, multipart);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Map<String, Object> api(String endpoint, Map<String, String> params, HttpExchange ex, boolean app, boolean multipart) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            if (!multipart && !signed(params, "commitHx".equals(endpoint))) throw new ApiError(BAD_SIGN, "签名错误");
            if (app && !String.valueOf(store.get("organization_secret")).equals(ex.getRequestHeaders().getFirst("Organization-secret"))) {
                throw new ApiError(FAIL, "机构密钥错误");
            }
            Endpoint e = endpoints.get(endpoint);
            if (e == null) throw new ApiError(NO_ENDPOINT, "接口不存在：" + endpoint);
            Map<String, Object> user = sessions.get(ex.getRequestHeaders().getFirst("Token"));
            if (user == null && !open.contains(endpoint)) throw new ApiError(LOGGED_OUT, "登录已失效，请重新登录");
            params.remove("sign");
            envelope.put("code", OK);
            envelope.put("msg", "成功");
            envelope.put("data", e.answer(new Request(endpoint, params, user)));
        } catch (ApiError error) {
            envelope.put("code", error.code);
            envelope.put("msg", error.getMessage());
            envelope.put("data", null);
        }
        return envelope;
    }

    /**
     * A multipart body's parts: a text part by its name; a file part kept under "uploads/&lt;n&gt;_&lt;file
     * name&gt;" (served like the stored files), its name then giving that path.
     */
    private Map<String, String> multipart(String type, byte[] raw) {
        Map<String, String> params = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                String path = "uploads/" + (uploads.size() + 1) + "_" + file.group(1);
                uploads.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name.group(1), path);
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The stored files (images such as the start page) under stubs/data/files/, and the uploads. */
    private void file(HttpExchange ex, String path) throws IOException {
        if (uploads.containsKey(path)) {
            byte[] body = uploads.get(path);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
            return;
        }
        Path file = files.resolve(path).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The platform directory: which API a phone or invite code belongs to. */
    private Map<String, Object> platform(String call, Map<String, String> params) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object data = null;
        String error = null;
        Map<String, Object> user = user(params.get("phone"));
        switch (call) {
            case "check_phone":
                if (user == null) error = "该手机号未注册";
                else data = directory(((Number) user.get("platform_id")).intValue());
                break;
            case "check_invite":
                Integer platform = null;
                for (Object p : list(store.get("platforms"))) {
                    if (list(map(p).get("invite_codes")).contains(params.get("invite_code"))) {
                        platform = ((Number) map(p).get("id")).intValue();
                    }
                }
                for (Object u : list(store.get("users"))) {
                    if (inviteCode(map(u)).equals(params.get("invite_code"))) {
                        platform = Integer.valueOf(String.valueOf(map(u).get("platform_id")));
                    }
                }
                if (platform == null) error = "邀请码不存在";
                else data = directory(platform);
                break;
            case "check_mobile":
                if (user != null) error = "该手机号已注册";
                break;
            case "update_phone":
                Map<String, Object> owner = null;
                for (Object u : list(store.get("users"))) {
                    if (String.valueOf(map(u).get("id")).equals(params.get("user_id"))) owner = map(u);
                }
                if (owner == null) error = "用户不存在";
                else if (user != null) error = "该手机号已注册";
                else {
                    owner.put("mobile", params.get("phone"));
                    owner.put("phone", params.get("phone"));
                }
                break;
            default:
                error = "接口不存在：" + call;
        }
        envelope.put("errCode", error == null ? 0 : 1);
        envelope.put("message", error == null ? "成功" : error);
        envelope.put("data", data);
        return envelope;
    }

    private Map<String, Object> directory(int platformId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", platformId);
        data.put("api", baseUrl());
        data.put("fileApi", baseUrl());
        return data;
    }

    /** A user's invite code: his own "code", or his id where the seed gives him none. */
    static String inviteCode(Map<String, Object> user) {
        Object code = user.get("code");
        return code == null || "".equals(code) ? String.valueOf(user.get("id")) : String.valueOf(code);
    }

    /** Another endpoint's answer to the same request. */
    Object answer(String endpoint, Request request) throws ApiError {
        return endpoints.get(endpoint).answer(request);
    }

    public Map<String, Object> user(String mobile) {
        if (mobile == null) return null;
        for (Object u : list(store.get("users"))) {
            if (mobile.equals(map(u).get("mobile"))) return map(u);
        }
        return null;
    }

    /**
     * RequestBodyUtils' sign: MD5 of the params but "sign", sorted by key, as key=value& with keys
     * (and, but for getParamsObject's endpoints, values) lower-cased, then "key=" and the lower-cased
     * organization key.
     */
    private boolean signed(Map<String, String> params, boolean rawValues) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            s.append(e.getKey().toLowerCase()).append('=')
                    .append(rawValues ? e.getValue() : e.getValue().toLowerCase()).append('&');
        }
        s.append("key=").append(String.valueOf(store.get("organization_key")).toLowerCase());
        return md5(s.toString()).equals(params.get("sign"));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }
}
