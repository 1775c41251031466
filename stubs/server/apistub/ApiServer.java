// Stands in for the app's backend API server: serves every path of app.api.MobileApi and
// app.api.AccountApi on 127.0.0.1 from an in-memory store seeded by seed.json.
package apistub;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String APP = "/api/services/app/";
    private static final String MOBILE = APP + "MobileApplicationApi/";
    /** Seed fields the store keeps for itself and never sends inside a model. */
    private static final Set<String> HIDDEN = Set.of("recordings", "joinUrl", "items", "lessons", "comments", "userId");
    /** Item kinds as named in the Record…View, CountViewed… and GetViewed… paths, and their seed lists. */
    private static final String[][] VIEW_KINDS = {
        {"Workshop", "Workshops", "workshops"},
        {"Library", "Libraries", "libraries"},
        {"TestSubject", "TestSubjects", "exams"},
        {"Article", "Articles", "articles"},
        {"LiveStreaming", "LiveStreamings", "liveMeetings"},
        {"Course", null, "courses"},
        {"Thematic", "Thematics", "thematics"}};

    private interface Handler {
        JsonElement handle(Request request);
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Query and form parameters (names case-insensitive) and the caller identified by its token. */
    private static final class Request {
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String token;
        Long userId;

        boolean has(String name) {
            return params.containsKey(name);
        }

        String text(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "Missing parameter " + name);
            }
            return value;
        }

        long number(String name) {
            try {
                return Long.parseLong(text(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Parameter " + name + " is not a number");
            }
        }

        int number(String name, int fallback) {
            return has(name) ? (int) number(name) : fallback;
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    /** The seed file; the HLS playlists the server serves lie in the folder hls beside it. */
    private final String seedPath = System.getProperty("apistub.seed", "stubs/server/apistub/seed.json");
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, LinkedList<Long>> views = new HashMap<>();
    private final Map<Long, Map<String, String>> deviceTokens = new HashMap<>();

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject();
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/media/", this::media);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The device tokens saved for a user, by device id. */
    public synchronized Map<String, String> deviceTokens(long userId) {
        return new HashMap<>(deviceTokens.getOrDefault(userId, Map.of()));
    }

    /** The password reset code last issued for an e-mail address, or null. */
    public synchronized String resetCode(String email) {
        return resetCodes.get(email);
    }

    /** The ids of a list's items (e.g. "courses", "exams") a user viewed, the latest first. */
    public synchronized List<Long> views(long userId, String listName) {
        return new ArrayList<>(views.getOrDefault(userId + "/" + listName, new LinkedList<>()));
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- routes

    private void addRoutes() {
        open("/api/TokenAuth/Authenticate", r -> {
            JsonObject user = findUser(r.text("userNameOrEmailAddress"));
            if (user == null || !user.get("password").getAsString().equals(r.params.get("password"))) {
                throw new ApiError(400, "Invalid user name or password");
            }
            return issueTokens(user);
        });
        open("/api/TokenAuth/RefreshToken", r -> {
            String oldAccess = refreshTokens.remove(r.text("refreshToken"));
            if (oldAccess == null) {
                throw new ApiError(401, "Unknown refresh token");
            }
            // The old access token stays valid until it expires, as with the real server's
            // tokens, so calls already on their way with it still go through.
            return issueTokens(user(accessTokens.get(oldAccess)));
        });
        route("/api/TokenAuth/LogOut", r -> {
            accessTokens.remove(r.token);
            refreshTokens.values().remove(r.token);
            return account(user(r.userId), null, null);
        });
        open(APP + "Account/GetNewUserName", r -> {
            String captcha = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
            captchas.add(captcha);
            return new JsonPrimitive(captcha);
        });
        open(APP + "Account/Register", r -> {
            if (!captchas.remove(r.text("captchaResponse"))) {
                throw new ApiError(400, "Wrong captcha");
            }
            String email = r.text("emailAddress");
            if (findUser(email) != null) {
                throw new ApiError(400, "E-mail address " + email + " is already taken");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", users().stream().mapToLong(u -> u.get("userId").getAsLong()).max().orElse(0) + 1);
            user.addProperty("userName", r.text("userName"));
            user.addProperty("email", email);
            user.addProperty("password", r.text("password"));
            user.addProperty("name", r.params.get("name"));
            user.addProperty("surname", r.params.get("surName"));
            user.addProperty("phone", "");
            user.add("birthday", JsonNull.INSTANCE);
            seed.getAsJsonArray("users").add(user);
            return account(user, null, null);
        });
        open(APP + "Account/SendPasswordResetCode", r -> {
            JsonObject user = findUser(r.text("emailAddress"));
            if (user == null || !user.get("email").getAsString().equalsIgnoreCase(r.text("emailAddress"))) {
                throw new ApiError(400, "No user with e-mail " + r.text("emailAddress"));
            }
            resetCodes.put(user.get("email").getAsString(), randomText("0123456789", 6));
            return new JsonPrimitive(true);
        });
        route(APP + "Profile/GetCurrentUserProfileForEdit", r -> account(user(r.userId), null, null));

        route(APP + "WorkshopEvents/GetWorkshopEvents", r -> page(shown(list("workshops")), r));
        route(APP + "WorkshopEvents/GetById", r -> shown(find("workshops", r.number("id"))));
        route(APP + "WorkshopEvents/GetRecordings", r -> orEmpty(find("workshops", r.number("id")), "recordings"));
        route(APP + "Menu/GetAll", r -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : list("categories")) {
                JsonObject copy = category.deepCopy();
                for (String field : new String[] {"childCourse", "horizontalCourse"}) {
                    JsonArray courses = new JsonArray();
                    for (JsonElement id : orEmpty(category, field)) {
                        courses.add(course(find("courses", id.getAsLong()), r));
                    }
                    copy.add(field, courses);
                }
                categories.add(copy);
            }
            return items(categories, categories.size());
        });
        route(APP + "Articles/GetArticles", r -> page(shown(list("articles")), r));
        route(APP + "Articles/GetById", r -> shown(find("articles", r.number("id"))));
        route(APP + "LiveMeeting/GetLiveMeetings", r -> page(shown(list("liveMeetings")), r));
        route(APP + "LiveMeeting/GetById", r -> shown(find("liveMeetings", r.number("id"))));
        route(APP + "LiveMeeting/GetUrlJoinMeeting", r -> find("liveMeetings", r.number("id")).get("joinUrl"));
        route(APP + "Thematic/GetThematics", r -> page(shown(list("thematics")), r));
        route(APP + "ThematicItem/GetByThematicId", r -> orEmpty(find("thematics", r.number("thematicId")), "items"));
        route(APP + "Library/GetLibraryPagedDataResult", r -> twice(page(shown(list("libraries")), r)));
        route(MOBILE + "LibraryGetById", r -> items(shown(find("libraries", r.number("id"))), 1));
        route(MOBILE + "TestSubjectGetPagedDataResult", r -> twice(page(shown(list("exams")), r)));
        route(MOBILE + "TestSubjectGetById", r -> items(shown(find("exams", r.number("id"))), 1));
        route(MOBILE + "GetBulletinBoardItems", r -> twice(page(shown(list("bulletins")), r)));

        route(MOBILE + "GetCourses", r -> twice(page(courses(list("courses"), r), r)));
        route(MOBILE + "GetCourseForClientPage", r -> {
            String keyword = r.params.getOrDefault("keywordSearch", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : list("courses")) {
                if (course.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(course);
                }
            }
            return ajax(page(courses(found, r), r));
        });
        route(MOBILE + "GetCourseByUserId", r -> page(courses(registeredCourses(r.number("userId")), r), r));
        route(MOBILE + "CountRegisteredCourses", r -> ajax(new JsonPrimitive(registeredCourses(r.number("userId")).size())));
        route(MOBILE + "GetCourseDetail", r -> {
            JsonObject course = courseOf(r.number("id"));
            JsonObject detail = new JsonObject();
            detail.add("course", course(course, r));
            detail.add("lessons", orEmpty(course, "lessons"));
            return items(detail, 1);
        });
        route(MOBILE + "GetCommentByCourseId", r -> page(elements(orEmpty(find("courses", r.number("CourseId")), "comments")), r));

        for (String[] kind : VIEW_KINDS) {
            String listName = kind[2];
            route(MOBILE + "Record" + kind[0] + "View", r -> {
                Long id = find(listName, r.number("id")).get("id").getAsLong();
                LinkedList<Long> seen = views.computeIfAbsent(r.number("userId") + "/" + listName, k -> new LinkedList<>());
                seen.remove(id);
                seen.addFirst(id);
                return new JsonPrimitive(true);
            });
            if (kind[1] != null) {
                route(MOBILE + "CountViewed" + kind[1], r -> ajax(new JsonPrimitive(viewed(r, listName).size())));
                route(MOBILE + "GetViewed" + kind[1], r -> {
                    List<JsonElement> listItems = new ArrayList<>();
                    for (long id : viewed(r, listName)) {
                        JsonObject listItem = new JsonObject();
                        listItem.add("data", shown(find(listName, id)));
                        listItems.add(listItem);
                    }
                    return ajax(page(listItems, r));
                });
            }
        }

        route(APP + "NotificationMessage/GetAllByUserId", r -> {
            List<JsonObject> own = notifications(r.number("id"));
            own.sort(Comparator.comparingLong((JsonObject n) -> n.get("notificationId").getAsLong()).reversed());
            return page(shown(own), r);
        });
        route(APP + "NotificationMessageRead/GetTotalUnread", r -> new JsonPrimitive(
                notifications(r.number("userId")).stream().filter(n -> n.get("status").getAsInt() == 0).count()));
        route(APP + "NotificationMessageRead/MarkAsRead", r -> {
            long id = r.number("notificationId");
            JsonObject notification = notifications(r.number("userId")).stream()
                    .filter(n -> n.get("notificationId").getAsLong() == id)
                    .findFirst().orElseThrow(() -> new ApiError(404, "No notification " + id));
            notification.addProperty("status", 1);
            return new JsonPrimitive(true);
        });

        route(MOBILE + "SaveDeviceToken", r -> {
            deviceTokens.computeIfAbsent(r.number("UserId"), k -> new HashMap<>()).put(r.text("DeviceId"), r.text("DeviceToken"));
            return new JsonPrimitive(true);
        });
        // Open: the app removes its device token after LogOut has ended the session.
        open(MOBILE + "RemoveDeviceToken", r -> new JsonPrimitive(
                deviceTokens.getOrDefault(r.number("userId"), new HashMap<>()).remove(r.text("deviceId")) != null));
    }

    private void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private void open(String path, Handler handler) {
        route(path, handler);
        openPaths.add(path.toLowerCase(Locale.ROOT));
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            JsonElement result = dispatch(exchange);
            body.add("data", result);
            body.addProperty("success", true);
        } catch (RuntimeException e) {
            status = e instanceof ApiError ? ((ApiError) e).status : 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            body.addProperty("success", false);
            body.add("error", error);
            body.add("data", JsonNull.INSTANCE);
        }
        String json = GSON.toJson(body);
        // The media files this server serves (see media()) go out as its own URLs.
        List<String> served = new ArrayList<>();
        if (seed.has("media")) {
            served.addAll(seed.getAsJsonObject("media").keySet());
        }
        String[] playlists = Path.of(seedPath).resolveSibling("hls").toFile().list();
        served.addAll(playlists == null ? List.of() : List.of(playlists));
        for (String name : served) {
            json = json.replace("\"/media/" + name + "\"", "\"http://127.0.0.1:" + port() + "/media/" + name + "\"");
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        Handler handler = routes.get(path);
        if (handler == null) {
            throw new ApiError(404, "Unknown path " + exchange.getRequestURI().getPath());
        }
        Request request = new Request();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
        parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes(), request.params);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            request.token = authorization.substring(7).trim();
        }
        synchronized (this) {
            request.userId = accessTokens.get(request.token);
            if (request.userId == null && !openPaths.contains(path)) {
                throw new ApiError(401, "Unauthorized");
            }
            JsonElement result = handler.handle(request);
            return result == null ? JsonNull.INSTANCE : result;
        }
    }

    private static void parseBody(String contentType, byte[] body, Map<String, String> into) {
        if (contentType == null) {
            return;
        }
        String type = contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), into);
        } else if (type.startsWith("multipart/")) {
            // ISO-8859-1 maps bytes one to one, so each value's bytes can be decoded as UTF-8 again.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + attribute(contentType, "boundary")))) {
                int split = part.indexOf("\r\n\r\n");
                String name = split < 0 ? null : attribute(part.substring(0, split), "name");
                if (name != null) {
                    String value = part.substring(split + 4);
                    if (value.endsWith("\r\n")) {
                        value = value.substring(0, value.length() - 2);
                    }
                    into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attribute(String header, String name) {
        Matcher matcher = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return !matcher.find() ? null : matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- store

    private List<JsonObject> list(String name) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(name)) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    private JsonObject find(String listName, long id) {
        for (JsonObject object : list(listName)) {
            if (object.get("id").getAsLong() == id) {
                return object;
            }
        }
        throw new ApiError(404, "No item " + id + " in " + listName);
    }

    /** A course by its id, or the course holding the lesson of that id (the player asks by lesson). */
    private JsonObject courseOf(long id) {
        for (JsonObject course : list("courses")) {
            if (course.get("id").getAsLong() == id) {
                return course;
            }
        }
        for (JsonObject course : list("courses")) {
            for (JsonElement lesson : orEmpty(course, "lessons")) {
                if (lesson.getAsJsonObject().get("id").getAsLong() == id) {
                    return course;
                }
            }
        }
        throw new ApiError(404, "No course or lesson " + id);
    }

    /**
     * Serves the media files the seed names ("media": file name to seconds) as minimal MP4 files:
     * a file type box and a movie header stating the duration; the HLS playlists of the folder hls
     * beside the seed; and the HLS segments the seed's "id3" map names (see id3).
     */
    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        JsonObject media = seed.getAsJsonObject("media");
        Path hls = Path.of(seedPath).resolveSibling("hls");
        if (name.endsWith(".m3u8") && Files.isRegularFile(hls.resolve(name)) && hls.resolve(name).normalize().startsWith(hls)) {
            send(exchange, "application/vnd.apple.mpegurl", Files.readAllBytes(hls.resolve(name)));
            return;
        }
        if (name.endsWith(".aac") && seed.has("id3") && seed.getAsJsonObject("id3").has(name)) {
            send(exchange, "audio/aac", id3(seed.getAsJsonObject("id3").get(name).getAsString()));
            return;
        }
        if (media == null || !media.has(name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        java.nio.ByteBuffer file = java.nio.ByteBuffer.allocate(20 + 8 + 108);
        file.putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isom".getBytes(StandardCharsets.US_ASCII));
        file.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        file.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        file.putInt(0).putInt(0).putInt(0); // version and flags, creation and modification times
        file.putInt(1000).putInt(media.get(name).getAsInt() * 1000); // timescale, duration
        file.putInt(0x00010000).putShort((short) 0x0100); // rate 1.0, volume 1.0
        file.position(file.position() + 10 + 36 + 24).putInt(2); // reserved, matrix, pre-defined, next track
        send(exchange, "video/mp4", file.array());
    }

    /**
     * An HLS packed-audio segment holding no audio, only the ID3v2.4 tag it starts with: one TXXX
     * frame with the seed's text (the segment's timed metadata).
     */
    private static byte[] id3(String text) {
        byte[] value = text.getBytes(StandardCharsets.UTF_8);
        int frameSize = 2 + value.length; // encoding (3: UTF-8), empty description's end, value
        java.nio.ByteBuffer tag = java.nio.ByteBuffer.allocate(20 + frameSize);
        tag.put("ID3".getBytes(StandardCharsets.US_ASCII)).put((byte) 4).put((byte) 0).put((byte) 0).putInt(syncSafe(10 + frameSize));
        tag.put("TXXX".getBytes(StandardCharsets.US_ASCII)).putInt(syncSafe(frameSize)).putShort((short) 0);
        tag.put((byte) 3).put((byte) 0).put(value);
        return tag.array();
    }

    private static int syncSafe(int size) {
        return (size & 0x7F) | (size << 1 & 0x7F00) | (size << 2 & 0x7F0000) | (size << 3 & 0x7F000000);
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<JsonObject> users() {
        return list("users");
    }

    private JsonObject user(long userId) {
        return users().stream().filter(u -> u.get("userId").getAsLong() == userId)
                .findFirst().orElseThrow(() -> new ApiError(404, "No user " + userId));
    }

    /** The user with this user name or e-mail address, or null. */
    private JsonObject findUser(String nameOrEmail) {
        return users().stream().filter(u -> nameOrEmail.equalsIgnoreCase(u.get("email").getAsString())
                || nameOrEmail.equalsIgnoreCase(u.get("userName").getAsString())).findFirst().orElse(null);
    }

    private JsonObject issueTokens(JsonObject user) {
        String access = randomText("0123456789abcdef", 40);
        String refresh = randomText("0123456789abcdef", 40);
        accessTokens.put(access, user.get("userId").getAsLong());
        refreshTokens.put(refresh, access);
        return account(user, access, refresh);
    }

    private static JsonObject account(JsonObject user, String accessToken, String refreshToken) {
        JsonObject account = new JsonObject();
        account.addProperty("accessToken", accessToken);
        account.addProperty("refreshToken", refreshToken);
        for (String field : new String[] {"userId", "name", "surname", "email", "phone", "birthday"}) {
            account.add(field, user.get(field));
        }
        return account;
    }

    private List<JsonObject> registeredCourses(long userId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : orEmpty(seed.getAsJsonObject("registrations"), String.valueOf(userId))) {
            courses.add(find("courses", id.getAsLong()));
        }
        return courses;
    }

    /** A course as the caller sees it: subscribed tells whether the caller is registered for it. */
    private JsonObject course(JsonObject course, Request r) {
        JsonObject shown = shown(course);
        shown.addProperty("subscribed", registeredCourses(r.userId).contains(course));
        return shown;
    }

    private List<JsonElement> courses(List<JsonObject> courses, Request r) {
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject course : courses) {
            shown.add(course(course, r));
        }
        return shown;
    }

    private List<Long> viewed(Request r, String listName) {
        return views.getOrDefault(r.number("userId") + "/" + listName, new LinkedList<>());
    }

    private List<JsonObject> notifications(long userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject notification : list("notifications")) {
            if (notification.get("userId").getAsLong() == userId) {
                own.add(notification);
            }
        }
        return own;
    }

    private static String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    // ---- JSON shapes

    /** The object without the fields the store keeps for itself. */
    private static JsonObject shown(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!HIDDEN.contains(entry.getKey())) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }

    private static List<JsonElement> shown(List<JsonObject> objects) {
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject object : objects) {
            shown.add(shown(object));
        }
        return shown;
    }

    private static JsonArray orEmpty(JsonObject object, String field) {
        return object.has(field) ? object.getAsJsonArray(field).deepCopy() : new JsonArray();
    }

    private static List<JsonElement> elements(JsonArray array) {
        List<JsonElement> elements = new ArrayList<>();
        array.forEach(elements::add);
        return elements;
    }

    /** One page of all, by maxResultCount and SkipCount or currentPage (1-based): {"data": [...], "totalCount": n}. */
    private static JsonObject page(List<JsonElement> all, Request r) {
        int max = r.number("maxResultCount", all.size());
        int skip = r.has("SkipCount") ? r.number("SkipCount", 0) : (r.number("currentPage", 1) - 1) * max;
        JsonArray page = new JsonArray();
        for (int i = Math.max(skip, 0); i < all.size() && page.size() < max; i++) {
            page.add(all.get(i));
        }
        return items(page, all.size());
    }

    /** ApiResponse: {"data": items, "totalCount": totalCount}. */
    private static JsonObject items(JsonElement items, int totalCount) {
        JsonObject response = new JsonObject();
        response.add("data", items);
        response.addProperty("totalCount", totalCount);
        return response;
    }

    /** A page wrapped in a second ApiResponse carrying the same total. */
    private static JsonObject twice(JsonObject page) {
        return items(page, page.get("totalCount").getAsInt());
    }

    /** An inner AjaxResponse: {"data": result, "success": true}. */
    private static JsonObject ajax(JsonElement result) {
        JsonObject response = new JsonObject();
        response.add("data", result);
        response.addProperty("success", true);
        return response;
    }
}
