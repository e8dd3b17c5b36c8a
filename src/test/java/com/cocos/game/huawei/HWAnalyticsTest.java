/*
 * Checks that analytics events carry the parameters collected in the current bundle. Each test
 * launches the app, clears the static bundle and runs initAnalytics, whose first log line, the
 * report policies, is skipped when reading what was reported.
 */
package com.cocos.game.huawei;

import static org.junit.Assert.assertEquals;

import com.cocos.game.RunningApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWAnalyticsTest {

    @Before
    public void start() throws Exception {
        RunningApp.launch();
        // A new process holds no bundle yet.
        ReflectionHelpers.setStaticField(HWAnalytics.class, "bundle", null);
        HWAnalytics.initAnalytics();
    }

    /** What was reported after the report policies that initAnalytics set. */
    private static List<String> reported() {
        List<String> log = RunningApp.log("HiAnalytics");
        // Skips the one line initAnalytics logged for its report policies.
        return log.subList(1, log.size());
    }

    @Test
    public void reportSendsTheEventWithItsParameters() {
        HWAnalytics.newBundle();
        HWAnalytics.addBundleKeyAndValue("level", "7");
        HWAnalytics.addBundleKeyAndValue("hero", "mage");
        HWAnalytics.report("level_up");

        // Parameters are expected as hero then level, not in the order they were added.
        assertEquals(Arrays.asList("event: level_up", "param: hero=mage", "param: level=7"), reported());
    }

    @Test
    public void reportBeforeAnyBundleSendsNothing() {
        HWAnalytics.addBundleKeyAndValue("level", "7");
        // Without newBundle, both the value and the event are dropped.
        HWAnalytics.report("level_up");
        assertEquals(Arrays.asList(), reported());
    }

    @Test
    public void aLaterBundleStartsEmpty() {
        HWAnalytics.newBundle();
        HWAnalytics.addBundleKeyAndValue("level", "7");
        HWAnalytics.newBundle();
        // The second newBundle drops level, so the event goes out with no parameters.
        HWAnalytics.report("session_end");
        assertEquals(Arrays.asList("event: session_end"), reported());
    }
}
