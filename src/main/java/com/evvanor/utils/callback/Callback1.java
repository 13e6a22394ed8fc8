/*
 * An untyped one-argument callback; receivers must cast the argument, and QxSDK's init callback
 * ignores it.
 */
package com.evvanor.utils.callback;

public interface Callback1 {
    void onCallBack(Object obj);
}
