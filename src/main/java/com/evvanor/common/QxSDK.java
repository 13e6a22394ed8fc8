/*
 * Forwards the game's calls to one ChannelApi object that acts as both the IChannel and the
 * IActivityCycle, and passes the channel's results back to the game's listener. init must run
 * first. It stores the listener, copies the game id from the assets config into
 * CommonSdkClientConfigInfo and logs the platform name and version. It then starts
 * channel.initBeforeSDKAPI, and channel.init is called only from that step's callback. Login and
 * pay results come back through the private platformCallback. Init, logout and exit results can
 * reach the game only through the listener handed to channel.init, because platformCallback has no
 * methods for them.
 */
package com.evvanor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvanor.channel.api.ChannelApi;
import com.evvanor.common.model.CommonSdkClientConfigInfo;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.distribute.IActivityCycle;
import com.evvanor.common.service.distribute.IChannel;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.utils.ConfigINIUtil;
import com.evvanor.utils.callback.Callback1;
import com.evvanor.utils.futils.LoggerUtil;

import org.json.JSONObject;

/**
 * 游戏调用的SDK入口，转发给渠道
 */
public class QxSDK {
    /**
     * Built eagerly when the class loads, so the ChannelApi in the constructor is created once per
     * process and is shared by every caller of getInstance.
     */
    private static final QxSDK INSTANCE = new QxSDK();
    private final IChannel channel;
    private final IActivityCycle activityCycle;
    /**
     * Stays null until init runs; platformCallback dereferences it without a check, so a login or
     * pay result arriving before init would throw a NullPointerException.
     */
    private QxSDKListener listener;

    //渠道结果回调
    private final IPlatformCallback platformCallback = new IPlatformCallback() {
        @Override
        public void onLoginSuccess(String userId, String userName, JSONObject data, String token, String extra) {
            // The id is stored before the game is notified, so listener code can already read it
            // from QxUser; userName, token and extra go no further than this method.
            QxUser.getInstance().userId = userId;
            listener.onLoginSuccess(userId, data);
        }

        @Override
        public void onLoginFail(int code) {
            listener.onLoginFailed(code);
        }

        @Override
        public void onPayFinish(int code, QxOrder qxOrder) {
            listener.onPayFinish(code, qxOrder);
        }
    };

    private QxSDK() {
        ChannelApi channelApi = new ChannelApi();
        channel = channelApi;
        activityCycle = channelApi;
    }

    public static QxSDK getInstance() {
        return INSTANCE;
    }

    /**
     * 用户协议弹窗：同意回调callback，不同意关闭activity
     */
    public void userAgreement(final Activity activity, final Callback1 callback) {
        // Because the dialog is not cancelable, back or an outside touch cannot dismiss it.
        // Agreeing passes Boolean true to the callback, while declining finishes the activity and
        // never calls the callback.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后进入游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallBack(true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    public void init(final Activity activity, final QxInitParams qxInitParams, final QxSDKListener qxSDKListener) {
        listener = qxSDKListener;
        CommonSdkClientConfigInfo.getInstance().setGameId(ConfigINIUtil.getGameId(activity));
        LoggerUtil.d(channel.getPlatformName() + " " + channel.getPlatformVersion());
        channel.initBeforeSDKAPI(activity, new Callback1() {
            @Override
            public void onCallBack(Object obj) {
                channel.init(activity, qxInitParams, qxSDKListener, platformCallback);
            }
        });
    }

    public void login(Activity activity) {
        channel.login(activity);
    }

    public void pay(Activity activity, QxOrder qxOrder) {
        channel.pay(activity, qxOrder);
    }

    public void submitGameData(Activity activity, QxRoleData qxRoleData) {
        channel.submitGameData(activity, qxRoleData);
    }

    public void exit(Activity activity) {
        // When the channel reports no exit view, this method shows nothing and calls no listener
        // method; the boolean that showExitView returns is ignored.
        if (channel.hasExitView()) {
            channel.showExitView(activity);
        }
    }

    /**
     * Of the IActivityCycle hooks, QxSDK forwards only onResume and onPause.
     */
    public void onResume(Activity activity) {
        activityCycle.onResume(activity);
    }

    public void onPause(Activity activity) {
        activityCycle.onPause(activity);
    }

    /**
     * Asks the channel each time rather than reading the QxUser value that platformCallback
     * stores.
     */
    public String getUserId() {
        return channel.getUserId();
    }

    /**
     * 游戏接收SDK结果的监听
     */
    public interface QxSDKListener {
        void onInitSuccess();

        void onInitFailed(int code, String msg);

        void onLoginSuccess(String userId, JSONObject data);

        void onLoginFailed(int code);

        void onLogout();

        void onPayFinish(int code, QxOrder qxOrder);

        void onExitSuccess();
    }
}
