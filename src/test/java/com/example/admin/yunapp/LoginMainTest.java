/*
 * Drives the login screen and the main screen end to end under Robolectric, against the server
 * held by the base class. Each test starts an activity, acts through clicks, typed text or key
 * events, then polls with waitFor until toasts, dialogs, activity state or the server's records
 * hold the expected values. The login tests cover sending an SMS code, input guards, server
 * refusals and a wrong code. The main-screen tests check what MainActivity sets up when it starts,
 * including the chat identity, push alias and group list, then tab switching, opening a
 * notification, double-back exit, and a rejected token sending the user back to login.
 */
package com.example.admin.yunapp;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.fragment.Fragment_Address;
import com.example.admin.yunapp.fragment.Fragment_Profile;
import com.example.admin.yunapp.fragment.Fragment_Table;
import com.example.admin.yunapp.fragment.MsgFragment.MessageFragment;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.server.Store;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginMainTest extends AppTestBase {
    /**
     * Phone of the account that most tests log in with; server.user(ZW) returns that account's
     * record.
     */
    private static final String ZW = "13800000001";

    /**
     * Replaces the field's whole text in one step, so earlier contents are dropped; the cast fails
     * if the id is not an EditText.
     */
    private static void type(LoginActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Finds the page on screen by scanning every fragment the manager holds and taking the first
     * one in the container that is not hidden. Tab switching therefore can leave other pages
     * attached, as long as they are hidden. Returns null when none is visible.
     */
    private static Class<?> shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.input_phone, ZW);
        a.findViewById(R.id.send_code).performClick(); // tapped again before the reply: one countdown
        shadowOf(Looper.getMainLooper()).idle(); // the next frame, which takes taps again
        click(a.findViewById(R.id.send_code));
        // The test waits until two toasts have been shown in all, then checks that the latest one
        // is the code-sent text.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Waits three seconds of real time so the countdown label has ticked down a few times.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        String left = text(a.getWindow().getDecorView(), R.id.send_code);
        // The label is the remaining seconds with an s suffix: "57s" becomes 57 after replace and
        // parseInt. The raw label is the assertion message. A label with no number throws
        // NumberFormatException instead of failing the assertion.
        assertTrue(left, Integer.parseInt(left.replace("s", "")) >= 56);
        // Uses the last code the server issued for this phone, so the login must succeed.
        type(a, R.id.input_code, server.lastCode(ZW));
        click(a.findViewById(R.id.login_bt));
        waitFor(a::isFinishing);
        next(MainActivity.class);
        // Exactly one login must be recorded, and it must belong to ZW's account.
        waitFor(() -> server.loginLog().size() == 1);
        assertEquals(server.user(ZW).ID, server.loginLog().get(0).userId);
    }

    @Test
    public void loginGuardsAndServerRefusals() {
        LoginActivity a = start(LoginActivity.class);
        click(a.findViewById(R.id.send_code));
        // The empty-phone guard runs without a request, so its toast is there right after the
        // click with no waiting.
        assertEquals(a.getString(R.string.number_is_equal), ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check before any request is made.
        type(a, R.id.input_phone, "1380000");
        click(a.findViewById(R.id.send_code));
        assertEquals(a.getString(R.string.number_iswrong), ShadowToast.getTextOfLatestToast());
        // Well-formed but unknown to the server; the refusal text arrives in a dialog, not a
        // toast.
        type(a, R.id.input_phone, "13900000009");
        click(a.findViewById(R.id.send_code));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该手机号未登记，请联系学校管理员", msg.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(a, R.id.input_phone, ZW);
        click(a.findViewById(R.id.send_code));
        waitFor(() -> server.lastCode(ZW) != null);
        // Picks a code that differs from the issued one: if the issued code is 000000 it types
        // 111111, otherwise 000000.
        type(a, R.id.input_code, server.lastCode(ZW).equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.login_bt));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no token stored and keep the login screen open.
        assertNull(BtsHelper.getUserToken());
        assertFalse(a.isFinishing());
    }

    @Test
    public void mainScreenStartsSessionAndSwitchesTabs() {
        loginAs(ZW);
        Store.User me = server.user(ZW), colleague = server.user("13800000002");
        // Creates one group with the colleague through the app's own request helper and ignores
        // the reply, then waits until the server holds it.
        RequestUtils.GetCreateGroupRequest("语文教研", null, new String[]{colleague.ID}, r -> { }, null);
        waitFor(() -> server.groups().size() == 1);
        // Clears the cached user, the chat session and the user-info provider. Every value checked
        // below must therefore be set up again by MainActivity's start, not left over from loginAs
        // or the request above.
        UserInfoUtils.clear();
        RongIM.getInstance().logout();
        RongIM.setUserInfoProvider(null, false);
        // A one-element array lets the anonymous receiver write the alias it receives into a final
        // local.
        final String[] alias = new String[1];
        MobPush.addPushReceiver(new MobPushReceiver() {
            public void onCustomMessageReceive(Context c, MobPushCustomMessage m) { }
            public void onNotifyMessageReceive(Context c, MobPushNotifyMessage m) { }
            public void onNotifyMessageOpenedReceive(Context c, MobPushNotifyMessage m) { }
            public void onTagsCallback(Context c, String[] t, int o, int e) { }
            public void onAliasCallback(Context c, String a, int o, int e) { alias[0] = a; }
        });
        MainActivity a = start(MainActivity.class);
        // Waits for both: the colleague's info resolvable through RongIM and the static GroupList
        // holding the one group.
        waitFor(() -> RongIM.getInstance().getUserInfo(colleague.ID) != null && MainActivity.GroupList.size() == 1);
        assertEquals("李娜", RongIM.getInstance().getUserInfo(colleague.ID).getName());
        assertEquals("rytoken-zhangwei", RongIM.getInstance().getCurrentUserId());
        assertEquals("张伟", UserInfoUtils.getUserInfo().getXm());
        // The push alias is the user ID with every hyphen removed.
        assertEquals(me.ID.replace("-", ""), alias[0]);
        assertEquals(me.ID, server.loginLog().get(0).userId);
        assertEquals("语文教研", MainActivity.GroupList.get(0).getQmc());
        assertEquals(Fragment_Table.class, shown(a));
        // Three parallel arrays: clicking tabs[i] must show pages[i] and select icons[i]. Home
        // comes last, so the loop ends back on the default page.
        int[] tabs = {R.id.re_wallet, R.id.re_exchange, R.id.re_profile, R.id.re_home};
        int[] icons = {R.id.ib_wallet, R.id.ib_exchange, R.id.ib_profile, R.id.ib_home};
        Class<?>[] pages = {MessageFragment.class, Fragment_Address.class, Fragment_Profile.class, Fragment_Table.class};
        for (int i = 0; i < tabs.length; i++) {
            click(a.findViewById(tabs[i]));
            assertEquals(pages[i], shown(a));
            for (int j = 0; j < icons.length; j++) {
                // After each click exactly one icon is selected, the one at the same index as the
                // tab.
                assertEquals(i == j, a.findViewById(icons[j]).isSelected());
            }
        }
    }

    @Test
    public void openedNotificationShowsMessagesTab() {
        loginAs(ZW);
        MainActivity a = start(MainActivity.class);
        // Opening even an empty notification message must switch to the Messages tab, which is the
        // page behind ib_wallet.
        MobPush.openNotification(RuntimeEnvironment.getApplication(), new MobPushNotifyMessage());
        settle();
        assertEquals(MessageFragment.class, shown(a));
        assertTrue(a.findViewById(R.id.ib_wallet).isSelected());
    }

    @Test
    public void doubleBackLeavesApp() {
        loginAs(ZW);
        MainActivity a = start(MainActivity.class);
        // Only ACTION_DOWN events are sent and the clock is not moved, so the second press falls
        // inside whatever window the first press opened.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.click_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void status9AsksToLogInAgain() {
        // A token the server does not know. The first request MainActivity makes is refused, and
        // the activity must then clear the token, toast, finish and open LoginActivity.
        BtsHelper.setUserToken("no-such-token");
        MainActivity a = start(MainActivity.class);
        waitFor(a::isFinishing);
        assertNull(BtsHelper.getUserToken());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }
}
