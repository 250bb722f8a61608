/*
 * Robolectric tests for the profile tab of MainActivity and the screens it opens: user details,
 * settings and about. Each test checks what these screens show against the fake server's stored
 * user and the local preferences. The helpers log in as one phone number, start MainActivity, open
 * the profile tab and wait for the user name before clicking through to a screen. The avatar tests
 * pass a generated PNG through the gallery request and then the crop request, and read the upload
 * back from the server. Tests that call server.reset() expect a re-login toast, a cleared token
 * and a started LoginActivity.
 */
package com.example.admin.yunapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.example.admin.yunapp.activity.AboutActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.SettingActivity;
import com.example.admin.yunapp.activity.SplashActivity;
import com.example.admin.yunapp.activity.UserInfoActivity;
import com.example.admin.yunapp.fragment.Fragment_Profile;
import com.example.admin.yunapp.server.Store;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    /**
     * Used for login, for looking up the server's user record, and as the expected phone number in
     * the details screen.
     */
    private static final String ME = "13800000001";
    /**
     * Set only by profileTab() or by the fetch test, so profile() and the logout checks must run
     * after one of them.
     */
    private MainActivity main;

    @Before
    public void noCachedUser() {
        // Clearing the cached user before each test keeps user info from leaking between tests, so
        // every tab has to get the user afresh.
        UserInfoUtils.clear();
    }

    private View profileTab() {
        loginAs(ME);
        main = start(MainActivity.class);
        click(main.findViewById(R.id.re_profile));
        // The name is filled in asynchronously, so the tab is returned only once user_name is no
        // longer empty.
        waitFor(() -> !text(profile(), R.id.user_name).isEmpty());
        return profile();
    }

    private View profile() {
        // Looks for the tab by fragment type among the attached fragments and fails with an
        // AssertionError if the tab has not been attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Profile) return f.getView();
        }
        throw new AssertionError("no profile tab");
    }

    private UserInfoActivity details() {
        click(profileTab().findViewById(R.id.my_details));
        return next(UserInfoActivity.class);
    }

    private SettingActivity settings() {
        click(profileTab().findViewById(R.id.my_setting));
        return next(SettingActivity.class);
    }

    /** The address Glide was last asked to draw in the view's user_avatar. */
    private static Object avatar(View root) {
        // Reads the "model" field by reflection from the request object stored in the view's tag.
        // It is null for a user who has no avatar path, as the first tab test expects.
        return ReflectionHelpers.getField(root.findViewById(R.id.user_avatar).getTag(), "model");
    }

    private static int icon(View root, int id) {
        // The shadow records which resource id the drawable came from, so tests can compare it
        // with R.drawable constants.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View byText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match, and found.get(0) throws if no view under root carries that text.
        return found.get(0);
    }

    private static File image(File file) throws Exception {
        // An 800x600 source image: the upload test expects 480x360 back from the server, the same
        // 4:3 ratio scaled by 0.6.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The crop output path may point into a folder that does not exist yet, so the parent
        // folders are created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** fix_avatar, then "从相册选择" in DialogUtil's chooser: the gallery request. */
    private static Intent galleryPick(UserInfoActivity details) {
        click(details.findViewById(R.id.fix_avatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        // Request code 2 marks the gallery pick, and the crop that follows uses 3.
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick.intent;
    }

    /** The gallery returns a real picture, the cropper writes its output: the crop request. */
    private static Intent pickAndCrop(UserInfoActivity details) throws Exception {
        ShadowActivity shadow = shadowOf(details);
        File picked = image(new File(details.getCacheDir(), "picked.png"));
        // Delivers the picked file's URI as the gallery result, and the activity answers by
        // starting the crop request on that URI.
        shadow.receiveResult(galleryPick(details), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // Writes a real image at the crop's EXTRA_OUTPUT path so that, once the crop result
        // arrives, there is a file to compress and upload.
        image(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        return crop.intent;
    }

    private void assertLoginAgain() {
        // The toast is awaited first because the expired-session reply arrives asynchronously. The
        // login screen is then expected as the next activity the application started.
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BtsHelper.getUserToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileTabShowsAvatarNameAndGender() {
        View tab = profileTab();
        assertEquals("张伟", text(tab, R.id.user_name));
        assertEquals(R.drawable.icon_men, icon(tab, R.id.user_xb));
        // The seeded user has no avatar path yet, so nothing has been handed to the image loader.
        assertNull(avatar(tab));
    }

    @Test
    public void myDetailsShowStaffNumberDepartmentPhoneName() {
        View root = details().getWindow().getDecorView();
        assertEquals("1001", text(root, R.id.user_gh));
        assertEquals("语文组", text(root, R.id.user_bn));
        assertEquals(ME, text(root, R.id.user_tel));
        assertEquals("张伟", text(root, R.id.user_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatarPickCropCompressUpload() throws Exception {
        UserInfoActivity details = details();
        // A RESULT_OK for the crop request is what starts compression and upload of the cropped
        // file.
        shadowOf(details).receiveResult(pickAndCrop(details), Activity.RESULT_OK, new Intent());
        Store.User me = server.user(ME);
        // Both conditions must hold: the server has stored a path, and the locally cached avatar
        // equals the server base plus that path.
        waitFor(() -> !me.TXLJ.isEmpty() && (server.base() + me.TXLJ).equals(UserInfoUtils.getUserAvatar()));
        settle();
        String url = server.base() + me.TXLJ;
        assertEquals(url, avatar(details.getWindow().getDecorView()));
        assertEquals(url, avatar(profile()));
        // The chat library's user info is also expected to carry the new portrait address.
        assertEquals(url, RongIM.getInstance().getUserInfo(me.ID).getPortraitUri().toString());
        Bitmap served;
        try (InputStream in = new URL(url).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // The served 480x360 picture shows the 800x600 crop output was scaled down before upload.
        assertEquals(480, served.getWidth());
        assertEquals(360, served.getHeight());
    }

    @Test
    public void reminderSwitchFlipsServerAndIcon() {
        View root = settings().getWindow().getDecorView();
        assertEquals(R.drawable.icon_on, icon(root, R.id.fix_switch_iv));
        click(root.findViewById(R.id.fix_switch_iv));
        waitFor(() -> icon(root, R.id.fix_switch_iv) == R.drawable.icon_off);
        // Switching off stores "0" on the server and false locally; switching back on stores "1"
        // and true.
        assertEquals("0", server.user(ME).TSKGZT);
        assertEquals(false, SharePreferenceUtils.getObject("SP_IF_NOTIVE"));
        click(root.findViewById(R.id.fix_switch_iv));
        waitFor(() -> icon(root, R.id.fix_switch_iv) == R.drawable.icon_on);
        assertEquals("1", server.user(ME).TSKGZT);
        assertEquals(true, SharePreferenceUtils.getObject("SP_IF_NOTIVE"));
    }

    @Test
    public void reminderMinutesKeptAndRowDisabledWhileOff() {
        SettingActivity setting = settings();
        View row = setting.findViewById(R.id.fix_notive_time_ll);
        assertTrue(row.isEnabled());
        assertEquals("上课前几分钟提醒", text(row, R.id.notive_tv));
        click(row);
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).getChildAt(0)).setValue(5);
        click(byText(picker, "确定"));
        assertEquals("5", SharePreferenceUtils.getObject("SP_IF_NOTIVE_MIN"));
        assertEquals("上课前5分钟提醒", text(row, R.id.notive_tv));
        // A fresh activity must read the minutes back from preferences, which shows the value was
        // persisted and not only displayed.
        SettingActivity again = start(SettingActivity.class);
        assertEquals("上课前5分钟提醒", text(again.getWindow().getDecorView(), R.id.notive_tv));
        click(again.findViewById(R.id.fix_switch_iv));
        waitFor(() -> !again.findViewById(R.id.fix_notive_time_ll).isEnabled());
        // A new instance also starts with the row disabled, so the off state is read from stored
        // settings.
        assertFalse(start(SettingActivity.class).findViewById(R.id.fix_notive_time_ll).isEnabled());
    }

    @Test
    public void aboutShowsVersionName() {
        click(settings().findViewById(R.id.about_app_ll));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("版本  1.0", text(about.getWindow().getDecorView(), R.id.tv_version));
    }

    @Test
    public void logOutClearsSessionAndNextStartGoesToLogin() {
        SettingActivity setting = settings();
        SharePreferenceUtils.putObject("SP_CC_LIST", new ArrayList<String>());
        assertEquals("rytoken-zhangwei", RongIM.getInstance().getCurrentUserId());
        click(setting.findViewById(R.id.drop_out_bt));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(BtsHelper.getUserToken());
        click(setting.findViewById(R.id.drop_out_bt));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(BtsHelper.getUserToken());
        assertNull(UserInfoUtils.getUserInfo());
        assertNull(SharePreferenceUtils.getObject("RongIM_Token"));
        assertNull(SharePreferenceUtils.getObject("SP_CC_LIST"));
        assertNull(RongIM.getInstance().getCurrentUserId());
        // Logging out finishes both the settings screen and the main screen behind it.
        assertTrue(setting.isFinishing() && main.isFinishing());
        next(LoginActivity.class);
        // Clearing the started activities here lets the later next() see only what the splash
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SharePreferenceUtils.setFirstOpen(setting, false);
        start(SplashActivity.class);
        // The splash screen starts its next activity asynchronously, so the test waits until one
        // has been queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(LoginActivity.class);
    }

    @Test
    public void profileTabFetchesTheUserWhenNotCached() {
        loginAs(ME);
        main = start(MainActivity.class);
        // Cleared after MainActivity starts, so the tab itself must fetch the user before it can
        // show the name.
        UserInfoUtils.clear(); // as when the start-up fetch of the user info failed
        click(main.findViewById(R.id.re_profile));
        waitFor(() -> "张伟".equals(text(profile(), R.id.user_name)));
        assertEquals(R.drawable.icon_men, icon(profile(), R.id.user_xb));
    }

    @Test
    public void avatarPickGuardsAndExpiredSessionOnUpload() throws Exception {
        UserInfoActivity details = details();
        ShadowActivity shadow = shadowOf(details);
        // Earlier starts are discarded so the null check below sees only what these results
        // trigger.
        shadow.clearNextStartedActivities();
        // Neither a cancelled pick nor an OK result without a data URI may start a crop request.
        shadow.receiveResult(galleryPick(details), Activity.RESULT_CANCELED, null);
        shadow.receiveResult(galleryPick(details), Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivityForResult());
        Intent crop = pickAndCrop(details);
        // Reset just before the crop result, so the upload itself meets an expired session.
        server.reset();
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertLoginAgain();
        // The server's avatar path stays empty because the upload was refused.
        assertEquals("", server.user(ME).TXLJ);
        assertTrue(details.isFinishing());
    }

    @Test
    public void reminderSwitchWithExpiredSessionAsksToLogInAgain() {
        View root = settings().getWindow().getDecorView();
        server.reset();
        click(root.findViewById(R.id.fix_switch_iv));
        assertLoginAgain();
        // After the refused request the icon still shows the on state.
        assertEquals(R.drawable.icon_on, icon(root, R.id.fix_switch_iv));
    }
}
