package com.belvofen.webtv.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which cannot be had here: a plain HTTP server on 127.0.0.1 that
 * answers the paths of the app's ConfigApi, AuthApi, PrivateApi, PublicApi and OtaApi (and the raw
 * device-online call) with the JSON shapes of api/entities. Its data comes from
 * stubs/backend/catalog.json; pictures, streams and packages are the placeholder files of
 * stubs/backend/files. Sign-in is a plain stand-in (users from the data file). Billing stays in
 * force: customers have their free services only, vouchers and activation codes are refused, and
 * only a test's own call (the methods under "Test controls") grants a subscription, registers a
 * voucher, switches on geoblocking or publishes an OTA update.
 */
public final class BackendServer {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH-mm-ss.SSS'Z'";
    private static final long DAY = 86_400_000L;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Path dir;
    private final String base;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, List<JsonObject>> programs = new LinkedHashMap<>();
    private final Map<String, String[]> accessTokens = new HashMap<>(); // token -> customer id, device uuid
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Map<String, String[]> deviceCodes = new HashMap<>(); // device code -> user code, device uuid, customer id once confirmed
    private final Map<String, String[]> otps = new HashMap<>(); // otp token -> email, code
    private final Map<String, String> otherDeviceCodes = new HashMap<>(); // code -> customer id
    private final Map<String, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<String, List<JsonObject>> recordings = new HashMap<>();
    private final Map<String, Map<String, Long>> onlineDevices = new HashMap<>();
    private final Map<String, String> vouchers = new HashMap<>(); // code -> product id
    private boolean geoblocked;
    private JsonObject otaUpdate; // the OTA channels' latest release

    private BackendServer(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = Files.readString(dir.resolve("catalog.json")).replace("{base}", base);
        data = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) users.add(user.getAsJsonObject());
        withdrawOtaUpdate();
        makePrograms();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts the server at the port of the system property backend.port (default 8080, the app's
     * default endpoint; 0 picks a free port), with the data of stubs/backend (backend.dir).
     */
    public static BackendServer start() throws IOException {
        return start(Integer.getInteger("backend.port", 8080));
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backend.dir", "stubs/backend")));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend at " + start().baseUrl());
    }

    /** The URL the config points every API at, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    //===== Test controls =====

    /** Gives the user an active subscription to the product, as a payment would. */
    public synchronized void grantSubscription(String username, String productId) {
        JsonObject customer = user(username);
        subscriptions.computeIfAbsent(id(customer), k -> new ArrayList<>()).add(subscription(id(customer), product(productId)));
    }

    /**
     * Gives the user a finished recording: of the first channel's programme that ended last, as if
     * it had been recorded while it ran (its stream is served, the recordings list shows it as past).
     * Returns the programme (its _id is the recording's, its title the one listed).
     */
    public synchronized JsonObject recordEndedProgramme(String username) {
        JsonObject program = null;
        for (JsonObject candidate : programs.get(str(list("tvChannels").get(0), "_id"))) {
            if (parse(str(candidate, "stop")).getTime() <= now()) program = candidate;
        }
        record(user(username), program);
        return program.deepCopy();
    }

    /**
     * Adds count copies of a movie or TV show (collection "movies" or "tvShows", the title's _id),
     * titled "<title> 1" to "<title> count", with ids "<id>-1" to "<id>-count": rows fill up.
     */
    public synchronized void addCopies(String collection, String id, int count) {
        JsonObject title = find(list(collection), id);
        for (int n = 1; n <= count; n++) {
            JsonObject copy = title.deepCopy();
            copy.addProperty("_id", id + "-" + n);
            copy.addProperty("title", str(title, "title") + " " + n);
            data.getAsJsonArray(collection).add(copy);
        }
    }

    /** Registers a voucher (or activation code) for the product; it can be used once. */
    public synchronized void registerVoucher(String code, String productId) {
        product(productId);
        vouchers.put(code, productId);
    }

    /** Answers config.json with HTTP 451 while on. */
    public synchronized void setGeoblocked(boolean on) {
        geoblocked = on;
    }

    /** Publishes an update on every OTA channel: files/app.apk with its MD5 as hash. */
    public synchronized void publishOtaUpdate(int versionCode, String signature, boolean forced, String changelog) throws Exception {
        otaUpdate = new JsonObject();
        otaUpdate.addProperty("versionCode", versionCode);
        otaUpdate.addProperty("signature", signature);
        otaUpdate.addProperty("file", "app.apk");
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(dir.resolve("files/app.apk")))) {
            hash.append(String.format("%02x", b));
        }
        otaUpdate.addProperty("hash", hash.toString());
        otaUpdate.addProperty("isForced", forced);
        otaUpdate.addProperty("changelog", changelog);
    }

    /** Takes the published update back: the OTA channels offer the data's release (the build's own version) again. */
    public synchronized void withdrawOtaUpdate() {
        otaUpdate = data.getAsJsonObject("otaRelease");
    }

    /**
     * What the user does on the other device: signs in there and confirms the code that the TV
     * shows. Returns false for an unknown code or a wrong password.
     */
    public synchronized boolean confirmDeviceCode(String userCode, String username, String password) {
        JsonObject customer = findUser(username);
        if (customer == null || !str(customer, "password").equals(password)) return false;
        for (String[] code : deviceCodes.values()) {
            if (code[0].equals(userCode)) {
                code[2] = id(customer);
                return true;
            }
        }
        return false;
    }

    /** The one-time code last e-mailed to the address, or null. */
    public synchronized String otpCodeFor(String email) {
        String found = null;
        for (String[] otp : otps.values()) if (otp[0].equalsIgnoreCase(email)) found = otp[1];
        return found;
    }

    /** Lets every access token expire; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    //===== HTTP =====

    private static final class Reply extends RuntimeException {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String authorization;
        final String body;
        final String remote;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            // The raw form: a path that starts with "//" would otherwise read as a host name.
            String uri = exchange.getRequestURI().toString();
            path = URLDecoder.decode(uri.replaceFirst("\\?.*", ""), StandardCharsets.UTF_8).replaceAll("/+", "/");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        String required(String name) {
            String value = param(name);
            if (value == null) throw error(400, "BadRequest", "Missing " + name);
            return value;
        }

        String id() {
            JsonElement id = JsonParser.parseString(body).getAsJsonObject().get("id");
            if (id == null || id.isJsonNull()) throw error(400, "BadRequest", "Missing id");
            return id.getAsString();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(exchange);
            Path file = file(call.path);
            if (file != null) {
                bytes = Files.readAllBytes(file);
                type = file.toString().endsWith(".png") ? "image/png"
                        : file.toString().endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
                // Range requests (bytes=FROM- or bytes=FROM-TO), as a player seeking in a stream sends them.
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
                if (range.matches()) {
                    int from = Integer.parseInt(range.group(1));
                    int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
                    if (from >= bytes.length) throw error(416, "RangeNotSatisfiable", call.path);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                    bytes = Arrays.copyOfRange(bytes, from, to + 1);
                    status = 206;
                }
            } else {
                JsonElement answer;
                synchronized (this) {
                    answer = route(call);
                }
                bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Reply reply) {
            status = reply.status;
            bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            bytes = GSON.toJson(error(400, "BadRequest", String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Placeholder files: /files/NAME, and an OTA channel's /ota/PACKAGE/NAME. */
    private Path file(String path) {
        Matcher m = Pattern.compile("/(?:files|ota/[^/]+)/([\\w.-]+)").matcher(path);
        if (!m.matches() || m.group(1).equals("update.json")) return null;
        Path file = dir.resolve("files").resolve(m.group(1));
        if (!Files.isRegularFile(file)) throw error(404, "NotFound", path);
        return file;
    }

    private Matcher m;

    private boolean is(Call call, String method, String regex) {
        m = Pattern.compile(regex).matcher(call.path);
        return call.method.equals(method) && m.matches();
    }

    private JsonElement route(Call c) {
        String spec = "/client/api/(?:v2/)?servicespec/([^/]+)";
        //===== ConfigApi, OtaApi =====
        if (is(c, "GET", "/client/api/config.json")) {
            if (geoblocked) throw error(451, "Geoblocked", "The service is not available in your region");
            return data.get("config");
        }
        if (is(c, "GET", "/ota/[^/]+/update.json")) {
            return otaUpdate;
        }
        //===== AuthApi =====
        if (is(c, "GET", "/client/api/auth/methods")) return data.get("authMethods");
        if (is(c, "POST", "/client/api/auth/device/code")) {
            String deviceCode = UUID.randomUUID().toString();
            String userCode = String.format("%06d", Math.floorMod(deviceCode.hashCode(), 1_000_000));
            deviceCodes.put(deviceCode, new String[]{userCode, c.param("uuid"), null});
            JsonObject code = new JsonObject();
            code.addProperty("deviceCode", deviceCode);
            code.addProperty("userCode", userCode);
            code.addProperty("authorizationUrl", base + "activate?code=" + userCode);
            code.addProperty("expiresIn", 600);
            code.addProperty("interval", 5);
            return code;
        }
        if (is(c, "POST", "/activate")) {
            if (!confirmDeviceCode(c.required("code"), c.required("username"), c.required("password"))) {
                throw error(403, "InvalidCode", "Unknown code or wrong user name or password");
            }
            return new JsonObject();
        }
        if (is(c, "POST", "/client/api/auth/device/token")) {
            String[] code = deviceCodes.get(c.required("code"));
            if (code == null) throw error(404, "InvalidCode", "Unknown device code");
            if (code[2] == null) throw error(408, "AuthorizationPending", "The code is not confirmed yet");
            deviceCodes.remove(c.required("code"));
            return token(code[2], c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/auth/email")) {
            JsonObject customer = findUser(c.required("email"));
            if (customer == null) throw error(404, "UserNotFound", "No customer with this e-mail");
            String token = UUID.randomUUID().toString();
            otps.put(token, new String[]{str(customer, "email"), String.format("%06d", (int) (Math.random() * 1_000_000))});
            JsonObject answer = new JsonObject();
            answer.addProperty("tokenType", "OTP");
            answer.addProperty("accessToken", token);
            return answer;
        }
        if (is(c, "POST", "/client/api/auth/otp")) {
            String[] otp = otps.get(c.required("token"));
            if (otp == null) throw error(404, "InvalidToken", "Unknown or used token");
            if (!otp[1].equals(c.required("code"))) throw error(403, "InvalidCode", "Wrong code");
            otps.remove(c.required("token"));
            return token(id(findUser(otp[0])), c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/auth/voucher")) {
            String productId = vouchers.remove(c.required("voucher"));
            if (productId == null) throw error(403, "InvalidVoucher", "The voucher is not valid");
            JsonObject customer = c.param("email") != null && findUser(c.param("email")) != null
                    ? findUser(c.param("email")) : newCustomer(c.param("email"), null);
            if (c.param("phone") != null) customer.add("phones", array(c.param("phone")));
            grantSubscription(str(customer, "username"), productId);
            return token(id(customer), c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/auth/password")) {
            JsonObject customer = findUser(c.required("username"));
            if (customer == null || !str(customer, "password").equals(c.required("password"))) {
                throw error(401, "InvalidCredentials", "Wrong user name or password");
            }
            return token(id(customer), c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/auth/signup/email")) {
            if (findUser(c.required("email")) != null) throw error(409, "UserExists", "This e-mail is already registered");
            return token(id(newCustomer(c.required("email"), c.required("password"))), c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/auth/refresh")) {
            String[] owner = refreshTokens.remove(c.required("refreshToken"));
            if (owner == null) throw error(401, "InvalidToken", "Unknown refresh token");
            accessTokens.remove(bearer(c.authorization));
            return token(owner[0], owner[1]);
        }
        if (is(c, "POST", "/client/api/auth/other-device")) {
            String code = UUID.randomUUID().toString();
            otherDeviceCodes.put(code, id(customer(c)));
            JsonObject answer = new JsonObject();
            answer.addProperty("uri", base + "client/api/auth/other-device/" + code);
            answer.addProperty("expiresIn", 600);
            return answer;
        }
        if (is(c, "GET", "/client/api/auth/other-device/([^/]+)")) {
            String customerId = otherDeviceCodes.remove(m.group(1));
            if (customerId == null) throw error(404, "InvalidCode", "Unknown or used code");
            return token(customerId, c.param("uuid"));
        }
        if (is(c, "POST", "/client/api/customer")) {
            JsonObject customer = customer(c);
            for (String field : new String[]{"title", "firstName", "lastName", "middleName", "prefix", "suffix"}) {
                if (c.param(field) != null) customer.addProperty(field, c.param(field));
            }
            List<String> parts = new ArrayList<>();
            for (String field : new String[]{"address", "addressCity", "addressState", "addressZip", "addressCountry"}) {
                if (c.param(field) != null) parts.add(c.param(field));
            }
            if (!parts.isEmpty()) {
                JsonObject address = new JsonObject();
                address.addProperty("formattedAddress", String.join(", ", parts));
                customer.add("address", address);
            }
            return customerJson(customer);
        }
        //===== PrivateApi =====
        if (is(c, "GET", "/client/api/ip")) {
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", c.remote);
            return ip;
        }
        if (is(c, "GET", "/client/api/customer")) return customerJson(customer(c));
        if (is(c, "GET", "/client/api/customer/subscriptions")) return listOf(subscriptions(id(customer(c))));
        if (is(c, "DELETE", "/client/api/customer/subscriptions/([^/]+)")) {
            for (JsonObject subscription : subscriptions(id(customer(c)))) {
                if (str(subscription, "_id").equals(m.group(1)) && str(subscription, "status").equals("ACTIVE")) {
                    subscription.addProperty("status", "EXPIRED");
                    subscription.addProperty("expires", format(new Date()));
                    return new JsonObject();
                }
            }
            throw error(404, "NotFound", "No active subscription " + m.group(1));
        }
        if (is(c, "POST", "/client/api/customer/products/activate")) {
            JsonObject customer = customer(c);
            String productId = vouchers.remove(c.required("code"));
            if (productId == null) throw error(403, "InvalidCode", "The activation code is not valid");
            grantSubscription(str(customer, "username"), productId);
            return new JsonObject();
        }
        if (is(c, "POST", "/client/api/customer/device/online")) {
            deviceOnline(c);
            return new JsonObject();
        }
        if (is(c, "GET", "/client/api/tutorial/([^/]+)/sources")) {
            customer(c);
            if (find(allTutorials(), m.group(1)) == null) throw error(404, "NotFound", m.group(1));
            return array(stream(m.group(1), str(find(allTutorials(), m.group(1)), "title")));
        }
        if (is(c, "POST", "/client/api/tv/sources")) {
            JsonObject customer = customer(c);
            String id = c.id();
            JsonObject channel = find(list("tvChannels"), id);
            JsonObject program = channel == null ? program(id) : null;
            if (channel == null && program == null) throw error(404, "NotFound", id);
            if (channel != null) {
                entitled(customer, "LIVE_TV", channel);
            } else {
                channel = find(list("tvChannels"), str(program, "channel"));
                entitled(customer, "CATCHUP_TV", channel);
                long start = parse(str(program, "start")).getTime();
                long window = channel.has("catchupWindow") ? channel.getAsJsonObject("catchupWindow").get("window").getAsLong() : 0;
                if (start > now() || start + window < now()) throw error(403, "NotAvailable", "Not in the catch-up window");
            }
            return keyed(id, stream(id, str(channel, "title")));
        }
        if (is(c, "POST", "/client/api/vod/sources")) {
            JsonObject customer = customer(c);
            String id = c.id();
            JsonObject title = find(list("movies"), id);
            if (title == null) {
                for (JsonObject show : list("tvShows")) {
                    for (JsonObject season : items(show, "seasons")) {
                        if (find(items(season, "episodes"), id) != null) title = show;
                    }
                }
            }
            if (title == null) throw error(404, "NotFound", id);
            entitled(customer, "VOD", title);
            return keyed(id, stream(id, id));
        }
        if (is(c, "POST", "/client/api/radio/sources")) {
            JsonObject customer = customer(c);
            JsonObject station = find(list("radioChannels"), c.id());
            if (station == null) throw error(404, "NotFound", c.id());
            entitled(customer, "RADIO", station);
            JsonObject sources = new JsonObject();
            sources.add("sources", array(stream(c.id(), str(station, "title"))));
            return array(sources);
        }
        if (is(c, "GET", "/client/api/npvr/recordings")) return listOf(recordings(id(customer(c))));
        if (is(c, "POST", "/client/api/npvr/sources")) {
            JsonObject customer = customer(c);
            String id = c.id();
            JsonObject recording = find(recordings(id(customer)), id);
            boolean done = recording != null && parse(str(recording.getAsJsonObject("itemPopulated"), "stop")).getTime() <= now();
            return done ? keyed(id, stream(id, str(recording.getAsJsonObject("itemPopulated"), "title"))) : keyed(id);
        }
        if (is(c, "POST", "/client/api/npvr/recordings")) {
            JsonObject customer = customer(c);
            JsonObject program = program(c.id());
            if (program == null) throw error(404, "NotFound", c.id());
            entitled(customer, "NPVR", find(list("tvChannels"), str(program, "channel")));
            if (find(recordings(id(customer)), c.id()) != null) throw error(409, "AlreadyRecorded", "The programme is already recorded");
            record(customer, program);
            return new JsonObject();
        }
        if (is(c, "DELETE", "/client/api/npvr/recordings")) {
            if (!recordings(id(customer(c))).remove(find(recordings(id(customer(c))), c.id()))) {
                throw error(404, "NotFound", c.id());
            }
            return new JsonObject();
        }
        if (is(c, "POST", "/client/api/npvr/radio/recordings")) {
            JsonObject customer = customer(c);
            JsonObject station = find(list("radioChannels"), c.id());
            if (station == null) throw error(404, "NotFound", c.id());
            entitled(customer, "NPVR", station);
            return new JsonObject();
        }
        //===== PublicApi =====
        if (is(c, "GET", "/client/api/version")) return data.get("version");
        if (is(c, "GET", "/client/api/renewal-info")) return new JsonObject();
        if (is(c, "GET", "/client/api/service-provider")) return data.get("serviceProvider");
        if (is(c, "GET", "/client/api/tutorials")) return data.get("tutorials");
        if (is(c, "GET", "/client/api/applications")) return data.get("applications");
        if (is(c, "POST", "/client/api/stats/impression")) return new JsonObject();
        if (is(c, "GET", "/client/api/country/([^/]+)/cities")) {
            String country = m.group(1);
            return listOf(page(c, list("cities"), city -> str(city, "country").equalsIgnoreCase(country)));
        }
        if (is(c, "GET", spec + "/(tv|movie|radio|tv-show)/(categories|genres|countries|languages)")) {
            Set<String> used = new HashSet<>();
            for (JsonObject item : inSpecs(kind(m.group(2)), m.group(1))) {
                for (JsonElement id : elements(item, m.group(3))) used.add(id.getAsString());
            }
            String collection = m.group(3);
            return listOf(filter(list(collection), group -> used.contains(str(group, "_id"))));
        }
        if (is(c, "GET", spec + "/tv/channels")) return listOf(inSpecs("tvChannels", m.group(1)));
        if (is(c, "GET", spec + "/radio/channels")) return listOf(page(c, inSpecs("radioChannels", m.group(1)), x -> true));
        if (is(c, "GET", spec + "/catchup/channels")) {
            JsonObject windows = new JsonObject();
            for (JsonObject channel : inSpecs("tvChannels", m.group(1))) {
                if (channel.has("catchupWindow")) windows.add(str(channel, "_id"), channel.get("catchupWindow"));
            }
            return windows;
        }
        if (is(c, "GET", spec + "/tv/programs")) {
            long[] range = range(c);
            JsonObject byChannel = new JsonObject();
            for (JsonObject channel : inSpecs("tvChannels", m.group(1))) {
                byChannel.add(str(channel, "_id"), listOf(programs(str(channel, "_id"), range, c)));
            }
            return byChannel;
        }
        if (is(c, "GET", "/client/api/tv/channel/([^/]+)/programs")) {
            if (!programs.containsKey(m.group(1))) throw error(404, "NotFound", m.group(1));
            return listOf(programs(m.group(1), range(c), c));
        }
        if (is(c, "GET", "/client/api/v2/tv/program/([^/]+)")) {
            JsonObject program = program(m.group(1));
            if (program == null) throw error(404, "NotFound", m.group(1));
            JsonObject answer = program.deepCopy();
            List<JsonObject> list = programs.get(str(program, "channel"));
            int index = list.indexOf(program);
            if (index > 0) answer.add("prev", list.get(index - 1));
            if (index + 1 < list.size()) answer.add("next", list.get(index + 1));
            return answer;
        }
        if (is(c, "GET", spec + "/movies")) return listOf(page(c, inSpecs("movies", m.group(1)), x -> true));
        if (is(c, "GET", "/client/api/vod/movie/([^/]+)")) return found(find(list("movies"), m.group(1)), m.group(1));
        if (is(c, "GET", spec + "/related/([^/]+)/(movies|tv-show)")) {
            String collection = m.group(3).equals("movies") ? "movies" : "tvShows";
            JsonObject item = found(find(list(collection), m.group(2)), m.group(2));
            Set<String> groups = new HashSet<>();
            for (JsonElement id : elements(item, "genres")) groups.add(id.getAsString());
            for (JsonElement id : elements(item, "categories")) groups.add(id.getAsString());
            return listOf(page(c, inSpecs(collection, m.group(1)), other -> other != item
                    && (overlaps(other, "genres", groups) || overlaps(other, "categories", groups))));
        }
        if (is(c, "GET", spec + "/promos")) {
            Set<String> types = new HashSet<>(split(c.param("contentType")));
            return listOf(filter(inSpecs("promos", m.group(1)), promo -> types.isEmpty() || types.contains(str(promo, "contentType"))));
        }
        if (is(c, "GET", spec + "/tv-shows")) {
            List<JsonObject> shows = new ArrayList<>();
            for (JsonObject show : page(c, inSpecs("tvShows", m.group(1)), x -> true)) {
                shows.add("true".equals(c.param("expand")) ? show : brief(show));
            }
            return listOf(shows);
        }
        if (is(c, "GET", "/client/api/v2/vod/tv-show/([^/]+)")) {
            JsonObject show = found(find(list("tvShows"), m.group(1)), m.group(1));
            return array("true".equals(c.param("expand")) ? show : brief(show));
        }
        if (is(c, "GET", "/client/api/vod/tv-show/([^/]+)/season/([^/]+)(?:/episode/([^/]+))?")) {
            JsonObject show = found(find(list("tvShows"), m.group(1)), m.group(1));
            JsonObject season = found(find(items(show, "seasons"), m.group(2)), m.group(2));
            return m.group(3) == null ? season : found(find(items(season, "episodes"), m.group(3)), m.group(3));
        }
        throw error(404, "NotFound", c.method + " " + c.path);
    }

    //===== Customers, tokens, billing =====

    private JsonObject findUser(String name) {
        for (JsonObject user : users) {
            if (str(user, "username").equalsIgnoreCase(name) || str(user, "email").equalsIgnoreCase(name)) return user;
        }
        return null;
    }

    private JsonObject user(String name) {
        JsonObject user = findUser(name);
        if (user == null) throw new IllegalArgumentException("No user " + name);
        return user;
    }

    private JsonObject newCustomer(String email, String password) {
        JsonObject customer = new JsonObject();
        customer.addProperty("_id", "cust-" + (users.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8));
        customer.addProperty("username", email != null ? email : str(customer, "_id"));
        customer.addProperty("email", email);
        customer.addProperty("password", password != null ? password : UUID.randomUUID().toString());
        customer.addProperty("created", format(new Date(now())));
        customer.addProperty("serviceProvider", str(data.getAsJsonObject("serviceProvider"), "_id"));
        customer.addProperty("deviceLimit", 2);
        users.add(customer);
        return customer;
    }

    private JsonObject token(String customerId, String uuid) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new String[]{customerId, uuid != null ? uuid : access});
        refreshTokens.put(refresh, accessTokens.get(access));
        JsonObject token = new JsonObject();
        token.addProperty("tokenType", "Bearer");
        token.addProperty("accessToken", access);
        token.addProperty("refreshToken", refresh);
        return token;
    }

    private static String bearer(String authorization) {
        if (authorization == null) return "";
        return authorization.substring(authorization.trim().lastIndexOf(' ') + 1).trim();
    }

    /** The signed-in customer of a private call: HTTP 401 without a valid access token. */
    private JsonObject customer(Call c) {
        String[] owner = accessTokens.get(bearer(c.authorization));
        if (owner == null) throw error(401, "Unauthorized", "Missing or expired access token");
        for (JsonObject user : users) if (id(user).equals(owner[0])) return user;
        throw error(401, "Unauthorized", "Unknown customer");
    }

    private JsonObject customerJson(JsonObject customer) {
        JsonObject json = customer.deepCopy();
        json.remove("password");
        json.remove("deviceLimit");
        json.add("services", listOf(services(customer)));
        return json;
    }

    /** The free services and those of the products of active subscriptions. */
    private List<JsonObject> services(JsonObject customer) {
        List<JsonObject> services = new ArrayList<>(list(data, "freeServices"));
        for (JsonObject subscription : subscriptions(id(customer))) {
            boolean active = str(subscription, "status").equals("ACTIVE") && parse(str(subscription, "expires")).getTime() > now();
            if (!active) continue;
            for (JsonObject product : items(subscription, "products")) {
                services.addAll(items(find(list("products"), str(product, "_id")), "services"));
            }
        }
        return services;
    }

    private void entitled(JsonObject customer, String serviceType, JsonObject item) {
        for (JsonObject service : services(customer)) {
            if (str(service, "serviceType").equals(serviceType) && overlaps(item, "specs", Set.of(str(service, "serviceSpecId")))) return;
        }
        throw error(403, "NotSubscribed", "No " + serviceType + " service includes " + str(item, "_id"));
    }

    private JsonObject product(String productId) {
        JsonObject product = find(list("products"), productId);
        if (product == null) throw new IllegalArgumentException("No product " + productId);
        return product;
    }

    private JsonObject subscription(String customerId, JsonObject product) {
        long now = now();
        JsonObject subscription = new JsonObject();
        subscription.addProperty("_id", "sub-" + UUID.randomUUID().toString().substring(0, 8));
        subscription.addProperty("customer", customerId);
        subscription.addProperty("created", format(new Date(now)));
        subscription.addProperty("paid", format(new Date(now)));
        subscription.addProperty("updated", format(new Date(now)));
        subscription.addProperty("expires", format(new Date(now + product.get("days").getAsLong() * DAY)));
        subscription.addProperty("duration", product.get("days").getAsInt());
        subscription.addProperty("period", "DAYS");
        subscription.addProperty("billingCycle", 1);
        subscription.addProperty("numberOfBillingCycles", 1);
        subscription.addProperty("serviceProvider", str(data.getAsJsonObject("serviceProvider"), "_id"));
        subscription.addProperty("status", "ACTIVE");
        JsonObject bought = product.deepCopy();
        bought.remove("services");
        subscription.add("products", array(bought));
        return subscription;
    }

    private List<JsonObject> subscriptions(String customerId) {
        return subscriptions.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    private void record(JsonObject customer, JsonObject program) {
        JsonObject recording = new JsonObject();
        recording.addProperty("_id", str(program, "_id"));
        recording.addProperty("date", format(new Date(now())));
        recording.add("itemPopulated", program.deepCopy());
        recordings(id(customer)).add(recording);
    }

    private List<JsonObject> recordings(String customerId) {
        return recordings.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    /**
     * A device counts as online for two polling intervals after its last call; a device that
     * would pass the customer's limit is refused with ExceededDeviceLimit.
     */
    private void deviceOnline(Call c) {
        JsonObject customer = customer(c);
        String device = accessTokens.get(bearer(c.authorization))[1];
        long window = 2000L * data.getAsJsonObject("config").getAsJsonObject("limits").get("interval").getAsLong();
        Map<String, Long> devices = onlineDevices.computeIfAbsent(id(customer), k -> new HashMap<>());
        devices.values().removeIf(seen -> seen + window < now());
        int limit = customer.has("deviceLimit") ? customer.get("deviceLimit").getAsInt() : 1;
        if (!devices.containsKey(device) && devices.size() >= limit) {
            JsonObject body = error(403, "ExceededDeviceLimit", "Too many devices are watching").body.getAsJsonObject();
            JsonObject limits = new JsonObject();
            limits.addProperty("total", limit);
            body.add("limits", limits);
            throw new Reply(403, body);
        }
        devices.put(device, now());
    }

    //===== Catalogue =====

    private static String kind(String path) {
        switch (path) {
            case "tv": return "tvChannels";
            case "radio": return "radioChannels";
            case "movie": return "movies";
            default: return "tvShows";
        }
    }

    private List<JsonObject> inSpecs(String collection, String specs) {
        Set<String> wanted = new HashSet<>(split(specs));
        return filter(list(collection), item -> overlaps(item, "specs", wanted));
    }

    /** A show with its seasons but without their episodes. */
    private static JsonObject brief(JsonObject show) {
        JsonObject copy = show.deepCopy();
        for (JsonObject season : items(copy, "seasons")) season.remove("episodes");
        return copy;
    }

    private List<JsonObject> allTutorials() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject language : items(data.getAsJsonObject("tutorials"), "languages")) all.addAll(items(language, "tutorials"));
        return all;
    }

    private JsonObject stream(String id, String name) {
        JsonObject stream = new JsonObject();
        stream.addProperty("_id", id);
        stream.addProperty("name", name);
        stream.addProperty("status", "ACTIVE");
        stream.add("urls", array(new JsonPrimitive(base + "files/stream.mp4?id=" + id)));
        return stream;
    }

    private static JsonObject keyed(String id, JsonElement... streams) {
        JsonObject map = new JsonObject();
        map.add(id, array((Object[]) streams));
        return map;
    }

    /**
     * Filters by title (titleFilter), category, genre, country, language and pgRating
     * ("from-to"), then sorts ("field,-field") and pages (skip, limit).
     */
    private List<JsonObject> page(Call c, List<JsonObject> items, Predicate<JsonObject> keep) {
        Predicate<String> title = titleFilter(c.param("title"));
        String pg = c.param("pgRating");
        List<JsonObject> result = filter(items, item -> keep.test(item)
                && title.test(str(item, "title"))
                && matches(c, item, "categories") && matches(c, item, "genres")
                && matches(c, item, "countries") && matches(c, item, "languages")
                && (pg == null || inRange(item.has("pgRating") ? item.get("pgRating").getAsInt() : 0, pg)));
        List<String> sort = split(c.param("sort"));
        for (int i = sort.size() - 1; i >= 0; i--) {
            String field = sort.get(i).replaceFirst("^[-+]", "");
            Comparator<JsonObject> order = Comparator.comparing(item -> item.get(field), BackendServer::compare);
            result.sort(sort.get(i).startsWith("-") ? order.reversed() : order);
        }
        int skip = c.param("skip") != null ? Integer.parseInt(c.param("skip")) : 0;
        int limit = c.param("limit") != null ? Integer.parseInt(c.param("limit")) : Integer.MAX_VALUE;
        return new ArrayList<>(result.subList(Math.min(skip, result.size()), (int) Math.min((long) skip + limit, result.size())));
    }

    /**
     * A title filter as the app sends it: "/pattern/flags" is a regular expression (flag i: any
     * case), other text a part of the title in any case.
     */
    private static Predicate<String> titleFilter(String title) {
        if (title == null) return text -> true;
        Matcher regex = Pattern.compile("/(.*)/([a-z]*)").matcher(title);
        if (regex.matches()) {
            Pattern pattern = Pattern.compile(regex.group(1), regex.group(2).contains("i") ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
            return text -> pattern.matcher(text).find();
        }
        return text -> text.toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT));
    }

    private static boolean matches(Call c, JsonObject item, String field) {
        return c.param(field) == null || overlaps(item, field, new HashSet<>(split(c.param(field))));
    }

    private static boolean inRange(int value, String range) {
        String[] bounds = range.split("-");
        return value >= Integer.parseInt(bounds[0]) && (bounds.length < 2 || value <= Integer.parseInt(bounds[1]));
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : 1;
        if (b == null || b.isJsonNull()) return -1;
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString()).compareToIgnoreCase(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    //===== Programmes =====

    /** Each channel's schedule repeated from three days before now to four days after. */
    private void makePrograms() {
        long from = now() / 3_600_000L * 3_600_000L - 3 * DAY;
        for (JsonObject channel : list("tvChannels")) {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> schedule = items(channel, "schedule");
            long start = from;
            for (int i = 0; start < from + 7 * DAY; i++) {
                JsonObject slot = schedule.get(i % schedule.size());
                long stop = start + slot.get("minutes").getAsLong() * 60_000L;
                JsonObject program = new JsonObject();
                program.addProperty("_id", str(channel, "_id") + "-p" + i);
                program.addProperty("channel", str(channel, "_id"));
                program.addProperty("title", str(slot, "title"));
                program.addProperty("description", slot.has("description") ? str(slot, "description") : str(channel, "description"));
                program.addProperty("start", format(new Date(start)));
                program.addProperty("stop", format(new Date(stop)));
                program.addProperty("contentType", "TV");
                program.addProperty("pgRating", slot.has("pgRating") ? slot.get("pgRating").getAsInt() : 0);
                list.add(program);
                start = stop;
            }
            programs.put(str(channel, "_id"), list);
            channel.remove("schedule");
        }
    }

    private JsonObject program(String id) {
        for (List<JsonObject> list : programs.values()) {
            JsonObject program = find(list, id);
            if (program != null) return program;
        }
        return null;
    }

    /**
     * The local days asked for: date, or start to end (both whole days), in the time zone that
     * timezoneOffset gives in minutes east of UTC.
     */
    private static long[] range(Call c) {
        long offset = c.param("timezoneOffset") != null ? Long.parseLong(c.param("timezoneOffset")) * 60_000L : 0;
        String first = c.param("date") != null ? c.param("date") : c.required("start");
        String last = c.param("date") != null ? c.param("date") : c.required("end");
        return new long[]{day(first) - offset, day(last) - offset + DAY};
    }

    private static long day(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw error(400, "BadRequest", "Bad date " + date);
        }
    }

    /** Programmes starting in the range; with includeStop also those running into it. */
    private List<JsonObject> programs(String channelId, long[] range, Call c) {
        boolean includeStop = "true".equals(c.param("includeStop"));
        return filter(programs.get(channelId), program -> {
            long start = parse(str(program, "start")).getTime();
            long stop = parse(str(program, "stop")).getTime();
            return start >= range[0] && start < range[1] || includeStop && start < range[0] && stop > range[0];
        });
    }

    //===== JSON helpers =====

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Dates as the app's ApiRepository.GSON reads them: its pattern in the default time zone. */
    private static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(date);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> list(String name) {
        return list(data, name);
    }

    private static List<JsonObject> list(JsonObject object, String name) {
        return items(object, name);
    }

    private static List<JsonObject> items(JsonObject object, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : elements(object, name)) list.add(element.getAsJsonObject());
        return list;
    }

    private static List<JsonElement> elements(JsonObject object, String name) {
        List<JsonElement> list = new ArrayList<>();
        if (object != null && object.has(name) && object.get(name).isJsonArray()) object.getAsJsonArray(name).forEach(list::add);
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) if (keep.test(item)) list.add(item);
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) if (str(item, "_id").equals(id)) return item;
        return null;
    }

    private static JsonObject found(JsonObject item, String id) {
        if (item == null) throw error(404, "NotFound", id);
        return item;
    }

    private static boolean overlaps(JsonObject item, String field, Set<String> ids) {
        for (JsonElement id : elements(item, field)) if (ids.contains(id.getAsString())) return true;
        return false;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String id(JsonObject object) {
        return str(object, "_id");
    }

    private static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) for (String part : list.split(",")) if (!part.isBlank()) parts.add(part.trim());
        return parts;
    }

    private static JsonArray listOf(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonArray array(Object... elements) {
        JsonArray array = new JsonArray();
        for (Object element : elements) {
            array.add(element instanceof JsonElement ? (JsonElement) element : element == null ? JsonNull.INSTANCE : new JsonPrimitive(element.toString()));
        }
        return array;
    }
}
