/*
 * Stand-in for the campus backend that ServiceConstants.NETWORK names: its state (staff, departments,
 * term weeks and lessons, banners, SMS codes, tokens, login log, check-ins, notices, class-swap
 * applications with their approval steps, memos, groups, uploaded files), seeded from seed.json
 * beside this file, and the JSON rows built from it.
 */
package com.example.admin.yunapp.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class User {
        public String ID, XM, XB, SJH, GH, BMID, TXLJ = "", TXMC = "", TSKGZT = "1", RYToken = "";
    }

    public static class Dept {
        public String ID, MC, JC, FID = "";
    }

    /** weekdays 1 (Monday) .. 7; weeks = {first, last}; start/end "HH:mm". */
    public static class Lesson {
        public String GH, start, end, BJ, CD, KM;
        public int[] weekdays, weeks;
    }

    public static class Banner {
        public String TPDZ, LJ = "";
    }

    public static class LoginLog {
        public String userId, time, terminal, version, clientIp, deviceInfo;
    }

    public static class CheckIn {
        public String ID, userId, time;
        public Lesson lesson; // null when the user had no lesson that day
    }

    public static class Notice {
        public String ID, userId, BT, NR, FBSJ;
        public boolean SFYD;
    }

    /** spzt: 0 waiting, 1 approved, 2 rejected, 3 transferred to another approver. */
    public static class Step {
        public String ID, approverId, spsj = "";
        public int spzt;
    }

    public static class Application {
        public String ID, applicantId, KSSJ, JSSJ, TDKYY, BT, SQSJ, TDKLX = "";
        public int SPZT;
        public List<String> cc = new ArrayList<>();
        public List<Step> steps = new ArrayList<>();
    }

    public static class Memo {
        public String ID, userId, SJ, NR;
    }

    /** members: user ID -> CYBS ("1" owner, "3" member), the owner first. */
    public static class Group {
        public String QLID, QMC, QLTXLJ = "", QLTXMC = "", ownerId;
        public Map<String, String> members = new LinkedHashMap<>();
    }

    static class Seed {
        String KHID;
        List<Dept> departments;
        List<User> users;
        Term term;
        List<Lesson> lessons;
        List<Banner> banners;
    }

    static class Term {
        int weeks, currentWeek;
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    String base, khid;
    int weeks;
    LocalDate termStart;
    List<Dept> depts;
    List<User> users;
    List<Lesson> lessons;
    List<Banner> banners;
    final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, expiry millis}
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // login token -> user ID
    final Map<String, String> pageTokens = new HashMap<>(); // page token -> user ID
    final List<LoginLog> loginLog = new ArrayList<>();
    final List<CheckIn> checkIns = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>(); // newest first
    final List<Application> applications = new ArrayList<>(); // newest first
    final List<Memo> memos = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>(); // "upload/..." -> bytes

    void reset(String base) {
        this.base = base;
        Seed seed = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        khid = seed.KHID;
        depts = seed.departments;
        users = seed.users;
        lessons = seed.lessons;
        banners = seed.banners;
        weeks = seed.term.weeks;
        // The term starts currentWeek-1 weeks before this week's Monday, so today is always in term.
        termStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .minusWeeks(seed.term.currentWeek - 1);
        for (User u : users) {
            u.TXMC = u.TXLJ.substring(u.TXLJ.lastIndexOf('/') + 1);
        }
        codes.clear();
        lastCodes.clear();
        tokens.clear();
        pageTokens.clear();
        loginLog.clear();
        checkIns.clear();
        notices.clear();
        applications.clear();
        memos.clear();
        groups.clear();
        files.clear();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    String abs(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    User userById(String id) {
        for (User u : users) {
            if (u.ID.equals(id)) return u;
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.SJH.equals(phone)) return u;
        }
        return null;
    }

    String deptName(String id) {
        for (Dept d : depts) {
            if (d.ID.equals(id)) return d.MC;
        }
        return "";
    }

    int weekOf(LocalDate d) {
        return (int) Math.floorDiv(ChronoUnit.DAYS.between(termStart, d), 7) + 1;
    }

    /** The user's lessons on that date, by start time. */
    List<Lesson> lessonsOn(User u, LocalDate d) {
        List<Lesson> list = new ArrayList<>();
        int week = weekOf(d);
        for (Lesson l : lessons) {
            if (!l.GH.equals(u.GH) || week < l.weeks[0] || week > l.weeks[1]) continue;
            for (int wd : l.weekdays) {
                if (wd == d.getDayOfWeek().getValue()) list.add(l);
            }
        }
        list.sort((a, b) -> a.start.compareTo(b.start));
        return list;
    }

    /** The lesson the user teaches now, else the next one today, else null. */
    Lesson currentLesson(User u) {
        String hm = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        List<Lesson> today = lessonsOn(u, LocalDate.now());
        for (Lesson l : today) {
            if (l.start.compareTo(hm) <= 0 && hm.compareTo(l.end) <= 0) return l;
        }
        for (Lesson l : today) {
            if (l.start.compareTo(hm) > 0) return l;
        }
        return null;
    }

    /** A new login token for the user. */
    String login(User u) {
        String t = uuid().replace("-", "");
        tokens.put(t, u.ID);
        return t;
    }

    String pageToken(User u) {
        for (Map.Entry<String, String> e : pageTokens.entrySet()) {
            if (e.getValue().equals(u.ID)) return e.getKey();
        }
        String t = uuid().replace("-", "");
        pageTokens.put(t, u.ID);
        return t;
    }

    /** Stores an uploaded file under dir (relative, ending "/") and returns its new file name. */
    String save(String dir, String fileName, byte[] bytes) {
        String lower = fileName == null ? "" : fileName.toLowerCase();
        String ext = lower.endsWith(".png") ? ".png" : ".jpg";
        String name = uuid() + ext;
        files.put(dir + name, bytes);
        return name;
    }

    void notify(String userId, String title, String text) {
        Notice n = new Notice();
        n.ID = uuid();
        n.userId = userId;
        n.BT = title;
        n.NR = "<p>" + text + "</p>";
        n.FBSJ = now();
        notices.add(0, n);
    }

    /** A person row as ContactEntity reads it. */
    Map<String, Object> person(User u) {
        int cut = u.TXLJ.lastIndexOf('/') + 1;
        return m("ID", u.ID, "BMID", u.BMID, "JSID", u.ID, "XM", u.XM, "XB", u.XB, "SJH", u.SJH,
                "TXLJ", abs(u.TXLJ), "TXMC", u.TXMC, "ZT", 0, "SSBMMC", deptName(u.BMID),
                "QCYTXLJ", u.TXLJ.substring(0, cut), "QCYTXMC", u.TXLJ.substring(cut));
    }

    /** A person as WaitDetailBean reads it (sqr, splc[i].spr, csr[i]). */
    Map<String, Object> detailPerson(User u) {
        List<Object> ssbm = new ArrayList<>();
        ssbm.add(m("bmmc", deptName(u.BMID)));
        return m("jsxm", u.XM, "jsxb", u.XB, "jstx", abs(u.TXLJ), "ssbm", ssbm);
    }

    Map<String, Object> userInfo(User u) {
        return m("ID", u.ID, "RYToken", u.RYToken, "KHID", khid, "XM", u.XM, "XB", u.XB, "SJH", u.SJH,
                "TXLJ", abs(u.TXLJ), "TXMC", u.TXMC, "GH", u.GH, "BMID", u.BMID,
                "SSBMMC", deptName(u.BMID), "TSKGZT", u.TSKGZT);
    }
}
