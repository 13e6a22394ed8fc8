/*
 * Shows a full-screen black overlay holding the splash_channel drawable on top of this activity's
 * window, waits three seconds and removes it. It then asks QxSDK to show the user agreement and,
 * once that reports back, starts the game's main activity and closes itself. onCreate chains these
 * steps through nested Callback1 instances, so each one starts only after the previous one calls
 * back. The overlay view and the window manager are kept in fields so that the delayed handler
 * removes the same view that was added.
 */
package com.evvanor.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvanor.common.QxSDK;
import com.evvanor.utils.ConfigINIUtil;
import com.evvanor.utils.callback.Callback1;

/**
 * 闪屏页：展示闪屏图片后弹出用户协议，再启动游戏
 */
public class SplashActivity extends Activity {
    /**
     * The overlay is added straight to the window manager rather than through setContentView. Null
     * means it has not been built yet, which is what the creation block checks.
     */
    RelativeLayout splashView;
    WindowManager windowManager;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, because the overlay draws the whole splash, and everything after
        // it waits on this callback.
        showHealthySplash(SplashActivity.this, new Callback1() {
            @Override
            public void onCallBack(Object log) {
                QxSDK.getInstance().userAgreement(SplashActivity.this, new Callback1() {
                    @Override
                    public void onCallBack(Object log) {
                        // startActivity and finish are posted to the UI thread, whichever thread
                        // the agreement callback arrives on.
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goGameActivity();
                                finish();
                            }
                        });
                    }
                });
            }
        });

    }

    public void showHealthySplash(final Activity activity, final Callback1 callback) {

       // Bound to the main looper, so handleMessage runs on the main thread. The message is not
       // inspected, so any delivered message tears down the overlay and fires the callback.
       final Handler handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against an overlay that was never added. A failing removeView is
                        // swallowed so that the callback below still runs.
                        if (splashView != null && windowManager != null) {
                            splashView.setVisibility(View.GONE);
                            splashView.removeAllViews();
                            try {
                                windowManager.removeView(splashView);
                            }catch (Exception e){

                            }
                        }
                    }
                });
                // handleMessage is already on the main thread, so runOnUiThread above runs its
                // Runnable at once. The overlay is therefore gone before the callback starts the
                // agreement step.
                callback.onCallBack(null);

            }
        };

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second call skips building another overlay, but it still starts the timer
                // below, which schedules another callback.
                if (splashView == null) {
                    splashView = new RelativeLayout(activity);
                    splashView.setBackgroundColor(Color.BLACK);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    splashView.setLayoutParams(layoutParams);
                    ImageView splashImageView = new ImageView(activity);
                    // The drawable is looked up by name at runtime, and getIdentifier returns 0
                    // when the package has no drawable named splash_channel.
                    splashImageView.setBackgroundResource(
                            activity.getResources().getIdentifier("splash_channel", "drawable", activity.getPackageName()));
                    RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    splashView.addView(splashImageView, imgLayoutParams);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // FLAG_NOT_FOCUSABLE leaves key input going to the activity window underneath.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    //以上代码设置的是LayoutParams的属性
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    //以上代码设置的是窗体的高和宽
                    params.x = 0;
                    params.y = 0;
                    //窗体的在屏幕上显示的位置，x,y为坐标
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    //以上代码设置的是窗体的对齐方式，是靠上还是在中间或者是靠下等
                    windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    // The window manager comes from the activity, so the overlay is attached to
                    // this activity's window rather than to the application.
                    windowManager.addView(splashView, params);
                }

                // The splash stays for 3000 ms. The what value 1 is never read by handleMessage.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        });
    }

    /**
     * 启动游戏MainActivity
     */
    public void goGameActivity() {
        try {
            // The class name comes from ConfigINIUtil. If that class cannot be loaded, the
            // exception is printed and nothing starts, though onCreate's Runnable still calls
            // finish afterwards.
            startActivity(new Intent(this, Class.forName(getMainActivityName(this))));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取游戏MainActivity的路径
     */
    public String getMainActivityName(Context context){
        return ConfigINIUtil.getGameMainClass(context);
    }
}
