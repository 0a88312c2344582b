/*
 * Drives the Login screen under Robolectric and checks three things: the first-run profile written
 * to preferences, the values left in the shared C instance, and the hand-off to DashBoard_Screen
 * exactly one second after start. A second launch must keep stored values rather than reset them.
 * A Login that is not the task root must finish without starting anything.
 */
package com.welritia.tonkplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eveo.rummy.lin.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import utils.C;
import utils.PreferenceManager;

/** Jobs J1 and J2: the splash writes the first profile, then hands on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void firstRunWritesTheProfileAndOpensTheDashboardAfterOneSecond() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // Opens the same package-named file PreferenceManager writes to. Map equality also
        // compares boxed types, so chips must be stored as a Long (0L) and the counters as
        // Integers; an extra or missing key also fails.
        SharedPreferences stored = login.getSharedPreferences(login.getPackageName(), Context.MODE_PRIVATE);
        Map<String, Object> expected = new HashMap<>();
        expected.put("user_name", "Guest");
        expected.put("chips", 0L);
        expected.put("id", "1000");
        expected.put("profile_pic", R.drawable.menew);
        expected.put("control", true);
        expected.put("notification", true);
        expected.put("show_ad", true);
        expected.put("games_played", 0);
        expected.put("quest_gin_claims", 0);
        expected.put("quest_knock_claims", 0);
        expected.put("quest_auto_win_claims", 0);
        expected.put("quest_remove_ads_claims", 0);
        assertEquals(expected, stored.getAll());

        C myData = C.getInstance();
        // The stored size is the landscape one, so Width is never less than Height.
        assertTrue(myData.Width >= myData.Height);
        assertNotNull(myData.typeface);
        assertFalse(myData.isAdsDisplayOrNot);
        assertEquals(0L, myData.Chips);

        // setup() has advanced the clock by 15 ms already.
        ShadowLooper.idleMainLooper(984, TimeUnit.MILLISECONDS);
        // 15 + 984 = 999 ms, one short of the delay, so nothing has started yet.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The 1000th millisecond fires the hand-off, which also finishes the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoard_Screen.class.getName(), started.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Starts the dashboard from the exact intent the splash sent, to show it opens and stays
        // open.
        DashBoard_Screen dashboard = Robolectric.buildActivity(DashBoard_Screen.class, started).setup().get();
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void laterLaunchKeepsTheStoredProfile() {
        Robolectric.buildActivity(Login.class).setup();
        // PreferenceManager was pointed at the file by the first launch, so these writes land
        // where the next Login reads.
        PreferenceManager.setChips(500L);
        PreferenceManager.setUserName("Ann");

        Login again = Robolectric.buildActivity(Login.class).setup().get();

        // 500 comes only from the stored value, so the second launch loaded the chips rather than
        // writing the first-run 0.
        assertEquals(500L, C.getInstance().Chips);
        assertEquals("Ann", again.getSharedPreferences(again.getPackageName(), Context.MODE_PRIVATE)
                .getString("user_name", null));
    }

    @Test
    public void loginThatIsNotTheTaskRootFinishesAtOnce() {
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class);
        // Set before setup so that onCreate already sees the activity as not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Login login = controller.setup().get();

        assertTrue(login.isFinishing());
        // Two seconds covers the one-second delay, so a hand-off still pending would show up here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
