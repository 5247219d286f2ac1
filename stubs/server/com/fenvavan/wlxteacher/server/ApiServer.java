package com.fenvavan.wlxteacher.server;

import com.fenvavan.wlxteacher.server.Store.Grade;
import com.fenvavan.wlxteacher.server.Store.Homework;
import com.fenvavan.wlxteacher.server.Store.Lesson;
import com.fenvavan.wlxteacher.server.Store.Student;
import com.fenvavan.wlxteacher.server.Store.Teacher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement of the app's API server (the newer generation's TeacherApi routes, reached
 * through net/ApiClient), with OSS PutObject/GetObject for the uploads the debug build sends to the
 * same address. State is kept in memory (Store), seeded from seed.json beside this file. Every
 * reply is {code, message, data}; code 0 is success, and a request whose "token" header is unknown
 * gets {code: 401} in the body.
 */
public class ApiServer {
    /** The seed file, relative to the project root (the working directory of tests and the start command). */
    public static final Path SEED = Paths.get("stubs/server/com/fenvavan/wlxteacher/server/seed.json");
    static final List<String> CONTENT_KEYS = Arrays.asList("title", "time", "courseContent", "courseVideoUrl",
            "courseVideoPreviewUrl", "coursePhotoUrl", "studyContent", "studyVideoUrl", "studyVideoPreviewUrl",
            "studyPhotoUrl", "homeworkContent", "homeworkVideoUrl", "homeworkVideoPreviewUrl", "homeworkPhotoUrl");
    static final List<String> OFF = Arrays.asList("LEAVE", "STUDENT_LEAVE", "STOP");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern path, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request: path groups, query, JSON or form body, and the teacher its token names. */
    static class Req {
        Matcher match;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        String token;
        Teacher teacher;

        String p(int group) {
            return match.group(group);
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key) {
            String value = query.get(key);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        String s(String key) {
            Object value = body.get(key);
            return value == null ? null : String.valueOf(value);
        }

        long n(String key) {
            Object value = body.get(key);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return value == null || String.valueOf(value).isEmpty() ? 0 : Long.parseLong(String.valueOf(value));
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    private ApiServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        routes();
        server.start();
    }

    /** Starts on 127.0.0.1 at an ephemeral port with the default seed. */
    public static ApiServer start() throws IOException {
        return new ApiServer(0, SEED);
    }

    /** "http://127.0.0.1:PORT", the value to store in TeacherSession.requestUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code send_sms or find_password/send_sms gave this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Feedback posted to /add/app/message/, oldest first: {teacherId, message, type, creationDate}. */
    public List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.messages);
        }
    }

    /** The organisation invites, with the "answer" /client/teacher/invite/ recorded (null until answered). */
    public List<Map<String, Object>> invites() {
        synchronized (store) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> invite : store.invites) {
                copy.add(new LinkedHashMap<>(invite));
            }
            return copy;
        }
    }

    /** The stored lesson contents, in the order they were added. */
    public List<Map<String, Object>> courseDetails() {
        synchronized (store) {
            return new ArrayList<>(store.courseDetails);
        }
    }

    /** The stored content templates, in the order they were added. */
    public List<Map<String, Object>> templates() {
        synchronized (store) {
            return new ArrayList<>(store.templates);
        }
    }

    /** Timeline posts (POST /client/teacher/timeline/...), oldest first: {id, type, studentId, gradeId, content, creationDate, resources}. */
    public List<Map<String, Object>> timelines() {
        synchronized (store) {
            return new ArrayList<>(store.timelines);
        }
    }

    /** The bytes of an uploaded OSS object by its key, or null. */
    public byte[] object(String key) {
        synchronized (store) {
            return store.objects.get(key);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] raw = read(exchange.getRequestBody());
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    Req req = new Req();
                    req.match = matcher;
                    parseForm(exchange.getRequestURI().getRawQuery(), req.query);
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    if (type != null && type.contains("form-urlencoded")) {
                        Map<String, String> form = new HashMap<>();
                        parseForm(text, form);
                        req.body.putAll(form);
                    } else if (text.startsWith("{")) {
                        req.body = Store.GSON.fromJson(text, Map.class);
                    }
                    req.token = exchange.getRequestHeaders().getFirst("token");
                    Object reply;
                    synchronized (store) {
                        Long teacherId = req.token == null ? null : store.tokens.get(req.token);
                        req.teacher = teacherId == null ? null : store.teacher(teacherId);
                        reply = route.auth && req.teacher == null ? fail(401, "登录已过期，请重新登录") : route.handler.handle(req);
                    }
                    send(exchange, 200, "application/json; charset=utf-8", Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
            }
            oss(exchange, method, path, raw);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", Store.GSON.toJson(fail(500, "服务器错误")).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /**
     * OSS PutObject and GetObject. The client sends path style (/bucket/key) to an IP endpoint and
     * virtual-host style (Host: bucket.host, /key) otherwise; objects are kept by key alone.
     */
    private void oss(HttpExchange exchange, String method, String path, byte[] raw) throws Exception {
        String host = exchange.getRequestHeaders().getFirst("Host");
        boolean virtualHost = host != null && !host.startsWith("127.0.0.1") && !host.startsWith("localhost") && host.indexOf('.') > 0
                && !Character.isDigit(host.charAt(0));
        String key = path.substring(1);
        if (!virtualHost && key.indexOf('/') > 0) {
            key = key.substring(key.indexOf('/') + 1);
        }
        if ("PUT".equals(method)) {
            synchronized (store) {
                // Objects are stored under the key alone and no Authorization signature is
                // checked, so every PUT is accepted and the same key in two buckets shares one
                // object, unlike OSS, which keeps objects per bucket and rejects with 403 a
                // request whose signature does not verify.
                store.objects.put(key, raw);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("ETag", "\"" + md5(raw) + "\"");
            headers.put("x-oss-request-id", UUID.randomUUID().toString());
            send(exchange, 200, null, new byte[0], headers);
            return;
        }
        byte[] bytes;
        synchronized (store) {
            bytes = store.objects.get(key);
            if (bytes == null) {
                bytes = store.objects.get(path.substring(1));
            }
        }
        if ("GET".equals(method) && bytes != null) {
            String lower = key.toLowerCase();
            // The Content-Type is guessed from the key's suffix (.png, .mp4, .aac, else
            // application/octet-stream), unlike OSS, which returns the Content-Type stored with
            // the object when it was uploaded.
            send(exchange, 200, lower.endsWith(".png") ? "image/png" : lower.endsWith(".mp4") ? "video/mp4"
                    : lower.endsWith(".aac") ? "audio/aac" : "application/octet-stream", bytes, null);
        } else {
            // A missing key, or any method other than PUT or GET, gets a 404 with a JSON {code,
            // message, data} body, unlike OSS, which answers a missing key with a NoSuchKey error
            // in XML and serves HEAD and DELETE on an existing object.
            send(exchange, 404, "application/json; charset=utf-8", Store.GSON.toJson(fail(404, "接口不存在")).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes, Map<String, String> headers) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Upper-case hex MD5 (the OSS ETag; the older API's sign). */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 0, "message", "成功", "data", data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return m("code", 0, "message", message, "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return m("code", code, "message", message, "data", null);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        return new ArrayList<>(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)));
    }

    static boolean last(List<?> all, int page, int size) {
        return size <= 0 || (page + 1) * size >= all.size();
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile((path.startsWith("/") ? "" : "/") + path.replace("?", "").replaceAll("\\{\\w+\\}", "([^/]+)")), auth, handler));
    }

    // ---- routes, in TeacherApi's order ----

    private void routes() {
        on("POST", "/login", false, r -> {
            Teacher t = store.teacherByPhone(r.s("username"));
            if (t == null) {
                return fail(1, "该账号不存在");
            }
            if (!t.password.equals(r.s("password"))) {
                return fail(1, "密码错误");
            }
            return login(t, "登录成功");
        });
        on("POST", "/logout", true, r -> {
            store.tokens.remove(r.token);
            return ok("退出成功", null);
        });
        on("PUT", "/client/teacher/setting/", true, r -> {
            r.teacher.setting.putAll(r.body);
            return ok("保存成功", r.teacher.setting);
        });
        on("GET", "/client/teacher/setting/", true, r -> ok(r.teacher.setting));
        on("POST", "/send_sms/", false, r -> {
            if (store.teacherByPhone(r.q("username")) != null) {
                return fail(1, "该手机号已注册");
            }
            return sms(r.q("username"));
        });
        on("POST", "/teacher_create", false, r -> {
            String phone = r.q("username");
            if (phone == null || r.q("code") == null || !r.q("code").equals(store.smsCodes.get(phone))) {
                return fail(1, "验证码错误");
            }
            if (store.teacherByPhone(phone) != null) {
                return fail(1, "该手机号已注册");
            }
            store.smsCodes.remove(phone);
            Teacher t = new Teacher();
            t.id = store.newId();
            t.username = phone;
            t.password = r.q("password");
            t.pushNoticeId = "teacher_" + t.id;
            long now = System.currentTimeMillis();
            t.profile.putAll(m("id", t.id, "lastModified", now, "creationDate", now, "mark", false, "teacherUserId", t.id,
                    "mobile", phone, "name", r.q("name"), "sex", "UNSET", "avatarUrl", r.q("pictureUrl"), "complete", false));
            store.teachers.add(t);
            return login(t, "注册成功");
        });
        on("POST", "/teacher_user/find_password/", false, r -> {
            Teacher t = store.teacherByPhone(r.s("username"));
            if (t == null) {
                return fail(1, "该手机号未注册");
            }
            if (r.s("sms_code") == null || !r.s("sms_code").equals(store.smsCodes.get(t.username))) {
                return fail(1, "验证码错误");
            }
            store.smsCodes.remove(t.username);
            t.password = r.s("password");
            return ok("密码已重置", null);
        });
        on("POST", "/find_password/send_sms/", false, r -> {
            if (store.teacherByPhone(r.q("username")) == null) {
                return fail(1, "该手机号未注册");
            }
            return sms(r.q("username"));
        });
        on("GET", "/client/teacher/profile", true, r -> ok(profile(r.teacher)));
        on("PUT", "/client/teacher/profile", true, r -> {
            for (Map.Entry<String, Object> entry : r.body.entrySet()) {
                if (!Arrays.asList("id", "teacherUserId", "mobile", "creationDate", "lastModified").contains(entry.getKey())) {
                    r.teacher.profile.put(entry.getKey(), entry.getValue());
                }
            }
            r.teacher.profile.put("lastModified", System.currentTimeMillis());
            complete(r.teacher);
            return ok("保存成功", profile(r.teacher));
        });
        on("PUT", "/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}", true, r -> {
            Map<String, Object> detail = Store.find(store.courseDetails, "id", r.p(2));
            if (detail == null || !String.valueOf(detail.get("gradeId")).equals(r.p(1))) {
                return fail(1, "课程内容不存在");
            }
            // The content stays with its lesson: the edit screen sends the first free lesson's
            // courseStartTime, not this one's.
            copyContent(r.body, detail);
            return ok("修改成功", detailView(detail, r.teacher));
        });
        on("GET", "/client/teacher/grade/list", true, r -> gradeLists(r.teacher, ""));
        on("GET", "/client/teacher/grade/list/{grade_name}", true, r -> gradeLists(r.teacher, r.p(1)));
        on("GET", "client/teacher/grades/{grade_id}/homeworks?", true, r -> r.q("status") != null ? gradeHomeworks(r) : homeworkPage(r));
        on("GET", "/client/teacher/get_status", true, r -> {
            for (Map<String, Object> invite : store.invites) {
                if (((Number) invite.get("teacherId")).longValue() == r.teacher.id && invite.get("answer") == null) {
                    return ok(m("org_id", invite.get("org_id"), "org_title", invite.get("org_title"), "org_img", invite.get("org_img")));
                }
            }
            return ok(null);
        });
        on("POST", "/client/teacher/grade/{grade_id}/coursedetails", true, r -> {
            Grade grade = ownGrade(r);
            if (grade == null) {
                return fail(1, "班级不存在");
            }
            Map<String, Object> detail = m("id", String.valueOf(store.newId()), "gradeId", grade.id, "courseStartTime", r.n("courseStartTime"));
            copyContent(r.body, detail);
            store.courseDetails.add(detail);
            dynamic(grade.id, "COURSE_DETAIL", String.valueOf(detail.get("title")));
            return ok("发布成功", detailView(detail, r.teacher));
        });
        on("DELETE", "/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}", true, r -> {
            Map<String, Object> detail = Store.find(store.courseDetails, "id", r.p(2));
            if (detail == null) {
                return fail(1, "课程内容不存在");
            }
            store.courseDetails.remove(detail);
            return ok("删除成功", null);
        });
        on("GET", "/client/teacher/grade/{grade_id}", true, this::gradeDetail);
        on("GET", "/client/teacher/grade/{grade_id}/dynamics/list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Grade grade = store.grade(Long.parseLong(r.p(1)));
            for (Map<String, Object> dynamic : store.dynamics) {
                if (grade != null && ((Number) dynamic.get("gradeId")).intValue() == grade.id) {
                    list.add(dynamic);
                }
            }
            list.sort((a, b) -> Long.compare(((Number) b.get("creationDate")).longValue(), ((Number) a.get("creationDate")).longValue()));
            List<Map<String, Object>> content = new ArrayList<>();
            for (Map<String, Object> dynamic : slice(list, r.qi("pageStart"), r.qi("pageSize"))) {
                List<Map<String, Object>> unread = new ArrayList<>();
                for (Long id : grade.students) {
                    Student s = store.student(id);
                    unread.add(m("student_avatar", s.avatar, "student_name", s.name));
                }
                List<Map<String, Object>> resources = (List<Map<String, Object>>) dynamic.get("resources");
                content.add(m("id", dynamic.get("id"), "creationDate", dynamic.get("creationDate"), "type", dynamic.get("type"),
                        "content", dynamic.get("content"), "resource_list_first_type", resources == null || resources.isEmpty() ? null : resources.get(0).get("type"),
                        "unReadCount", unread.size(), "unReadStudent", unread, "resources", resources == null ? new ArrayList<>() : resources));
            }
            return ok(m("isLast", last(list, r.qi("pageStart"), r.qi("pageSize")), "content", content));
        });
        on("GET", "/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}", true, r -> {
            Map<String, Object> detail = Store.find(store.courseDetails, "id", r.p(2));
            return detail == null ? fail(1, "课程内容不存在") : ok(detailView(detail, r.teacher));
        });
        on("GET", "/client/teacher/{teacher_id}/templates?", true, r -> {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> template : store.templates) {
                if (((Number) template.get("teacherId")).longValue() == r.teacher.id) {
                    own.add(0, template);
                }
            }
            List<Map<String, Object>> content = new ArrayList<>();
            for (Map<String, Object> template : slice(own, r.qi("pageStart"), r.qi("pageSize"))) {
                Map<String, Object> view = m("id", template.get("id"), "courseDetailId", template.get("courseDetailId"));
                copyContent(template, view);
                content.add(view);
            }
            return ok(m("isLast", last(own, r.qi("pageStart"), r.qi("pageSize")), "content", content));
        });
        on("POST", "/client/teacher/{teacher_id}/templates", true, r -> {
            Map<String, Object> template = r.s("id") == null || r.s("id").isEmpty() ? null : Store.find(store.templates, "id", r.s("id"));
            if (template == null) {
                template = m("id", String.valueOf(store.newId()), "teacherId", r.teacher.id, "courseDetailId", r.s("courseDetailId"));
                store.templates.add(template);
            }
            copyContent(r.body, template);
            Map<String, Object> view = m("id", template.get("id"), "templateId", template.get("id"), "favorites", true);
            copyContent(template, view);
            return ok("保存成功", view);
        });
        on("DELETE", "/client/teacher/{teacher_id}/templates/{templates_id}", true, r -> {
            Map<String, Object> template = Store.find(store.templates, "id", r.p(2));
            if (template == null || ((Number) template.get("teacherId")).longValue() != r.teacher.id) {
                return fail(1, "模版不存在");
            }
            store.templates.remove(template);
            return ok("删除成功", null);
        });
        on("GET", "/client/teacher/grade/{grade_id}/students", true, r -> {
            Grade grade = ownGrade(r);
            if (grade == null) {
                return fail(1, "班级不存在");
            }
            String sort = r.q("sort") == null ? "default" : r.q("sort");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long id : grade.students) {
                Student s = store.student(id);
                if ("default".equals(sort) || "frequency".equals(sort) || sort.isEmpty() || s.name.contains(sort)) {
                    list.add(m("id", s.id, "student_name", s.name, "student_img", s.avatar, "frequency", attended(s.id, grade.id),
                            "grade_id", grade.id, "teacher_user_id", grade.teacherId));
                }
            }
            if ("frequency".equals(sort)) {
                list.sort((a, b) -> Integer.compare((Integer) b.get("frequency"), (Integer) a.get("frequency")));
            }
            return ok(list);
        });
        on("POST", "/client/teacher/course/types", true, r -> {
            Set<String> skills = new LinkedHashSet<>();
            for (Object code : (List<Object>) r.body.getOrDefault("list", new ArrayList<>())) {
                skills.add(String.valueOf(code));
            }
            for (String code : r.teacher.skills) {
                if (!canDelete(r.teacher, code)) {
                    skills.add(code);
                }
            }
            r.teacher.skills = new ArrayList<>(skills);
            complete(r.teacher);
            return ok("保存成功", courseTypes(r.teacher));
        });
        on("GET", "/client/teacher/course/types", true, r -> ok(courseTypes(r.teacher)));
        on("POST", "/client/teacher/grade/{grade_id}/schedule/detail", true, r -> {
            Grade grade = ownGrade(r);
            Lesson lesson = grade == null ? null : store.lessonAt(grade.id, Store.parseDate(r.s("startDate")), r.s("startDate"));
            if (lesson == null && grade != null) {
                lesson = store.lessonAt(grade.id, Store.parseDate(r.s("startDate")), null);
            }
            if (lesson == null) {
                return fail(1, "该时间没有课程");
            }
            lessonNotes.put(lesson.id, r.s("content"));
            return ok("保存成功", null);
        });
        on("GET", "/client/teacher/grade/{grade_id}/schedule/detail", true, r -> {
            Grade grade = ownGrade(r);
            Lesson lesson = grade == null ? null : store.lessonAt(grade.id, Store.parseDate(r.q("start_date")), r.q("start_date"));
            if (lesson == null) {
                return fail(1, "该时间没有课程");
            }
            return ok(m("id", lesson.id, "content", lessonNotes.get(lesson.id)));
        });
        on("POST", "/client/teacher/schedule/change/leave/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            Lesson lesson = grade == null ? null : openLesson(grade, r.s("leave_date"));
            if (lesson == null) {
                return fail(1, "该日期没有可请假的课程");
            }
            lesson.change = "LEAVE";
            lesson.status.replaceAll((id, status) -> "LEAVE");
            dynamic(grade.id, "LEAVE", lesson.date.format(Store.DOT) + " " + lesson.start + "-" + lesson.end + " 老师请假");
            return ok("请假成功", null);
        });
        on("GET", "/client/teacher/schedule/change/leave/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            return grade == null ? fail(1, "班级不存在") : ok(m("schedule_date", openDates(grade)));
        });
        on("GET", "/client/teacher/schedule/change/adjust/before/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            if (grade == null) {
                return fail(1, "班级不存在");
            }
            long minutes = grade.rules.isEmpty() ? 45 : Duration.between(LocalTime.parse(grade.rules.get(0).startTime), LocalTime.parse(grade.rules.get(0).endTime)).toMinutes();
            return ok(m("schedule_date", openDates(grade), "duration", minutes));
        });
        on("POST", "/client/teacher/schedule/change/adjust/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            Lesson lesson = grade == null ? null : openLesson(grade, r.s("old_date"));
            LocalDate day = Store.parseDate(r.s("new_date"));
            if (lesson == null || day == null) {
                return fail(1, "该日期没有可调整的课程");
            }
            String start = Store.firstTime(r.s("new_date"));
            String end = Store.lastTime(r.s("new_date"));
            long minutes = Duration.between(LocalTime.parse(lesson.start), LocalTime.parse(lesson.end)).toMinutes();
            String from = lesson.date.format(Store.DOT) + " " + lesson.start;
            lesson.date = day;
            if (start != null) {
                lesson.start = start;
                lesson.end = end != null && !end.equals(start) ? end : LocalTime.parse(start).plusMinutes(minutes).toString();
            }
            lesson.change = "ADJUSTMENT";
            lesson.status.replaceAll((id, status) -> "ADJUSTMENT");
            dynamic(grade.id, "ADJUSTMENT", from + " 调至 " + lesson.date.format(Store.DOT) + " " + lesson.start + "-" + lesson.end);
            return ok("调课成功", null);
        });
        on("POST", "/client/teacher/schedule/change/stop/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            LocalDate from = Store.parseDate(r.s("startDate"));
            LocalDate to = Store.parseDate(r.s("endDate"));
            if (grade == null || from == null || to == null || to.isBefore(from)) {
                return fail(1, "请选择正确的停课时间");
            }
            List<Long> chosen = ids(r.body.get("students"));
            chosen.retainAll(grade.students);
            if (chosen.isEmpty()) {
                return fail(1, "请选择学员");
            }
            int stopped = 0;
            for (Lesson lesson : store.lessonsOf(grade.id)) {
                if (!lesson.rolled && !lesson.date.isBefore(from) && !lesson.date.isAfter(to)) {
                    for (Long id : lesson.status.keySet()) {
                        if (chosen.contains(id)) {
                            lesson.status.put(id, "STOP");
                        }
                    }
                    if (!lesson.status.containsValue("NORMAL") && !lesson.status.containsValue("ADDITION") && !lesson.status.containsValue("ADJUSTMENT")
                            && !lesson.status.containsValue("STUDENT_LEAVE")) {
                        lesson.change = "STOP";
                    }
                    stopped++;
                }
            }
            if (stopped == 0) {
                return fail(1, "所选时间内没有课程");
            }
            dynamic(grade.id, "STOP", from.format(Store.DOT) + "-" + to.format(Store.DOT) + " 停课");
            return ok("停课成功", null);
        });
        on("POST", "/client/teacher/schedule/change/add/{grade_id}", true, r -> {
            Grade grade = ownGrade(r);
            LocalDate from = Store.parseDate(r.s("start_date"));
            LocalDate to = Store.parseDate(r.s("end_date"));
            String start = r.s("time") == null ? null : Store.firstTime(r.s("time"));
            String end = r.s("time") == null ? null : Store.lastTime(r.s("time"));
            int week = (int) r.n("week");
            if (grade == null || from == null || to == null || start == null || week < 1 || week > 7) {
                return fail(1, "请填写完整的加课信息");
            }
            if (end == null || end.equals(start)) {
                end = LocalTime.parse(start).plusMinutes(45).toString();
            }
            List<Long> chosen = ids(r.body.get("students"));
            chosen.retainAll(grade.students);
            if (chosen.isEmpty()) {
                return fail(1, "请选择学员");
            }
            int added = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                if (day.getDayOfWeek().getValue() == week) {
                    store.addLesson(grade, day, start, end, "ADDITION", chosen);
                    added++;
                }
            }
            if (added == 0) {
                return fail(1, "所选日期内没有该上课日");
            }
            dynamic(grade.id, "ADDITION", from.format(Store.DOT) + "-" + to.format(Store.DOT) + " 加课" + added + "次");
            return ok("加课成功", null);
        });
        on("GET", "/client/teacher/grade/{grade_id}/schedule", true, r -> {
            Grade grade = ownGrade(r);
            if (grade == null) {
                return fail(1, "班级不存在");
            }
            List<Lesson> all = store.lessonsOf(grade.id);
            List<Map<String, Object>> content = new ArrayList<>();
            for (Lesson lesson : slice(all, r.qi("pageStart"), r.qi("pageSize"))) {
                content.add(m("grade_id", grade.id, "date", lesson.date.format(Store.DASH), "start_date", lesson.date.format(Store.DASH) + " " + lesson.start + ":00",
                        "end_date", lesson.date.format(Store.DASH) + " " + lesson.end + ":00", "start_time", lesson.start, "end_time", lesson.end, "content", lessonNotes.get(lesson.id)));
            }
            return ok(m("isLast", last(all, r.qi("pageStart"), r.qi("pageSize")), "content", content));
        });
        on("POST", "/client/teacher/invite/", true, r -> {
            for (Map<String, Object> invite : store.invites) {
                if (((Number) invite.get("teacherId")).longValue() == r.teacher.id && String.valueOf(invite.get("org_id")).equals(String.valueOf(r.n("org_id")))) {
                    invite.put("answer", r.s("invite"));
                    return ok("PROSPERITY".equals(r.s("invite")) ? "已接受邀请" : "已拒绝邀请", null);
                }
            }
            return fail(1, "邀请不存在");
        });
        on("POST", "client/teacher/homeworks/{homework_id}/comments", true, r -> {
            Homework homework = homework(r.p(1));
            if (homework == null) {
                return fail(1, "作业不存在");
            }
            Map<String, Object> resource = (Map<String, Object>) r.body.get("resource");
            homework.comments.add(m("party", "TEACHER", "type", r.s("type"), "content", r.s("content"), "creationDate", System.currentTimeMillis(),
                    "resource", resource == null ? null : m("url", resource.get("url"), "previewUrl", resource.get("previewUrl"),
                            "duration", resource.get("duration") == null ? null : String.valueOf(resource.get("duration")))));
            return ok("评论成功", null);
        });
        on("GET", "client/teacher/homeworks/{homework_id}", true, r -> {
            Homework homework = homework(r.p(1));
            if (homework == null) {
                return fail(1, "作业不存在");
            }
            Student s = store.student(homework.studentId);
            Teacher t = store.teacher(store.grade(homework.gradeId).teacherId);
            return ok(m("content", homework.content, "resourceList", typedResources(homework.resourceList), "teacherName", t.profile.get("name"),
                    "teacherAvatar", t.profile.get("avatarUrl"), "studentName", s.name, "studentAvatar", s.avatar, "homeworkComments", homework.comments));
        });
        on("GET", "/client/teacher/homework/replylist/{grade_id}", true, r -> {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Homework homework : store.homeworks) {
                if (String.valueOf(homework.gradeId).equals(r.p(1))) {
                    Student s = store.student(homework.studentId);
                    for (Map<String, Object> comment : homework.comments) {
                        if ("PARENTS".equals(comment.get("party"))) {
                            Map<String, Object> resource = (Map<String, Object>) comment.get("resource");
                            List<Map<String, Object>> list = new ArrayList<>();
                            for (Map<String, Object> item : homework.resourceList) {
                                list.add(m("url", item.get("url"), "previewUrl", item.get("previewUrl")));
                            }
                            replies.add(m("homework_id", Long.parseLong(homework.id), "student_name", s.name, "student_img", s.avatar,
                                    "content", homework.content, "creation_date", comment.get("creationDate"), "type", comment.get("type"),
                                    "text", comment.get("content"), "resource", resource == null ? null
                                            : m("url", resource.get("url"), "duration", resource.get("duration") == null ? 0 : (int) Double.parseDouble(String.valueOf(resource.get("duration")))),
                                    "resource_list_first_type", homework.resourceList.isEmpty() ? null : homework.resourceList.get(0).get("type"),
                                    "resource_list", list));
                        }
                    }
                }
            }
            replies.sort((a, b) -> Long.compare(((Number) b.get("creation_date")).longValue(), ((Number) a.get("creation_date")).longValue()));
            return ok(m("isLast", last(replies, r.qi("pageStart"), r.qi("pageSize")), "content", slice(replies, r.qi("pageStart"), r.qi("pageSize"))));
        });
        on("GET", "/client/teachers/students/{student_id}/timelines", true, r -> {
            long studentId = Long.parseLong(r.p(1));
            List<Map<String, Object>> items = new ArrayList<>();
            if ("HOMEWORK".equals(r.q("type"))) {
                for (Homework homework : store.homeworks) {
                    if (homework.studentId == studentId) {
                        items.add(m("typeId", Long.parseLong(homework.id), "content", homework.content, "creationDate", homework.creationDate,
                                "comment", teacherCommented(homework), "resourceList", typedResources(homework.resourceList)));
                    }
                }
            } else {
                for (Map<String, Object> timeline : store.timelines) {
                    if (((Number) timeline.get("studentId")).longValue() == studentId && String.valueOf(timeline.get("type")).equals(r.q("type"))) {
                        items.add(m("typeId", timeline.get("id"), "content", timeline.get("content"), "creationDate", timeline.get("creationDate"),
                                "comment", false, "resourceList", typedResources((List<Map<String, Object>>) timeline.get("resources"))));
                    }
                }
            }
            items.sort((a, b) -> Long.compare(((Number) b.get("creationDate")).longValue(), ((Number) a.get("creationDate")).longValue()));
            return ok(m("isLast", last(items, r.qi("page"), r.qi("size")), "content", slice(items, r.qi("page"), r.qi("size"))));
        });
        on("GET", "/client/teacher/certificate/{id}", true, r -> {
            Map<String, Object> certificate = certificate(r);
            return certificate == null ? fail(1, "证书不存在") : ok(certificateView(certificate, false));
        });
        on("DELETE", "/client/teacher/certificate/{id}", true, r -> {
            Map<String, Object> certificate = certificate(r);
            if (certificate == null) {
                return fail(1, "证书不存在");
            }
            store.certificates.remove(certificate);
            return ok("删除成功", certificateView(certificate, false));
        });
        on("GET", "/client/teacher/schedule/all", true, r -> {
            LocalDate from = Store.parseDate(r.q("start_date"));
            LocalDate to = Store.parseDate(r.q("end_date"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Lesson lesson : teacherLessons(r.teacher)) {
                if ((from == null || !lesson.date.isBefore(from)) && (to == null || !lesson.date.isAfter(to))) {
                    Grade grade = store.grade(lesson.gradeId);
                    List<String> names = new ArrayList<>();
                    for (Long id : lesson.status.keySet()) {
                        names.add(store.student(id).name);
                    }
                    list.add(m("grade_id", grade.id, "grade_title", grade.name, "grade_type_code", grade.gradeTypeCode, "user_id", grade.teacherId,
                            "studentName", String.join("、", names), "date", lesson.date.format(Store.DASH), "opening_date", lesson.startMillis(),
                            "opening_time", lesson.start, "closing_time", lesson.end, "class_type", m("code", grade.classTypeCode, "name", grade.classTypeName),
                            "schedule_change", m("code", lesson.change)));
                }
            }
            return ok(m("schedule_list", list));
        });
        on("GET", "/client/teacher/certificate/", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> certificate : store.certificates) {
                if (((Number) certificate.get("teacherId")).longValue() == r.teacher.id) {
                    list.add(certificateView(certificate, true));
                }
            }
            return ok(list);
        });
        on("POST", "/client/teacher/certificate/", true, r -> {
            if (r.s("name") == null || r.s("name").isEmpty()) {
                return fail(1, "请填写证书名称");
            }
            Map<String, Object> certificate = m("id", store.newId(), "teacherId", r.teacher.id, "name", r.s("name"), "cerificateType", r.s("cerificateType"),
                    "cerificateLevel", r.s("cerificateLevel"), "number", r.s("number"), "certificateUrl", r.s("certificateUrl"));
            store.certificates.add(certificate);
            return ok("提交成功", certificateView(certificate, false));
        });
        on("GET", "/client/teacher/students/search", true, r -> {
            String keyword = r.q("keyword") == null ? "" : r.q("keyword");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Grade grade : teacherGrades(r.teacher)) {
                for (Long id : grade.students) {
                    Student s = store.student(id);
                    if ("all".equals(keyword) || s.name.contains(keyword) || s.number.contains(keyword)) {
                        list.add(m("id", s.id, "student_name", s.name, "student_img", s.avatar, "grade_id", grade.id, "title", grade.name));
                    }
                }
            }
            return ok(list);
        });
        on("POST", "/client/teacher/timeline/{grade_id}/{student_id}", true, r -> {
            Grade grade = ownGrade(r);
            Student s = store.student(Long.parseLong(r.p(2)));
            if (grade == null || s == null || !grade.students.contains(s.id)) {
                return fail(1, "该学员不在此班级");
            }
            store.timelines.add(m("id", store.newId(), "type", "ACHIEVEMENT", "studentId", s.id, "gradeId", grade.id, "content", r.s("content"),
                    "creationDate", System.currentTimeMillis(), "resources", r.body.getOrDefault("resources", new ArrayList<>())));
            return ok("发布成功", null);
        });
        on("GET", "/client/teachers/students/{student_id}/info", true, r -> {
            Student s = store.student(Long.parseLong(r.p(1)));
            if (s == null) {
                return fail(1, "学员不存在");
            }
            int total = 0;
            for (Lesson lesson : store.lessons) {
                if (lesson.rolled && lesson.status.containsKey(s.id)) {
                    total++;
                }
            }
            int homeworkCount = 0;
            for (Homework homework : store.homeworks) {
                homeworkCount += homework.studentId == s.id ? 1 : 0;
            }
            int achievementCount = 0;
            for (Map<String, Object> timeline : store.timelines) {
                achievementCount += ((Number) timeline.get("studentId")).longValue() == s.id ? 1 : 0;
            }
            return ok(m("studentName", s.name, "studentNumber", s.number, "avatar", s.avatar, "sex", s.sex, "mobile", s.mobile,
                    "cumulative", attended(s.id, 0), "total", total, "homeworkCount", homeworkCount, "achievementCount", achievementCount));
        });
        on("GET", "/client/teacher/grade/{grade_id}/prepare", true, r -> {
            Grade grade = ownGrade(r);
            if (grade == null) {
                return fail(1, "班级不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Lesson lesson : store.lessonsOf(grade.id)) {
                if (lesson.startMillis() > System.currentTimeMillis() && !Arrays.asList("STOP", "LEAVE").contains(lesson.change)
                        && Store.find(store.courseDetails, "courseStartTime", lesson.startMillis()) == null) {
                    list.add(m("date", lesson.date.format(Store.DOT) + " " + lesson.start + "-" + lesson.end, "courseStartTime", lesson.startMillis()));
                }
            }
            return ok(list);
        });
        on("GET", "/client/teachers/students/{student_id}/grades/details", true, r -> {
            long studentId = Long.parseLong(r.p(1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Grade grade : store.grades) {
                if (grade.students.contains(studentId)) {
                    List<Map<String, Object>> schedules = new ArrayList<>();
                    int total = 0;
                    for (Lesson lesson : store.lessonsOf(grade.id)) {
                        if (lesson.status.containsKey(studentId)) {
                            schedules.add(m("startDate", lesson.startMillis(), "endDate", lesson.startMillis() + Duration.between(LocalTime.parse(lesson.start), LocalTime.parse(lesson.end)).toMillis(),
                                    "courseStatus", lesson.rolled && !OFF.contains(lesson.status.get(studentId)) ? "FINISH" : lesson.status.get(studentId)));
                            total++;
                        }
                    }
                    list.add(m("gradeName", grade.name, "courseType", grade.classTypeName, "normal", attended(studentId, grade.id), "total", total, "studentSchedules", schedules));
                }
            }
            return ok(list);
        });
        on("POST", "/app/teacher/getTeacherClassRateInfo", true, r -> {
            TreeMap<Integer, List<Lesson>> byYear = new TreeMap<>(Collections.reverseOrder());
            for (Lesson lesson : rolled(r.teacher)) {
                byYear.computeIfAbsent(lesson.date.getYear(), y -> new ArrayList<>()).add(lesson);
            }
            List<Map<String, Object>> years = new ArrayList<>();
            for (Map.Entry<Integer, List<Lesson>> year : byYear.entrySet()) {
                List<Map<String, Object>> months = new ArrayList<>();
                for (int month = 12; month >= 1; month--) {
                    List<Lesson> inMonth = new ArrayList<>();
                    for (Lesson lesson : year.getValue()) {
                        if (lesson.date.getMonthValue() == month) {
                            inMonth.add(lesson);
                        }
                    }
                    if (!inMonth.isEmpty()) {
                        int[] sum = sum(inMonth);
                        months.add(m("year", month, "consume", sum[0], "plan", sum[1], "rate", rate(sum)));
                    }
                }
                int[] sum = sum(year.getValue());
                years.add(m("year", year.getKey(), "consume", sum[0], "plan", sum[1], "rate", rate(sum), "list", months));
            }
            return ok(years);
        });
        on("POST", "/teacherStatistic/getTeacherStatisticInfo", true, r -> {
            LocalDate today = LocalDate.now();
            List<Lesson> month = new ArrayList<>();
            List<Lesson> yesterday = new ArrayList<>();
            List<Map<String, Object>> todayList = new ArrayList<>();
            List<Map<String, Object>> tomorrowList = new ArrayList<>();
            List<Map<String, Object>> yesterdayList = new ArrayList<>();
            for (Lesson lesson : teacherLessons(r.teacher)) {
                if (lesson.rolled && YearMonth.from(lesson.date).equals(YearMonth.from(today))) {
                    month.add(lesson);
                }
                if (lesson.rolled && lesson.date.equals(today.minusDays(1))) {
                    yesterday.add(lesson);
                }
                (lesson.date.equals(today) ? todayList : lesson.date.equals(today.plusDays(1)) ? tomorrowList
                        : lesson.date.equals(today.minusDays(1)) ? yesterdayList : new ArrayList<Map<String, Object>>()).add(lessonView(lesson));
            }
            Map<String, List<Map<String, Object>>> groups = studentGroups(r.teacher);
            return ok(m("exist", groups.get("exist").size(), "newS", groups.get("new").size(), "loss", groups.get("loss").size(),
                    "stop", groups.get("stop").size(), "rate", rate(sum(month)), "month", String.valueOf(sum(month)[0]),
                    "yesterday", String.valueOf(sum(yesterday)[0]), "total", String.valueOf(sum(rolled(r.teacher))[0]),
                    "todayList", todayList, "tomorrow", tomorrowList, "yesterdayList", yesterdayList));
        });
        on("POST", "/teacherStatistic/getStatisticStudents", true, r -> {
            List<Map<String, Object>> total = new ArrayList<>();
            for (Map<String, Object> student : studentGroups(r.teacher).get("all")) {
                total.add(m("studentId", student.get("studentId"), "studentName", student.get("studentName"), "studentNum", student.get("studentNum"),
                        "studentImg", student.get("studentImg"), "frequency", student.get("frequency"), "cumulative", student.get("cumulative")));
            }
            return ok(m("total", total));
        });
        on("POST", "/teacherStatistic/getNewStudent", true, r -> ok(studentGroups(r.teacher).get("new")));
        on("POST", "/teacherStatistic/getExistStudent", true, r -> ok(studentGroups(r.teacher).get("exist")));
        on("POST", "/teacherStatistic/getLossStudent", true, r -> ok(studentGroups(r.teacher).get("loss")));
        on("POST", "/teacherStatistic/getStopStudent", true, r -> ok(studentGroups(r.teacher).get("stop")));
        on("POST", "/add/app/message/", true, r -> {
            if (r.s("message") == null || r.s("message").trim().isEmpty()) {
                return fail(1, "请填写反馈内容");
            }
            store.messages.add(m("teacherId", r.teacher.id, "message", r.s("message"), "type", r.s("type"), "creationDate", System.currentTimeMillis()));
            return ok("提交成功", null);
        });
        on("POST", "/teacherStatistic/getTotalConsume", true, r -> {
            List<Lesson> all = rolled(r.teacher);
            TreeMap<YearMonth, List<Lesson>> byMonth = new TreeMap<>(Collections.reverseOrder());
            for (Lesson lesson : all) {
                byMonth.computeIfAbsent(YearMonth.from(lesson.date), k -> new ArrayList<>()).add(lesson);
            }
            DateTimeFormatter ym = DateTimeFormatter.ofPattern("yyyy.MM");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<YearMonth, List<Lesson>> month : byMonth.entrySet()) {
                int[] sum = sum(month.getValue());
                list.add(m("date", month.getKey().format(ym), "rate", rate(sum), "actual", sum[0], "plan", sum[1]));
            }
            int[] sum = sum(all);
            String range = byMonth.isEmpty() ? "" : byMonth.lastKey().format(ym) + "-"
                    + byMonth.firstKey().format(ym);
            return ok(m("date", range, "rate", rate(sum), "actual", sum[0], "plan", sum[1], "list", list));
        });
        on("POST", "/teacherStatistic/getMonthConsume", true, r -> {
            LocalDate first = Store.parseDate(r.s("date") + ".01");
            YearMonth month = first == null ? YearMonth.now() : YearMonth.from(first);
            List<Lesson> inMonth = new ArrayList<>();
            TreeMap<LocalDate, List<Lesson>> byDay = new TreeMap<>(Collections.reverseOrder());
            for (Lesson lesson : rolled(r.teacher)) {
                if (YearMonth.from(lesson.date).equals(month)) {
                    inMonth.add(lesson);
                    byDay.computeIfAbsent(lesson.date, k -> new ArrayList<>()).add(lesson);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Lesson>> day : byDay.entrySet()) {
                int[] sum = sum(day.getValue());
                list.add(m("date", day.getKey().format(Store.DOT), "rate", rate(sum), "actual", sum[0], "plan", sum[1]));
            }
            int[] sum = sum(inMonth);
            return ok(m("date", month.format(DateTimeFormatter.ofPattern("yyyy.MM")), "rate", rate(sum), "actual", sum[0], "plan", sum[1], "list", list));
        });
        on("POST", "/teacherStatistic/getDayConsume", true, r -> {
            LocalDate day = r.s("date") == null ? LocalDate.now() : Store.parseDate(r.s("date"));
            if (day == null) {
                return fail(1, "日期格式错误");
            }
            List<Lesson> rolledThatDay = new ArrayList<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Lesson lesson : teacherLessons(r.teacher)) {
                if (lesson.date.equals(day)) {
                    list.add(lessonView(lesson));
                    if (lesson.rolled) {
                        rolledThatDay.add(lesson);
                    }
                }
            }
            int[] sum = sum(rolledThatDay);
            return ok(m("date", day.format(Store.DOT), "rate", rate(sum), "actual", sum[0], "plan", sum[1], "gradeStatisticDays", list));
        });
        on("POST", "/teacherStatistic/confirmConsume", true, r -> {
            Lesson lesson = postedLesson(r);
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            if (lesson.rolled) {
                return fail(1, "该课程已点名");
            }
            lesson.rolled = true;
            lesson.actual = 0;
            for (String status : lesson.status.values()) {
                lesson.actual += OFF.contains(status) ? 0 : 1;
            }
            return ok("点名成功", null);
        });
        on("POST", "/teacherStatistic/studentLeave", true, r -> {
            Lesson lesson = postedLesson(r);
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            if (lesson.rolled) {
                return fail(1, "该课程已点名，不能请假");
            }
            for (Long id : ids(r.s("leave"))) {
                if (lesson.status.containsKey(id)) {
                    lesson.status.put(id, "STUDENT_LEAVE");
                }
            }
            for (Long id : ids(r.s("cancel"))) {
                if (lesson.status.containsKey(id)) {
                    lesson.status.put(id, "NORMAL".equals(lesson.change) || "STOP".equals(lesson.change) || "LEAVE".equals(lesson.change) ? "NORMAL" : lesson.change);
                }
            }
            return ok("提交成功", null);
        });
        on("POST", "/teacherStatistic/getGradeStatisticDetail", true, r -> {
            Lesson lesson = postedLesson(r);
            return lesson == null ? fail(1, "课程不存在") : ok(lessonView(lesson));
        });
    }

    // ---- helpers ----

    private final Map<Integer, String> lessonNotes = new HashMap<>();

    private Map<String, Object> login(Teacher t, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, t.id);
        return ok(message, m("id", String.valueOf(t.id), "token", token, "pushNoticeId", t.pushNoticeId));
    }

    private Map<String, Object> sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "请输入正确的手机号");
        }
        store.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    private Map<String, Object> profile(Teacher t) {
        List<Map<String, Object>> skills = new ArrayList<>();
        for (Store.CourseType type : store.courseTypes) {
            for (Map<String, Object> child : type.childs) {
                if (t.skills.contains(String.valueOf(child.get("code")))) {
                    skills.add(m("childName", child.get("name")));
                }
            }
        }
        return m("profile", t.profile, "skills", skills);
    }

    /** A profile is complete once it holds what the profile screen asks for and at least one skill. */
    private static void complete(Teacher t) {
        boolean complete = !t.skills.isEmpty();
        for (String key : Arrays.asList("avatarUrl", "name", "sex", "idCardNumber", "province", "city", "region", "address", "education")) {
            Object value = t.profile.get(key);
            complete &= value != null && !String.valueOf(value).isEmpty() && !"UNSET".equals(value);
        }
        t.profile.put("complete", complete);
    }

    /** A skill that one of the teacher's current grades teaches cannot be removed. */
    private boolean canDelete(Teacher t, String code) {
        for (Grade grade : teacherGrades(t)) {
            if (!grade.old && code.equals(grade.classTypeCode)) {
                return false;
            }
        }
        return true;
    }

    private List<Map<String, Object>> courseTypes(Teacher t) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.CourseType type : store.courseTypes) {
            List<Map<String, Object>> childs = new ArrayList<>();
            for (Map<String, Object> child : type.childs) {
                String code = String.valueOf(child.get("code"));
                childs.add(m("code", code, "name", child.get("name"), "haveSkill", t.skills.contains(code), "canDelete", canDelete(t, code)));
            }
            list.add(m("name", type.name, "childs", childs));
        }
        return list;
    }

    private List<Grade> teacherGrades(Teacher t) {
        List<Grade> list = new ArrayList<>();
        for (Grade grade : store.grades) {
            if (grade.teacherId == t.id) {
                list.add(grade);
            }
        }
        return list;
    }

    private Grade ownGrade(Req r) {
        Grade grade = store.grade(Long.parseLong(r.p(1)));
        return grade != null && grade.teacherId == r.teacher.id ? grade : null;
    }

    private List<Lesson> teacherLessons(Teacher t) {
        List<Lesson> list = new ArrayList<>();
        for (Grade grade : teacherGrades(t)) {
            list.addAll(store.lessonsOf(grade.id));
        }
        list.sort((a, b) -> Long.compare(a.startMillis(), b.startMillis()));
        return list;
    }

    private List<Lesson> rolled(Teacher t) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson lesson : teacherLessons(t)) {
            if (lesson.rolled) {
                list.add(lesson);
            }
        }
        return list;
    }

    /** {actual, plan} over rolled lessons. */
    private static int[] sum(List<Lesson> lessons) {
        int[] sum = new int[2];
        for (Lesson lesson : lessons) {
            sum[0] += lesson.actual;
            sum[1] += lesson.status.size();
        }
        return sum;
    }

    private static String rate(int[] sum) {
        return sum[1] == 0 ? "0%" : Math.round(sum[0] * 100.0 / sum[1]) + "%";
    }

    /** Rolled lessons a student was present at, in one grade or (gradeId 0) all. */
    private int attended(long studentId, int gradeId) {
        int count = 0;
        for (Lesson lesson : store.lessons) {
            if (lesson.rolled && (gradeId == 0 || lesson.gradeId == gradeId) && lesson.status.containsKey(studentId)
                    && !OFF.contains(lesson.status.get(studentId))) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> gradeLists(Teacher t, String name) {
        List<Map<String, Object>> current = new ArrayList<>();
        List<Map<String, Object>> old = new ArrayList<>();
        for (Grade grade : teacherGrades(t)) {
            if (grade.name.contains(name)) {
                int uncommented = 0;
                for (Homework homework : store.homeworks) {
                    uncommented += homework.gradeId == grade.id && !teacherCommented(homework) ? 1 : 0;
                }
                (grade.old ? old : current).add(m("id", grade.id, "gradeName", grade.name, "classTypeCode", grade.classTypeCode,
                        "schoolName", grade.schoolName, "studentAmount", grade.students.size(), "umReplayCount", uncommented));
            }
        }
        return ok(m("currentGrades", current, "oldGrades", old));
    }

    private Object gradeDetail(Req r) {
        Grade grade = ownGrade(r);
        if (grade == null) {
            return fail(1, "班级不存在");
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> prepare = new ArrayList<>();
        List<Map<String, Object>> finish = new ArrayList<>();
        for (Map<String, Object> detail : store.courseDetails) {
            if (((Number) detail.get("gradeId")).intValue() == grade.id) {
                int unreplied = 0;
                for (Homework homework : store.homeworks) {
                    unreplied += detail.get("id").equals(homework.courseDetailId) && !teacherCommented(homework) ? 1 : 0;
                }
                Map<String, Object> view = m("id", detail.get("id"), "title", detail.get("title"), "courseStartTime", detail.get("courseStartTime"),
                        "time", detail.get("time"), "courseContent", detail.get("courseContent"), "courseVideoUrl", detail.get("courseVideoUrl"),
                        "courseVideoPreviewUrl", detail.get("courseVideoPreviewUrl"), "coursePhotoUrl", detail.get("coursePhotoUrl"), "teacherUnReplaySize", unreplied);
                (((Number) detail.get("courseStartTime")).longValue() > now ? prepare : finish).add(view);
            }
        }
        prepare.sort((a, b) -> Long.compare(((Number) a.get("courseStartTime")).longValue(), ((Number) b.get("courseStartTime")).longValue()));
        finish.sort((a, b) -> Long.compare(((Number) b.get("courseStartTime")).longValue(), ((Number) a.get("courseStartTime")).longValue()));
        List<Map<String, Object>> rules = new ArrayList<>();
        for (Store.Rule rule : grade.rules) {
            rules.add(m("week", rule.week, "startTime", rule.startTime, "endTime", rule.endTime));
        }
        int page = r.qi("pageStart");
        int size = r.qi("pageSize");
        return ok(m("isLast", last(finish, page, size), "prepareCourses", prepare, "finishCourses", slice(finish, page, size),
                "scheduleRules", rules, "room", m("schoolName", grade.schoolName, "roomNae", grade.classroomName)));
    }

    private static void copyContent(Map<String, Object> from, Map<String, Object> to) {
        for (String key : CONTENT_KEYS) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
    }

    private Map<String, Object> detailView(Map<String, Object> detail, Teacher t) {
        Map<String, Object> template = null;
        for (Map<String, Object> item : store.templates) {
            if (String.valueOf(detail.get("id")).equals(item.get("courseDetailId")) && ((Number) item.get("teacherId")).longValue() == t.id) {
                template = item;
            }
        }
        Map<String, Object> view = m("id", detail.get("id"), "templateId", template == null ? null : template.get("id"), "favorites", template != null);
        copyContent(detail, view);
        return view;
    }

    private void dynamic(int gradeId, String type, String content) {
        store.dynamics.add(m("id", store.newId(), "gradeId", gradeId, "type", type, "content", content,
                "creationDate", System.currentTimeMillis(), "resources", new ArrayList<>()));
    }

    private Homework homework(String id) {
        for (Homework homework : store.homeworks) {
            if (homework.id.equals(id)) {
                return homework;
            }
        }
        return null;
    }

    private static boolean teacherCommented(Homework homework) {
        for (Map<String, Object> comment : homework.comments) {
            if ("TEACHER".equals(comment.get("party"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> typedResources(List<Map<String, Object>> resources) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (resources != null) {
            for (Map<String, Object> resource : resources) {
                list.add(m("type", resource.get("type"), "url", resource.get("url"), "previewUrl", resource.get("previewUrl")));
            }
        }
        return list;
    }

    /** The grade's homeworks grouped by lesson content, for one status, newest lesson first. */
    private Object gradeHomeworks(Req r) {
        Grade grade = store.grade(Long.parseLong(r.p(1)));
        if (grade == null || grade.teacherId != r.teacher.id) {
            return fail(1, "班级不存在");
        }
        long only = r.query.get("courseStartTime") == null ? 0 : Long.parseLong(r.q("courseStartTime"));
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> detail : store.courseDetails) {
            long start = ((Number) detail.get("courseStartTime")).longValue();
            if (((Number) detail.get("gradeId")).intValue() == grade.id && start <= System.currentTimeMillis() && (only == 0 || only == start)) {
                details.add(detail);
            }
        }
        details.sort((a, b) -> Long.compare(((Number) b.get("courseStartTime")).longValue(), ((Number) a.get("courseStartTime")).longValue()));
        int unanswered = 0;
        int uncommented = 0;
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> detail : details) {
            List<Map<String, Object>> homeworks = new ArrayList<>();
            long start = ((Number) detail.get("courseStartTime")).longValue();
            for (Long studentId : grade.students) {
                Student s = store.student(studentId);
                Homework found = null;
                for (Homework homework : store.homeworks) {
                    if (homework.studentId == studentId && detail.get("id").equals(homework.courseDetailId)) {
                        found = homework;
                    }
                }
                String status = found == null ? "UNANSWERED" : teacherCommented(found) ? "COMMENTED" : "NOT_COMMENTED";
                unanswered += found == null ? 1 : 0;
                uncommented += "NOT_COMMENTED".equals(status) ? 1 : 0;
                if (status.equals(r.q("status"))) {
                    List<Map<String, Object>> resources = new ArrayList<>();
                    if (found != null) {
                        for (Map<String, Object> resource : found.resourceList) {
                            resources.add(m("type", resource.get("type"), "id", null, "duration", resource.getOrDefault("duration", 0L),
                                    "url", resource.get("url"), "previewUrl", resource.get("previewUrl"), "size", 0, "mark", false,
                                    "lastModified", found.creationDate, "creationDate", found.creationDate));
                        }
                    }
                    homeworks.add(m("id", found == null ? null : found.id, "gradeId", grade.id, "courseStartTime", start, "studentId", s.id,
                            "studentAvatar", s.avatar, "studentName", s.name, "content", found == null ? "" : found.content,
                            "time", detail.get("time"), "creationDate", found == null ? 0 : found.creationDate, "resourceList", resources));
                }
            }
            if (!homeworks.isEmpty()) {
                Map<String, Object> courseDetail = m("id", detail.get("id"), "gradeId", grade.id, "courseStartTime", start);
                copyContent(detail, courseDetail);
                groups.add(m("isHomeWorkClosed", false, "courseDetail", courseDetail, "homeworks", homeworks, "time", detail.get("time")));
            }
        }
        int page = r.qi("pageStart");
        int size = r.qi("pageSize");
        return ok(m("isLast", last(groups, page, size), "unanswered", unanswered, "uncommented", uncommented, "content", slice(groups, page, size)));
    }

    /** The grade's handed-in homeworks as one page, split into uncommented and commented. */
    private Object homeworkPage(Req r) {
        Grade grade = store.grade(Long.parseLong(r.p(1)));
        if (grade == null || grade.teacherId != r.teacher.id) {
            return fail(1, "班级不存在");
        }
        List<Homework> all = new ArrayList<>();
        int replies = 0;
        for (Homework homework : store.homeworks) {
            if (homework.gradeId == grade.id) {
                all.add(homework);
                if (!homework.comments.isEmpty() && "PARENTS".equals(homework.comments.get(homework.comments.size() - 1).get("party"))) {
                    replies++;
                }
            }
        }
        all.sort((a, b) -> Long.compare(b.creationDate, a.creationDate));
        int page = r.qi("pageStart");
        int size = r.qi("pageSize");
        List<Map<String, Object>> uncommented = new ArrayList<>();
        List<Map<String, Object>> commented = new ArrayList<>();
        for (Homework homework : slice(all, page, size)) {
            Student s = store.student(homework.studentId);
            List<Map<String, Object>> resources = new ArrayList<>();
            for (Map<String, Object> resource : homework.resourceList) {
                resources.add(m("url", resource.get("url"), "previewUrl", resource.get("previewUrl"), "duration", resource.getOrDefault("duration", 0L)));
            }
            boolean commentedByTeacher = teacherCommented(homework);
            (commentedByTeacher ? commented : uncommented).add(m("homework_id", Long.parseLong(homework.id), "student_name", s.name,
                    "student_icon", s.avatar, "content", homework.content, "creation_date", homework.creationDate,
                    "resource_list_first_type", homework.resourceList.isEmpty() ? "TEXT" : homework.resourceList.get(0).get("type"),
                    "resource_list", resources, "hasComment", !homework.comments.isEmpty(), "firstComment", !commentedByTeacher));
        }
        return ok(m("isLast", last(all, page, size), "reply_count", replies, "uncommentList", uncommented, "commentList", commented));
    }

    private Map<String, Object> certificate(Req r) {
        Map<String, Object> certificate = Store.find(store.certificates, "id", Long.parseLong(r.p(1)));
        return certificate != null && ((Number) certificate.get("teacherId")).longValue() == r.teacher.id ? certificate : null;
    }

    private static Map<String, Object> certificateView(Map<String, Object> c, boolean withId) {
        Map<String, Object> view = withId ? m("id", c.get("id")) : m();
        view.putAll(m("name", c.get("name"), "cerificateType", c.get("cerificateType"), "cerificateLevel", c.get("cerificateLevel"),
                "number", c.get("number"), "certificateUrl", c.get("certificateUrl")));
        return view;
    }

    /** Ids from [{id: n}, ...] or from "1,2,3". */
    private static List<Long> ids(Object value) {
        List<Long> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                Object id = item instanceof Map ? ((Map<String, Object>) item).get("id") : item;
                list.add(id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id)));
            }
        } else if (value != null) {
            for (String id : String.valueOf(value).split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(Long.parseLong(id.trim()));
                }
            }
        }
        return list;
    }

    /** Upcoming lessons of a grade that can still be moved or taken leave from. */
    private List<Map<String, Object>> openDates(Grade grade) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lesson lesson : store.lessonsOf(grade.id)) {
            if (!lesson.rolled && lesson.startMillis() > System.currentTimeMillis() && !Arrays.asList("STOP", "LEAVE").contains(lesson.change)) {
                list.add(m("date", lesson.date.format(Store.DASH) + " " + lesson.start + "-" + lesson.end));
            }
        }
        return list;
    }

    private Lesson openLesson(Grade grade, String date) {
        LocalDate day = Store.parseDate(date);
        if (day == null) {
            return null;
        }
        Lesson lesson = store.lessonAt(grade.id, day, date);
        if (lesson == null) {
            lesson = store.lessonAt(grade.id, day, null);
        }
        return lesson == null || lesson.rolled || Arrays.asList("STOP", "LEAVE").contains(lesson.change) ? null : lesson;
    }

    /** The lesson a roll-call body names: by id, else by gradeId, date and dateDesc/courseTime. */
    private Lesson postedLesson(Req r) {
        Lesson lesson = r.n("id") > 0 ? store.lesson(r.n("id")) : null;
        if (lesson == null) {
            LocalDate day = Store.parseDate(r.s("date"));
            String time = r.s("dateDesc") != null ? r.s("dateDesc") : r.s("courseTime");
            lesson = day == null ? null : store.lessonAt(r.n("gradeId"), day, time);
        }
        Grade grade = lesson == null ? null : store.grade(lesson.gradeId);
        return grade != null && grade.teacherId == r.teacher.id ? lesson : null;
    }

    /** A lesson in the shape of ClassDetailTeacherBean / ClassArriveBean.DataBean. */
    private Map<String, Object> lessonView(Lesson lesson) {
        Grade grade = store.grade(lesson.gradeId);
        Teacher t = store.teacher(grade.teacherId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, String> entry : lesson.status.entrySet()) {
            Student s = store.student(entry.getKey());
            list.add(m("studentId", String.valueOf(s.id), "studentName", s.name, "studentImg", s.avatar, "courseStatus", entry.getValue(), "checked", false));
        }
        int plan = lesson.status.size();
        return m("id", lesson.id, "date", lesson.date.format(Store.DOT), "week", lesson.date.getDayOfWeek().getValue(),
                "dateDesc", lesson.start + "-" + lesson.end, "teacherId", t.id, "teacherUserName", t.username, "teacherName", t.profile.get("name"),
                "plan", plan, "actual", lesson.actual, "rate", rate(new int[]{lesson.actual, plan}), "gradeId", grade.id, "gradeName", grade.name,
                "gradeImg", grade.img, "classroomName", grade.classroomName, "schoolName", grade.schoolName, "schoolId", grade.schoolId,
                "orgId", grade.orgId, "courseTypeCode", grade.classTypeCode, "courseTypeName", grade.classTypeName, "list", list);
    }

    /**
     * The teacher's students in StatisticStudentBean's shape, by group: all, exist (studying),
     * new (enrolled in the last 30 days), stop (stopped, or stopped at their next lesson), loss.
     */
    private Map<String, List<Map<String, Object>>> studentGroups(Teacher t) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (String key : Arrays.asList("all", "exist", "new", "stop", "loss")) {
            groups.put(key, new ArrayList<>());
        }
        LocalDate today = LocalDate.now();
        Set<Long> seen = new LinkedHashSet<>();
        for (Grade grade : teacherGrades(t)) {
            for (Long id : grade.students) {
                if (!seen.add(id)) {
                    continue;
                }
                Student s = store.student(id);
                String stoppedAt = null;
                int total = 0;
                for (Lesson lesson : teacherLessons(t)) {
                    if (lesson.status.containsKey(id)) {
                        total += lesson.rolled ? 1 : 0;
                        if (stoppedAt == null && !lesson.rolled && !lesson.date.isBefore(today)) {
                            stoppedAt = "STOP".equals(lesson.status.get(id)) ? lesson.date.format(Store.DOT) : "";
                        }
                    }
                }
                String enrol = today.minusDays(s.enrolDaysAgo).format(Store.DOT);
                String changed = "NORMAL".equals(s.status) ? null : today.minusDays(s.changeDaysAgo).format(Store.DOT);
                int frequency = attended(id, 0);
                Map<String, Object> row = m("studentId", s.id, "studentName", s.name, "studentNum", s.number, "studentImg", s.avatar,
                        "gradeName", grade.name, "enrolTime", enrol, "dropTime", "LOSS".equals(s.status) ? changed : null,
                        "actionTime", "STOP".equals(s.status) ? changed : stoppedAt != null && !stoppedAt.isEmpty() ? stoppedAt : enrol,
                        "num", total - frequency, "frequency", frequency, "cumulative", total);
                groups.get("all").add(row);
                if ("LOSS".equals(s.status)) {
                    groups.get("loss").add(row);
                } else if ("STOP".equals(s.status) || (stoppedAt != null && !stoppedAt.isEmpty())) {
                    groups.get("stop").add(row);
                } else {
                    groups.get("exist").add(row);
                    if (s.enrolDaysAgo <= 30) {
                        groups.get("new").add(row);
                    }
                }
            }
        }
        return groups;
    }
}
