/*
 * The route by which a channel reports login and pay results; QxSDK's implementation passes only
 * userId and data from a login on to the game.
 */
package com.evvanor.common.service.distribute;

import com.evvanor.common.model.QxOrder;

import org.json.JSONObject;

/**
 * 渠道结果回调，由QxSDK实现
 */
public interface IPlatformCallback {
    void onLoginSuccess(String userId, String userName, JSONObject data, String token, String extra);

    void onLoginFail(int code);

    void onPayFinish(int code, QxOrder qxOrder);
}
