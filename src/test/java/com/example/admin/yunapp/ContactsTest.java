/*
 * Robolectric tests of the contacts tab, driven through the real screens against the test server.
 * Tests log in, switch to the tab, then walk school, department and people lists, filter them,
 * open profiles and confirm calls. Views are located by recursive walks over the window's view
 * tree rather than by adapter positions, so assertions see only what is laid out. tap waits for a
 * label to appear before clicking, so each step can follow an asynchronous load. The tall-screen
 * qualifier keeps every staff row laid out; one test swaps it for a short screen so rows get
 * recycled.
 */
package com.example.admin.yunapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.activity.BranchActivity;
import com.example.admin.yunapp.activity.ContactSearchActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.OtherUserInfoActivity;
import com.example.admin.yunapp.activity.SearchActivity;
import com.example.admin.yunapp.fragment.Fragment_Address;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1200dp") // room for every staff row
public class ContactsTest extends AppTestBase {

    /** Texts of the TextViews with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Pre-order walk: a matching view is added before its children are searched, so the list
        // follows the view tree's order, which for these lists is the order the rows appear.
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Taps the row showing this text (its nearest clickable ancestor) once it is shown. */
    private static void tap(Activity a, int id, String label) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, id, label) != null);
        // The view is looked up again after the wait, then climbed to its nearest ancestor with a
        // click listener, because a row takes the click on a container rather than on the text
        // itself.
        View v = find(root, id, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View root, int id, String label) {
        // The id is checked first, so the TextView cast only runs on views with the requested id;
        // the first match in pre-order is returned, or null when nothing matches.
        if (root.getId() == id && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Main screen as user 13800000001, on the contacts tab once its departments are shown. */
    private MainActivity contactsTab() {
        loginAs("13800000001");
        final MainActivity main = start(MainActivity.class);
        // Clicking re_exchange switches the main screen to the contacts tab; later taps wait for
        // the department rows themselves.
        click(main.findViewById(R.id.re_exchange));
        return main;
    }

    /** Contacts tab -> 育才中学 -> dept -> its people (the leaf level finishes itself). */
    private static ContactSearchActivity department(MainActivity main, String dept) {
        tap(main, R.id.address_tv, "育才中学");
        BranchActivity top = next(BranchActivity.class);
        // The top-level departments are asserted exactly and in order before one is chosen, so a
        // change in the server's tree fails here rather than in a later step.
        assertEquals(Arrays.asList("教务处", "语文组", "数学组"), texts(top.findViewById(R.id.mRecyclerView), R.id.address_tv));
        tap(top, R.id.address_tv, dept);
        BranchActivity leaf = next(BranchActivity.class);
        // The leaf-level BranchActivity must already be finishing, handing on to the people list
        // that is returned.
        assertTrue(leaf.isFinishing());
        return next(ContactSearchActivity.class);
    }

    /** Contacts tab -> search icon -> all staff. */
    private static SearchActivity search(MainActivity main) {
        // Every attached fragment is checked, and only the Fragment_Address one gets its search
        // icon clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Address) click(f.getView().findViewById(R.id.img_right));
        }
        return next(SearchActivity.class);
    }

    private static List<String> names(Activity a) {
        // Only names inside index_view count, so a name shown elsewhere on the screen, such as a
        // title, is not collected.
        return texts(a.findViewById(R.id.index_view), R.id.tv_name);
    }

    private static OtherUserInfoActivity profile(Activity from, String name) {
        tap(from, R.id.tv_name, name);
        OtherUserInfoActivity p = next(OtherUserInfoActivity.class);
        // Profile data arrives asynchronously; waiting for a non-empty user_name keeps later field
        // checks from reading blank text.
        waitFor(() -> text(p.getWindow().getDecorView(), R.id.user_name).length() > 0);
        return p;
    }

    @Test
    public void browsesDepartmentsDownToAPersonsProfile() {
        ContactSearchActivity people = department(contactsTab(), "数学组");
        waitFor(() -> names(people).size() == 2);
        assertEquals(Arrays.asList("刘芳", "王强"), names(people));
        // One index letter per row here, the pinyin initials of the two surnames in list order.
        assertEquals(Arrays.asList("L", "W"), texts(people.findViewById(R.id.index_view), R.id.tv_index));
        // Mobiles are read in the same order as names, tying each number to its row.
        assertEquals(Arrays.asList("13800000004", "13800000003"), texts(people.findViewById(R.id.index_view), R.id.tv_mobile));
        OtherUserInfoActivity p = profile(people, "王强");
        assertEquals("1003", text(p.getWindow().getDecorView(), R.id.user_gh));
    }

    @Test
    public void filtersADepartmentByNamePinyinOrPhone() {
        ContactSearchActivity people = department(contactsTab(), "语文组");
        EditText search = people.findViewById(R.id.et_search);
        waitFor(() -> names(people).size() == 2);
        assertEquals(Arrays.asList("陈静", "张伟"), names(people));
        // Each case is a query and the single expected name, or empty for no match: one character
        // of a name, a full pinyin spelling in capitals, a run of phone digits, and a surname
        // nobody in this department has.
        String[][] cases = {{"静", "陈静"}, {"ZHANG", "张伟"}, {"0005", "陈静"}, {"李", ""}};
        for (String[] c : cases) {
            search.setText(c[0]);
            settle();
            // The query doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1].isEmpty() ? new ArrayList<String>() : Arrays.asList(c[1]), names(people));
        }
        search.setText("");
        settle();
        // Clearing the query must restore the full list in its original order.
        assertEquals(Arrays.asList("陈静", "张伟"), names(people));
    }

    @Test
    public void searchesAllStaffAndOpensAResult() {
        SearchActivity search = search(contactsTab());
        waitFor(() -> names(search).size() == 6);
        // All six staff, ordered by pinyin: chen, li, liu, wang, zhang, zhao.
        assertEquals(Arrays.asList("陈静", "李娜", "刘芳", "王强", "张伟", "赵磊"), names(search));
        ((EditText) search.findViewById(R.id.et_search)).setText("l");
        settle();
        // A lowercase l matches anywhere in a name's pinyin: li na, liu fang and zhao lei keep
        // their rows, while chen jing, wang qiang and zhang wei contain no l.
        assertEquals(Arrays.asList("李娜", "刘芳", "赵磊"), names(search));
        OtherUserInfoActivity p = profile(search, "赵磊");
        assertEquals("13800000006", text(p.getWindow().getDecorView(), R.id.user_tel));
    }

    @Test // a row scrolled back into use shows no gender icon for a colleague without one
    @Config(qualifiers = "h320dp")
    public void scrolledSearchRowOfAColleagueWithoutGenderShowsNoIcon() {
        // The gender field is blanked before the list loads, so this colleague's row is bound with
        // no gender from the start.
        server.user("13800000005").XB = "";
        SearchActivity search = search(contactsTab());
        // The scrolling list is index_view's first child; its children are only the rows currently
        // laid out.
        RecyclerView rows = (RecyclerView) ((ViewGroup) search.findViewById(R.id.index_view)).getChildAt(0);
        waitFor(() -> rows.getChildCount() > 0);
        // A hundred 20-pixel steps down and a hundred back up return to the top, so the first
        // rows' views have been reused for other colleagues; an icon left over from such a binding
        // would still be set.
        for (int i = -100; i < 100; i++) rows.scrollBy(0, i < 0 ? 20 : -20); // down to the end and back
        View row = find(rows, R.id.tv_name, "陈静");
        while (row.findViewById(R.id.user_xb) == null) row = (View) row.getParent();
        assertNull(((ImageView) row.findViewById(R.id.user_xb)).getDrawable());
    }

    @Test
    public void showsAColleaguesProfileAndHidesChatAndCallOnMyOwn() {
        MainActivity main = contactsTab();
        OtherUserInfoActivity p = profile(department(main, "教务处"), "李娜");
        View root = p.getWindow().getDecorView();
        assertEquals("李娜", text(root, R.id.user_name));
        assertEquals("1002", text(root, R.id.user_gh));
        assertEquals("13800000002", text(root, R.id.user_tel));
        assertEquals("教务处", text(root, R.id.user_bn));
        // getCreatedFromResId names the resource a drawable was built from, so the gender icon is
        // identified without comparing bitmaps.
        assertEquals(R.drawable.icon_women, shadowOf(((ImageView) root.findViewById(R.id.user_xb)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, p.findViewById(R.id.call_bt).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_chat).getVisibility());
        final ImageView avatar = p.findViewById(R.id.user_avatar);
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1); // the server's picture, not a default
        // The logged-in user also appears in the all-staff search; their own profile still shows
        // their data but hides call and chat.
        OtherUserInfoActivity own = profile(search(main), "张伟");
        assertEquals("1001", text(own.getWindow().getDecorView(), R.id.user_gh));
        assertEquals(View.GONE, own.findViewById(R.id.call_bt).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ll_chat).getVisibility());
    }

    @Test // guards: no dialog for an empty number, a colleague gone from the server (0), an expired login (9)
    public void callGuardAndServerRefusals() {
        MainActivity main = contactsTab();
        // The mobile is blanked before the department loads, so the profile opens with an empty
        // number and pressing call must show no dialog.
        server.user("13800000004").SJH = "";
        ContactSearchActivity people = department(main, "数学组");
        OtherUserInfoActivity p = profile(people, "刘芳");
        click(p.findViewById(R.id.call_bt));
        assertNull(ShadowDialog.getLatestDialog());
        // Changing the ID of a colleague already listed makes the profile lookup hit the server's
        // refusal for a teacher that does not exist.
        server.user("13800000003").ID = "gone";
        tap(people, R.id.tv_name, "王强");
        next(OtherUserInfoActivity.class);
        waitFor(() -> "该教师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After server.reset() the stored login no longer holds, so the staff load behind the
        // search screen gets the expired-login refusal and the app moves to LoginActivity.
        server.reset();
        search(main);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        next(LoginActivity.class);
    }

    @Test
    public void callsAColleagueAfterConfirming() {
        OtherUserInfoActivity p = profile(department(contactsTab(), "数学组"), "刘芳");
        click(p.findViewById(R.id.call_bt));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog's message carries the number to be dialled, read from the platform's message
        // view.
        assertEquals("是否要拨打13800000004", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirming starts a dial intent with a tel: URI of the number, rather than placing the
        // call directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }
}
