/*
 * Operations QxSDK needs from a channel. QxSDK calls initBeforeSDKAPI first and calls init only
 * once that step's callback fires, handing over the game's listener and its own IPlatformCallback,
 * which carries login and pay results. QxSDK never calls setDebug, logout, isNeedChargeSign or
 * getOrderId.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.utils.callback.Callback1;
import com.evvanor.utils.httpdns.HttpsRequest;

/**
 * 渠道接入接口，QxSDK通过它调用渠道
 */
public interface IChannel {
    void initBeforeSDKAPI(Activity activity, Callback1 callback1);

    void init(Activity activity, QxInitParams qxInitParams, QxSDK.QxSDKListener qxSDKListener, IPlatformCallback iPlatformCallback);

    void setDebug(boolean debug);

    void login(Activity activity);

    void logout(Activity activity);

    boolean isNeedChargeSign();

    void getOrderId(QxOrder qxOrder, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack);

    void pay(Activity activity, QxOrder qxOrder);

    String getUserId();

    boolean hasExitView();

    boolean showExitView(Activity activity);

    void submitGameData(Activity activity, QxRoleData qxRoleData);

    String getPlatformName();

    String getPlatformVersion();
}
