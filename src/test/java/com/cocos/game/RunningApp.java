package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The app started as a launcher starts it, and what reaches its script and the log. */
public class RunningApp {

    /** Starts the manifest's MAIN/LAUNCHER activity, and gives its lifecycle. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first match; get throws if the manifest has no launcher activity.
        String name = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        launcher.setClassName(context, name);
        // setup takes the activity through create, start and resume, so it is running when
        // returned.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup();
    }

    /** The lines that have reached the script, once the game thread (the main looper) has run. */
    public static List<String> script() {
        // Running the queued tasks first is what lets posted script lines reach the log.
        shadowOf(Looper.getMainLooper()).idle();
        return log("CocosJavascriptJavaBridge");
    }

    /** The messages logged under tag, where a run sees what a stand-in did. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message, not its level or time.
            messages.add(item.msg);
        }
        return messages;
    }
}
