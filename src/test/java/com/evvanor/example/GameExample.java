/*
 * A walk-through, run under Robolectric, of the whole flow as a game would use it: splash,
 * agreement, the game activity, login, pay, role report and exit. Each step is printed with a
 * [game] prefix and Android logs go to standard output. It asserts nothing, so it fails only if a
 * step throws. GameActivity shows the integration points: init in onCreate with itself as the
 * listener, onResume and onPause forwarded, and login started from onInitSuccess.
 */
package com.evvanor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.evvanor.channel.SplashActivity;
import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The example: plays the game's part, Robolectric plays Android. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /** The game's main activity that qx_config.ini names. */
    public static class GameActivity extends Activity implements QxSDK.QxSDKListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Calling init here installs this activity as the listener before any channel result
            // can arrive.
            QxSDK.getInstance().init(this, new QxInitParams(), this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // QxSDKTest shows that the channel makes its float view visible on this call and hides
            // it on onPause.
            QxSDK.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            QxSDK.getInstance().onPause(this);
        }

        /**
         * Chaining login onto init success makes the login dialog appear during setup(), before
         * run() types the account.
         */
        public void onInitSuccess() { print("init success, login"); QxSDK.getInstance().login(this); }
        public void onInitFailed(int code, String msg) { print("init failed " + code + " " + msg); }
        public void onLoginSuccess(String userId, JSONObject data) { print("login success " + userId + " " + data); }
        public void onLoginFailed(int code) { print("login failed " + code); }
        public void onLogout() { print("logout"); }
        /**
         * Relies on the channel passing back a non-null order, since getOrderId is called on it
         * directly.
         */
        public void onPayFinish(int code, QxOrder qxOrder) { print("pay finished " + code + " for " + qxOrder.getOrderId()); }
        public void onExitSuccess() { print("exit success"); }
    }

    static void print(String line) {
        System.out.println("[game] " + line);
    }

    static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Routes Android log output to standard output, so channel logs interleave with the [game]
        // lines.
        ShadowLog.stream = System.out;
        print("start SplashActivity");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time replace the splash with the agreement dialog, as
        // SplashActivityTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print("agree");
        press(AlertDialog.BUTTON_POSITIVE);
        // Robolectric records a started activity instead of launching it, so the recorded intent
        // is used to build GameActivity by hand.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        print("started " + intent.getComponent().getClassName());
        // setup() runs onCreate, then init, then onInitSuccess, then login, so the latest dialog
        // afterwards is the account dialog.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        print("log in as player1");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("player1");
        press(AlertDialog.BUTTON_POSITIVE);
        print("user id " + QxSDK.getInstance().getUserId());
        print("pay order-1");
        QxSDK.getInstance().pay(game, new QxOrder("order-1", 6, "60 gems", "r1", "Hero", "s1", "Server 1"));
        print("report role");
        QxSDK.getInstance().submitGameData(game, new QxRoleData("s1", "Server 1", "r1", "Hero", "warrior", "10"));
        print("exit");
        QxSDK.getInstance().exit(game);
        // Pressing a button assumes that exit showed a dialog, which happens only when the channel
        // reports an exit view.
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
