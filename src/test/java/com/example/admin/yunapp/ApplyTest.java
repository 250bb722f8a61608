/*
 * Drives the class-adjustment request module end to end under Robolectric, against the
 * CampusServer that AppTestBase starts. The tests open the module from the home grid or the
 * profile, fill in and validate the form, list one's own requests and the pending, processed and
 * CC'd approvals, and approve, reject or transfer from the detail page. Helpers find views by id
 * and visible text depth-first, tap the nearest clickable ancestor, and walk the contact picker
 * chain. request and decide skip the UI and call RequestUtils directly under the right login.
 * Assertions read the Store.Application objects that the server updates in place, so each test
 * waits for a field change before checking.
 */
package com.example.admin.yunapp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.admin.yunapp.activity.AdjustmentClassActivity;
import com.example.admin.yunapp.activity.BranchActivity;
import com.example.admin.yunapp.activity.ChooseNewApplyActivity;
import com.example.admin.yunapp.activity.ContactFindActivity;
import com.example.admin.yunapp.activity.ContactSearchActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.WaitDetailActivity;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.server.Store;
import com.example.admin.yunapp.utils.BtsHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A 1200dp-tall screen keeps each form and list on screen, so rows are laid out and pass isShown
 * checks without scrolling.
 */
@Config(qualifiers = "h1200dp")
public class ApplyTest extends AppTestBase {
    /**
     * Phone numbers of the seeded staff that loginAs and server.user look up. ZW submits every
     * request made through request; LN and ZL are the two approvers listed under one department;
     * CJ and WQ serve as CC recipients.
     */
    private static final String ZW = "13800000001", LN = "13800000002", WQ = "13800000003", CJ = "13800000005", ZL = "13800000006";

    /**
     * The search is depth-first in child order, so the list follows screen order. Hidden views and
     * views with other ids are skipped, and every nested match is collected.
     */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Returns the first shown TextView with this id and exact text; id -1 matches views that have
     * no id, which is how date finds the dialog's confirm button.
     */
    private static View find(View root, int id, String label) {
        if (root.getId() == id && root instanceof TextView && root.isShown() && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row showing this text (its nearest clickable ancestor) once it is shown. */
    private static void tap(View root, int id, String label) {
        // Rows come from asynchronous requests, so the test waits for the row to appear before
        // repeating the search and using its result.
        waitFor(() -> find(root, id, label) != null);
        View v = find(root, id, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The user comes back to this screen. */
    private static void back(Activity a) {
        // Robolectric does not resume the earlier screen when the picker pages finish, so pause
        // and resume are driven by hand to make it reload as it would on a real return.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    /** Logs in and opens the module from the home grid, or from the profile's my-approval. */
    private AdjustmentClassActivity module(String phone, boolean approvals) {
        // The token stored by loginAs decides whose data the module loads.
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        if (approvals) {
            click(main.findViewById(R.id.re_profile));
            click(main.findViewById(R.id.my_approval));
        } else {
            tap(root(main), R.id.home_tv, "调代课申请");
        }
        // next fails unless the last started activity is the module, so both paths must end there.
        return next(AdjustmentClassActivity.class);
    }

    private static View shown(AdjustmentClassActivity m) {
        // The module switches its tabs by hiding fragments, so the first visible fragment is the
        // current page.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getView();
        }
        return null;
    }

    private static ViewGroup strip(AdjustmentClassActivity m) {
        // The tab strip's first child holds one text view per tab; tabs reads them and page clicks
        // them.
        return (ViewGroup) ((ViewGroup) shown(m).findViewById(R.id.mSlidingTabLayout)).getChildAt(0);
    }

    private static List<String> tabs(AdjustmentClassActivity m) {
        ViewGroup strip = strip(m);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i)).getText().toString());
        return out;
    }

    /** Picker from the button: 育才中学 -> dept -> person list; taps the person. */
    private static ContactSearchActivity pick(View button, String dept, String person) {
        // The path runs organisation, then department, then a second BranchActivity that forwards
        // straight to the person list; the tests rely on every picker page finishing once a person
        // is tapped.
        click(button);
        ContactFindActivity find = next(ContactFindActivity.class);
        tap(root(find), R.id.address_tv, "育才中学");
        BranchActivity top = next(BranchActivity.class);
        tap(root(top), R.id.address_tv, dept);
        // This department page is not kept, because it hands over to ContactSearchActivity and
        // finishes, as picksTheApproverThroughDepartmentsAndClearsIt asserts.
        next(BranchActivity.class);
        ContactSearchActivity people = next(ContactSearchActivity.class);
        tap(root(people), R.id.tv_name, person);
        // Returned so that a caller can check whether the person list stayed open, as it does when
        // the pick is refused.
        return people;
    }

    /** Opens the date picker of this row, moves the year by years and confirms. */
    private static void date(View row, int years) {
        click(row);
        Dialog d = ShadowDialog.getLatestDialog();
        // The first NumberPicker found is taken as the year, so years shifts the date by whole
        // years, and 0 keeps the picker's default date.
        NumberPicker year = findPicker(d.getWindow().getDecorView());
        year.setValue(year.getValue() + years);
        // The confirm button has no id, so it is found by its label with -1.
        click(find(d.getWindow().getDecorView(), -1, "确定"));
    }

    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** 张伟 submits a request to the approver, CC'd to ccs, straight through the app's request. */
    private Store.Application request(String reason, String approver, String... ccs) {
        // Requests go out with the stored token, so the applicant must be logged in first; later
        // tests log in again as whoever acts next.
        loginAs(ZW);
        // Counting before sending lets the wait detect the new application however many already
        // exist.
        int n = server.applications().size();
        List<String> cc = new ArrayList<>();
        for (String p : ccs) cc.add(server.user(p).ID);
        // Fixed dates and empty callbacks are used because only the server-side record matters
        // here.
        RequestUtils.GetCommitClassDetailsRequest("2030-03-04", "2030-03-05", reason, server.user(approver).ID, cc, r -> { }, null);
        waitFor(() -> server.applications().size() > n);
        // Index 0 is taken as the newest application; decide and the assertions on the returned
        // object depend on that ordering.
        return server.applications().get(0);
    }

    /** The approvals tab's page (0 pending, 1 processed, 2 CC'd to me), after tapping its tab. */
    private static View page(AdjustmentClassActivity m, int tab) {
        click(strip(m).getChildAt(tab));
        ViewPager vp = shown(m).findViewById(R.id.mViewPager);
        // Clicking the tab loads its page; the view is then taken from the fragment that the pager
        // adapter gives for that index.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    /** Opens the row with this reason and waits for the detail it opens. */
    private static WaitDetailActivity detail(View list, String reason) {
        tap(list, R.id.reason_tv, reason);
        WaitDetailActivity d = next(WaitDetailActivity.class);
        // The detail loads asynchronously, so a matching reason field shows that its data has
        // arrived.
        waitFor(() -> text(root(d), R.id.tv_three).equals(reason));
        return d;
    }

    private static void pullToRefresh(View list) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly runs the same refresh that a pull gesture would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
        settle();
    }

    private void decide(String approver, Store.Application a, boolean approve) {
        loginAs(approver);
        // The last step is the one awaiting a decision, which matters after a transfer has added
        // steps.
        String step = a.steps.get(a.steps.size() - 1).ID;
        if (approve) RequestUtils.GetApplySuccessRequest(step, 1, r -> { });
        else RequestUtils.GetApplyFailRequest(step, r -> { });
        // SPZT 0 means still pending here; approval sets it to 1 and rejection to 2, as later
        // assertions check.
        waitFor(() -> a.SPZT != 0);
    }

    @Test
    public void opensModuleFromHomeAndProfileWithPendingBadge() {
        // Two requests to LN give LN a pending count of 2; WQ has none, so WQ's badge stays
        // hidden.
        request("病假", LN);
        request("外出培训", LN);
        AdjustmentClassActivity w = module(WQ, false);
        settle();
        assertFalse(w.findViewById(R.id.unread_msg_number).isShown());
        AdjustmentClassActivity a = module(LN, true);
        // Opening through my-approval selects the approvals tab, and the first tab title carries
        // the pending count after a dash.
        assertTrue(a.findViewById(R.id.iv_exchange).isSelected());
        waitFor(() -> a.findViewById(R.id.unread_msg_number).isShown());
        assertEquals("2", text(root(a), R.id.unread_msg_number));
        assertEquals(Arrays.asList("待处理-2", "已处理", "抄送我"), tabs(a));
        AdjustmentClassActivity m = module(LN, false);
        // Opening from the home grid selects the form tab with its submit button, and the badge
        // still shows LN's 2 pending.
        assertEquals("调代课申请", text(root(m), R.id.txt_title));
        assertTrue(m.findViewById(R.id.iv_home).isSelected());
        assertTrue(shown(m).findViewById(R.id.commit_bt).isShown());
        waitFor(() -> m.findViewById(R.id.unread_msg_number).isShown());
        assertEquals("2", text(root(m), R.id.unread_msg_number));
    }

    @Test
    public void submitsARequestAndOpensItsDetail() {
        AdjustmentClassActivity m = module(ZW, false);
        View form = shown(m);
        pick(form.findViewById(R.id.choose_approver), "教务处", "李娜");
        pick(form.findViewById(R.id.choose_cc), "语文组", "陈静");
        back(m);
        // The start stays at the default day and the end moves one year ahead.
        date(form.findViewById(R.id.start_ll), 0);
        date(form.findViewById(R.id.end_ll), 1);
        LocalDate today = LocalDate.now(), end = today.plusYears(1);
        assertEquals(today.toString(), text(form, R.id.start_time));
        assertEquals(end.toString(), text(form, R.id.end_time));
        // The day count is inclusive because both ends count, so a span of 365 days shows 366.
        assertEquals("共" + (ChronoUnit.DAYS.between(today, end) + 1) + "天", text(form, R.id.all_time));
        ((EditText) form.findViewById(R.id.et_reason)).setText(" 外出培训 ");
        // The reason was typed with spaces around it; they are trimmed before sending, as the
        // stored reason below shows.
        click(form.findViewById(R.id.commit_bt));
        // A successful submit finishes the module and opens the new request's detail, which next
        // picks up below.
        waitFor(m::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form fields go back to their placeholder after submitting.
        assertEquals("请选择", text(form, R.id.start_time));
        Store.Application a = server.applications().get(0);
        // SPZT 0 shows the application is stored as pending, and LN is the approver of its first
        // step.
        assertEquals(Arrays.asList(server.user(ZW).ID, today.toString(), end.toString(), "外出培训", 0),
                Arrays.asList(a.applicantId, a.KSSJ, a.JSSJ, a.TDKYY, a.SPZT));
        assertEquals(Arrays.asList(server.user(CJ).ID), a.cc);
        assertEquals(server.user(LN).ID, a.steps.get(0).approverId);
        // The approver and the CC recipient each get a notice, with different titles.
        assertEquals("调代课审批提醒", server.notices(LN).get(0).BT);
        assertEquals("调代课抄送提醒", server.notices(CJ).get(0).BT);
        WaitDetailActivity d = next(WaitDetailActivity.class);
        waitFor(() -> text(root(d), R.id.tv_three).equals("外出培训"));
        // The applicant's own detail hides the approve, reject and transfer bar.
        assertFalse(d.findViewById(R.id.wait_apply_rl).isShown());
    }

    @Test
    public void picksTheApproverThroughDepartmentsAndClearsIt() {
        AdjustmentClassActivity m = module(ZW, false);
        View form = shown(m);
        click(form.findViewById(R.id.choose_approver));
        ContactFindActivity find = next(ContactFindActivity.class);
        // The organisation list loads from the server, so the test waits for its single row.
        waitFor(() -> texts(root(find), R.id.address_tv).size() == 1);
        assertEquals(Arrays.asList("育才中学"), texts(root(find), R.id.address_tv));
        tap(root(find), R.id.address_tv, "育才中学");
        BranchActivity top = next(BranchActivity.class);
        assertEquals(Arrays.asList("教务处", "语文组", "数学组"), texts(root(top), R.id.address_tv));
        tap(root(top), R.id.address_tv, "教务处");
        // The department page forwards to the person list and finishes itself.
        assertTrue(next(BranchActivity.class).isFinishing());
        ContactSearchActivity people = next(ContactSearchActivity.class);
        waitFor(() -> texts(root(people), R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("李娜", "赵磊"), texts(root(people), R.id.tv_name));
        assertEquals(Arrays.asList("教务处", "教务处"), texts(root(people), R.id.tv_bumen));
        tap(root(people), R.id.tv_name, "赵磊");
        // Choosing a person finishes the whole picker chain and returns to the form.
        assertTrue(people.isFinishing() && top.isFinishing() && find.isFinishing());
        back(m);
        assertEquals("赵磊", text(form, R.id.user_name));
        // Once an approver is chosen, the add button gives way to the approver card until its
        // delete icon is tapped.
        assertFalse(form.findViewById(R.id.choose_approver).isShown());
        click(form.findViewById(R.id.delete_icon));
        assertFalse(form.findViewById(R.id.review_rl).isShown());
        assertTrue(form.findViewById(R.id.choose_approver).isShown());
        click(form.findViewById(R.id.choose_approver));
        ContactFindActivity again = next(ContactFindActivity.class);
        // Cancelling the picker leaves the form without an approver.
        click(again.findViewById(R.id.txt_cancel));
        assertTrue(again.isFinishing());
        back(m);
        assertFalse(form.findViewById(R.id.review_rl).isShown());
    }

    @Test
    public void addsCcRecipientsAndRemovesOne() {
        AdjustmentClassActivity m = module(ZW, false);
        View form = shown(m);
        RecyclerView grid = form.findViewById(R.id.mRecyclerView);
        pick(form.findViewById(R.id.choose_cc), "语文组", "陈静");
        back(m);
        // The grid's last child is the add cell, so the second CC recipient is picked from there.
        pick(grid.getChildAt(grid.getChildCount() - 1), "数学组", "王强");
        back(m);
        assertEquals(Arrays.asList("陈静", "王强"), texts(grid, R.id.user_name));
        // Deleting the first entry leaves only WQ, and only WQ is then sent as CC.
        click(grid.getChildAt(0).findViewById(R.id.delete_icon));
        assertEquals(Arrays.asList("王强"), texts(grid, R.id.user_name));
        pick(form.findViewById(R.id.choose_approver), "教务处", "李娜");
        back(m);
        date(form.findViewById(R.id.start_ll), 0);
        // A start and end on the same day are accepted.
        date(form.findViewById(R.id.end_ll), 0);
        click(form.findViewById(R.id.commit_bt));
        waitFor(() -> server.applications().size() == 1);
        assertEquals(Arrays.asList(server.user(WQ).ID), server.applications().get(0).cc);
    }

    @Test
    public void listsMySubmittedRequestsWithTheirState() {
        Store.Application sick = request("病假", LN);
        request("外出培训", ZL);
        // One request is approved and the other left pending before ZW opens the list.
        decide(LN, sick, true);
        AdjustmentClassActivity m = module(ZW, false);
        click(m.findViewById(R.id.rl_wallet));
        assertTrue(m.findViewById(R.id.iv_wallet).isSelected());
        View list = shown(m);
        waitFor(() -> texts(list, R.id.reason_tv).size() == 2);
        // The list shows newest first, each row with its state text.
        assertEquals(Arrays.asList("外出培训", "病假"), texts(list, R.id.reason_tv));
        assertEquals(Arrays.asList("待审批", "已同意"), texts(list, R.id.adjust_type));
        // The time column is the submit time cut to its first 16 characters, down to the minute.
        assertEquals(sick.SQSJ.substring(0, 16), texts(list, R.id.time_tv).get(1));
        WaitDetailActivity d = detail(list, "病假");
        assertEquals("已同意", text(root(d), R.id.reason_type));
        assertFalse(d.findViewById(R.id.wait_apply_rl).isShown());
    }

    @Test
    public void listsPendingApprovalsWithCountAndOpensOneToAct() throws Exception {
        request("病假", LN);
        Store.Application trip = request("外出培训", LN);
        AdjustmentClassActivity m = module(LN, true);
        View pending = page(m, 0);
        waitFor(() -> texts(pending, R.id.reason_tv).size() == 2);
        assertEquals(Arrays.asList("待处理-2", "已处理", "抄送我"), tabs(m));
        assertEquals(Arrays.asList("外出培训", "病假"), texts(pending, R.id.reason_tv));
        assertEquals(Arrays.asList("张伟", "张伟"), texts(pending, R.id.user_name));
        // A third request arrives after the page has loaded; it shows only after a refresh, which
        // updates both the tab count and the badge to 3.
        request("家事", LN);
        // The test logs in again as LN, because request logged in as ZW and the refresh sends the
        // stored token.
        loginAs(LN);
        pullToRefresh(pending);
        assertEquals("待处理-3", tabs(m).get(0));
        assertEquals("3", text(root(m), R.id.unread_msg_number));
        View fresh = page(m, 0);
        waitFor(() -> texts(fresh, R.id.reason_tv).size() == 3);
        WaitDetailActivity d = detail(fresh, "外出培训");
        // The approver's detail shows the action bar and receives the pending step's id in its
        // params.
        assertTrue(d.findViewById(R.id.wait_apply_rl).isShown());
        assertEquals(trip.steps.get(0).ID, ((java.util.Map<?, ?>) d.getIntent().getSerializableExtra("yun_params")).get("spbzid"));
    }

    @Test
    public void listsProcessedApprovalsReadOnly() {
        Store.Application sick = request("病假", LN);
        request("外出培训", LN);
        // The rejected request moves to the processed tab while the other stays pending.
        decide(LN, sick, false);
        View done = page(module(LN, true), 1);
        waitFor(() -> texts(done, R.id.reason_tv).size() == 1);
        assertEquals(Arrays.asList("已驳回"), texts(done, R.id.adjust_type));
        WaitDetailActivity d = detail(done, "病假");
        assertFalse(d.findViewById(R.id.wait_apply_rl).isShown());
    }

    @Test
    public void listsRequestsCcdToMeReadOnly() {
        request("病假", LN, CJ);
        request("外出培训", LN);
        // Only the request that lists CJ among its CC recipients appears on CJ's third tab.
        View cc = page(module(CJ, true), 2);
        waitFor(() -> texts(cc, R.id.reason_tv).size() == 1);
        assertEquals(Arrays.asList("张伟"), texts(cc, R.id.user_name));
        WaitDetailActivity d = detail(cc, "病假");
        assertEquals("抄送人：陈静", text(root(d), R.id.send_person_tv));
        assertFalse(d.findViewById(R.id.wait_apply_rl).isShown());
    }

    @Test
    public void showsARequestsDetailAndApprovalFlow() {
        Store.Application a = request("外出培训", LN, CJ, WQ);
        loginAs(LN);
        // LN transfers the first step to ZL, which adds a second step for ZL.
        RequestUtils.GetApplyChooseRequest(a.steps.get(0).ID, server.user(ZL).ID, r -> { });
        waitFor(() -> a.steps.size() == 2);
        WaitDetailActivity d = detail(page(module(ZL, true), 0), "外出培训");
        View v = root(d);
        assertEquals(Arrays.asList("语文组", a.SQSJ.substring(0, 16), "外出培训", "2030-03-04", "2030-03-05", "张伟的调代课申请", "待审批", "抄送人：陈静、王强"),
                Arrays.asList(text(v, R.id.tv_one), text(v, R.id.tv_two), text(v, R.id.tv_three), text(v, R.id.tv_four),
                        text(v, R.id.tv_five), text(v, R.id.reason_tv), text(v, R.id.reason_type), text(v, R.id.send_person_tv)));
        View steps = d.findViewById(R.id.mRecyclerView);
        // Steps are listed in order with their state, and only the decided step has a time.
        assertEquals(Arrays.asList("李娜 — 已转审", "赵磊 — 待审批"), texts(steps, R.id.name_type_tv));
        assertEquals(Arrays.asList(a.steps.get(0).spsj.substring(0, 16)), texts(steps, R.id.time_tv));
        // ZL, the current approver, sees the action bar.
        assertTrue(d.findViewById(R.id.wait_apply_rl).isShown());
    }

    @Test
    public void approvesWithTheChosenSwapType() {
        Store.Application sick = request("病假", LN);
        request("外出培训", LN);
        AdjustmentClassActivity m = module(LN, true);
        WaitDetailActivity d = detail(page(m, 0), "病假");
        click(d.findViewById(R.id.agree_ll));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择调代课方式", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Choosing the list's second item approves the request and stores swap type "2".
        dialog.getListView().performItemClick(null, 1, 1);
        waitFor(d::isFinishing);
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
        // The application and its step both become 1, approved.
        assertEquals(Arrays.asList(1, "2", 1), Arrays.asList(sick.SPZT, sick.TDKLX, sick.steps.get(0).spzt));
        // The module that stayed open drops its pending count from 2 to 1.
        assertEquals("1", text(root(m), R.id.unread_msg_number));
        assertEquals("待处理-1", tabs(m).get(0));
        assertEquals("调代课申请已通过", server.notices(ZW).get(0).BT);
        AdjustmentClassActivity mine = module(ZW, false);
        click(mine.findViewById(R.id.rl_wallet));
        View list = shown(mine);
        // The applicant's list now shows the approval; the test waits for it because the list
        // loads asynchronously.
        waitFor(() -> texts(list, R.id.adjust_type).equals(Arrays.asList("待审批", "已同意")));
    }

    @Test
    public void rejectsAfterConfirming() {
        Store.Application sick = request("病假", LN);
        AdjustmentClassActivity m = module(LN, true);
        waitFor(() -> m.findViewById(R.id.unread_msg_number).isShown());
        WaitDetailActivity d = detail(page(m, 0), "病假");
        click(d.findViewById(R.id.unagree_ll));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("驳回后，审批流程将终止", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Rejecting needs the dialog's positive button, after a message warning that the flow
        // ends.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        // Rejected is 2 for both the application and its step.
        assertEquals(Arrays.asList(2, 2), Arrays.asList(sick.SPZT, sick.steps.get(0).spzt));
        assertFalse(m.findViewById(R.id.unread_msg_number).isShown());
        // With nothing pending, the badge hides and the tab loses its count suffix.
        assertEquals("待处理", tabs(m).get(0));
        assertEquals("调代课申请被驳回", server.notices(ZW).get(0).BT);
        AdjustmentClassActivity mine = module(ZW, false);
        click(mine.findViewById(R.id.rl_wallet));
        WaitDetailActivity own = detail(shown(mine), "病假");
        assertEquals("已驳回", text(root(own), R.id.reason_type));
        // The rejected request's detail lists just the one rejected step.
        assertEquals(Arrays.asList("李娜 — 已驳回"), texts(own.findViewById(R.id.mRecyclerView), R.id.name_type_tv));
    }

    @Test
    public void transfersTheApprovalToAnotherApprover() {
        Store.Application sick = request("病假", LN);
        AdjustmentClassActivity m = module(LN, true);
        WaitDetailActivity d = detail(page(m, 0), "病假");
        click(d.findViewById(R.id.transfer_ll));
        ChooseNewApplyActivity c = next(ChooseNewApplyActivity.class);
        assertEquals("转审", text(root(c), R.id.txt_title));
        pick(c.findViewById(R.id.choose_approver), "教务处", "赵磊");
        back(c);
        assertEquals("赵磊", text(root(c), R.id.user_name));
        click(c.findViewById(R.id.commit_bt));
        waitFor(() -> c.isFinishing() && d.isFinishing());
        assertEquals("转审成功", ShadowToast.getTextOfLatestToast());
        // The transferred step becomes 3, a new pending step goes to ZL, and the application stays
        // pending at 0.
        assertEquals(Arrays.asList(3, 0, server.user(ZL).ID, 0),
                Arrays.asList(sick.steps.get(0).spzt, sick.steps.get(1).spzt, sick.steps.get(1).approverId, sick.SPZT));
        // LN has nothing pending now, and the request appears on LN's processed tab.
        assertFalse(m.findViewById(R.id.unread_msg_number).isShown());
        assertEquals("调代课审批提醒", server.notices(ZL).get(0).BT);
        View done = page(m, 1);
        waitFor(() -> texts(done, R.id.reason_tv).equals(Arrays.asList("病假")));
        AdjustmentClassActivity next = module(ZL, true);
        waitFor(() -> next.findViewById(R.id.unread_msg_number).isShown());
        // ZL now sees the request as pending.
        assertEquals("待处理-1", tabs(next).get(0));
    }

    @Test
    public void formRefusesMissingInfoEndBeforeStartAndRepeatedCc() {
        AdjustmentClassActivity m = module(ZW, false);
        View form = shown(m);
        // An empty form is refused with the missing-info toast.
        click(form.findViewById(R.id.commit_bt));
        assertEquals("有重要信息未填！", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.choose_approver), "教务处", "李娜");
        back(m);
        ShadowToast.reset();
        click(form.findViewById(R.id.commit_bt));
        assertEquals("有重要信息未填！", ShadowToast.getTextOfLatestToast());
        // With the start one year ahead and the end at the default day, the end is refused, reset
        // to its placeholder and the day count cleared, while the start stays one year ahead.
        date(form.findViewById(R.id.start_ll), 1);
        date(form.findViewById(R.id.end_ll), 0);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(form, R.id.end_time));
        assertEquals("", text(form, R.id.all_time));
        ((EditText) form.findViewById(R.id.et_reason)).setText("外出培训");
        ShadowToast.reset();
        // The form is still refused because no end date is set.
        click(form.findViewById(R.id.commit_bt));
        assertEquals("有重要信息未填！", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.choose_cc), "语文组", "陈静");
        back(m);
        // Picking the same CC recipient twice is refused, and the person list stays open for
        // another choice.
        ContactSearchActivity again = pick(form.findViewById(R.id.choose_cc), "语文组", "陈静");
        assertEquals("不能添加相同抄送人", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // None of the refused attempts reached the server.
        assertTrue(server.applications().isEmpty());
        back(m); // a start picked after the end is refused too, and the valid one is sent
        // An end two years ahead is accepted and a start three years ahead is then refused, so the
        // start keeps one year ahead and the submitted start comes before the end.
        date(form.findViewById(R.id.end_ll), 2);
        date(form.findViewById(R.id.start_ll), 3);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.commit_bt));
        waitFor(() -> server.applications().size() == 1);
        assertTrue(server.applications().get(0).KSSJ.compareTo(server.applications().get(0).JSSJ) < 0);
    }

    @Test // transfer with no approver, a decision already taken, expired login
    public void transferWithoutApproverStaleDecisionAndExpiredLogin() {
        Store.Application sick = request("病假", LN);
        AdjustmentClassActivity m = module(LN, true);
        WaitDetailActivity d = detail(page(m, 0), "病假");
        click(d.findViewById(R.id.transfer_ll));
        ChooseNewApplyActivity c = next(ChooseNewApplyActivity.class);
        // Submitting a transfer with no approver chosen keeps the page open and adds no step.
        click(c.findViewById(R.id.commit_bt));
        settle();
        assertFalse(c.isFinishing());
        assertEquals(1, sick.steps.size());
        click(c.findViewById(R.id.img_back));
        // LN rejects through a direct request while the detail is still open, so the detail's
        // later approval is stale.
        decide(LN, sick, false);
        // Approving with the first swap type is refused by the server; the detail closes with that
        // message and the state stays rejected at 2.
        click(d.findViewById(R.id.agree_ll));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(d::isFinishing);
        assertEquals("该审批不存在或已处理", ShadowToast.getTextOfLatestToast());
        assertEquals(2, sick.SPZT);
        // After the reset the stored token is no longer accepted, so the next request leads to
        // showLoginAgain: a toast, a cleared token and the login page.
        server.reset();
        click(m.findViewById(R.id.rl_wallet));
        waitFor(m::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(BtsHelper.getUserToken());
        next(LoginActivity.class);
    }
}
