/* Stand-in of the LD channel SDK, a sign-in and billing service. */
package com.ld.sdk.account.api;

public interface PayCallback {
    void paySuccess(String orderId, String amount, String productName);
    void payFail(String reason);
    void payCancel();
}
