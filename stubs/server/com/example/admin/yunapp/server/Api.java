/*
 * Stand-in for the campus backend that ServiceConstants.NETWORK names: the v1/* endpoints the app
 * calls (session, profile, home, timetable and check-in, directory, notices, class-swap approval,
 * memos, group chat) working on Store, and the HTML pages whose addresses they hand out
 * (timetable, sign-in record, school calendar, notice detail).
 */
package com.example.admin.yunapp.server;

import com.example.admin.yunapp.server.CampusServer.Reply;
import com.example.admin.yunapp.server.CampusServer.Req;
import com.example.admin.yunapp.server.Store.Application;
import com.example.admin.yunapp.server.Store.CheckIn;
import com.example.admin.yunapp.server.Store.Group;
import com.example.admin.yunapp.server.Store.Lesson;
import com.example.admin.yunapp.server.Store.Memo;
import com.example.admin.yunapp.server.Store.Notice;
import com.example.admin.yunapp.server.Store.Step;
import com.example.admin.yunapp.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.admin.yunapp.server.Store.m;

/**
 * Serves the app's v1 JSON endpoints and its HTML pages against the in-memory Store. call first
 * resolves the caller from the Token header and then routes by endpoint name, while page answers
 * header-less GETs by path. Each handler reads fields through Req.f and returns a Reply whose
 * first argument is the status: 1 for success, 0 for failure, 9 for an unknown session.
 */
class Api {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Index 0 is an empty placeholder, so day offsets 0..6 of a week map to indexes 1..7.
     */
    private static final String[] WEEKDAYS = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final Store s;

    Api(Store s) {
        this.s = s;
    }

    private static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    private static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    /**
     * Only tel and signin work without a session; every other endpoint first needs the Token
     * header to resolve to a user.
     */
    Reply call(Req r) {
        // The first three characters are dropped without being checked, so "v1/signin" becomes
        // "signin". A path shorter than three characters throws StringIndexOutOfBoundsException.
        String ep = r.path.substring("v1/".length());
        if (ep.equals("tel")) return sendCode(r);
        if (ep.equals("signin")) return signIn(r);
        User me = s.userById(s.tokens.get(r.header("Token")));
        // Status 9, not 0, marks a token that maps to no user, so the client can tell an expired
        // session apart from an ordinary failure.
        if (me == null) return new Reply(9, "登录已失效，请重新登录", null);
        switch (ep) {
            case "rizhi": return loginLog(r, me);
            case "mymessage": return ok("获取成功", s.userInfo(me));
            case "updateimg": return avatar(r, me);
            case "tixingswitch": return reminderSwitch(r, me);
            case "showimg": return banners();
            // jiaoshikecheng and qiandaozc get the same week list.
            case "jiaoshikecheng":
            case "qiandaozc": return weeks();
            case "getkechengbyzc": return pageUrl(r, me, "page/kecheng");
            case "getqiandaojilubyzc": return pageUrl(r, me, "page/qiandao");
            case "shangkeinfo": return lessonNow(me);
            case "shangkeqiandao": return checkIn(me);
            case "bumen": return departments();
            // Both names list every user, with no one left out. chuangjianqunliao below lists
            // everyone except the caller.
            case "zhigong":
            case "zhigongjiaoshi": return staff(null);
            case "jiaoshiinfo": return staffInfo(r);
            case "getmessage": return notices(me);
            case "updatexx": return readNotice(r, me);
            case "delxx": return deleteNotice(r, me);
            case "tiaodaikesq": return submit(r, me);
            case "tiaodaikeyitijiao": return submitted(me);
            case "tiaodaikedaichuli": return approvals(me, 0);
            case "tiaodaikeyichuli": return approvals(me, 1);
            case "tiaodaikechaosongwo": return approvals(me, 2);
            case "tijiaoxinagqing": return detail(r);
            case "shenpitongguo": return decide(r, me, 1);
            case "shenpibohui": return decide(r, me, 2);
            case "zhuanshen": return transfer(r, me);
            case "getbeiwanglu": return memos(me);
            case "bwlinsert": return addMemo(r, me);
            case "beiwangluupdate": return updateMemo(r, me);
            case "deletebeiwanglu": return deleteMemo(r, me);
            case "chuangjianqunliao": return staff(me);
            case "getqunchengyuanjiaoshi": return candidates(r);
            case "qlinsert": return createGroup(r, me);
            case "getqunchengyuan": return members(r);
            case "getqunzhu": return isOwner(r, me);
            case "getqun": return myGroups(me);
            case "qcyinsert": return addMembers(r, me);
            case "deletequnchengyuan": return removeMembers(r, me);
            case "qunmingchengupdate": return renameGroup(r, me);
            case "quntouxiangupdate": return groupPicture(r, me);
            case "tuichuqunliao": return quitGroup(r, me);
            case "jiesanqunliao": return dismissGroup(r, me);
            case "getqunchengyuanshuliang": return groupCount(r, me);
            default: return fail("接口不存在");
        }
    }

    // ---- session and profile ----

    private Reply sendCode(Req r) {
        String phone = r.f("tel").trim();
        // Codes are issued only for phone numbers already held by a user.
        if (s.userByPhone(phone) == null) return fail("该手机号未登记，请联系学校管理员");
        // nextInt(1000000) gives 0..999999, and %06d zero-pads it, so 4217 becomes "004217" and
        // the code always has six digits.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        // The stored pair is the code and its expiry in epoch milliseconds as a string, 300000 ms
        // from now. A new request for the same phone replaces the earlier code.
        s.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        // The code is also kept in s.lastCodes, which signIn never clears.
        s.lastCodes.put(phone, code);
        // The code is written to standard output, not sent by any SMS call.
        System.out.println("[CampusServer] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private Reply signIn(Req r) {
        String phone = r.f("PhoneNumbers").trim();
        String[] code = s.codes.get(phone);
        // A wrong or missing code leaves the stored code in place, so the user can retry until it
        // expires.
        if (code == null || !code[0].equals(r.f("VailCode").trim())) return fail("验证码错误");
        // The code is removed before the expiry check. A matching code therefore works only once,
        // and an expired one is spent and must be requested again.
        s.codes.remove(phone);
        if (Long.parseLong(code[1]) < System.currentTimeMillis()) return fail("验证码已过期，请重新获取");
        // The data is whatever s.login returns for the phone's user.
        return ok("登录成功", s.login(s.userByPhone(phone)));
    }

    private Reply loginLog(Req r, User me) {
        Store.LoginLog log = new Store.LoginLog();
        log.userId = me.ID;
        log.time = Store.now();
        log.terminal = r.header("Terminal");
        log.version = r.header("Version");
        log.clientIp = r.header("ClientIP");
        log.deviceInfo = r.header("DeviceInfo");
        // Each call appends a new entry, with no deduplication. The entry time is returned as the
        // data.
        s.loginLog.add(log);
        return ok("登录日志已记录", log.time);
    }

    private Reply avatar(Req r, User me) {
        if (r.file == null) return fail("请选择头像图片");
        String dir = "upload/avatar/";
        // TXMC takes the value s.save returns, and TXLJ is that value under upload/avatar/. s.abs
        // then turns TXLJ into the URL sent back as both message and data.
        me.TXMC = s.save(dir, r.fileName, r.file);
        me.TXLJ = dir + me.TXMC;
        String url = s.abs(me.TXLJ);
        return ok(url, url);
    }

    private Reply reminderSwitch(Req r, User me) {
        String on = r.f("SFKQAPPTS");
        // Only the exact strings "true" and "false" are accepted. Any other value, such as "TRUE",
        // is rejected.
        if (!on.equals("true") && !on.equals("false")) return fail("参数错误");
        // The switch is stored as "1" or "0", not as the string that was sent.
        me.TSKGZT = on.equals("true") ? "1" : "0";
        return ok(on.equals("true") ? "已开启上课提醒" : "已关闭上课提醒", s.userInfo(me));
    }

    // ---- home, timetable, check-in ----

    private Reply banners() {
        List<Object> list = new ArrayList<>();
        for (Store.Banner b : s.banners) {
            list.add(m("TPDZ", s.abs(b.TPDZ), "LJ", b.LJ));
        }
        return ok("获取成功", list);
    }

    private Reply weeks() {
        // Only week current gets SFDQZC "1". If s.weekOf gives a number outside 1..s.weeks, no row
        // is flagged.
        int current = s.weekOf(LocalDate.now());
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= s.weeks; i++) {
            list.add(m("Weeks", "第" + i + "周", "SFDQZC", i == current ? "1" : "0"));
        }
        return ok("获取成功", list);
    }

    private Reply pageUrl(Req r, User me, String page) {
        int zc;
        try {
            // A missing or non-numeric ZC becomes 0, which the range check below rejects with the
            // same error as an out-of-range week.
            zc = Integer.parseInt(r.f("ZC").trim());
        } catch (NumberFormatException e) {
            zc = 0;
        }
        if (zc < 1 || zc > s.weeks) return fail("周次不存在");
        // The URL goes in the message, with null data, for example base + "page/kecheng?zc=3&t=" +
        // page token. page() later resolves the t parameter through s.pageTokens.
        return ok(s.base + page + "?zc=" + zc + "&t=" + s.pageToken(me), null);
    }

    private Reply lessonNow(User me) {
        Lesson l = s.currentLesson(me);
        // With no current lesson the three keys are still sent, as empty strings, so the client
        // always finds BJ, CD and KM.
        return ok("获取成功", l == null ? m("BJ", "", "CD", "", "KM", "")
                : m("BJ", l.BJ, "CD", l.CD, "KM", l.KM));
    }

    private Reply checkIn(User me) {
        Lesson l = s.currentLesson(me);
        String today = LocalDate.now().toString();
        for (CheckIn c : s.checkIns) {
            // The duplicate check applies only when there is a current lesson. It matches that
            // same Lesson object, the caller, and a time beginning with today's ISO date
            // (yyyy-MM-dd).
            if (l != null && c.lesson == l && c.userId.equals(me.ID) && c.time.startsWith(today)) {
                return fail("本节课已签到，请勿重复签到");
            }
        }
        // A check-in outside any lesson is always recorded, with lesson null. The sign-in page
        // shows such rows as 无课程.
        CheckIn c = new CheckIn();
        c.ID = Store.uuid();
        c.userId = me.ID;
        c.time = Store.now();
        c.lesson = l;
        s.checkIns.add(c);
        return ok("签到成功", null);
    }

    // ---- directory ----

    private Reply departments() {
        List<Object> list = new ArrayList<>();
        for (Store.Dept d : s.depts) {
            list.add(m("ID", d.ID, "MC", d.MC, "JC", d.JC, "FID", d.FID));
        }
        return ok("获取成功", list);
    }

    /** All staff but {@code except}; SFQCY "0" (the create-group candidates when except is the caller). */
    private Reply staff(User except) {
        List<Object> list = new ArrayList<>();
        for (User u : s.users) {
            // Users are compared by reference. With except null, every user is listed.
            if (u == except) continue;
            Map<String, Object> row = s.person(u);
            // The flag is "0" for every row here. candidates sets it per group membership instead.
            row.put("SFQCY", "0");
            list.add(row);
        }
        return ok("获取成功", list);
    }

    private Reply staffInfo(Req r) {
        User u = s.userById(r.f("ID"));
        if (u == null) return fail("该教师不存在");
        // ZT is always 0, and the avatar path is made absolute through s.abs.
        return ok("获取成功", m("ID", u.ID, "SSBMMC", s.deptName(u.BMID), "XM", u.XM, "XB", u.XB,
                "SJH", u.SJH, "GH", u.GH, "TXLJ", s.abs(u.TXLJ), "TXMC", u.TXMC, "ZT", 0));
    }

    // ---- notices ----

    private Reply notices(User me) {
        List<Object> list = new ArrayList<>();
        for (Notice n : s.notices) {
            // Only notices addressed to the caller are listed. The sender-like fields XM and JSID
            // carry the caller's own data, and the other record fields are fixed values.
            if (!n.userId.equals(me.ID)) continue;
            list.add(m("ID", n.ID, "BT", n.BT, "NR", n.NR, "FBSJ", n.FBSJ, "SFYD", n.SFYD, "XM", me.XM,
                    "JSID", me.ID, "KHID", s.khid, "LX", 0, "SFFSDX", false, "JLZT", 0,
                    "JLCJR", "", "JLCJSJ", n.FBSJ, "JLXGR", "", "JLXGSJ", ""));
        }
        return ok("获取成功", list);
    }

    private Notice notice(Req r, User me) {
        for (Notice n : s.notices) {
            // Both the id and the owner must match, so another user's notice gives null and the
            // handlers answer 消息不存在.
            if (n.ID.equals(r.f("ID")) && n.userId.equals(me.ID)) return n;
        }
        return null;
    }

    private Reply readNotice(Req r, User me) {
        Notice n = notice(r, me);
        if (n == null) return fail("消息不存在");
        // Marking as read is idempotent: a notice already read stays read and the call still
        // succeeds.
        n.SFYD = true;
        return ok("已读", null);
    }

    private Reply deleteNotice(Req r, User me) {
        Notice n = notice(r, me);
        if (n == null) return fail("消息不存在");
        s.notices.remove(n);
        return ok("删除成功", null);
    }

    // ---- class-swap applications ----

    /** A field holding a JSON array of ids (or one bare id): the ids of known users, once each. */
    private List<String> userIds(String field) {
        // The LinkedHashSet drops duplicates and keeps first-seen order. For example,
        // ["a","b","a","x"] with x unknown gives [a, b].
        Set<String> ids = new LinkedHashSet<>();
        String v = field.trim();
        if (v.startsWith("[")) {
            // A value beginning with "[" must be a JSON array of strings. Malformed JSON, or an
            // element that isn't a primitive, throws from Gson.
            JsonArray arr = JsonParser.parseString(v).getAsJsonArray();
            for (JsonElement e : arr) {
                ids.add(e.getAsString());
            }
        } else if (!v.isEmpty()) {
            ids.add(v);
        }
        List<String> known = new ArrayList<>();
        for (String id : ids) {
            // Ids with no matching user are dropped without an error.
            if (s.userById(id) != null) known.add(id);
        }
        return known;
    }

    private Step newStep(String approverId) {
        // A new step starts at spzt 0, which pending and approvals treat as waiting. The values 1,
        // 2 and 3 are set later by decide (approve, reject) and transfer.
        Step st = new Step();
        st.ID = Store.uuid();
        st.approverId = approverId;
        return st;
    }

    private Reply submit(Req r, User me) {
        User approver = s.userById(r.f("SPR"));
        if (approver == null) return fail("请选择审批人");
        // The times are checked untrimmed and stored as sent. Their format and order are not
        // checked.
        if (r.f("KSSJ").isEmpty() || r.f("JSSJ").isEmpty()) return fail("请选择开始时间和结束时间");
        Application a = new Application();
        a.ID = Store.uuid();
        a.applicantId = me.ID;
        a.KSSJ = r.f("KSSJ");
        a.JSSJ = r.f("JSSJ");
        a.TDKYY = r.f("TDKYY").trim();
        a.BT = me.XM + "的调代课申请";
        a.SQSJ = Store.now();
        // CC recipients are filtered to known users with userIds, so unknown ids get neither a
        // notice nor a place in the detail.
        a.cc = userIds(r.f("CSR"));
        a.steps.add(newStep(approver.ID));
        // New applications go to the front, so every list built from s.applications shows the
        // newest first.
        s.applications.add(0, a);
        String span = "（" + a.KSSJ + " 至 " + a.JSSJ + "）";
        // The approver and each CC recipient get a notice through s.notify, and that notice feeds
        // getmessage.
        s.notify(approver.ID, "调代课审批提醒", me.XM + "提交了调代课申请" + span + "，请您审批。");
        for (String id : a.cc) {
            s.notify(id, "调代课抄送提醒", me.XM + "的调代课申请" + span + "已抄送给您。");
        }
        return ok("提交成功", a.ID);
    }

    private Reply submitted(User me) {
        List<Object> list = new ArrayList<>();
        for (Application a : s.applications) {
            // Only the caller's own applications are listed, with several fields fixed to 0.
            if (!a.applicantId.equals(me.ID)) continue;
            list.add(m("ID", a.ID, "KHID", s.khid, "LY", 0, "LX", 0, "JSID", a.applicantId, "KSSJ", a.KSSJ,
                    "JSSJ", a.JSSJ, "TDKYY", a.TDKYY, "SPZT", a.SPZT, "JLCJR", a.applicantId,
                    "JLCJSJ", a.SQSJ, "JLZT", 0, "BT", a.BT, "SQSJ", a.SQSJ));
        }
        return ok("获取成功", list);
    }

    /** kind 0: my waiting steps; 1: applications with a step I decided; 2: applications CC'd to me. */
    private Reply approvals(User me, int kind) {
        List<Object> list = new ArrayList<>();
        for (Application a : s.applications) {
            Step row = null;
            for (Step st : a.steps) {
                // Kind 0 keeps the caller's waiting step. Kind 1 keeps the caller's last step with
                // spzt 1, 2 or 3, because later matches overwrite row; a transferred step counts
                // as handled.
                if (kind == 0 && st.approverId.equals(me.ID) && st.spzt == 0) row = st;
                if (kind == 1 && st.approverId.equals(me.ID) && st.spzt != 0) row = st;
            }
            // For CC'd applications the reported step is the last one in the chain, whatever its
            // approver.
            if (kind == 2 && a.cc.contains(me.ID)) row = a.steps.get(a.steps.size() - 1);
            // Each application appears at most once per list, and only when some step or the CC
            // list matched.
            if (row == null) continue;
            // SPBZID is the step id that decide and transfer expect as their ID or SPID field.
            list.add(m("ID", a.ID, "SPBZID", row.ID, "XM", s.userById(a.applicantId).XM, "SQSJ", a.SQSJ,
                    "TDKYY", a.TDKYY, "SPZT", a.SPZT, "JSID", a.applicantId, "KSSJ", a.KSSJ, "JSSJ", a.JSSJ,
                    "JLID", a.ID, "BT", a.BT, "JLCJSJ", a.SQSJ));
        }
        return ok("获取成功", list);
    }

    private Reply detail(Req r) {
        // Any signed-in user can fetch any application's detail by id, with no check that they are
        // its applicant, approver or CC.
        for (Application a : s.applications) {
            if (!a.ID.equals(r.f("ID"))) continue;
            List<Object> splc = new ArrayList<>();
            for (Step st : a.steps) {
                // splc follows step order, so after a transfer the handed-off step (spzt 3) comes
                // before the new approver's step.
                splc.add(m("spr", s.detailPerson(s.userById(st.approverId)), "spzt", st.spzt, "spsj", st.spsj));
            }
            List<Object> csr = new ArrayList<>();
            for (String id : a.cc) {
                csr.add(s.detailPerson(s.userById(id)));
            }
            return ok("获取成功", m("bt", a.BT, "tjsj", a.SQSJ, "tdkyy", a.TDKYY, "kssj", a.KSSJ,
                    "jssj", a.JSSJ, "spzt", a.SPZT, "sqr", s.detailPerson(s.userById(a.applicantId)),
                    "splc", splc, "csr", csr));
        }
        return fail("申请不存在");
    }

    /** The application whose waiting step stepId is assigned to me, or null. */
    private Application pending(String stepId, User me) {
        for (Application a : s.applications) {
            for (Step st : a.steps) {
                // A step qualifies only when it belongs to the caller and is still waiting, so
                // deciding the same step twice fails the second time.
                if (st.ID.equals(stepId) && st.approverId.equals(me.ID) && st.spzt == 0) return a;
            }
        }
        return null;
    }

    private Step step(Application a, String stepId) {
        for (Step st : a.steps) {
            if (st.ID.equals(stepId)) return st;
        }
        return null;
    }

    private Reply decide(Req r, User me, int spzt) {
        Application a = pending(r.f("ID"), me);
        if (a == null) return fail("该审批不存在或已处理");
        // This lookup cannot return null, because pending just matched the same step id in this
        // application.
        Step st = step(a, r.f("ID"));
        st.spzt = spzt;
        st.spsj = Store.now();
        // The application's SPZT mirrors the latest decision: 1 for approved, 2 for rejected.
        a.SPZT = spzt;
        String span = "（" + a.KSSJ + " 至 " + a.JSSJ + "）";
        if (spzt == 1) {
            // TDKLX is stored only on approval. Rejection leaves it as it was.
            a.TDKLX = r.f("TDKLX");
            s.notify(a.applicantId, "调代课申请已通过", me.XM + "已通过您的调代课申请" + span + "。");
            return ok("审批通过", null);
        }
        s.notify(a.applicantId, "调代课申请被驳回", me.XM + "驳回了您的调代课申请" + span + "。");
        return ok("已驳回", null);
    }

    private Reply transfer(Req r, User me) {
        Application a = pending(r.f("SPID"), me);
        if (a == null) return fail("该审批不存在或已处理");
        User next = s.userById(r.f("JSID"));
        if (next == null) return fail("请选择新的审批人");
        // The check compares objects by reference, not by id.
        if (next == me) return fail("不能转审给自己");
        Step st = step(a, r.f("SPID"));
        // Status 3 closes the caller's step without deciding the application. The new waiting step
        // for next is appended, and a.SPZT is left unchanged.
        st.spzt = 3;
        st.spsj = Store.now();
        a.steps.add(newStep(next.ID));
        s.notify(next.ID, "调代课审批提醒", me.XM + "将" + s.userById(a.applicantId).XM + "的调代课申请（"
                + a.KSSJ + " 至 " + a.JSSJ + "）转给您审批。");
        return ok("转审成功", null);
    }

    // ---- memos ----

    private Reply memos(User me) {
        List<Memo> mine = new ArrayList<>();
        for (Memo memo : s.memos) {
            if (memo.userId.equals(me.ID)) mine.add(memo);
        }
        // The sort is lexical on the SJ strings, so times sort in time order only when written in
        // the same fixed-width format, e.g. "09:00" before "10:00".
        mine.sort((a, b) -> a.SJ.compareTo(b.SJ));
        List<Object> list = new ArrayList<>();
        for (Memo memo : mine) {
            list.add(m("ID", memo.ID, "SJ", memo.SJ, "NR", memo.NR));
        }
        return ok("获取成功", list);
    }

    private Reply addMemo(Req r, User me) {
        Memo memo = new Memo();
        memo.ID = Store.uuid();
        memo.userId = me.ID;
        // SJ and NR are stored as sent, with no check for empty or missing values.
        memo.SJ = r.f("SJ");
        memo.NR = r.f("NR");
        s.memos.add(memo);
        return ok("添加成功", null);
    }

    private Memo memo(Req r, User me) {
        for (Memo memo : s.memos) {
            // Like notices, memos match on both id and owner, so another user's memo gives null
            // and the handlers answer 备忘录不存在.
            if (memo.ID.equals(r.f("ID")) && memo.userId.equals(me.ID)) return memo;
        }
        return null;
    }

    private Reply updateMemo(Req r, User me) {
        Memo memo = memo(r, me);
        if (memo == null) return fail("备忘录不存在");
        memo.SJ = r.f("SJ");
        memo.NR = r.f("NR");
        return ok("修改成功", null);
    }

    private Reply deleteMemo(Req r, User me) {
        Memo memo = memo(r, me);
        if (memo == null) return fail("备忘录不存在");
        s.memos.remove(memo);
        return ok("删除成功", null);
    }

    // ---- groups ----

    private Group group(Req r) {
        for (Group g : s.groups) {
            // Groups are found by QLID alone. Membership is checked by each handler that needs it.
            if (g.QLID.equals(r.f("QLID"))) return g;
        }
        return null;
    }

    private Reply candidates(Req r) {
        Group g = group(r);
        if (g == null) return fail("群聊不存在");
        List<Object> list = new ArrayList<>();
        for (User u : s.users) {
            Map<String, Object> row = s.person(u);
            // Unlike staff, every user is listed, and SFQCY is "1" for those already in the group.
            row.put("SFQCY", g.members.containsKey(u.ID) ? "1" : "0");
            list.add(row);
        }
        return ok("获取成功", list);
    }

    private void picture(Group g, Req r) {
        // A new picture replaces both fields, so only the latest upload is referenced.
        g.QLTXLJ = "upload/group/";
        g.QLTXMC = s.save(g.QLTXLJ, r.fileName, r.file);
    }

    private Reply createGroup(Req r, User me) {
        // The name is checked after trimming but stored untrimmed.
        if (r.f("QMC").trim().isEmpty()) return fail("群名称不能为空");
        Group g = new Group();
        g.QLID = Store.uuid();
        g.QMC = r.f("QMC");
        g.ownerId = me.ID;
        // The creator gets role "1" and added members get "3". The containsKey check keeps the
        // creator at "1" even when their own id is in JSID.
        g.members.put(me.ID, "1");
        for (String id : userIds(r.f("JSID"))) {
            if (!g.members.containsKey(id)) g.members.put(id, "3");
        }
        if (r.file != null) picture(g, r);
        s.groups.add(g);
        return ok("创建成功", g.QLID);
    }

    private Reply members(Req r) {
        Group g = group(r);
        if (g == null) return fail("群聊不存在");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : g.members.entrySet()) {
            Map<String, Object> row = s.person(s.userById(e.getKey()));
            // Each member row is the person data plus the member's role (CYBS) and the group's own
            // fields repeated.
            row.putAll(m("CYBS", e.getValue(), "QLID", g.QLID, "QMC", g.QMC, "QLTXLJ", g.QLTXLJ, "QLTXMC", g.QLTXMC));
            list.add(row);
        }
        return ok("获取成功", list);
    }

    private Reply isOwner(Req r, User me) {
        Group g = group(r);
        if (g == null) return fail("群聊不存在");
        // Ownership is signalled by the status alone: 1 for owner, 0 otherwise.
        return g.ownerId.equals(me.ID) ? ok("您是群主", null) : fail("您不是群主");
    }

    private Reply myGroups(User me) {
        List<Object> list = new ArrayList<>();
        for (Group g : s.groups) {
            if (!g.members.containsKey(me.ID)) continue;
            list.add(m("QLID", g.QLID, "QMC", g.QMC, "CYBS", g.members.get(me.ID), "QLTXLJ", g.QLTXLJ,
                    "QLTXMC", g.QLTXMC, "QCYZS", String.valueOf(g.members.size())));
        }
        return ok("获取成功", list);
    }

    private Reply addMembers(Req r, User me) {
        Group g = group(r);
        // Any member, not only the owner, may add people. Members already present keep their role.
        if (g == null || !g.members.containsKey(me.ID)) return fail("您不在该群聊中");
        for (String id : userIds(r.f("JSID"))) {
            if (!g.members.containsKey(id)) g.members.put(id, "3");
        }
        return ok("添加成功", g.QLID);
    }

    /** The group when I own it, else null. */
    private Group owned(Req r, User me) {
        Group g = group(r);
        // A missing group and a group owned by someone else both give null, so callers report both
        // with the same ownership message.
        return g != null && g.ownerId.equals(me.ID) ? g : null;
    }

    private Reply removeMembers(Req r, User me) {
        Group g = owned(r, me);
        if (g == null) return fail("只有群主可以移除成员");
        for (String id : userIds(r.f("ID"))) {
            // The owner's id is skipped, so the group always keeps its owner.
            if (!id.equals(g.ownerId)) g.members.remove(id);
        }
        return ok("移除成功", g.QLID);
    }

    private Reply renameGroup(Req r, User me) {
        Group g = owned(r, me);
        if (g == null) return fail("只有群主可以修改群名称");
        g.QMC = r.f("QMC");
        return ok("修改成功", g.QLID);
    }

    private Reply groupPicture(Req r, User me) {
        Group g = owned(r, me);
        if (g == null) return fail("只有群主可以修改群头像");
        if (r.file == null) return fail("请选择图片");
        picture(g, r);
        return ok("修改成功", g.QLID);
    }

    private Reply quitGroup(Req r, User me) {
        Group g = group(r);
        if (g == null || !g.members.containsKey(me.ID)) return fail("您不在该群聊中");
        // The owner cannot leave. The group ends only through jiesanqunliao.
        if (g.ownerId.equals(me.ID)) return fail("群主不能退出群聊，请解散群聊");
        g.members.remove(me.ID);
        return ok("已退出群聊", g.QLID);
    }

    private Reply dismissGroup(Req r, User me) {
        Group g = owned(r, me);
        if (g == null) return fail("只有群主可以解散群聊");
        // The group is removed from the list as a whole, members included.
        s.groups.remove(g);
        return ok("群聊已解散", g.QLID);
    }

    private Reply groupCount(Req r, User me) {
        Group g = group(r);
        if (g == null) return fail("群聊不存在");
        List<Object> list = new ArrayList<>();
        // The reply is a one-element list. SFZQ is "1" when the caller is a member.
        list.add(m("QLID", g.QLID, "QMC", g.QMC, "QCYZS", String.valueOf(g.members.size()),
                "SFZQ", g.members.containsKey(me.ID) ? "1" : "0"));
        return ok("获取成功", list);
    }

    // ---- pages (GET, loaded by a WebView; they need no headers) ----

    /** The HTML of a page path, or null when there is no such page. */
    String page(Req r) {
        // The calendar page ignores all parameters.
        if (r.path.equals("xiaoli/index")) return calendar();
        if (r.path.equals("page/message")) {
            for (Notice n : s.notices) {
                // Notices are found by id alone, with no page token. The title is escaped, while
                // FBSJ and NR are inserted as they stand, so NR may carry markup.
                if (n.ID.equals(r.f("id"))) {
                    return html(n.BT, "<h3>" + esc(n.BT) + "</h3><p style=\"color:#888\">" + n.FBSJ + "</p>" + n.NR);
                }
            }
            return null;
        }
        User u = s.userById(s.pageTokens.get(r.f("t")));
        int zc;
        try {
            // A missing or non-numeric zc returns null before the token is checked.
            zc = Integer.parseInt(r.f("zc"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (u == null) return null;
        // The week is not range-checked here. Its first day is termStart plus zc-1 weeks, so zc 3
        // starts 14 days after termStart.
        LocalDate monday = s.termStart.plusWeeks(zc - 1);
        StringBuilder b = new StringBuilder();
        if (r.path.equals("page/kecheng")) {
            b.append("<h3>").append(esc(u.XM)).append(" 第").append(zc).append("周课表</h3>")
                    .append("<table><tr><th>星期</th><th>日期</th><th>时间</th><th>科目</th><th>班级</th><th>地点</th></tr>");
            for (int i = 0; i < 7; i++) {
                for (Lesson l : s.lessonsOn(u, monday.plusDays(i))) {
                    // Offset i takes WEEKDAYS[i + 1], so i 0 is labelled 星期一 whatever weekday
                    // termStart falls on.
                    b.append(tr(WEEKDAYS[i + 1], monday.plusDays(i).toString(), l.start + "-" + l.end, l.KM, l.BJ, l.CD));
                }
            }
            return html("第" + zc + "周课表", b.append("</table>").toString());
        }
        if (r.path.equals("page/qiandao")) {
            b.append("<h3>").append(esc(u.XM)).append(" 第").append(zc).append("周签到记录</h3>")
                    .append("<table><tr><th>签到时间</th><th>科目</th><th>班级</th><th>地点</th></tr>");
            int n = 0;
            for (CheckIn c : s.checkIns) {
                // The week is taken from the first ten characters of c.time, which must be an ISO
                // date (yyyy-MM-dd), or LocalDate.parse throws.
                if (!c.userId.equals(u.ID) || s.weekOf(LocalDate.parse(c.time.substring(0, 10))) != zc) continue;
                Lesson l = c.lesson;
                b.append(l == null ? tr(c.time, "无课程", "", "") : tr(c.time, l.KM, l.BJ, l.CD));
                n++;
            }
            // n counts only the rows shown, so the total covers the requested week alone.
            b.append("</table><p>共").append(n).append("次签到</p>");
            return html("第" + zc + "周签到记录", b.toString());
        }
        return null;
    }

    private String calendar() {
        int current = s.weekOf(LocalDate.now());
        StringBuilder b = new StringBuilder("<h3>校历</h3><table><tr><th>周次</th><th>起止日期</th></tr>");
        for (int i = 1; i <= s.weeks; i++) {
            // Week i spans seven days from its Monday-labelled first day, for example termStart to
            // termStart plus 6 days for week 1.
            LocalDate monday = s.termStart.plusWeeks(i - 1);
            b.append(tr("第" + i + "周" + (i == current ? "（本周）" : ""), monday + " 至 " + monday.plusDays(6)));
        }
        return html("校历", b.append("</table>").toString());
    }

    private static String tr(String... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (String c : cells) {
            // Every cell is escaped, so lesson and check-in text cannot add markup to the table.
            b.append("<td>").append(esc(c)).append("</td>");
        }
        return b.append("</tr>").toString();
    }

    private static String esc(String t) {
        // & is replaced first so the entities added after it are not escaped again: "<a&b>"
        // becomes "&lt;a&amp;b&gt;". Quotes are left unchanged.
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Only the title is escaped. body is inserted as given, so callers escape their own text
     * through esc and tr.
     */
    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><style>table{border-collapse:collapse;width:100%}td,th{border:1px solid #ccc;"
                + "padding:4px;font-size:14px}</style></head><body>" + body + "</body></html>";
    }
}
