/* Stand-in of the LD channel SDK, a sign-in and billing service. */
package com.ld.sdk.account.api;

public interface LoginCallBack {
    void accountCancellation();
    void exitGame();
    void loginSuccess(String username, String timestamp, String sign);
    void loginFail(String reason);
    void loginLogout();
}
