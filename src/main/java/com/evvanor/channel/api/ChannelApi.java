/*
 * Adapts the SDK behind LdSdkManger to the IChannel and IActivityCycle interfaces used by QxSDK.
 * init reads four manifest meta-data values into an LdInfo and starts the SDK. Later login, pay,
 * exit and role-data calls are forwarded to LdSdkManger, and its answers come back through three
 * callback fields that report to the QxSDKListener or IPlatformCallback saved by init. init must
 * run before any call that leads to those callbacks, since they dereference mBack and
 * implCallback. sdkUid and qxOrder carry state forward: the login username feeds role-data
 * reports, and the current order is handed back with pay results.
 */
package com.evvanor.channel.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.evvanor.common.QxSDK;
import com.evvanor.common.model.CommonSdkClientConfigInfo;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.distribute.IActivityCycle;
import com.evvanor.common.service.distribute.IChannel;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.utils.callback.Callback1;
import com.evvanor.utils.futils.LoggerUtil;
import com.evvanor.utils.httpdns.HttpsRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 雷电sdk渠道接入：初始化、登录、支付、退出及角色数据上报
 */
public class ChannelApi implements IChannel, IActivityCycle {
    /**
     * Set by loginSuccess to the SDK username and sent as uid in submitGameData. It stays empty
     * until a login succeeds.
     */
    public String sdkUid = "";
    private boolean isInited = false;
    private LdInfo ldInfo = new LdInfo();
    protected Activity mActivity;
    protected QxSDK.QxSDKListener mBack;
    protected IPlatformCallback implCallback;
    /**
     * Holds the order from the latest pay call, so the pay callbacks can return it together with
     * the result code.
     */
    private QxOrder qxOrder;

    //初始化回调
    private InitCallBack ldInitCallback = new InitCallBack() {
        @Override
        public void onSuccess() {
            mBack.onInitSuccess();
        }

        @Override
        public void onFail(String reason) {
            // The SDK's reason text is dropped, and listeners receive code -1 with a fixed
            // message.
            mBack.onInitFailed(-1, "初始化失败,获取参数失败");
        }
    };
    //登录回调
    private LoginCallBack ldLoginCallback = new LoginCallBack() {
        @Override
        public void accountCancellation() {

        }

        @Override
        public void exitGame() {

        }

        @Override
        public void loginSuccess(String username, String timestamp, String sign) {
            LoggerUtil.d("timestamp: " + timestamp);
            // The data object for onLoginSuccess carries the appid from client config, the SDK
            // username as uid, and the SDK's timestamp and sign passed through unchanged.
            JSONObject data = new JSONObject();
            try {
                sdkUid = username;
                data.put("appid", CommonSdkClientConfigInfo.getInstance().getGameId());
                data.put("uid", sdkUid);
                data.put("timestamp", timestamp);
                data.put("sign", sign);
                // The username is passed as both of the first two arguments.
                implCallback.onLoginSuccess(username,username, data, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loginFail(String reason) {
            implCallback.onLoginFail(-1);
            LoggerUtil.d("LD 登录失败或取消登录");
        }

        @Override
        public void loginLogout() {
            LoggerUtil.d("雷电调用了注销方法");
            mBack.onLogout();
        }
    };


    //支付回调
    private PayCallback ldPayCallback = new PayCallback() {
        @Override
        public void paySuccess(String orderId, String amount, String productName) {
            LoggerUtil.d("LD 充值成功");
            // Result codes are 0 for success and -2 for failure, and payCancel below reports -2 as
            // well.
            implCallback.onPayFinish(0, qxOrder);
        }

        @Override
        public void payFail(String reason) {
            LoggerUtil.d("LD 充值失败");
            implCallback.onPayFinish(-2, qxOrder);
        }

        @Override
        public void payCancel() {
            LoggerUtil.d("LD 充值取消");
            implCallback.onPayFinish(-2, qxOrder);
        }

    };

    @Override
    public void initBeforeSDKAPI(Activity activity, Callback1 callback1) {
        // No pre-init work is done here, and true is reported immediately.
        callback1.onCallBack(true);
    }

    @Override
    public void init(Activity activity, QxInitParams qxInitParams, QxSDK.QxSDKListener qxSDKListener, IPlatformCallback iPlatformCallback) {
        mActivity = activity;
        mBack = qxSDKListener;
        implCallback = iPlatformCallback;
        // All four values come from getMetaMsg, where a missing key yields the text "null" rather
        // than an empty string.
        ldInfo.channel = getMetaMsg(mActivity, "CHANNEL_ID");
        ldInfo.sunChannel = getMetaMsg(mActivity, "SUN_CHANNEL_ID");
        ldInfo.gameId = getMetaMsg(mActivity, "LD_GAME_ID");
        ldInfo.appSecret = getMetaMsg(mActivity, "LD_APP_KEY");
        // The result arrives through ldInitCallback, which reports to mBack.
        LdSdkManger.getInstance().init(mActivity, ldInfo, ldInitCallback);

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
        LoggerUtil.d("登陆");
        // The outcome comes back through ldLoginCallback.
        LdSdkManger.getInstance().showLoginView(mActivity, ldLoginCallback);

    }

    @Override
    public void logout(Activity activity) {

    }


    @Override
    public boolean isNeedChargeSign() {
        // Returning false declares that this channel needs no charge signature.
        return false;
    }

    @Override
    public void getOrderId(QxOrder qxOrder, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack) {

    }

    @Override
    public void pay(Activity activity, QxOrder qxOrder) {
        mActivity = activity;
        this.qxOrder = qxOrder;
        LoggerUtil.d("ldgame pay");
        LdPayInfo ldPayInfo = new LdPayInfo();
        ldPayInfo.orderId = qxOrder.getOrderId();
        // The amount becomes text by string concatenation.
        ldPayInfo.amount = qxOrder.getAmount() + "";
        // The product name fills both the description and the name fields.
        ldPayInfo.productDesc = qxOrder.getProductName();
        ldPayInfo.productName = qxOrder.getProductName();
        ldPayInfo.roleId = qxOrder.getRoleId();
        ldPayInfo.roleName = qxOrder.getRoleName();
        ldPayInfo.serverId = qxOrder.getServerId();
        ldPayInfo.serverName = qxOrder.getServerName();
        // The result of checkError is only logged, and the charge view opens whatever it returns.
        LoggerUtil.d("" + ldPayInfo.checkError());

        LdSdkManger.getInstance().showChargeView(mActivity, ldPayInfo, ldPayCallback);

    }


    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Uses mActivity, the activity saved by the latest init, login, pay or exit call, not the
        // activity passed in.
        LdSdkManger.getInstance().showFloatView(mActivity);
    }

    @Override
    public void onPause(Activity activity) {
        // Hides the float view on the same stored mActivity that onResume used.
        LdSdkManger.getInstance().hideFlowView(mActivity);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public String getUserId() {
        // Returns the user id kept by QxUser, not sdkUid.
        return QxUser.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        // Returning true tells callers that this channel supplies its own exit dialog through
        // showExitView.
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        mActivity = activity;
        LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
            @Override
            public void onFinish(int code, String msg) {
                // Only code 0 reports exit success, and any other code produces no listener call.
                if(0 == code){
                    mBack.onExitSuccess();
                }
            }
        });
        return true;
    }

    @Override
    public void submitGameData(Activity activity, QxRoleData qxRoleData) {
        LdGameInfo ldGameInfo = new LdGameInfo();
        // The uid is empty unless a login has succeeded before this report.
        ldGameInfo.uid = sdkUid;
        ldGameInfo.serverId = qxRoleData.getServceId();
        ldGameInfo.serverName = qxRoleData.getServceName();
        ldGameInfo.roleId = qxRoleData.getRoleId();
        ldGameInfo.roleName = qxRoleData.getRoleName();
        ldGameInfo.roleType = qxRoleData.getProfession();
        ldGameInfo.level = qxRoleData.getRoleLevel();
        // The SDK's reply is only logged.
        LdSdkManger.getInstance().enterGame(activity, ldGameInfo, new EntryCallback() {
            @Override
            public void callback(int code, String msg) {
                LoggerUtil.d(msg);
            }
        });

        LoggerUtil.d("LD enterGame");

    }

    @Override
    public String getPlatformName() {
        return "leidian";
    }

    @Override
    public String getPlatformVersion() {
        return "2.4.9.9";
    }

    /**
     * 获取Manifest中的Application元数据信息
     */
    public static String getMetaMsg(Context ctx, String key) {
        // Defaults to empty, and that is what is returned if the package lookup throws.
        String value = "";
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into "null" and a numeric meta-data value into
            // its decimal text.
            value = String.valueOf(applicationInfo.metaData.get(key));
            // A leading "gowan" is removed, since substring(5) matches that prefix's length; for
            // example, "gowan123" becomes "123".
            if (value.startsWith("gowan")) {
                value = value.substring(5);
            }
            // Removes literal and escaped quotes, e.g. "\"abc\"" and "&quot;abc&quot;" both become
            // abc.
            if (value.contains("\"")) {
                value = value.replace("\"", "");
            }
            if (value.contains("&quot;")) {
                value = value.replace("&quot;", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
