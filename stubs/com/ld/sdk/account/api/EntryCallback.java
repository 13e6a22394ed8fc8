/* Stand-in of the LD channel SDK, a sign-in and billing service. */
package com.ld.sdk.account.api;

public interface EntryCallback {
    void callback(int code, String msg);
}
