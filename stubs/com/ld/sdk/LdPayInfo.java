/* Stand-in of the LD channel SDK, a sign-in and billing service. */
package com.ld.sdk;

public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;

    /** The first missing required field, or null when the order can be charged. */
    public String checkError() {
        return LdSdkManger.isEmpty(orderId) ? "orderId is empty" : LdSdkManger.isEmpty(amount) ? "amount is empty"
                : LdSdkManger.isEmpty(productName) ? "productName is empty" : null;
    }
}
