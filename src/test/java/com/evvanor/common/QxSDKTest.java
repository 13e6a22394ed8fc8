/*
 * Robolectric tests that drive QxSDK and record each listener call in order in results, so a test
 * can assert the exact sequence. Dialogs are answered by clicking a button on the latest
 * AlertDialog and then idling the main looper, and the login dialog's view is an EditText that
 * receives the account name. QxSDK is a process-wide singleton, so every test that uses it first
 * calls init, directly or through login, to install this test's listener.
 */
package com.evvanor.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvanor.channel.api.ChannelApi;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.ld.sdk.LdSdkManger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QxSDKTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final QxSDK sdk = QxSDK.getInstance();
    /**
     * A login success adds two entries and a pay result adds two. After login("player1") the list
     * is "init", "player1", then the data object, which is why the login tests read indexes 1, 2
     * and then 3.
     */
    private final List<Object> results = new ArrayList<>();
    private final QxSDK.QxSDKListener listener = new QxSDK.QxSDKListener() {
        public void onInitSuccess() { results.add("init"); }
        public void onInitFailed(int code, String msg) { results.add("init " + code); }
        public void onLoginSuccess(String userId, JSONObject data) { results.add(userId); results.add(data); }
        public void onLoginFailed(int code) { results.add("login " + code); }
        public void onLogout() { results.add("logout"); }
        public void onPayFinish(int code, QxOrder qxOrder) { results.add(code); results.add(qxOrder); }
        public void onExitSuccess() { results.add("exit"); }
    };

    private Bundle metaData() {
        // Edits the package's meta-data in place, so a key removed or added here is what the
        // channel reads on its next lookup within the same test.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.evvanor.channel").applicationInfo.metaData;
    }

    private void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs the callbacks and dismissal that the click posted, so results are current when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void init() {
        sdk.init(activity, new QxInitParams(), listener);
    }

    /**
     * Assumes the latest dialog after sdk.login is the account dialog and that its view is the
     * EditText.
     */
    private void login(String account) {
        init();
        sdk.login(activity);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private View floatView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float view is found as the last child of the content frame, where addContentView
        // appends it.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void initSucceedsAndIsRefusedWithoutAppKey() {
        init();
        metaData().remove("LD_APP_KEY");
        // The second init reads the meta-data again, so the removed LD_APP_KEY makes it report
        // onInitFailed with code -1 right after the first init's success.
        init();
        assertEquals(List.of("init", "init -1"), results);
    }

    @Test
    public void loginHandsIdAndSignedDataToGameAndCancelFails() throws Exception {
        login("player1");
        JSONObject data = (JSONObject) results.get(2);
        // The four values are joined so that one assertion shows them all: the id passed to the
        // game, appid 10001, a uid equal to the typed account, and a sign of 32 characters, of
        // which only the length is checked.
        assertEquals("player1 10001 player1 32", results.get(1) + " " + data.getString("appid") + " "
                + data.getString("uid") + " " + data.getString("sign").length());
        assertEquals("player1", sdk.getUserId());
        sdk.login(activity);
        press(AlertDialog.BUTTON_NEGATIVE);
        // A cancelled login adds one entry after the three from the earlier success.
        assertEquals("login -1", results.get(3));
    }

    @Test
    public void floatViewLogoutReachesGame() {
        login("player1");
        // onResume is what shows the float view, so it must run before the click; the click then
        // reaches the game as onLogout, the fourth entry.
        sdk.onResume(activity);
        floatView().performClick();
        assertEquals("logout", results.get(3));
    }

    @Test
    public void resumeShowsAndPauseHidesFloatView() {
        init();
        sdk.onResume(activity);
        assertEquals(View.VISIBLE, floatView().getVisibility());
        sdk.onPause(activity);
        // Pause hides the view as GONE instead of removing it, so floatView() still finds the same
        // child.
        assertEquals(View.GONE, floatView().getVisibility());
    }

    @Test
    public void payIsUnpaidUnlessBillingPaid() {
        QxOrder order = new QxOrder("order-1", 6, "60 gems", "r1", "Hero", "s1", "Server 1");
        init();
        sdk.pay(activity, order);
        // The flag lives on the LdSdkManger singleton, so it is reset to false right after the
        // paid charge to keep later tests' charges unpaid.
        LdSdkManger.getInstance().setPaid(true);
        sdk.pay(activity, order);
        LdSdkManger.getInstance().setPaid(false);
        // The unpaid charge reports -2 with the order, the paid one 0 with the same order, both
        // after the "init" entry.
        assertEquals(List.of("init", -2, order, 0, order), results);
        // The first LdSdk log line belongs to the first charge and shows the int amount 6 passed
        // on as text.
        assertTrue(ShadowLog.getLogsForTag("LdSdk").get(0).msg.endsWith("amount 6"));
    }

    @Test
    public void roleReportCarriesLoggedInUid() {
        login("player2");
        sdk.submitGameData(activity, new QxRoleData("s1", "Server 1", "r1", "Hero", "warrior", "10"));
        // The report's outcome is logged under the QxSDK tag and names the uid from the preceding
        // login, player2.
        assertTrue(ShadowLog.getLogsForTag("QxSDK").stream()
                .anyMatch(log -> log.msg.equals("role Hero of player2 entered")));
    }

    @Test
    public void exitConfirmedReachesGameAndCancelledDoesNothing() {
        init();
        sdk.exit(activity);
        press(AlertDialog.BUTTON_NEGATIVE);
        sdk.exit(activity);
        press(AlertDialog.BUTTON_POSITIVE);
        // A cancelled exit adds nothing and a confirmed one adds onExitSuccess, so only "init" and
        // "exit" are recorded.
        assertEquals(List.of("init", "exit"), results);
    }

    @Test
    public void metaMsgStripsGowanAndQuotesAndMissingKeyGivesNull() {
        metaData().putString("A", "gowan\"abc\"");
        metaData().putString("B", "&quot;abc&quot;");
        assertEquals("abc", ChannelApi.getMetaMsg(activity, "A"));
        assertEquals("abc", ChannelApi.getMetaMsg(activity, "B"));
        // Both the prefix with literal quotes and the &quot; form reduce to abc, while a missing
        // key gives the four-letter string "null", not a null reference.
        assertEquals("null", ChannelApi.getMetaMsg(activity, "C"));
    }
}
