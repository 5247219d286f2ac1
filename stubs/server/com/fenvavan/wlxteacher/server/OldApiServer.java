package com.fenvavan.wlxteacher.server;

import static com.fenvavan.wlxteacher.server.ApiServer.m;
import static com.fenvavan.wlxteacher.server.ApiServer.md5;
import static com.fenvavan.wlxteacher.server.ApiServer.parseForm;
import static com.fenvavan.wlxteacher.server.ApiServer.read;
import static com.fenvavan.wlxteacher.server.ApiServer.send;
import static com.fenvavan.wlxteacher.server.ApiServer.slice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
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

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement of the older generation's API server (network/WLXRxService, reached through
 * WLXHttpRxHelper over https at api.tutorapp.example). State is kept in memory, seeded from
 * old_seed.json beside this file; TLS uses the certificate the app ships in res/raw/https with
 * its key, stubs/server/https.key. Every reply is {Code, Msg, Data}; Code 0 is success. The SMS
 * login sets a session cookie, which every other route but serve/about needs (else Code 401). The
 * signed posts (passport/code and passport/login) carry timestamp (epoch seconds) and sign, the
 * upper-case hex MD5 of "API_SIGN_SECRET" + key + value of every other field in key order +
 * "API_SIGN_SECRET"; a wrong sign or a timestamp more than SIGN_WINDOW seconds off gets Code 1.
 */
public class OldApiServer {
    public static final String HOST = "api.tutorapp.example";
    public static final String BASE = "https://" + HOST;
    /** Paths relative to the project root (the working directory of tests and the start command). */
    public static final Path SEED = Paths.get("stubs/server/com/fenvavan/wlxteacher/server/old_seed.json");
    /** The certificate the app trusts (R.raw.https) and its PKCS#8 PEM key. */
    public static final Path CERT = Paths.get("src/main/res/raw/https");
    public static final Path KEY = Paths.get("stubs/server/https.key");
    static final String SECRET = "API_SIGN_SECRET";
    static final String V1 = "/client/android/teacher/v1";
    static final String COOKIE = "WLXSESSION";
    static final long SIGN_WINDOW = 600;
    /** Lessons are built from the grades' weekly rules this many days before and after today. */
    static final int DAYS_BEFORE = 28;
    static final int DAYS_AFTER = 42;
    /** Roll call opens this many seconds before a lesson, as WLXClazzRoomDetailActivity allows. */
    static final long THIRTY_MINUTE = 30 * 60;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- state (seed classes double as the stored records) ----

    static class User {
        long id;
        String mobile;
        String nickname;
        String realname;
        String birthday;
        String avatar;
        String qq;
        int level;
        int score;
        Map<String, String> sex;
        Map<String, String> user_type;
        boolean is_actived;
        long org_user_id;
        long space_id;
        long classroom_id;
        transient String modified;
    }

    static class Student {
        long id;
        long family_user_id;
        String realname;
        String birthday;
        String remark;
        String avatar;
        Map<String, String> sex;
        transient String modified;
    }

    static class Lesson {
        int weekday;
        String start;
        String end;
    }

    static class Order {
        long id;
        long student;
        int total_number;
        int consume_number;
        int medal_count;
        int homework_count;
        transient Grade grade;
        transient String modified;
    }

    static class Grade {
        long id;
        long teacher;
        String title;
        String summary;
        int min_student_count;
        int max_student_count;
        int class_count;
        int opening_days_ago;
        int closing_days_ahead;
        Map<String, String> class_duration;
        Map<String, Object> class_type;
        Map<String, Object> class_child_type;
        Map<String, String> grade_type;
        List<Lesson> lessons = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        transient LocalDateTime opening;
        transient LocalDateTime closing;
        transient String modified;
    }

    static class Comment {
        long id;
        boolean teacher;
        String content;
        int days_ago;
        transient long homework;
        transient long user;
        transient String code = "text";
        transient String duration = "";
        transient List<String> urls = new ArrayList<>();
        transient String created;
        transient String modified;
    }

    static class Homework {
        long id;
        long grade;
        long student;
        int days_ago;
        String content;
        Map<String, String> content_code;
        List<String> resource_url = new ArrayList<>();
        String duration;
        List<Comment> comments = new ArrayList<>();
        transient long schedule;
        transient String created;
        transient String modified;
    }

    static class Notice {
        long id;
        long grade;
        int days_ago;
        String content;
        Map<String, String> type;
        Map<String, String> status;
        List<String> resource_url = new ArrayList<>();
        transient String created;
        transient String modified;
    }

    static class Timeline {
        long id;
        long grade;
        long student;
        int days_ago;
        String content;
        Map<String, String> type;
        String resource_list_first_type;
        List<Map<String, String>> resources = new ArrayList<>();
        transient long teacher;
        transient String status = "normal";
        transient int expected;
        transient String created;
        transient String modified;
    }

    static class About {
        String key;
        String title;
        String content;
        int version;
    }

    static class Seed {
        List<User> teachers = new ArrayList<>();
        List<User> families = new ArrayList<>();
        List<Student> students = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
        List<Homework> homeworks = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Timeline> timeline = new ArrayList<>();
        About about;
    }

    static class Schedule {
        long id;
        Grade grade;
        LocalDateTime open;
        LocalDateTime close;
        boolean addition;
        long additionId;
        String additionStudentIds = "";
        boolean study;
        String prepare = "";
        String studentChangeCode = "";
        long studentChangeId;
        String teacherChangeCode = "";
        long teacherChangeId;
        List<String> urls = new ArrayList<>();
        Set<Long> stopped = new LinkedHashSet<>();
        int version = 1;
        String created;
        String modified;
    }

    static class Study {
        long id;
        long student;
        Schedule schedule;
        String status;
        String modified;
    }

    /** A schedule change (leave, adjust, addition, stop): its id and, for an addition or a stop, the lessons it made or stopped. */
    static class Change {
        long id;
        List<Long> schedules = new ArrayList<>();
    }

    /** One request: path groups, form fields (url-encoded or multipart text parts), file parts, session. */
    static class Req {
        Matcher match;
        Map<String, String> form = new HashMap<>();
        Map<String, Part> files = new LinkedHashMap<>();
        User teacher;
        String setCookie;

        String p(int group) {
            return match.group(group);
        }

        String f(String key) {
            String value = form.get(key);
            return value == null ? "" : value.trim();
        }
    }

    static class Part {
        String filename;
        byte[] bytes;
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(Pattern path, boolean auth, Handler handler) {
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    private final Map<Long, User> teachers = new LinkedHashMap<>();
    private final Map<Long, User> families = new LinkedHashMap<>();
    private final Map<Long, Student> students = new LinkedHashMap<>();
    private final Map<Long, Grade> grades = new LinkedHashMap<>();
    private final Map<Long, Schedule> schedules = new LinkedHashMap<>();
    private final List<Study> studies = new ArrayList<>();
    private final Map<Long, Homework> homeworks = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<Long, Timeline> timeline = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private About about;
    private String aboutModified;
    private long nextId = 100000;
    private LocalDateTime lastStamp;

    private OldApiServer(int port, Path seed, Path cert, Path key) throws Exception {
        load(seed);
        server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName(HOST), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls(cert, key)));
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        routes();
        server.start();
    }

    /** Starts where the hosts file points HOST (127.0.0.1) at the given port (443 for the app; 0 for any) with the default seed and certificate. */
    public static OldApiServer start(int port) throws Exception {
        return new OldApiServer(port, SEED, CERT, KEY);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The code the last passport/code gave this mobile, or null (a login uses it up). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The bytes of an uploaded file by its URL or its name under /files/, or null. */
    public synchronized byte[] file(String urlOrName) {
        return files.get(urlOrName.substring(urlOrName.lastIndexOf('/') + 1));
    }

    /** Reports posted to report/create, oldest first: {user_id, resource_id, resource_code, content}. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** The resources ({url, previewUrl}) uploaded to a timeline entry (a homework added to a student), or null. */
    public synchronized List<Map<String, String>> timelineResources(String id) {
        Timeline entry = timeline.get(Long.parseLong(id));
        return entry == null ? null : new ArrayList<>(entry.resources);
    }

    // ---- TLS: the PEM certificate and its PKCS#8 PEM key ----

    static SSLContext tls(Path cert, Path key) throws Exception {
        Certificate certificate;
        try (InputStream in = Files.newInputStream(cert)) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        String pem = new String(Files.readAllBytes(key), StandardCharsets.US_ASCII);
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey privateKey = KeyFactory.getInstance(certificate.getPublicKey().getAlgorithm()).generatePrivate(new PKCS8EncodedKeySpec(der));
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry(HOST, privateKey, password, new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, new SecureRandom());
        return context;
    }

    // ---- seed ----

    private void load(Path path) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, Seed.class);
        }
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        String seeded = TIME.format(now.minusDays(1));
        lastStamp = now.minusDays(1);
        for (User teacher : seed.teachers) {
            teacher.avatar = url(teacher.avatar);
            teacher.modified = seeded;
            teachers.put(teacher.id, teacher);
        }
        for (User family : seed.families) {
            family.avatar = url(family.avatar);
            if (family.user_type == null) {
                family.user_type = kv("family", "家长");
            }
            family.modified = seeded;
            families.put(family.id, family);
        }
        for (Student student : seed.students) {
            student.avatar = url(student.avatar);
            student.modified = seeded;
            students.put(student.id, student);
        }
        for (Grade grade : seed.grades) {
            grade.opening = now.toLocalDate().minusDays(grade.opening_days_ago).atStartOfDay();
            grade.closing = now.toLocalDate().plusDays(grade.closing_days_ahead).atStartOfDay();
            grade.modified = seeded;
            for (Order order : grade.orders) {
                order.grade = grade;
                order.modified = seeded;
            }
            grades.put(grade.id, grade);
        }
        // The lessons of every grade, in date order, from its weekly rules.
        List<Schedule> built = new ArrayList<>();
        for (Grade grade : grades.values()) {
            for (LocalDate day = now.toLocalDate().minusDays(DAYS_BEFORE); !day.isAfter(now.toLocalDate().plusDays(DAYS_AFTER)); day = day.plusDays(1)) {
                if (day.atStartOfDay().isBefore(grade.opening) || day.atStartOfDay().isAfter(grade.closing)) {
                    continue;
                }
                for (Lesson lesson : grade.lessons) {
                    if (day.getDayOfWeek().getValue() == lesson.weekday) {
                        Schedule schedule = new Schedule();
                        schedule.grade = grade;
                        schedule.open = day.atTime(LocalTime.parse(lesson.start));
                        schedule.close = day.atTime(LocalTime.parse(lesson.end));
                        schedule.created = seeded;
                        schedule.modified = seeded;
                        built.add(schedule);
                    }
                }
            }
        }
        built.sort(Comparator.comparing(s -> s.open));
        long scheduleId = 3001;
        for (Schedule schedule : built) {
            schedule.id = scheduleId++;
            schedules.put(schedule.id, schedule);
        }
        for (Homework homework : seed.homeworks) {
            LocalDateTime created = now.minusDays(homework.days_ago);
            homework.created = TIME.format(created);
            homework.modified = seeded;
            homework.resource_url.replaceAll(OldApiServer::url);
            for (Schedule schedule : schedules.values()) {
                if (schedule.grade.id == homework.grade && schedule.open.isBefore(created)) {
                    homework.schedule = schedule.id;
                }
            }
            for (Comment comment : homework.comments) {
                comment.homework = homework.id;
                comment.user = comment.teacher ? grades.get(homework.grade).teacher : students.get(homework.student).family_user_id;
                comment.created = TIME.format(now.minusDays(comment.days_ago));
                comment.modified = seeded;
            }
            homeworks.put(homework.id, homework);
        }
        for (Notice notice : seed.notices) {
            notice.created = TIME.format(now.minusDays(notice.days_ago));
            notice.modified = seeded;
            notice.resource_url.replaceAll(OldApiServer::url);
            notices.add(notice);
        }
        for (Timeline entry : seed.timeline) {
            entry.teacher = grades.get(entry.grade).teacher;
            entry.created = TIME.format(now.minusDays(entry.days_ago));
            entry.modified = seeded;
            for (Map<String, String> resource : entry.resources) {
                resource.replaceAll((k, v) -> url(v));
            }
            timeline.put(entry.id, entry);
        }
        about = seed.about;
        aboutModified = seeded;
    }

    /** A seed path such as /files/a.png under this server's address; full URLs stay. */
    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : BASE + path;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", always a later second than the last stamp, so the app's newer-wins upserts take every change. */
    private String stamp() {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusSeconds(1);
        return TIME.format(lastStamp);
    }

    private long id() {
        return nextId++;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = read(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] bytes = path.startsWith("/files/") ? file(path) : null;
                if (bytes == null) {
                    send(exchange, 404, "text/plain", new byte[0], null);
                } else {
                    send(exchange, 200, type(path), bytes, null);
                }
                return;
            }
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (matcher.matches()) {
                    Req req = new Req();
                    req.match = matcher;
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.contains("multipart/form-data")) {
                        multipart(raw, type, req);
                    } else {
                        parseForm(new String(raw, StandardCharsets.UTF_8), req.form);
                    }
                    Object reply;
                    synchronized (this) {
                        Long teacherId = sessions.get(cookie(exchange.getRequestHeaders().getFirst("Cookie")));
                        req.teacher = teacherId == null ? null : teachers.get(teacherId);
                        try {
                            if (route.auth && req.teacher == null) {
                                throw new Fail(401, "请先登录");
                            }
                            reply = route.handler.handle(req);
                        } catch (Fail fail) {
                            reply = reply(fail.code, fail.getMessage(), null);
                        }
                    }
                    Map<String, String> headers = new LinkedHashMap<>();
                    if (req.setCookie != null) {
                        headers.put("Set-Cookie", req.setCookie);
                    }
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), headers);
                    return;
                }
            }
            send(exchange, 404, "application/json; charset=utf-8", GSON.toJson(reply(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(reply(500, "服务器错误", null)).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0])) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static String type(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
    }

    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: parts with a filename go to files (bytes kept), the others to form. */
    private static void multipart(byte[] raw, String type, Req req) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < next) {
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] body = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                Matcher name = NAME.matcher(headers);
                Matcher filename = FILENAME.matcher(headers);
                if (name.find()) {
                    if (filename.find()) {
                        Part part = new Part();
                        part.filename = filename.group(1);
                        part.bytes = body;
                        req.files.put(name.group(1), part);
                    } else {
                        req.form.put(name.group(1), new String(body, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- reply shapes ----

    static Map<String, String> kv(String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("key", key);
        map.put("value", value);
        return map;
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        return m("Code", code, "Msg", msg, "Data", data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    /** One page of a list: paging_index counts from 1; an empty or non-positive paging_size gives all. */
    static <T> List<T> page(List<T> all, String index, String size) {
        return slice(all, index.isEmpty() ? 0 : Math.max(1, Integer.parseInt(index)) - 1, size.isEmpty() ? 0 : Integer.parseInt(size));
    }

    private Map<String, Object> userJson(User u) {
        return m("id", u.id, "mobile", u.mobile, "profile", m("user_id", u.id, "nickname", u.nickname, "realname", m("name", u.realname),
                "birthday", u.birthday, "avatar", m("url", u.avatar), "qq", u.qq, "level", m("level", u.level, "score", u.score),
                "sex", u.sex, "user_type", u.user_type, "is_actived", u.is_actived, "last_modified_date", u.modified));
    }

    private Map<String, Object> studentJson(Student s) {
        User family = families.get(s.family_user_id);
        return m("id", s.id, "family_user_id", s.family_user_id, "realname", s.realname, "birthday", s.birthday,
                "mobile", family == null ? "" : family.mobile, "avatar", m("url", s.avatar), "remark", s.remark, "sex", s.sex,
                "last_modified_date", s.modified);
    }

    private Map<String, Object> orderJson(Order o, String idKey) {
        Student student = students.get(o.student);
        User teacher = teachers.get(o.grade.teacher);
        return m(idKey, o.id, "student_id", o.student, "teacher_user_id", o.grade.teacher, "family_user_id", student.family_user_id,
                "org_user_id", teacher.org_user_id, "space_id", teacher.space_id, "classroom_id", teacher.classroom_id,
                "grade_id", o.grade.id, "grade_title", o.grade.title, "medal_count", o.medal_count, "homework_count", o.homework_count,
                "grade_type", o.grade.grade_type, "class_type", codeName(o.grade.class_type), "class_child_type", codeName(o.grade.class_child_type),
                "consume_number", o.consume_number, "balance_number", o.total_number - o.consume_number, "total_number", o.total_number,
                "last_modified_date", o.modified);
    }

    static Map<String, Object> codeName(Map<String, Object> type) {
        return m("code", type.get("code"), "name", type.get("name"));
    }

    static Map<String, Object> typeJson(Map<String, Object> type) {
        return m("id", ((Number) type.get("id")).intValue(), "name", type.get("name"), "code", type.get("code"), "sortorder", 0, "is_enabled", true);
    }

    private Map<String, Object> scheduleJson(Schedule s) {
        Grade g = s.grade;
        User teacher = teachers.get(g.teacher);
        return m("id", s.id, "user_id", g.teacher, "org_user_id", teacher.org_user_id, "space_id", teacher.space_id,
                "classroom_id", teacher.classroom_id, "addition_id", s.additionId, "addition_student_ids", s.additionStudentIds,
                "grade_id", g.id, "grade_title", g.title, "score_well", 0, "score_good", 0, "score_bad", 0,
                "prepare_content", s.prepare, "remark", "", "class_type", typeJson(g.class_type), "class_child_type", typeJson(g.class_child_type),
                "grade_type", g.grade_type, "is_study", s.study, "is_homework", hasHomework(s), "is_addition", s.addition,
                "is_finished", s.close.isBefore(LocalDateTime.now()),
                "extend", m("student_change_code", s.studentChangeCode, "student_change_id", s.studentChangeId,
                        "teacher_change_code", s.teacherChangeCode, "teacher_change_id", s.teacherChangeId, "resource_url", s.urls),
                "ip", "", "opening_date", TIME.format(s.open), "closing_date", TIME.format(s.close),
                "schedule_date", TIME.format(s.open.toLocalDate().atStartOfDay()), "last_modified_date", s.modified,
                "creation_date", s.created, "version", s.version);
    }

    private boolean hasHomework(Schedule s) {
        for (Homework h : homeworks.values()) {
            if (h.schedule == s.id) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> gradeJson(Grade g) {
        User teacher = teachers.get(g.teacher);
        return m("id", g.id, "user_id", g.teacher, "org_user_id", teacher.org_user_id, "space_id", teacher.space_id,
                "classroom_id", teacher.classroom_id, "title", g.title, "summary", g.summary, "min_student_count", g.min_student_count,
                "max_student_count", g.max_student_count, "student_count", g.orders.size(), "class_count", g.class_count,
                "opening_date", TIME.format(g.opening), "closing_date", TIME.format(g.closing), "starting_date", TIME.format(g.opening),
                "class_duration", g.class_duration, "class_type", codeName(g.class_type), "grade_type", g.grade_type,
                "last_modified_date", g.modified);
    }

    private Map<String, Object> homeworkJson(Homework h, boolean withComments) {
        boolean teacherComment = false;
        boolean familyReply = false;
        boolean replied = false;
        for (Comment c : h.comments) {
            if (c.teacher) {
                replied = familyReply;
                teacherComment = true;
            } else if (teacherComment) {
                familyReply = true;
                replied = false;
            }
        }
        Map<String, Object> json = m("id", h.id, "teacher_user_id", grades.get(h.grade).teacher, "family_user_id",
                students.get(h.student).family_user_id, "student_id", h.student, "grade_id", h.grade, "schedule_id", h.schedule,
                "content", h.content, "homework_content", h.content_code, "status", kv("normal", "正常"),
                "is_teacher_comment", teacherComment, "is_family_reply", familyReply, "is_replied", replied,
                "extend", m("resource_url", h.resource_url, "duration", h.duration == null ? "" : h.duration),
                "last_modified_date", h.modified, "creation_date", h.created);
        if (withComments) {
            List<Object> list = new ArrayList<>();
            for (Comment c : h.comments) {
                list.add(commentJson(c));
            }
            json.put("comment_list", list);
        }
        return json;
    }

    private static Map<String, Object> commentJson(Comment c) {
        return m("id", c.id, "homework_id", c.homework, "user_id", c.user, "content", c.content, "is_teacher", c.teacher,
                "extend", m("duration", c.duration, "resource_url", c.urls),
                "comment_content_code", "audio".equals(c.code) ? kv("audio", "语音") : kv("text", "文字"),
                "creation_date", c.created, "last_modified_date", c.modified);
    }

    private Map<String, Object> timelineJson(Timeline t) {
        return m("id", t.id, "student_id", t.student, "teacher_user_id", t.teacher, "grade_id", t.grade, "resource_id", t.id,
                "content", t.content, "type", t.type, "extend", m("resource_list_first_type", t.resource_list_first_type,
                        "resources", t.resources, "resource_status_code", t.status),
                "last_modified_date", t.modified, "creation_date", t.created);
    }

    // ---- lookups that answer Code 1 when the thing is not the teacher's ----

    private Grade grade(Req r, String id) throws Fail {
        Grade grade = id.matches("\\d+") ? grades.get(Long.parseLong(id)) : null;
        if (grade == null || grade.teacher != r.teacher.id) {
            throw new Fail(1, "班级不存在");
        }
        return grade;
    }

    private Schedule schedule(Req r, String id) throws Fail {
        Schedule schedule = id.matches("\\d+") ? schedules.get(Long.parseLong(id)) : null;
        if (schedule == null || schedule.grade.teacher != r.teacher.id) {
            throw new Fail(1, "课程不存在");
        }
        return schedule;
    }

    /** A lesson of the teacher's that must belong to the grade gradeId names. */
    private Schedule schedule(Req r, String gradeId, String scheduleId) throws Fail {
        Grade grade = grade(r, gradeId);
        Schedule schedule = schedule(r, scheduleId);
        if (schedule.grade != grade) {
            throw new Fail(1, "课程不属于该班级");
        }
        return schedule;
    }

    private static Order order(Grade grade, String studentId) throws Fail {
        for (Order order : grade.orders) {
            if (String.valueOf(order.student).equals(studentId)) {
                return order;
            }
        }
        throw new Fail(1, "学生不在该班级");
    }

    private Homework homework(Req r, String id) throws Fail {
        Homework homework = id.matches("\\d+") ? homeworks.get(Long.parseLong(id)) : null;
        if (homework == null || grades.get(homework.grade).teacher != r.teacher.id) {
            throw new Fail(1, "作业不存在");
        }
        return homework;
    }

    static LocalDate day(String text) throws Fail {
        Matcher matcher = DAY.matcher(text);
        if (!matcher.find()) {
            throw new Fail(1, "日期格式错误");
        }
        return LocalDate.of(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
    }

    static LocalDateTime time(String text) throws Fail {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (Exception e) {
            throw new Fail(1, "时间格式错误");
        }
    }

    /** The signed posts: timestamp within SIGN_WINDOW seconds of now and sign over the other fields in key order. */
    private static void checkSign(Req r) throws Fail {
        TreeMap<String, String> sorted = new TreeMap<>(r.form);
        String sign = sorted.remove("sign");
        String timestamp = r.form.get("timestamp");
        if (sign == null || timestamp == null || !timestamp.matches("\\d+")) {
            throw new Fail(1, "缺少签名参数");
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) > SIGN_WINDOW) {
            throw new Fail(1, "请求已过期");
        }
        StringBuilder text = new StringBuilder(SECRET);
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            text.append(field.getKey()).append(field.getValue());
        }
        text.append(SECRET);
        if (!md5(text.toString().getBytes(StandardCharsets.UTF_8)).equals(sign)) {
            throw new Fail(1, "签名错误");
        }
    }

    private User teacherByMobile(String mobile) throws Fail {
        for (User teacher : teachers.values()) {
            if (teacher.mobile.equals(mobile)) {
                return teacher;
            }
        }
        throw new Fail(1, "该手机号未注册");
    }

    /** Keeps an uploaded part and answers its URL. */
    private String keep(Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String stored = "u" + id() + (dot >= 0 ? name.substring(dot) : "");
        files.put(stored, part.bytes);
        return BASE + "/files/" + stored;
    }

    private Part filePart(Req r) throws Fail {
        Part part = r.files.get("file");
        if (part == null || part.bytes.length == 0) {
            throw new Fail(1, "缺少文件");
        }
        return part;
    }

    private Change change(String kind, String reason) throws Fail {
        if (reason.isEmpty() && !"addition".equals(kind)) {
            throw new Fail(1, "请选择原因");
        }
        Change change = new Change();
        change.id = id();
        return change;
    }

    private static void open(Schedule s) throws Fail {
        if (s.study) {
            throw new Fail(1, "该课程已上课");
        }
        if (!s.teacherChangeCode.isEmpty()) {
            throw new Fail(1, "该课程已调整");
        }
    }

    private void touch(Schedule s) {
        s.modified = stamp();
        s.version++;
    }

    // ---- routes, in WLXRxService's order ----

    private void on(String path, boolean auth, Handler handler) {
        routes.add(new Route(Pattern.compile(V1 + path.replaceAll("\\{\\w+\\}", "([^/]*)")), auth, handler));
    }

    private void routes() {
        on("/passport/code", false, r -> {
            checkSign(r);
            User teacher = teacherByMobile(r.f("mobile"));
            if (!"login".equals(r.f("type_code"))) {
                throw new Fail(1, "验证码类型错误");
            }
            // Makes a random six-digit code, zero-padded (4217 becomes "004217"), and only stores
            // it in smsCodes, where lastSmsCode hands it to tests; no text message is sent,
            // whereas a real SMS login delivers the code to the phone even though this reply still
            // says it was sent.
            smsCodes.put(teacher.mobile, String.format("%06d", random.nextInt(1000000)));
            return reply(0, "验证码已发送", "");
        });
        on("/passport/login", false, r -> {
            checkSign(r);
            User teacher = teacherByMobile(r.f("mobile"));
            String code = smsCodes.get(teacher.mobile);
            if (code == null || !code.equals(r.f("code"))) {
                throw new Fail(1, "验证码错误");
            }
            smsCodes.remove(teacher.mobile);
            String token = UUID.randomUUID().toString();
            sessions.put(token, teacher.id);
            r.setCookie = COOKIE + "=" + token + "; Path=/; HttpOnly";
            return ok(m("user", userJson(teacher)));
        });
        on("/schedule/grade/{grade_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            List<Schedule> all = new ArrayList<>();
            for (Schedule s : schedules.values()) {
                if (s.grade == grade) {
                    all.add(s);
                }
            }
            all.sort(Comparator.comparing(s -> s.open));
            List<Object> list = new ArrayList<>();
            List<Object> study = new ArrayList<>();
            for (Schedule s : page(all, r.f("paging_index"), r.f("paging_size"))) {
                list.add(scheduleJson(s));
                for (Study st : studies) {
                    if (st.schedule == s) {
                        study.add(studyJson(st));
                    }
                }
            }
            int size = r.f("paging_size").isEmpty() ? all.size() : Integer.parseInt(r.f("paging_size"));
            return ok(m("schedule_paging", m("paging_index", r.f("paging_index").isEmpty() ? 1 : Integer.parseInt(r.f("paging_index")),
                    "paging_size", size, "total_record", all.size(), "paging_count", size <= 0 ? 1 : (all.size() + size - 1) / size, "sortorder", "asc"),
                    "schedule_list", list, "student_study_list", study));
        });
        on("/homework/comment/add", true, r -> {
            Homework homework = homework(r, r.f("homework_id"));
            Comment comment = new Comment();
            comment.id = id();
            comment.homework = homework.id;
            comment.user = r.teacher.id;
            comment.teacher = true;
            comment.content = r.f("content");
            comment.code = r.f("content_code");
            if ("audio".equals(comment.code)) {
                comment.urls.add(keep(filePart(r)));
                comment.duration = r.f("duration");
            } else if (!"text".equals(comment.code) || comment.content.isEmpty()) {
                throw new Fail(1, "点评内容不能为空");
            }
            comment.created = stamp();
            comment.modified = comment.created;
            homework.comments.add(comment);
            homework.modified = comment.created;
            return reply(0, "点评成功", String.valueOf(comment.id));
        });
        on("/schedule/all", true, r -> {
            LocalDate min = day(r.f("min_date"));
            LocalDate max = day(r.f("max_date"));
            List<Object> list = new ArrayList<>();
            for (Schedule s : schedules.values()) {
                LocalDate date = s.open.toLocalDate();
                if (s.grade.teacher == r.teacher.id && !date.isBefore(min) && !date.isAfter(max)) {
                    list.add(scheduleJson(s));
                }
            }
            return ok(list);
        });
        on("/studentlist", true, r -> {
            Map<Long, Object> list = new LinkedHashMap<>();
            List<Object> orders = new ArrayList<>();
            for (Grade grade : grades.values()) {
                if (grade.teacher == r.teacher.id) {
                    for (Order order : grade.orders) {
                        list.put(order.student, studentJson(students.get(order.student)));
                        orders.add(orderJson(order, "id"));
                    }
                }
            }
            return ok(m("student_list", new ArrayList<>(list.values()), "order_detail_list", orders));
        });
        on("/homework/list/{grade_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            List<Homework> open = new ArrayList<>();
            List<Homework> history = new ArrayList<>();
            for (Homework h : newest(grade)) {
                boolean commented = false;
                for (Comment c : h.comments) {
                    commented |= c.teacher;
                }
                (commented ? history : open).add(h);
            }
            List<Object> homeworkList = new ArrayList<>();
            for (Homework h : page(open, r.f("paging_index"), r.f("paging_size"))) {
                homeworkList.add(homeworkJson(h, false));
            }
            List<Object> historyList = new ArrayList<>();
            for (Homework h : page(history, r.f("paging_index"), r.f("paging_size"))) {
                historyList.add(homeworkJson(h, false));
            }
            return ok(m("homework_list", homeworkList, "history_list", historyList));
        });
        on("/homework/commentlist/{grade_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            List<Object> list = new ArrayList<>();
            for (Homework h : newest(grade)) {
                if (!h.comments.isEmpty()) {
                    list.add(homeworkJson(h, true));
                }
            }
            return ok(m("homework_list", list));
        });
        on("/homework/comment/reply/{homework_id}", true, r -> {
            Homework homework = homework(r, r.p(1));
            List<Object> list = new ArrayList<>();
            for (Comment c : homework.comments) {
                list.add(commentJson(c));
            }
            return ok(list);
        });
        on("/gradenotice/list/{grade_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            List<Notice> all = new ArrayList<>();
            for (Notice n : notices) {
                if (n.grade == grade.id) {
                    all.add(n);
                }
            }
            all.sort(Comparator.comparing((Notice n) -> n.created).reversed());
            List<Long> familyIds = new ArrayList<>();
            for (Order order : grade.orders) {
                familyIds.add(students.get(order.student).family_user_id);
            }
            List<Object> list = new ArrayList<>();
            for (Notice n : page(all, r.f("paging_index"), r.f("paging_size"))) {
                list.add(m("id", n.id, "grade_id", n.grade, "teacher_user_id", grade.teacher, "family_user_ids", familyIds,
                        "resource_id", n.id, "content", n.content, "type", n.type, "status", n.status,
                        "extend", m("resource_url", n.resource_url), "last_modified_date", n.modified, "creation_date", n.created));
            }
            return ok(m("grade_notice_list", list));
        });
        on("/upload/image", true, r -> {
            Part part = r.files.get("file");
            if (part == null || part.bytes.length == 0) {
                throw new Fail(1, "缺少文件");
            }
            String id = r.f("resource_id");
            if ("homework".equals(r.f("resource_code"))) {
                Timeline entry = ownTimeline(r, id);
                String url = keep(part);
                entry.resources.add(resource(url));
                entry.status = entry.resources.size() >= entry.expected ? "normal" : "waiting";
                entry.modified = stamp();
            } else if ("schedule".equals(r.f("resource_code"))) {
                Schedule schedule = schedule(r, id);
                schedule.urls.add(keep(part));
                touch(schedule);
            } else {
                throw new Fail(1, "资源类型错误");
            }
            return reply(0, "上传成功", null);
        });
        Handler homeworkAdd = r -> {
            Grade grade = grade(r, r.f("grade_id"));
            Order order = order(grade, r.f("student_id"));
            String code = r.f("content_code");
            int expected = 1;
            if ("image".equals(code)) {
                expected = r.f("image_count").matches("[1-9]\\d*") ? Integer.parseInt(r.f("image_count")) : 0;
                if (expected == 0) {
                    throw new Fail(1, "至少上传一张图片");
                }
            } else if (!"video".equals(code)) {
                throw new Fail(1, "作业类型错误");
            }
            Timeline entry = new Timeline();
            entry.id = id();
            entry.grade = grade.id;
            entry.student = order.student;
            entry.teacher = r.teacher.id;
            entry.content = r.f("content");
            entry.type = kv("HOMEWORK", "作业");
            entry.resource_list_first_type = "image".equals(code) ? "IMAGE" : "VIDEO";
            entry.status = "waiting";
            entry.expected = expected;
            entry.created = stamp();
            entry.modified = entry.created;
            timeline.put(entry.id, entry);
            order.homework_count++;
            order.modified = entry.created;
            return ok(m("id", entry.id));
        };
        routes.add(new Route(Pattern.compile(V1 + "/homework/add ?"), true, homeworkAdd));
        on("/upload/video", true, r -> {
            Part part = filePart(r);
            if (!"homework".equals(r.f("resource_code"))) {
                throw new Fail(1, "资源类型错误");
            }
            Timeline entry = ownTimeline(r, r.f("resource_id"));
            entry.resources.add(resource(keep(part)));
            entry.status = "normal";
            entry.modified = stamp();
            return reply(0, "上传成功", null);
        });
        on("/upload/avatar", true, r -> {
            r.teacher.avatar = keep(filePart(r));
            r.teacher.modified = stamp();
            return reply(0, "上传成功", r.teacher.avatar);
        });
        on("/schedule/setcontent/{schedule_id}", true, r -> {
            Schedule schedule = schedule(r, r.p(1));
            if (r.f("content").isEmpty()) {
                throw new Fail(1, "内容不能为空");
            }
            schedule.prepare = r.f("content");
            touch(schedule);
            return reply(0, "设置成功", null);
        });
        on("/schedule/change/leave/{grade_id}", true, r -> {
            Schedule schedule = schedule(r, r.p(1), r.f("schedule_id"));
            open(schedule);
            Change change = change("leave", r.f("reason_code"));
            schedule.teacherChangeCode = "leave";
            schedule.teacherChangeId = change.id;
            touch(schedule);
            return reply(0, "请假成功", null);
        });
        on("/schedule/change/adjust/{grade_id}", true, r -> {
            Schedule schedule = schedule(r, r.p(1), r.f("schedule_id"));
            open(schedule);
            LocalDateTime start = time(r.f("new_start_date"));
            LocalDateTime end = time(r.f("new_end_date"));
            if (!end.isAfter(start)) {
                throw new Fail(1, "结束时间须晚于开始时间");
            }
            Change change = change("adjust", r.f("reason_code"));
            schedule.open = start;
            schedule.close = end;
            schedule.teacherChangeCode = "adjust";
            schedule.teacherChangeId = change.id;
            touch(schedule);
            return reply(0, "调课成功", null);
        });
        on("/schedule/change/addition/{grade_id}", true, r -> addition(r, grade(r, r.p(1)), null));
        on("/schedule/change/addition/{grade_id}/{student_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            return addition(r, grade, order(grade, r.p(2)));
        });
        on("/schedule/change/stop/{grade_id}", true, r -> stop(r, grade(r, r.p(1)), null));
        on("/schedule/change/stop/{grade_id}/{student_id}", true, r -> {
            Grade grade = grade(r, r.p(1));
            return stop(r, grade, order(grade, r.p(2)));
        });
        on("/report/create", true, r -> {
            if (r.f("resource_id").isEmpty() || r.f("resource_code").isEmpty()) {
                throw new Fail(1, "举报对象不能为空");
            }
            for (Map<String, String> report : reports) {
                if (report.get("user_id").equals(String.valueOf(r.teacher.id)) && report.get("resource_id").equals(r.f("resource_id"))
                        && report.get("resource_code").equals(r.f("resource_code"))) {
                    throw new Fail(1, "重复举报");
                }
            }
            Map<String, String> report = new LinkedHashMap<>();
            report.put("user_id", String.valueOf(r.teacher.id));
            report.put("resource_id", r.f("resource_id"));
            report.put("resource_code", r.f("resource_code"));
            report.put("content", r.f("content"));
            reports.add(report);
            return reply(0, "举报成功", null);
        });
        on("/logoff", true, r -> {
            sessions.values().removeIf(id -> id == r.teacher.id);
            return reply(0, "注销成功", null);
        });
        on("/serve/about", false, r -> ok(m("key", about.key, "value", m("title", about.title, "content", about.content),
                "version", about.version, "last_modified_date", aboutModified)));
        on("/user/updateuserfield", true, r -> {
            String value = r.f("field_value");
            if ("nickname".equals(r.f("field_name")) && !value.isEmpty()) {
                r.teacher.nickname = value;
            } else if ("qq".equals(r.f("field_name")) && value.matches("\\d*")) {
                r.teacher.qq = value;
            } else {
                throw new Fail(1, "字段错误");
            }
            r.teacher.modified = stamp();
            return reply(0, "修改成功", null);
        });
        on("/grade/list", true, r -> {
            List<Grade> all = new ArrayList<>();
            for (Grade grade : grades.values()) {
                if (grade.teacher == r.teacher.id && (r.f("grade_id").isEmpty() || r.f("grade_id").equals(String.valueOf(grade.id)))) {
                    all.add(grade);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Grade grade : page(all, r.f("paging_index"), r.f("paging_size"))) {
                list.add(gradeJson(grade));
            }
            return ok(m("grade_list", list));
        });
        on("/study/{grade_id}/{schedule_id}", true, this::study);
        on("/study/{grade_id}/{schedule_id}/rollcall", true, this::study);
        on("/timeline/{student_id}/{grade_id}", true, r -> {
            Grade grade = grade(r, r.p(2));
            Order order = order(grade, r.p(1));
            List<Timeline> all = new ArrayList<>();
            for (Timeline t : timeline.values()) {
                if (t.student == order.student && t.grade == grade.id) {
                    all.add(t);
                }
            }
            all.sort(Comparator.comparing((Timeline t) -> t.created).reversed());
            List<Object> list = new ArrayList<>();
            for (Timeline t : page(all, r.f("paging_index"), r.f("paging_size"))) {
                list.add(timelineJson(t));
            }
            User family = families.get(students.get(order.student).family_user_id);
            return ok(m("family_user", family == null ? null : userJson(family), "timeline_list", list));
        });
    }

    private List<Homework> newest(Grade grade) {
        List<Homework> list = new ArrayList<>();
        for (Homework h : homeworks.values()) {
            if (h.grade == grade.id) {
                list.add(h);
            }
        }
        list.sort(Comparator.comparing((Homework h) -> h.created).reversed());
        return list;
    }

    private Timeline ownTimeline(Req r, String id) throws Fail {
        Timeline entry = id.matches("\\d+") ? timeline.get(Long.parseLong(id)) : null;
        if (entry == null || entry.teacher != r.teacher.id) {
            throw new Fail(1, "资源不存在");
        }
        return entry;
    }

    static Map<String, String> resource(String url) {
        Map<String, String> resource = new LinkedHashMap<>();
        resource.put("url", url);
        resource.put("previewUrl", url);
        return resource;
    }

    /**
     * addition: one lesson on each day from start_date to end_date whose offset from start_date is
     * week - 1 (modulo 7), the weekday the app's picker offers from the start day on.
     */
    private Object addition(Req r, Grade grade, Order order) throws Fail {
        LocalDate start = day(r.f("start_date"));
        LocalDate end = day(r.f("end_date"));
        LocalTime from;
        LocalTime to;
        int week;
        try {
            from = LocalTime.parse(r.f("start_time"));
            to = LocalTime.parse(r.f("end_time"));
            week = Integer.parseInt(r.f("week"));
        } catch (Exception e) {
            throw new Fail(1, "请选择加课时间");
        }
        if (end.isBefore(start) || week < 1) {
            throw new Fail(1, "加课时间错误");
        }
        Change change = change("addition", "");
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            if (ChronoUnit.DAYS.between(start, d) % 7 == (week - 1) % 7) {
                Schedule s = new Schedule();
                s.id = id();
                s.grade = grade;
                s.open = d.atTime(from);
                s.close = to.isAfter(from) ? d.atTime(to) : d.plusDays(1).atTime(to);
                s.addition = true;
                s.additionId = change.id;
                s.additionStudentIds = order == null ? "" : String.valueOf(order.student);
                s.created = stamp();
                s.modified = s.created;
                schedules.put(s.id, s);
                change.schedules.add(s.id);
            }
        }
        if (change.schedules.isEmpty()) {
            throw new Fail(1, "所选日期内没有该上课日");
        }
        return reply(0, "加课成功", null);
    }

    /** stop: every lesson of the grade from start_date to end_date not yet held, for the grade or for one student. */
    private Object stop(Req r, Grade grade, Order order) throws Fail {
        LocalDate start = day(r.f("start_date"));
        LocalDate end = day(r.f("end_date"));
        if (end.isBefore(start)) {
            throw new Fail(1, "开始时间大于结束时间");
        }
        Change change = change("stop", r.f("reason_code"));
        for (Schedule s : schedules.values()) {
            LocalDate d = s.open.toLocalDate();
            if (s.grade == grade && !s.study && s.teacherChangeCode.isEmpty() && !d.isBefore(start) && !d.isAfter(end)
                    && (order == null || !s.stopped.contains(order.student))) {
                if (order == null) {
                    s.teacherChangeCode = "stop";
                    s.teacherChangeId = change.id;
                } else {
                    s.studentChangeCode = "stop";
                    s.studentChangeId = change.id;
                    s.stopped.add(order.student);
                }
                touch(s);
                change.schedules.add(s.id);
            }
        }
        if (change.schedules.isEmpty()) {
            throw new Fail(1, "该段时间没有课,请重选!");
        }
        return reply(0, "停课成功", null);
    }

    private Map<String, Object> studyJson(Study st) {
        return m("id", st.id, "student_id", st.student, "teacher_user_id", st.schedule.grade.teacher, "grade_id", st.schedule.grade.id,
                "schedule_id", st.schedule.id, "student_remark", "", "teacher_remark", "", "study_status", kv(st.status,
                        "stop".equals(st.status) ? "停课" : "正常"), "extend", "", "start_date", TIME.format(st.schedule.open),
                "end_date", TIME.format(st.schedule.close), "last_modified_date", st.modified, "version", 1);
    }

    /**
     * study (roll call): the lesson's students (the posted student_ids, the addition's students, or
     * the grade's), their study records and orders. From thirty minutes before the lesson on, the
     * first call records a study for each student ("stop" for one stopped from this lesson, else
     * "normal"), consumes one lesson of each normal student's order and marks the lesson studied.
     */
    private Object study(Req r) throws Fail {
        Schedule schedule = schedule(r, r.p(1), r.p(2));
        Grade grade = schedule.grade;
        if (!schedule.teacherChangeCode.isEmpty() && !"adjust".equals(schedule.teacherChangeCode)) {
            throw new Fail(1, "该课程已取消");
        }
        String ids = !r.f("student_ids").isEmpty() ? r.f("student_ids") : schedule.additionStudentIds;
        List<Order> orders = new ArrayList<>();
        if (ids.isEmpty()) {
            orders.addAll(grade.orders);
        } else {
            for (String id : ids.split(",")) {
                orders.add(order(grade, id.trim()));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        if (!schedule.study && !now.isBefore(schedule.open.minusSeconds(THIRTY_MINUTE))) {
            String modified = stamp();
            for (Order order : orders) {
                Study st = new Study();
                st.id = id();
                st.student = order.student;
                st.schedule = schedule;
                st.status = schedule.stopped.contains(order.student) ? "stop" : "normal";
                st.modified = modified;
                studies.add(st);
                if ("normal".equals(st.status) && order.consume_number < order.total_number) {
                    order.consume_number++;
                    order.modified = modified;
                }
            }
            schedule.study = true;
            touch(schedule);
        }
        List<Object> studentList = new ArrayList<>();
        List<Object> orderList = new ArrayList<>();
        for (Order order : orders) {
            studentList.add(studentJson(students.get(order.student)));
            orderList.add(orderJson(order, "order_id"));
        }
        List<Object> studyList = new ArrayList<>();
        for (Study st : studies) {
            if (st.schedule == schedule) {
                studyList.add(studyJson(st));
            }
        }
        return ok(m("student_list", studentList, "study_list", studyList, "order_list", orderList));
    }
}
