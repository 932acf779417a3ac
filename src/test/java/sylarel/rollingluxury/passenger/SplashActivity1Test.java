/*
 * Checks the launcher splash screen: with GPS on it starts Sliderlayout when no session is stored
 * and ResideMenuActivity when one is, finishing itself each time, and with GPS off it starts
 * nothing until GPS comes on. It also follows the main screen on to ChangePassword, and holds
 * idleUntil and signIn, which ChangePasswordTest imports.
 */
package sylarel.rollingluxury.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;

import com.app.pickupmeh.R;
import com.threembed.utilities.SessionManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity1Test {

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    static boolean idleUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        // Each round checks, then sleeps 50 ms and runs the main looper's due tasks; a check
        // always follows the last idle, so false means the condition never held within the time.
        // With 5000 ms that is about 100 rounds.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    static void signIn() {
        // Writes the keys SessionManager reads; commit writes synchronously, so the session is in
        // place before the next screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(SessionManager.KEY_SESSION_TOKEN, "token-1")
                .putString(SessionManager.KEY_DEVICE_ID, "device-1").commit();
    }

    private static void setGps(boolean enabled) {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow decides what LocationManager reports for the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /** Starts the activity that the manifest names as the launcher, as the device does. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserts the manifest's launcher is SplashActivity1, then builds it with that very
        // intent.
        assertEquals(SplashActivity1.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity1.class, launcher).setup().get();
    }

    private static Intent awaitNext(Activity activity, long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is caught inside the
        // lambda instead of being asked for twice; the one-slot array lets the lambda store it.
        idleUntil(millis, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void routesBySessionToSliderOrMainScreen() throws Exception {
        setGps(true);
        Activity splash = launch();
        assertEquals(Sliderlayout.class.getName(), awaitNext(splash, 5000).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        signIn();
        splash = launch();
        // The second launch in the same test now finds the stored session.
        Intent main = awaitNext(splash, 5000);
        assertEquals(ResideMenuActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash started.
        ResideMenuActivity menu = Robolectric.buildActivity(ResideMenuActivity.class, main).setup().get();
        assertTrue(menu.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof SupportFragment);
        Button changePassword = menu.findViewById(R.id.change_password);
        assertEquals("Change Password", changePassword.getText().toString());
        changePassword.performClick();
        assertEquals(ChangePassword.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waitsWhileGpsIsOff() throws Exception {
        setGps(false);
        Activity splash = launch();
        assertNull(awaitNext(splash, 1500));
        assertFalse(splash.isFinishing());

        // Turning GPS on lets the same splash move on, so it keeps checking while it waits.
        setGps(true);
        assertEquals(Sliderlayout.class.getName(), awaitNext(splash, 5000).getComponent().getClassName());
    }
}
