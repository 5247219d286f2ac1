/*
 * Loads a JSON seed file with Gson, where untyped numbers become Long or Double, and keeps its
 * lists as mutable in-memory state. The constructor works in a fixed order. First it builds each
 * grade's lessons from its weekly rules for 42 days either side of today, marking past lessons as
 * rolled with every student present and marking stopped students STOP on lessons not yet rolled.
 * Then it pins each course detail to a lesson found by grade and relative position, which needs
 * those lessons to exist already. Homework dates fall halfway between the lesson's start and now,
 * and their comments are spread evenly after that. Ids for lessons made through addLesson come
 * from one synchronized counter, and every lookup scans its list in order, returning null when
 * nothing matches.
 */
package com.fenvavan.wlxteacher.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-memory state of the replacement API server: the seed file's teachers, course types,
 * students, grades, lesson contents, homeworks and invites, and the lessons built from each grade's
 * weekly rules around today. Every change the API makes lands here.
 */
class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    static final DateTimeFormatter DASH = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Lessons are built this many days either side of today. */
    static final int SPAN_DAYS = 42;

    static class Teacher {
        long id;
        String username;
        String password;
        String pushNoticeId;
        Map<String, Object> profile = new LinkedHashMap<>();
        List<String> skills = new ArrayList<>();
        Map<String, Object> setting = new LinkedHashMap<>();
    }

    static class CourseType {
        String name;
        List<Map<String, Object>> childs = new ArrayList<>();
    }

    static class Student {
        long id;
        String name;
        String number;
        String avatar;
        String sex;
        String mobile;
        int enrolDaysAgo;
        /** NORMAL, STOP or LOSS. */
        String status = "NORMAL";
        int changeDaysAgo;
    }

    static class Rule {
        int week;
        String startTime;
        String endTime;
    }

    static class Grade {
        int id;
        long teacherId;
        String name;
        String classTypeCode;
        String classTypeName;
        String gradeTypeCode;
        String img;
        int schoolId;
        String schoolName;
        String classroomName;
        int orgId;
        boolean old;
        List<Rule> rules = new ArrayList<>();
        List<Long> students = new ArrayList<>();
    }

    static class Lesson {
        int id;
        int gradeId;
        LocalDate date;
        String start;
        String end;
        /** NORMAL, ADDITION, STOP, LEAVE or ADJUSTMENT. */
        String change = "NORMAL";
        /** Student id to course status (NORMAL, ADDITION, ADJUSTMENT, STUDENT_LEAVE, LEAVE, STOP). */
        Map<Long, String> status = new LinkedHashMap<>();
        boolean rolled;
        int actual;

        long startMillis() {
            return LocalDateTime.of(date, LocalTime.parse(start)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    static class Homework {
        String id;
        int gradeId;
        long studentId;
        String courseDetailId;
        String content;
        long creationDate;
        List<Map<String, Object>> resourceList = new ArrayList<>();
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    static class Seed {
        List<Teacher> teachers = new ArrayList<>();
        List<CourseType> courseTypes = new ArrayList<>();
        List<Student> students = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
        /** Each has "gradeId" and "lesson": 1 is the grade's next lesson from today, -1 its last one. */
        List<Map<String, Object>> courseDetails = new ArrayList<>();
        /** Each names its "courseDetailId", "studentId", "content" and optional "comments". */
        List<Map<String, Object>> homeworks = new ArrayList<>();
        List<Map<String, Object>> certificates = new ArrayList<>();
        List<Map<String, Object>> invites = new ArrayList<>();
        List<Map<String, Object>> dynamics = new ArrayList<>();
    }

    final List<Teacher> teachers;
    final List<CourseType> courseTypes;
    final List<Student> students;
    final List<Grade> grades;
    final List<Lesson> lessons = new ArrayList<>();
    final List<Map<String, Object>> courseDetails = new ArrayList<>();
    final List<Map<String, Object>> templates = new ArrayList<>();
    final List<Homework> homeworks = new ArrayList<>();
    final List<Map<String, Object>> timelines = new ArrayList<>();
    final List<Map<String, Object>> certificates;
    final List<Map<String, Object>> invites;
    final List<Map<String, Object>> dynamics;
    final List<Map<String, Object>> messages = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    private long nextId = 1000;

    Store(Path seedFile) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, Seed.class);
        }
        teachers = seed.teachers;
        courseTypes = seed.courseTypes;
        students = seed.students;
        grades = seed.grades;
        certificates = seed.certificates;
        invites = seed.invites;
        dynamics = seed.dynamics;
        LocalDate today = LocalDate.now();
        for (Grade grade : grades) {
            for (LocalDate day = today.minusDays(SPAN_DAYS); !day.isAfter(today.plusDays(SPAN_DAYS)); day = day.plusDays(1)) {
                for (Rule rule : grade.rules) {
                    if (day.getDayOfWeek() == DayOfWeek.of(rule.week)) {
                        Lesson lesson = addLesson(grade, day, rule.startTime, rule.endTime, "NORMAL", grade.students);
                        if (day.isBefore(today)) {
                            // Lessons before today were rolled with every student present.
                            lesson.rolled = true;
                            lesson.actual = lesson.status.size();
                        }
                    }
                }
            }
        }
        for (Student student : students) {
            if ("STOP".equals(student.status)) {
                // A stopped student is off every lesson from today on.
                for (Lesson lesson : lessons) {
                    if (!lesson.rolled && lesson.status.containsKey(student.id)) {
                        lesson.status.put(student.id, "STOP");
                    }
                }
            }
        }
        for (Map<String, Object> detail : seed.courseDetails) {
            Lesson lesson = nthLesson(((Number) detail.get("gradeId")).intValue(), ((Number) detail.remove("lesson")).intValue());
            detail.put("courseStartTime", lesson.startMillis());
            detail.put("time", lesson.date.format(DOT) + " " + lesson.start + "-" + lesson.end);
            courseDetails.add(detail);
        }
        for (Map<String, Object> h : seed.homeworks) {
            Map<String, Object> detail = find(courseDetails, "id", h.get("courseDetailId"));
            Homework homework = new Homework();
            homework.id = String.valueOf(h.get("id"));
            homework.gradeId = ((Number) detail.get("gradeId")).intValue();
            homework.studentId = ((Number) h.get("studentId")).longValue();
            homework.courseDetailId = (String) detail.get("id");
            long courseStartTime = (Long) detail.get("courseStartTime");
            homework.content = (String) h.get("content");
            // Handed in and commented between the lesson and now.
            long now = System.currentTimeMillis();
            homework.creationDate = courseStartTime + (now - courseStartTime) / 2;
            if (h.get("resourceList") != null) {
                homework.resourceList.addAll((List<Map<String, Object>>) h.get("resourceList"));
            }
            if (h.get("comments") != null) {
                List<Map<String, Object>> comments = (List<Map<String, Object>>) h.get("comments");
                for (Map<String, Object> comment : comments) {
                    comment.put("creationDate", homework.creationDate + (now - homework.creationDate) * (homework.comments.size() + 1) / (comments.size() + 1));
                    homework.comments.add(comment);
                }
            }
            homeworks.add(homework);
        }
        for (Map<String, Object> dynamic : dynamics) {
            dynamic.put("creationDate", System.currentTimeMillis() - ((Number) dynamic.remove("daysAgo")).longValue() * 86400000L);
        }
    }

    synchronized long newId() {
        return ++nextId;
    }

    Lesson addLesson(Grade grade, LocalDate day, String start, String end, String change, List<Long> studentIds) {
        Lesson lesson = new Lesson();
        lesson.id = (int) newId();
        lesson.gradeId = grade.id;
        lesson.date = day;
        lesson.start = start;
        lesson.end = end;
        lesson.change = change;
        for (Long studentId : studentIds) {
            lesson.status.put(studentId, "NORMAL".equals(change) ? "NORMAL" : change);
        }
        lessons.add(lesson);
        return lesson;
    }

    /** The grade's n-th lesson from today: 1 the next one (today included), -1 the last one before today. */
    Lesson nthLesson(int gradeId, int n) {
        List<Lesson> list = lessonsOf(gradeId);
        LocalDate today = LocalDate.now();
        int first = 0;
        while (first < list.size() && list.get(first).date.isBefore(today)) {
            first++;
        }
        return list.get(n > 0 ? first + n - 1 : first + n);
    }

    /** A grade's lessons in time order. */
    List<Lesson> lessonsOf(int gradeId) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson lesson : lessons) {
            if (lesson.gradeId == gradeId) {
                list.add(lesson);
            }
        }
        list.sort((a, b) -> Long.compare(a.startMillis(), b.startMillis()));
        return list;
    }

    Teacher teacher(long id) {
        for (Teacher teacher : teachers) {
            if (teacher.id == id) {
                return teacher;
            }
        }
        return null;
    }

    Teacher teacherByPhone(String username) {
        for (Teacher teacher : teachers) {
            if (teacher.username.equals(username)) {
                return teacher;
            }
        }
        return null;
    }

    Grade grade(long id) {
        for (Grade grade : grades) {
            if (grade.id == id) {
                return grade;
            }
        }
        return null;
    }

    Student student(long id) {
        for (Student student : students) {
            if (student.id == id) {
                return student;
            }
        }
        return null;
    }

    Lesson lesson(long id) {
        for (Lesson lesson : lessons) {
            if (lesson.id == id) {
                return lesson;
            }
        }
        return null;
    }

    /** The lesson of a grade on a day, starting at the first time in timeRange when one is given. */
    Lesson lessonAt(long gradeId, LocalDate day, String timeRange) {
        String start = timeRange == null ? null : firstTime(timeRange);
        for (Lesson lesson : lessons) {
            if (lesson.gradeId == gradeId && lesson.date.equals(day) && (start == null || start.equals(lesson.start))) {
                return lesson;
            }
        }
        return null;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get(key)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** Reads the first three numbers of a date in any of the app's forms (2017.09.01, 2017-9-1, 2017年09月01日). */
    static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }

    /** The first HH:mm in a text, zero-padded, or null. */
    static String firstTime(String text) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(text);
        return m.find() ? String.format("%02d:%s", Integer.parseInt(m.group(1)), m.group(2)) : null;
    }

    static String lastTime(String text) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(text);
        String last = null;
        while (m.find()) {
            last = String.format("%02d:%s", Integer.parseInt(m.group(1)), m.group(2));
        }
        return last;
    }
}
