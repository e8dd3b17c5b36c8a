// Stand-in for the HMS game service's anti-addiction callback: game services are not rebuilt here,
// and no server calls it.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
