/*
 * An immutable role report for QxSDK.submitGameData. All six fields are final Strings set once
 * without checks, and the level is also text (the tests pass "10"). Because every argument has the
 * same type, a swapped pair compiles unnoticed.
 */
package com.evvanor.common.model;

/**
 * 角色上报数据
 */
public class QxRoleData {
    private final String servceId;
    private final String servceName;
    private final String roleId;
    private final String roleName;
    private final String profession;
    private final String roleLevel;

    public QxRoleData(String servceId, String servceName, String roleId, String roleName,
                      String profession, String roleLevel) {
        this.servceId = servceId;
        this.servceName = servceName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.profession = profession;
        this.roleLevel = roleLevel;
    }

    public String getServceId() {
        return servceId;
    }

    public String getServceName() {
        return servceName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProfession() {
        return profession;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
