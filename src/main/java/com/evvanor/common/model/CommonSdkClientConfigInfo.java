/*
 * Keeps the game id in one process-wide singleton; QxSDK.init fills it from the assets config
 * before channel initialisation starts.
 */
package com.evvanor.common.model;

public class CommonSdkClientConfigInfo {
    private static final CommonSdkClientConfigInfo INSTANCE = new CommonSdkClientConfigInfo();
    private String gameId = "";

    public static CommonSdkClientConfigInfo getInstance() {
        return INSTANCE;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
