/*
 * A process-wide holder whose public userId QxSDK overwrites on each login success.
 */
package com.evvanor.common.model;

public class QxUser {
    private static final QxUser INSTANCE = new QxUser();
    public String userId = "";

    public static QxUser getInstance() {
        return INSTANCE;
    }
}
