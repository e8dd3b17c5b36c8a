// Stand-in for the HMS players client: game services are not rebuilt here. It answers from the
// signed-in account, and only after game services are initialised.
package com.huawei.hms.jos.games;

import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerRoleInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class PlayersClient {
    /** The code of a call made before game services are initialised. */
    public static final int NOT_INITIALISED = 7018;
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getGamePlayer() {
        if (!JosAppsClient.isInitialised(context)) {
            return Task.failed(new ApiException(NOT_INITIALISED));
        }
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        if (account == null) {
            return Task.failed(new ApiException(AccountAuthService.SIGN_IN_REQUIRED));
        }
        return Task.succeeded(new Player(account.getOpenId(), account.getDisplayName(), account.getUnionId()));
    }

    public Task<Void> savePlayerRole(PlayerRoleInfo info) {
        if (!JosAppsClient.isInitialised(context)) {
            return Task.failed(new ApiException(NOT_INITIALISED));
        }
        Log.i("PlayersClient", "role saved: " + info);
        return Task.succeeded(null);
    }
}
