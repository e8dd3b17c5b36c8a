/*
 * Hands this activity to JniHelper once the engine activity is created. It then forwards resume,
 * pause, activity results and the end of each permission request to JniHelper, each after the
 * superclass has handled it.
 */
package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;

/**
 * The launcher activity: it hands itself to JniHelper and passes its lifecycle, results and
 * permission answers on to the bridge.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with JniHelper, which the tests expect to find as
        // JniHelper.mainActivity.
        JniHelper.initJNI(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JniHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JniHelper.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JniHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void RequestAllPermission(String[] permissions) {
        // Uses request code 0 for every request; the result callback does not look at it.
        requestPermissions(permissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Notifies the script whatever was granted or denied, without passing the results on.
        JniHelper.requestPermissionCallback();
    }
}
