/*
 * Stand-in of the LD channel SDK, a sign-in and billing service: it checks the init keys, signs a
 * typed-in account, shows plain dialogs and a float button, and answers charges unpaid.
 */
package com.ld.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class LdSdkManger {
    private static final LdSdkManger INSTANCE = new LdSdkManger();
    private LdInfo info;
    private LoginCallBack loginCallBack;
    private Button floatView;
    private boolean paid;

    public static LdSdkManger getInstance() {
        return INSTANCE;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    /** For tests only: makes the following charges paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, LdInfo ldInfo, InitCallBack callBack) {
        info = null;
        if (isEmpty(ldInfo.gameId) || isEmpty(ldInfo.appSecret)) {
            callBack.onFail("gameId or appSecret is empty");
            return;
        }
        info = ldInfo;
        callBack.onSuccess();
    }

    public void showLoginView(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        if (info == null) {
            callBack.loginFail("not initialised");
            return;
        }
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("LD login").setView(account).setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        callBack.loginFail("account is empty");
                        return;
                    }
                    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    callBack.loginSuccess(name, timestamp, md5(name + timestamp + info.appSecret));
                })
                .setNegativeButton("Cancel", (dialog, which) -> callBack.loginFail("cancelled"))
                .show();
    }

    public void showFloatView(Activity activity) {
        if (floatView == null || floatView.getContext() != activity) {
            floatView = new Button(activity);
            floatView.setText("LD");
            floatView.setOnClickListener(v -> {
                if (loginCallBack != null) {
                    loginCallBack.loginLogout();
                }
            });
            activity.addContentView(floatView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void hideFlowView(Activity activity) {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
        Log.d("LdSdk", "charge order " + payInfo.orderId + " amount " + payInfo.amount);
        String error = payInfo.checkError();
        if (error != null) {
            callback.payFail(error);
        } else if (paid) {
            callback.paySuccess(payInfo.orderId, payInfo.amount, payInfo.productName);
        } else {
            callback.payFail("unpaid");
        }
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        new AlertDialog.Builder(activity).setTitle("LD").setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callBack.onFinish(0, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onFinish(1, "cancel"))
                .show();
    }

    public void enterGame(Activity activity, LdGameInfo gameInfo, EntryCallback callback) {
        if (isEmpty(gameInfo.uid)) {
            callback.callback(-1, "uid is empty");
        } else {
            callback.callback(0, "role " + gameInfo.roleName + " of " + gameInfo.uid + " entered");
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
