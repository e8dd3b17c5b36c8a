/*
 * Launches the app as a launcher would and checks what the start leaves: the activity and
 * application classes, one ads log line, the activity stored in JniHelper, and the keep-screen-on
 * flag. A second test follows a permission request from JniHelper to the activity and its answer
 * back out as a script line.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherStartsTheAppActivityWithTheBridge() throws Exception {
        Activity activity = RunningApp.launch().get();

        assertTrue(activity instanceof AppActivity);
        assertTrue(activity.getApplication() instanceof GlobalApplication);
        // Exactly one ads line shows the ads start ran once during launch.
        assertEquals(Collections.singletonList("ads initialised"), RunningApp.log("HwAds"));
        assertSame(activity, JniHelper.mainActivity);
        // The launched window must carry the keep-screen-on flag.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void permissionRequestReachesTheActivityAndItsResultTheScript() throws Exception {
        Activity activity = RunningApp.launch().get();
        String[] names = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

        // The names arrive as one string split at each pipe.
        JniHelper.requestPermissions("android.permission.CAMERA|android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(names, request.requestedPermissions);
        // No script line may appear before the answer comes back.
        assertEquals(Collections.emptyList(), RunningApp.script());

        // One grant and one denial still give exactly one callback line, without arguments.
        activity.onRequestPermissionsResult(request.requestCode, names,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList("AndroidTools.requestPermissionsCallback()"), RunningApp.script());
    }
}
