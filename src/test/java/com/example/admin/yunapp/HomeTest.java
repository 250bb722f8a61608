/*
 * Robolectric tests of the home screen's features, namely banner, timetable, school calendar,
 * check-in and memos, run against the test server. Each test logs in, opens MainActivity and
 * presses a grid cell (0 timetable, 2 calendar, 3 check-in, 4 memos). Results are cross-checked
 * against the server's store or by posting to its API with the app's stored token over OkHttp, and
 * WebView pages are fetched separately so their HTML can be inspected. The check-in screen is
 * built by hand from its started intent and kept in a field so the @After hook can destroy it.
 */
package com.example.admin.yunapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.example.admin.yunapp.activity.CheckinActivity;
import com.example.admin.yunapp.activity.LocationMapChooseActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.MemorandumActivity;
import com.example.admin.yunapp.activity.MemorandumDetailActivity;
import com.example.admin.yunapp.activity.NativeWebViewActivity;
import com.example.admin.yunapp.activity.TableActivity;
import com.example.admin.yunapp.server.Store;
import com.example.admin.yunapp.utils.BtsHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    private static final String ME = "13800000001";
    private ActivityController<CheckinActivity> checkinScreen;

    private MainActivity home(String phone) {
        loginAs(phone);
        return start(MainActivity.class);
    }

    private static void press(MainActivity main, int pos) {
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        // The cell at pos must already be laid out, since findViewHolderForAdapterPosition returns
        // null for positions without an attached holder.
        click(grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.home_ll));
    }

    private static <T extends Activity> T tap(MainActivity main, int pos, Class<T> cls) {
        press(main, pos);
        return next(cls);
    }

    private <T extends Activity> T row(String phone, int pos, Class<T> cls) {
        return tap(home(phone), pos, cls);
    }

    /** Row 3 (签到), kept to be destroyed after the test: its timers would poll on in later tests. */
    private CheckinActivity openCheckIn(String phone) {
        press(home(phone), 3);
        // The started intent is taken and its target checked, then the activity is built from it
        // and taken through setup, so this test holds the controller needed for destroy.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckinActivity.class.getName(), intent.getComponent().getClassName());
        checkinScreen = Robolectric.buildActivity(CheckinActivity.class, intent).setup();
        settle();
        return checkinScreen.get();
    }

    @After
    public void closeCheckIn() {
        if (checkinScreen != null) checkinScreen.destroy();
    }

    private JsonObject api(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // kv is read as alternating key and value; an odd count throws on the last key's missing
        // value.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        // The request carries the app's current token, so the server answers as the logged-in
        // user; the reply must be a JSON object.
        return JsonParser.parseString(fetch(new Request.Builder().url(server.base() + path)
                .header("Token", BtsHelper.getUserToken()).post(form.build()))).getAsJsonObject();
    }

    private static String fetch(Request.Builder request) throws IOException {
        // A blocking call whose whole body is read as a string.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static String page(String url) throws IOException {
        return fetch(new Request.Builder().url(url));
    }

    private static String week6Url(TableActivity table) {
        ViewPager pager = table.findViewById(R.id.table_web_vp);
        waitFor(() -> pager.getAdapter() != null);
        // Pager position 5 is the sixth tab, week 6.
        Fragment week6 = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5);
        // Waits until that page has a view and its WebView has been given a URL.
        waitFor(() -> week6.getView() != null && loaded(week6.getView()) != null);
        return loaded(week6.getView());
    }

    private static String loaded(View root) {
        // The shadow records the last URL passed to the WebView; it is null before any load.
        return shadowOf((WebView) root.findViewById(R.id.mWebview)).getLastLoadedUrl();
    }

    private static List<String> memoRows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        List<String> rows = new ArrayList<>();
        // A missing adapter gives an empty list; every counted position must have a laid-out
        // holder, so the lists used here stay short.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes "time content", the same shape as the server's SJ and NR joined by
            // a space.
            rows.add(text(v, R.id.tv_time) + " " + text(v, R.id.tv_content));
        }
        return rows;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is a case-insensitive contains on the view's text; only the first match is
        // returned, and none throws.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static boolean shows(Banner banner, int page) {
        // A page counts as shown only if a child exists at that index and is visible, and its
        // image is a bitmap not built from the default_image placeholder.
        if (banner.getChildCount() <= page || !banner.getChildAt(page).isShown()) return false;
        Drawable d = ((ImageView) banner.getChildAt(page)).getDrawable();
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.default_image;
    }

    // The banner has one page per server image, each drawn from the server's file, turning every 3 s.
    @Test
    public void bannerShowsServerImages() {
        Banner banner = home(ME).findViewById(R.id.banner);
        waitFor(() -> shows(banner, 0));
        // Two pages for the server's two images.
        assertEquals(2, banner.getChildCount());
        // Advancing the main looper by 3 s lets the banner's timer turn to the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shows(banner, 1));
    }

    // A tab per week, week 6 chosen, its WebView on the page v1/getkechengbyzc gave, listing my lessons.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timetableShowsCurrentWeek() throws IOException {
        TableActivity table = row(ME, 0, TableActivity.class);
        assertEquals("我的课表", text(table.getWindow().getDecorView(), R.id.txt_title));
        String url = week6Url(table);
        LinearLayout tabs = (LinearLayout) ((ViewGroup) table.findViewById(R.id.stl_tab)).getChildAt(0);
        // Twenty week tabs, with the sixth labelled 第6周 and selected in the pager.
        assertEquals(20, tabs.getChildCount());
        assertEquals("第6周", ((TextView) tabs.getChildAt(5)).getText().toString());
        assertEquals(5, ((ViewPager) table.findViewById(R.id.table_web_vp)).getCurrentItem());
        // The selected tab's text colour must differ from an unselected tab's.
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(), ((TextView) tabs.getChildAt(5)).getCurrentTextColor());
        View strip = table.findViewById(R.id.stl_tab), week6 = tabs.getChildAt(5);
        // Week 6 lies wholly inside the strip's visible scroll window, so the strip has scrolled
        // to bring it into view.
        assertTrue(week6.getLeft() >= strip.getScrollX() && week6.getRight() <= strip.getScrollX() + strip.getWidth());
        // The last tab's label must fit on one line.
        assertEquals(1, ((TextView) tabs.getChildAt(19)).getLineCount());
        // The URL the WebView loaded must equal the message field the server returns when asked
        // directly for week 6.
        assertEquals(api("v1/getkechengbyzc", "ZC", "6").get("message").getAsString(), url);
        String html = page(url);
        // The page is the assertion message, so a failure prints what was served.
        assertTrue(html, html.contains("张伟 第6周课表") && html.contains("高一(2)班") && html.contains("图书馆201"));
    }

    // 校历 opens the in-app web view on the server's calendar page.
    @Test
    public void calendarPage() throws IOException {
        NativeWebViewActivity web = row(ME, 2, NativeWebViewActivity.class);
        assertEquals("校历", text(web.getWindow().getDecorView(), R.id.txt_title));
        // The calendar URL is the server base plus XiaoLi/Index.
        assertEquals(server.base() + "XiaoLi/Index", loaded(web.getWindow().getDecorView()));
        assertTrue(page(server.base() + "XiaoLi/Index").contains("第6周（本周）"));
    }

    private static AMapLocation fix(int errorCode) {
        // The fix carries a fixed place name and address; checkIn passes error code 0, and the
        // test without a fix passes a non-zero code.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(errorCode);
        fix.setPoiName("育才中学");
        fix.setAddress("育才路1号");
        return fix;
    }

    private CheckinActivity checkIn() {
        CheckinActivity checkin = openCheckIn(ME);
        // Waits for the current lesson's class to be filled before a location is fed in.
        waitFor(() -> !text(checkin.findViewById(R.id.message_class_ll), R.id.tv_class).isEmpty());
        // The location is delivered straight to the activity's listener method, with no location
        // service involved.
        checkin.onLocationChanged(fix(0));
        settle();
        assertEquals(View.VISIBLE, checkin.findViewById(R.id.ll_location).getVisibility());
        assertEquals("育才中学", text(checkin.findViewById(R.id.ll_location), R.id.tv_location_address));
        click(checkin.findViewById(R.id.tv_location_address));
        // peek leaves the intent queued so next() still finds the chooser; the intent is kept as
        // the request to answer.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        LocationMapChooseActivity chooser = next(LocationMapChooseActivity.class);
        ((EditText) chooser.findViewById(R.id.et_poi)).setText("教学楼A座");
        ((EditText) chooser.findViewById(R.id.et_address)).setText("育才路2号");
        click(chooser.findViewById(R.id.btn_confirm));
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are handed back to the check-in screen together
        // with that request, so the picked place reaches it.
        shadowOf(checkin).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        click(checkin.findViewById(R.id.check_in_bt));
        waitFor(() -> checkin.findViewById(R.id.checkin_success_ll).getVisibility() == View.VISIBLE);
        return checkin;
    }

    // The current lesson and location show, the picked place comes back, the check-in is kept and shown.
    @Test
    public void checkInForLesson() {
        View root = checkIn().getWindow().getDecorView();
        // The place picked in the chooser replaces the one from the location fix.
        assertEquals(Arrays.asList("教学楼A座", "育才路2号"), Arrays.asList(text(root, R.id.tv_location_address), text(root, R.id.tv_location)));
        List<Store.CheckIn> kept = server.checkIns(ME);
        assertEquals(1, kept.size());
        Store.Lesson l = kept.get(0).lesson;
        // Class, subject and room shown must match the lesson the server stored with the check-in.
        assertEquals(Arrays.asList(l.BJ, l.KM, l.CD), Arrays.asList(text(root, R.id.tv_class), text(root, R.id.tv_subject), text(root, R.id.tv_address)));
        assertEquals(View.GONE, root.findViewById(R.id.message_class_ll).getVisibility());
        // Characters 11 to 16 of the stored time are taken as HH:mm; the shown time may be that
        // minute or the next, so a check-in that crosses a minute boundary still passes.
        LocalTime at = LocalTime.parse(kept.get(0).time.substring(11, 16));
        assertTrue(Arrays.asList(at.toString(), at.plusMinutes(1).toString()).contains(text(root, R.id.commit_time)));
        assertEquals(Arrays.asList("教学楼A座", "育才路2号"), Arrays.asList(text(root, R.id.tv_success_location_address), text(root, R.id.tv_success_location)));
    }

    // The sign-in record for week 6 loads the page v1/getqiandaojilubyzc gave, listing that check-in.
    @Test
    public void signInRecordListsCheckIn() throws IOException {
        click(checkIn().findViewById(R.id.iv_sign_in_record));
        TableActivity table = next(TableActivity.class);
        assertEquals("签到记录", text(table.getWindow().getDecorView(), R.id.txt_title));
        String url = week6Url(table);
        // The record page URL must match the server's answer for week 6.
        assertEquals(api("v1/getqiandaojilubyzc", "ZC", "6").get("message").getAsString(), url);
        String html = page(url);
        Store.CheckIn c = server.checkIns(ME).get(0);
        // The page must list that check-in's time and room and a count of one.
        assertTrue(html, html.contains("第6周签到记录") && html.contains(c.time) && html.contains(c.lesson.CD) && html.contains("共1次签到"));
    }

    // The memo list shows the user's memos from the server, by time.
    @Test
    public void memoList() throws IOException {
        MainActivity main = home(ME);
        // Inserted newer first, so a list sorted by time differs from the insertion order.
        api("v1/bwlinsert", "SJ", "2024-05-02 10:00", "NR", "交教案");
        api("v1/bwlinsert", "SJ", "2024-05-01 08:30", "NR", "开会");
        MemorandumActivity list = tap(main, 4, MemorandumActivity.class);
        waitFor(() -> memoRows(list).size() == 2);
        assertEquals(Arrays.asList("2024-05-01 08:30 开会", "2024-05-02 10:00 交教案"), memoRows(list));
    }

    private static void save(MemorandumDetailActivity detail, String content) {
        ((EditText) detail.findViewById(R.id.et_content)).setText(content);
        click(detail.findViewById(R.id.img_right));
        // Waits until saving closes the detail screen.
        waitFor(detail::isFinishing);
    }

    // Add (with the time picker) then edit a memo; the list reloads through the event bus each time.
    @Test
    public void addAndEditMemo() {
        MemorandumActivity list = row(ME, 4, MemorandumActivity.class);
        click(list.findViewById(R.id.img_right));
        MemorandumDetailActivity detail = next(MemorandumDetailActivity.class);
        assertEquals("添加备忘录", text(detail.getWindow().getDecorView(), R.id.txt_title));
        click(detail.findViewById(R.id.iv_time));
        // The picker is confirmed as it opens, and the chosen time is read back from tv_time
        // rather than predicted.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String time = text(detail.getWindow().getDecorView(), R.id.tv_time);
        save(detail, "期中考试监考");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> memoRows(list).equals(Arrays.asList(time + " 期中考试监考")));
        Store.Memo memo = server.memos(ME).get(0);
        assertEquals(time + " 期中考试监考", memo.SJ + " " + memo.NR);

        // The parent of the first tv_content is the row, which opens the memo for editing.
        click((View) list.findViewById(R.id.tv_content).getParent());
        detail = next(MemorandumDetailActivity.class);
        assertEquals("编辑备忘录", text(detail.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("期中考试监考", text(detail.getWindow().getDecorView(), R.id.et_content));
        save(detail, "期中考试监考（二楼）");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> memoRows(list).equals(Arrays.asList(time + " 期中考试监考（二楼）")));
        assertEquals("期中考试监考（二楼）", server.memos(ME).get(0).NR);
        // The same ID shows that the edit changed the memo in place instead of adding one.
        assertEquals(memo.ID, server.memos(ME).get(0).ID);
    }

    // The swipe menu's 删除 removes the memo from the list and from the server.
    @Test
    public void deleteMemoBySwipe() throws IOException {
        MainActivity main = home(ME);
        api("v1/bwlinsert", "SJ", "2024-05-01 08:30", "NR", "开会");
        api("v1/bwlinsert", "SJ", "2024-05-02 10:00", "NR", "交教案");
        MemorandumActivity list = tap(main, 4, MemorandumActivity.class);
        waitFor(() -> memoRows(list).size() == 2);
        SwipeMenuRecyclerView rv = list.findViewById(R.id.mRecyclerView);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The right menu opens with an animation; idling the looper for a second lets it run.
        rv.smoothOpenRightMenu(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's position to the row so the menu's views sit where
        // they can be clicked.
        row.computeScroll();
        // The 删除 label's parent is the clickable menu item.
        click((View) withText(row, "删除").getParent());
        waitFor(() -> memoRows(list).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2024-05-02 10:00 交教案"), memoRows(list));
        assertEquals(1, server.memos(ME).size());
        assertEquals("交教案", server.memos(ME).get(0).NR);
    }

    // No lesson today and no location fix: 今天没有课程, no location row; checking in still works, without a place.
    @Test
    public void checkInWithoutLessonOrFix() {
        CheckinActivity checkin = openCheckIn("13800000002");
        View root = checkin.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.tv_no_class).getVisibility() == View.VISIBLE);
        // Class, subject and room rows are all hidden when no lesson is found.
        for (int id : new int[]{R.id.class_ll, R.id.subject_ll, R.id.address_ll}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
        // A non-zero error code means no usable fix, so the location row stays hidden.
        checkin.onLocationChanged(fix(12));
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.ll_location).getVisibility());
        click(root.findViewById(R.id.check_in_bt));
        waitFor(() -> root.findViewById(R.id.checkin_success_ll).getVisibility() == View.VISIBLE);
        // The place row in the success panel is INVISIBLE rather than GONE, so it still takes its
        // space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ll_success_location).getVisibility());
        // The check-in is stored without a lesson.
        assertEquals(null, server.checkIns("13800000002").get(0).lesson);
        server.user("13800000002").GH = "1001"; // a lesson now, for the minute's refresh
        ((Handler) ReflectionHelpers.getField(checkin, "handler")).sendEmptyMessage(1);
        waitFor(() -> root.findViewById(R.id.class_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.address_ll).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_class).getVisibility());
    }

    // Status 0 shows the server's message: a second check-in for the lesson, saving a memo deleted elsewhere.
    @Test
    public void refusalsShowServerMessage() throws IOException {
        CheckinActivity checkin = checkIn();
        // A second check-in for the same lesson is refused, and only one is stored.
        click(checkin.findViewById(R.id.check_in_bt));
        waitFor(() -> "本节课已签到，请勿重复签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.checkIns(ME).size());

        api("v1/bwlinsert", "SJ", "2024-05-01 08:30", "NR", "开会");
        MemorandumActivity list = row(ME, 4, MemorandumActivity.class);
        waitFor(() -> memoRows(list).size() == 1);
        click((View) list.findViewById(R.id.tv_content).getParent());
        MemorandumDetailActivity detail = next(MemorandumDetailActivity.class);
        // The memo is deleted through the API while its detail screen is open, so the following
        // save targets a memo the server no longer has.
        api("v1/deletebeiwanglu", "ID", server.memos(ME).get(0).ID);
        ((EditText) detail.findViewById(R.id.et_content)).setText("开会（改）");
        click(detail.findViewById(R.id.img_right));
        waitFor(() -> "备忘录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save keeps the detail screen open, and the server still has no memo.
        assertTrue(!detail.isFinishing() && server.memos(ME).isEmpty());
    }

    // Status 9 (token expired on the server): the timetable sends the user back to login.
    @Test
    public void expiredTokenAsksLoginAgain() {
        MainActivity main = home(ME);
        // After reset the server no longer accepts the stored token.
        server.reset();
        TableActivity table = tap(main, 0, TableActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Both the timetable and the main screen finish, and the next screen started is
        // LoginActivity.
        assertTrue(table.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The stored token is cleared, whether to null or to an empty string.
        assertTrue(BtsHelper.getUserToken() == null || BtsHelper.getUserToken().isEmpty());
    }
}
