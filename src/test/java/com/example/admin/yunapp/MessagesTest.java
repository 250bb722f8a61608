/*
 * Exercises the Messages tab and the group chat screens end to end under Robolectric. Tests
 * prepare server state with post, which sends forms over OkHttp as a given user with a token from
 * server.login, outside the app's own session. That is how reminders are created and how groups
 * are made, emptied or dismissed behind the app's back. The app is then driven through helpers
 * that walk the view tree to find rows by id and text (allViews, byId, texts, tap, tick).
 * groupList and chat build their screens with Robolectric controllers and keep them in fields, so
 * a test can pause and resume them later to force a reload. Tests that need a group call group()
 * before opening any screen, so the lists load it.
 */
package com.example.admin.yunapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admin.yunapp.activity.ConversationActivity;
import com.example.admin.yunapp.activity.CreateGroupActivity;
import com.example.admin.yunapp.activity.GroupDeatilActivity;
import com.example.admin.yunapp.activity.GroupListActivity;
import com.example.admin.yunapp.activity.GroupMemberActivity;
import com.example.admin.yunapp.activity.GroupMemberListActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.MsgDetailsActivity;
import com.example.admin.yunapp.activity.OtherUserInfoActivity;
import com.example.admin.yunapp.activity.RongSystemActivity;
import com.example.admin.yunapp.activity.SeachAddMemberActivity;
import com.example.admin.yunapp.activity.SeacheFriendActivity;
import com.example.admin.yunapp.activity.SearchActivity;
import com.example.admin.yunapp.activity.UpdateGroupActivity;
import com.example.admin.yunapp.fragment.Fragment_Address;
import com.example.admin.yunapp.server.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen so every row of these short lists is laid out, letting getChildCount stand for the
 * number of rows.
 */
@Config(qualifiers = "h1200dp")
public class MessagesTest extends AppTestBase {
    /**
     * Phones of the four accounts the tests use; id(phone) maps each to its server user ID.
     */
    private static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003", LIU = "13800000004";
    /**
     * Set by chat() and groupList() and replaced each time they run, so after two calls only the
     * latest screen is reachable. Null in tests that never call them.
     */
    private ActivityController<ConversationActivity> chat;
    private ActivityController<GroupListActivity> groupList;

    /** Texts of the TextViews with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        // Relies on the depth-first order of allViews; a view with this id that is not a TextView
        // makes the cast throw.
        List<String> out = new ArrayList<>();
        for (View v : byId(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    private String id(String phone) {
        return server.user(phone).ID;
    }

    /** Posts a form as the user with this phone from another device; returns the reply's data. */
    private String post(String phone, String path, String... kv) throws IOException {
        // kv holds names and values in turn, so an odd length throws
        // ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // server.login(phone) is called for each request, so the token sent is that user's and the
        // token stored by the app is not used.
        Request req = new Request.Builder().url(server.base() + path).header("Token", server.login(phone)).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            // getAsString only works when data is a primitive; a reply whose data is an object or
            // array makes this throw. A reply with no data returns null.
            JsonElement data = JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
            return data == null ? null : data.getAsString();
        }
    }

    /**
     * Fetches a server path with no token and returns the raw body, for pages and uploaded
     * pictures.
     */
    private byte[] serverFile(String path) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** 李娜 asks this user to approve a class swap: the server sends a reminder. */
    private void swapRequestFor(String approverPhone) throws IOException {
        // CSR is an empty JSON array, so the approver passed in is the only one the request names.
        post(LI, "v1/tiaodaikesq", "KSSJ", "2024-05-06", "JSSJ", "2024-05-07", "TDKYY", "外出培训", "SPR", id(approverPhone), "CSR", "[]");
    }

    /** Main screen of the user, on the Messages tab. */
    private MainActivity messagesTab(String phone) {
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        // re_wallet is the tab that shows the Messages page.
        click(main.findViewById(R.id.re_wallet));
        return main;
    }

    /** Taps the row showing this text (its nearest clickable ancestor). */
    private static void tap(View root, int id, String label) {
        View v = null;
        // The last match in tree order wins; with no match v stays null and the loop below throws
        // NullPointerException.
        for (View c : allViews(root)) if (c.getId() == id && label.equals(((TextView) c).getText().toString())) v = c;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Drags the row from right to left, as a finger does, and taps the menu's 删除. */
    private static void swipeToDelete(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        // Every event shares one timestamp t, and no ACTION_UP is sent, so the row is left dragged
        // open.
        long t = SystemClock.uptimeMillis();
        float y = v.getTop() + v.getHeight() / 2f;
        // Starts 5 px inside the row's right edge at the row's vertical middle, in the list's
        // coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() - 5, y, 0));
        // Steps left by 20 px while x stays above 0. For a 1080 px row the moves land at 1060,
        // 1040 and so on down to 20.
        for (int x = v.getWidth() - 20; x > 0; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The label sits inside a clickable container, so the click goes to the label's parent.
        for (View c : allViews(v)) if (c instanceof TextView && "删除".equals(((TextView) c).getText().toString())) ((View) c.getParent()).performClick();
    }

    private static List<View> byId(View root, int id) {
        List<View> out = new ArrayList<>();
        for (View v : allViews(root)) if (v.getId() == id) out.add(v);
        return out;
    }

    /** Ticks the checkbox on the row of this person. */
    private static void tick(Activity a, String name) {
        // The last row with this name wins, as in tap; with no match v is null.
        View v = null;
        for (View c : byId(a.getWindow().getDecorView(), R.id.tv_name)) if (name.equals(((TextView) c).getText().toString())) v = c;
        while (v.findViewById(R.id.dis_select) == null) v = (View) v.getParent();
        click(v.findViewById(R.id.dis_select));
    }

    /** Rebuilds the rows of a list, as scrolling them off screen and back does. */
    private static void rebuildRows(View list) {
        // For anything other than a ListView, the view's first child is taken to be the
        // RecyclerView; the ListView's adapter must be a BaseAdapter.
        if (list instanceof ListView) ((BaseAdapter) ((ListView) list).getAdapter()).notifyDataSetChanged();
        else ((RecyclerView) ((ViewGroup) list).getChildAt(0)).getAdapter().notifyDataSetChanged();
        // Runs the rebind so the rows are redrawn from the adapter's data before the next tap.
        settle();
    }

    /** The intent opening this picker screen in the mode "type", for the group when one is given. */
    private static Intent picker(Class<? extends Activity> cls, String type, String groupId) {
        // groupId may be null for modes that need no group; groupName is always the same fixed
        // value.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type).putExtra("groupId", groupId).putExtra("groupName", "教研群");
    }

    /** 张伟 creates 教研群 with 李娜 and 王强 from another device; returns its id. */
    private String group() throws IOException {
        // JSID is a JSON array of the two member IDs; the reply's data is the new group's id,
        // which tests compare with the chat's targetId.
        return post(ZHANG, "v1/qlinsert", "QMC", "教研群", "JSID", "[\"" + id(LI) + "\",\"" + id(WANG) + "\"]");
    }

    private Store.Group serverGroup() {
        // Tests create at most one group, so the first is the one under test.
        return server.groups().get(0);
    }

    /** The user's 我的群聊 screen, from the Messages tab. */
    private ListView groupList(String phone) {
        click(messagesTab(phone).findViewById(R.id.tv_group_list));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), i.getComponent().getClassName());
        // setup() runs the activity's create, start and resume; the controller is kept for later
        // pause and resume calls.
        groupList = Robolectric.buildActivity(GroupListActivity.class, i).setup();
        settle();
        return groupList.get().findViewById(R.id.mListView);
    }

    /** Builds the conversation screen the RongIM stand-in asked for, as the manifest resolves it. */
    private ConversationActivity chat() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is resolved through the package manager rather than compared by
        // class, and the resolved activity must be ConversationActivity.
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name);
        chat = Robolectric.buildActivity(ConversationActivity.class, i).setup();
        settle();
        return chat.get();
    }

    /** 我的群聊 -> the first group's chat. */
    private ConversationActivity groupChat(String phone) {
        final ListView list = groupList(phone);
        waitFor(() -> list.getCount() > 0);
        // Opens the first group's chat; tests reach here with one group at most.
        shadowOf(list).performItemClick(0);
        return chat();
    }

    /** 我的群聊 -> the group's chat -> its menu. */
    private GroupDeatilActivity details(String phone) {
        click(groupChat(phone).findViewById(R.id.img_right));
        return loaded(next(GroupDeatilActivity.class));
    }

    private static GroupDeatilActivity loaded(final GroupDeatilActivity d) {
        // The member-count label stays empty until the details arrive, so non-empty text marks the
        // screen as loaded.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.group_member_size).length() > 0);
        return d;
    }

    private static List<String> members(Activity a, int grid) {
        // Names shown in the grid; the add and delete cells have empty text, so they appear as "".
        return texts(a.findViewById(grid), R.id.profile_iv_grid_tv_username);
    }

    /** Taps the grid cell at this position (members first, then the add and delete cells). */
    private static void cell(GroupDeatilActivity d, int position) {
        // With three members, position 3 is the add cell and position 4 the delete cell, which
        // only the owner's grid has.
        click(byId(d.findViewById(R.id.degridview), R.id.profile_iv_grid_member_avatar).get(position));
    }

    private static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AlertDialog from the support library.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the picture button, picks "从相册选择", the gallery hands back a photo, the cropper writes its output. */
    private static void pickPicture(Activity a, View button) throws IOException {
        click(button);
        // Position 1 is the second entry of the list dialog, the gallery choice.
        dialog().getListView().performItemClick(null, 1, 1);
        settle();
        ShadowActivity shadow = shadowOf(a);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(a.getCacheDir(), "photo.jpg");
        // A black 1000×800 JPEG in the cache folder plays the picked photo.
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper must be pointed at exactly the file the gallery returned.
        assertEquals(Uri.fromFile(photo), crop.getData());
        // The app names the cropper's output file through EXTRA_OUTPUT; the test writes a 1000×800
        // image there before returning RESULT_OK, just as a cropper would.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static List<View> allViews(View root) {
        // Depth-first and root first, so parents come before their children and siblings keep
        // layout order.
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(allViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void readsAReminderMessageWhichMarksItRead() throws IOException {
        swapRequestFor(ZHANG);
        MainActivity main = messagesTab(ZHANG);
        final RecyclerView list = main.findViewById(R.id.msg_container).findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("调代课审批提醒"), texts(list, R.id.tv_title));
        assertEquals("李娜提交了调代课申请（2024-05-06 至 2024-05-07），请您审批。", text(list, R.id.msg_tv));
        // The list shows only the date part of FBSJ, its first ten characters.
        assertEquals(server.notices(ZHANG).get(0).FBSJ.substring(0, 10), text(list, R.id.msg_time));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_msg_dots).getVisibility());
        tap(list, R.id.tv_title, "调代课审批提醒");
        // Tapping must mark the notice read on the server (SFYD) before the dot is checked again.
        waitFor(() -> server.notices(ZHANG).get(0).SFYD);
        settle();
        assertEquals(View.GONE, list.findViewById(R.id.iv_msg_dots).getVisibility());
        MsgDetailsActivity detail = next(MsgDetailsActivity.class);
        assertEquals("消息详情", text(detail.getWindow().getDecorView(), R.id.txt_title));
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.mWebview)).getLastLoadedUrl();
        // The details screen loads the server's message page for this notice id into its WebView.
        assertEquals(server.base() + "page/message?id=" + server.notices(ZHANG).get(0).ID, url);
        // Fetches that page directly to check that it holds the reminder text.
        assertTrue(new String(serverFile(url.substring(server.base().length())), "UTF-8").contains("请您审批"));
    }

    @Test
    public void deletesAMessageByItsSwipeMenu() throws IOException {
        swapRequestFor(ZHANG);
        swapRequestFor(ZHANG);
        MainActivity main = messagesTab(ZHANG);
        final RecyclerView list = main.findViewById(R.id.msg_container).findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        swipeToDelete(list, 0);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row must also be gone from the server, not just from the list.
        assertEquals(1, server.notices(ZHANG).size());
    }

    @Test // deleting two rows in quick succession removes those two
    public void twoQuickDeletesRemoveTheirOwnRows() throws IOException {
        for (int i = 0; i < 3; i++) swapRequestFor(ZHANG);
        // Notice 0 is shown in row 0, so it must be the one left after rows 1 and 2 are deleted.
        Store.Notice first = server.notices(ZHANG).get(0);
        MainActivity main = messagesTab(ZHANG);
        final RecyclerView list = main.findViewById(R.id.msg_container).findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 3);
        swipeToDelete(list, 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // its menu closes before the reply is run
        // computeScroll makes the row take the scroll position reached after the clock jump, so
        // its menu is closed before the next swipe.
        list.getChildAt(1).computeScroll();
        swipeToDelete(list, 2);
        waitFor(() -> server.notices(ZHANG).size() == 1);
        settle();
        assertEquals(1, list.getChildCount());
        // Each delete removed its own row's notice; if the second delete had reused the first row,
        // a different notice would remain.
        assertEquals(first.ID, server.notices(ZHANG).get(0).ID);
    }

    @Test
    public void chatsOneToOneFromAColleaguesProfile() {
        loginAs(ZHANG);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.re_exchange));
        View address = null;
        // Takes the view of the address page; the tab click above attaches that fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Fragment_Address) address = f.getView();
        click(address.findViewById(R.id.img_right));
        final SearchActivity search = next(SearchActivity.class);
        // The search screen lists six names, which is more than the five the create picker lists.
        waitFor(() -> byId(search.findViewById(R.id.index_view), R.id.tv_name).size() == 6);
        tap(search.findViewById(R.id.index_view), R.id.tv_name, "李娜");
        OtherUserInfoActivity profile = next(OtherUserInfoActivity.class);
        click(profile.findViewById(R.id.ll_chat));
        ConversationActivity c = chat();
        assertEquals("李娜", text(c.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(id(LI), c.getIntent().getData().getQueryParameter("targetId"));
        // A one-to-one chat has no group menu button.
        assertEquals(View.GONE, c.findViewById(R.id.img_right).getVisibility());
    }

    @Test // a device set to Turkish opens the chat as well
    @Config(qualifiers = "+tr")
    public void chatsOneToOneOnATurkishDevice() {
        loginAs(ZHANG);
        // Starts the private chat through RongIM directly, without the profile screen.
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), id(LI), "李娜");
        assertEquals("李娜", text(chat().getWindow().getDecorView(), R.id.txt_title));
    }

    @Test
    public void groupChatShowsNameWithCountAndItsMenuOpensTheDetails() throws IOException {
        String qlid = group();
        ConversationActivity c = groupChat(LI);
        // Pausing and resuming the chat makes it reload, after which the title carries the member
        // count: the name followed by (3).
        chat.pause().resume();
        settle();
        assertEquals("教研群(3)", text(c.getWindow().getDecorView(), R.id.txt_title));
        click(c.findViewById(R.id.img_right));
        GroupDeatilActivity d = loaded(next(GroupDeatilActivity.class));
        assertEquals(qlid, d.getIntent().getStringExtra("targetId"));
        assertEquals("教研群", text(d.getWindow().getDecorView(), R.id.group_name));
    }

    @Test
    public void showsTheSystemMessagesScreen() {
        click(messagesTab(ZHANG).findViewById(R.id.tv_system_msg));
        RongSystemActivity sys = next(RongSystemActivity.class);
        assertEquals("系统消息", text(sys.getWindow().getDecorView(), R.id.txt_title));
        click(sys.findViewById(R.id.img_back));
        assertTrue(sys.isFinishing());
    }

    @Test
    public void opensAGroupChatFromMyGroupChats() throws IOException {
        String qlid = group();
        final ListView list = groupList(ZHANG);
        waitFor(() -> list.getCount() == 1);
        assertEquals("我的群聊", text(groupList.get().getWindow().getDecorView(), R.id.txt_title));
        // The owner's row shows the admin label; the same list seen by the LI user below must hide
        // it.
        assertEquals(Arrays.asList("教研群"), texts(list, R.id.txt_GroupName));
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_GroupAdmin).getVisibility());
        shadowOf(list).performItemClick(0);
        ConversationActivity c = chat();
        assertEquals(qlid, c.getIntent().getData().getQueryParameter("targetId"));
        assertEquals(View.VISIBLE, c.findViewById(R.id.img_right).getVisibility());
        // Replaces the groupList field with the member's screen.
        final ListView member = groupList(LI);
        waitFor(() -> member.getCount() == 1);
        assertEquals(View.GONE, member.findViewById(R.id.txt_GroupAdmin).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createsAGroupFromPickedColleagues() throws IOException {
        click(messagesTab(ZHANG).findViewById(R.id.tv_create_group));
        final SeacheFriendActivity pick = next(SeacheFriendActivity.class);
        waitFor(() -> byId(pick.findViewById(R.id.index_view), R.id.tv_name).size() == 5);
        click(pick.findViewById(R.id.top_confrim));
        // Confirming with nobody ticked is stopped by a toast, with no screen opened.
        assertEquals("请选择群成员!", ShadowToast.getTextOfLatestToast());
        tick(pick, "李娜");
        tick(pick, "刘芳");
        click(pick.findViewById(R.id.top_confrim));
        CreateGroupActivity create = next(CreateGroupActivity.class);
        assertTrue(pick.isFinishing());
        click(create.findViewById(R.id.create_ok));
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        pickPicture(create, create.findViewById(R.id.img_Group_portrait));
        ((EditText) create.findViewById(R.id.create_groupname)).setText(" 备课组 ");
        click(create.findViewById(R.id.create_ok));
        waitFor(() -> create.isFinishing());
        ConversationActivity c = chat();
        Store.Group g = serverGroup();
        assertEquals(g.QLID, c.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("备课组", g.QMC);
        // Member order: the creator first, then the picks in the order they were ticked.
        assertEquals(Arrays.asList(id(ZHANG), id(LI), id(LIU)), new ArrayList<>(g.members.keySet()));
        // The cropped 1000×800 image arrives as 480×384, the same 5:4 shape scaled by 0.48.
        assertUploaded480x384(g);
        assertTrue(text(c.getWindow().getDecorView(), R.id.txt_title).startsWith("备课组"));
    }

    @Test // a refused or failed create can be tried again
    public void aCreateThatFailsCanBeTriedAgain() {
        loginAs(ZHANG);
        // The create screen is opened directly with one picked member in the stfartDisList extra.
        CreateGroupActivity create = start(CreateGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("stfartDisList", new ArrayList<>(Arrays.asList(id(LI)))));
        ((EditText) create.findViewById(R.id.create_groupname)).setText("备课组");
        final View ok = create.findViewById(R.id.create_ok);
        server.reset(); // the session ends, so the server refuses the create
        click(ok);
        // The button is disabled while the request runs; being enabled again shows that the
        // refusal ended the wait.
        waitFor(ok::isEnabled);
        // With the server stopped the request fails outright, and the button must come back as
        // well.
        server.stop();
        click(ok);
        waitFor(ok::isEnabled);
        assertFalse(create.isFinishing());
    }

    @Test
    public void groupDetailsShowOwnerAndMemberActions() throws IOException {
        group();
        GroupDeatilActivity owner = details(ZHANG);
        View root = owner.getWindow().getDecorView();
        assertEquals("全部群成员(3)", text(root, R.id.group_member_size));
        assertEquals("教研群", text(root, R.id.group_name));
        // The owner's grid adds two empty cells (add and delete); the member's grid below adds
        // only the add cell.
        assertEquals(Arrays.asList("张伟", "李娜", "王强", "", ""), members(owner, R.id.degridview));
        // AlreadyList is static, so it holds the last loaded group's members across screens.
        assertEquals(3, GroupDeatilActivity.AlreadyList.size());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.group_dismiss).getVisibility());
        assertEquals(View.GONE, owner.findViewById(R.id.group_quit).getVisibility());
        GroupDeatilActivity member = details(LI);
        assertEquals(Arrays.asList("张伟", "李娜", "王强", ""), members(member, R.id.degridview));
        assertEquals(View.GONE, member.findViewById(R.id.group_dismiss).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.group_quit).getVisibility());
    }

    @Test
    public void showsAllGroupMembers() throws IOException {
        group();
        click(details(LI).findViewById(R.id.group_member_size));
        final GroupMemberActivity all = next(GroupMemberActivity.class);
        waitFor(() -> members(all, R.id.memberdegridview).size() == 3);
        assertEquals("全部群成员", text(all.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(Arrays.asList("张伟", "李娜", "王强"), members(all, R.id.memberdegridview));
    }

    @Test
    public void addsMembersToAGroup() throws IOException {
        group();
        GroupDeatilActivity d = details(ZHANG);
        // Cell 3 is the add cell; the details screen finishes as the picker opens.
        cell(d, 3);
        assertTrue(d.isFinishing());
        final SeachAddMemberActivity add = next(SeachAddMemberActivity.class);
        waitFor(() -> byId(add.findViewById(R.id.index_view), R.id.dis_select).size() == 6);
        int enabled = 0;
        for (View box : byId(add.findViewById(R.id.index_view), R.id.dis_select)) if (box.isEnabled()) enabled++;
        // Six people are listed and three boxes are enabled, so the three current members cannot
        // be picked again.
        assertEquals(3, enabled);
        tick(add, "刘芳");
        // After the rows are rebuilt the tick must still show, so the next tap removes it and
        // confirming finds nobody picked.
        rebuildRows(add.findViewById(R.id.index_view));
        tick(add, "刘芳");
        click(add.findViewById(R.id.top_confrim));
        assertEquals("请选择群成员!", ShadowToast.getTextOfLatestToast());
        tick(add, "刘芳");
        click(add.findViewById(R.id.top_confrim));
        GroupDeatilActivity after = loaded(next(GroupDeatilActivity.class));
        assertEquals("全部群成员(4)", text(after.getWindow().getDecorView(), R.id.group_member_size));
        assertEquals(4, serverGroup().members.size());
        // The added member is stored with the value "3" in the group's member map.
        assertEquals("3", serverGroup().members.get(id(LIU)));
    }

    @Test // the picker's add mode ends its wait when the add is refused or fails
    public void thePickersAddModeEndsItsWaitWhenTheAddFails() throws IOException {
        String qlid = group();
        loginAs(LI);
        final SeacheFriendActivity pick = start(SeacheFriendActivity.class, picker(SeacheFriendActivity.class, "1", qlid));
        waitFor(() -> byId(pick.findViewById(R.id.index_view), R.id.tv_name).size() == 6);
        tick(pick, "刘芳");
        // The owner dismisses the group from another device, so the add picked below is refused.
        post(ZHANG, "v1/jiesanqunliao", "QLID", qlid);
        click(pick.findViewById(R.id.top_confrim));
        waitFor(() -> "您不在该群聊中".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must close the wait dialog; a network failure after server.stop must close
        // it too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.stop();
        click(pick.findViewById(R.id.top_confrim));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test // the member list's create and add modes act on the picks
    public void theMemberListsCreateAndAddModesActOnThePicks() throws IOException {
        String qlid = group();
        loginAs(ZHANG);
        // Mode "0" is create: it lists five people and hands the picks on to CreateGroupActivity
        // without a request.
        final GroupMemberListActivity create = start(GroupMemberListActivity.class, picker(GroupMemberListActivity.class, "0", null));
        waitFor(() -> ((ListView) create.findViewById(R.id.index_view)).getCount() == 5);
        tick(create, "刘芳");
        click(create.findViewById(R.id.top_confrim));
        assertEquals(Arrays.asList(id(LIU)), next(CreateGroupActivity.class).getIntent().getSerializableExtra("stfartDisList"));
        // Mode "1" is add: it lists six people, sends the add itself and finishes.
        final GroupMemberListActivity add = start(GroupMemberListActivity.class, picker(GroupMemberListActivity.class, "1", qlid));
        waitFor(() -> ((ListView) add.findViewById(R.id.index_view)).getCount() == 6);
        tick(add, "刘芳");
        click(add.findViewById(R.id.top_confrim));
        waitFor(add::isFinishing);
        assertEquals("3", serverGroup().members.get(id(LIU)));
    }

    @Test
    public void ownerRemovesMembers() throws IOException {
        group();
        GroupDeatilActivity d = details(ZHANG);
        // Cell 4 is the delete cell, present only for the owner.
        cell(d, 4);
        final GroupMemberListActivity remove = next(GroupMemberListActivity.class);
        // Only the two members other than the owner are offered.
        waitFor(() -> ((ListView) remove.findViewById(R.id.index_view)).getCount() == 2);
        assertEquals(Arrays.asList("李娜", "王强"), texts(remove.findViewById(R.id.index_view), R.id.tv_name));
        click(remove.findViewById(R.id.top_confrim));
        assertEquals("请选择群成员!", ShadowToast.getTextOfLatestToast());
        tick(remove, "王强");
        tick(remove, "李娜");
        // After the rows are rebuilt, tapping the LI user again clears that tick, so only WANG is
        // removed.
        rebuildRows(remove.findViewById(R.id.index_view));
        tick(remove, "李娜");
        click(remove.findViewById(R.id.top_confrim));
        GroupDeatilActivity after = loaded(next(GroupDeatilActivity.class));
        assertEquals(Arrays.asList("张伟", "李娜", "", ""), members(after, R.id.degridview));
        assertEquals(Arrays.asList(id(ZHANG), id(LI)), new ArrayList<>(serverGroup().members.keySet()));
    }

    @Test // every member flagged 1 stays off the removal list
    public void membersFlaggedOneAreAllLeftOffTheRemovalList() throws IOException {
        group();
        // Sets LI's flag in the server's copy of the group, so the list loaded next sees it.
        serverGroup().members.put(id(LI), "1");
        cell(details(ZHANG), 4);
        final GroupMemberListActivity remove = next(GroupMemberListActivity.class);
        waitFor(() -> ((ListView) remove.findViewById(R.id.index_view)).getCount() > 0);
        assertEquals(Arrays.asList("王强"), texts(remove.findViewById(R.id.index_view), R.id.tv_name));
    }

    @Test // the picker's removal mode lists the members and removes the picks
    public void thePickersRemovalModeRemovesMembers() throws IOException {
        String qlid = group();
        loginAs(ZHANG);
        final SeacheFriendActivity pick = start(SeacheFriendActivity.class, picker(SeacheFriendActivity.class, "2", qlid));
        // A second screen in the same mode is opened now, so it has the member list loaded before
        // the server stops.
        final SeacheFriendActivity again = start(SeacheFriendActivity.class, picker(SeacheFriendActivity.class, "2", qlid));
        waitFor(() -> byId(pick.findViewById(R.id.index_view), R.id.tv_name).size() == 3);
        tick(pick, "王强");
        click(pick.findViewById(R.id.top_confrim));
        waitFor(pick::isFinishing);
        assertEquals(Arrays.asList(id(ZHANG), id(LI)), new ArrayList<>(serverGroup().members.keySet()));
        server.stop(); // a failed removal ends the wait as well
        // The server is already stopped, so this removal fails; the test only checks that its wait
        // dialog closes.
        tick(again, "李娜");
        click(again.findViewById(R.id.top_confrim));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownerRenamesAGroup() throws IOException {
        group();
        GroupDeatilActivity d = details(ZHANG);
        click(d.findViewById(R.id.group_name));
        UpdateGroupActivity edit = next(UpdateGroupActivity.class);
        EditText name = edit.findViewById(R.id.txt_UpName);
        assertEquals("教研群", name.getText().toString());
        name.setText("语文教研群");
        click(edit.findViewById(R.id.btn_Query));
        GroupDeatilActivity after = loaded(next(GroupDeatilActivity.class));
        assertEquals("语文教研群", text(after.getWindow().getDecorView(), R.id.group_name));
        assertEquals("语文教研群", serverGroup().QMC);
        // Pausing and resuming the kept group list makes it reload and show the new name.
        groupList.pause().resume();
        settle();
        assertEquals(Arrays.asList("语文教研群"), texts(groupList.get().findViewById(R.id.mListView), R.id.txt_GroupName));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerChangesTheGroupPicture() throws Exception {
        group();
        GroupDeatilActivity d = details(ZHANG);
        // QLTXMC is the stored picture's file name; a new upload must change it.
        String before = serverGroup().QLTXMC;
        pickPicture(d, d.findViewById(R.id.group_header));
        waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        Store.Group g = serverGroup();
        assertFalse(before.equals(g.QLTXMC));
        assertUploaded480x384(g);
    }

    private void assertUploaded480x384(Store.Group g) throws IOException {
        // The picture's URL path is QLTXLJ followed by QLTXMC.
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(serverFile(g.QLTXLJ + g.QLTXMC)));
        assertEquals(480, uploaded.getWidth());
        assertEquals(384, uploaded.getHeight());
    }

    @Test
    public void ownerDismissesAGroup() throws IOException {
        group();
        GroupDeatilActivity d = details(ZHANG);
        click(d.findViewById(R.id.group_dismiss));
        // The button is disabled while the confirm dialog is up, and the negative answer must
        // enable it again.
        assertFalse(d.findViewById(R.id.group_dismiss).isEnabled());
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(d.findViewById(R.id.group_dismiss).isEnabled());
        click(d.findViewById(R.id.group_dismiss));
        assertEquals("是否要解散群聊?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> d.isFinishing());
        // Dismissing must also close the chat that led to the details screen.
        assertTrue(chat.get().isFinishing());
        assertTrue(server.groups().isEmpty());
        groupList.pause().resume();
        settle();
        assertEquals(0, ((ListView) groupList.get().findViewById(R.id.mListView)).getCount());
    }

    @Test
    public void memberLeavesAGroup() throws IOException {
        group();
        GroupDeatilActivity d = details(WANG);
        click(d.findViewById(R.id.group_quit));
        assertEquals("是否要退出群聊?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> d.isFinishing());
        assertTrue(chat.get().isFinishing());
        assertEquals(Arrays.asList(id(ZHANG), id(LI)), new ArrayList<>(serverGroup().members.keySet()));
        groupList.pause().resume();
        settle();
        assertEquals(0, ((ListView) groupList.get().findViewById(R.id.mListView)).getCount());
    }

    @Test // with the server out of reach, dismiss and leave can be tried again
    public void dismissAndLeaveCanBeTriedAgainWhenTheServerIsOutOfReach() throws IOException {
        group();
        // details is called twice, so chat and groupList now refer to WANG's screens.
        final GroupDeatilActivity owner = details(ZHANG), member = details(WANG);
        server.stop();
        click(owner.findViewById(R.id.group_dismiss));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A failed dismiss must enable the button again; the leave below is checked the same way.
        waitFor(() -> owner.findViewById(R.id.group_dismiss).isEnabled());
        click(member.findViewById(R.id.group_quit));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> member.findViewById(R.id.group_quit).isEnabled());
    }

    @Test // a refused delete shows the server's message and keeps the row
    public void deletingAMessageAlreadyGoneShowsTheServersMessage() throws IOException {
        swapRequestFor(ZHANG);
        MainActivity main = messagesTab(ZHANG);
        final RecyclerView list = main.findViewById(R.id.msg_container).findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The notice is deleted from another device first, so the app's delete is refused.
        post(ZHANG, "v1/delxx", "ID", server.notices(ZHANG).get(0).ID);
        swipeToDelete(list, 0);
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getChildCount());
    }

    @Test // a session ended before the list loads asks to log in again
    public void messagesOfAnEndedSessionAskToLogInAgain() {
        loginAs(ZHANG);
        MainActivity main = start(MainActivity.class);
        // Ends the session after the main screen is up; loading the Messages list then meets the
        // refusal.
        server.reset();
        click(main.findViewById(R.id.re_wallet));
        waitFor(main::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }

    @Test // owner-only taps, a failed leave
    public void aMemberCannotRenameOrChangeThePictureAndLeavingAGoneGroupFails() throws IOException {
        String qlid = group();
        GroupDeatilActivity d = details(LI);
        // Both taps are owner-only, so for a member neither opens a screen nor shows a dialog.
        click(d.findViewById(R.id.group_name));
        click(d.findViewById(R.id.group_header));
        assertFalse(d.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // The group is dismissed from another device, so the leave below fails.
        post(ZHANG, "v1/jiesanqunliao", "QLID", qlid);
        click(d.findViewById(R.id.group_quit));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "退出群组失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.findViewById(R.id.group_quit).isEnabled());
        assertFalse(d.isFinishing());
    }

    @Test // SFZQ 0 hides the menu
    public void aRemovedMemberLosesTheChatMenu() throws IOException {
        String qlid = group();
        ConversationActivity c = groupChat(LI);
        // The owner removes the LI user from another device while that user's chat is open.
        post(ZHANG, "v1/deletequnchengyuan", "QLID", qlid, "QMC", "教研群", "ID", "[\"" + id(LI) + "\"]");
        // The reload after resume must drop the count to (2) and hide the menu.
        chat.pause().resume();
        settle();
        assertEquals("教研群(2)", text(c.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(View.GONE, c.findViewById(R.id.img_right).getVisibility());
    }
}
