// Stand-in for the HMS game role record: game services are not rebuilt here.
package com.huawei.hms.jos.games.player;

public class PlayerRoleInfo {
    private String roleId;
    private String roleName;
    private String roleLevel;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        return "roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel;
    }
}
