/* Stand-in of the LD channel SDK, a sign-in and billing service. */
package com.ld.sdk;

public class LdInfo {
    public String channel;
    public String sunChannel;
    public String gameId;
    public String appSecret;
}
