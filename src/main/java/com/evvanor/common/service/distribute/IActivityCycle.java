/*
 * Lifecycle hooks a channel implements to follow the game's activity; QxSDK calls only onResume
 * and onPause, so the other hooks get no calls from it.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏Activity生命周期，转发给渠道
 */
public interface IActivityCycle {
    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);
}
