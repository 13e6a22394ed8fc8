/*
 * An immutable order that the game builds for QxSDK.pay and receives back in onPayFinish. Every
 * field is final and is set once in the constructor, and nothing is validated, so nulls are stored
 * as given.
 */
package com.evvanor.common.model;

/**
 * 游戏下单信息
 */
public class QxOrder {
    private final String orderId;
    private final int amount;
    private final String productName;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;

    /**
     * Apart from amount, every argument is a String, so swapping roleId, roleName, serverId or
     * serverName still compiles; keep this order at each call site.
     */
    public QxOrder(String orderId, int amount, String productName, String roleId, String roleName,
                   String serverId, String serverName) {
        this.orderId = orderId;
        this.amount = amount;
        this.productName = productName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
