// Stand-in for the HMS game player: game services are not rebuilt here.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String openId;
    private final String displayName;
    private final String unionId;

    public Player(String openId, String displayName, String unionId) {
        this.openId = openId;
        this.displayName = displayName;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return unionId;
    }
}
