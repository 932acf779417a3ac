/*
 * Checks the SupportFragment inside ResideMenuActivity: swipes on its HorizontalPager move the
 * page dots, and its network checks send internet-status broadcasts and make the mail link alert
 * when offline. Offline is simulated by clearing the active network, which
 * Utility.isNetworkAvailable reads as no connection; statusBroadcasts collects the STATUS extras
 * of every such broadcast sent so far in a test.
 */
package sylarel.rollingluxury.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylarel.rollingluxury.passenger.SliderlayoutTest.background;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.pickupmeh.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    /**
     * Action of the status broadcast; the status travels in the STATUS extra.
     */
    private static final String INTERNET_STATUS = "sylarel.rideapp.driver.internetStatus";

    private final Application app = RuntimeEnvironment.getApplication();

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private List<String> statusBroadcasts() {
        List<String> statuses = new ArrayList<>();
        // The list holds every broadcast the app sent in this test, including the
        // CONNECTIVITY_ACTION ones the test sends, hence the filter.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (INTERNET_STATUS.equals(intent.getAction())) {
                statuses.add(intent.getStringExtra("STATUS"));
            }
        }
        return statuses;
    }

    private static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // A down, one move and an up at the move's x, 10 ms apart; the move passes the touch slop,
        // so the pager takes the gesture even if a child took the down.
        float[] xs = {fromX, toX, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, actions[i], xs[i], 100, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void swipingMovesTheIndicator() {
        Activity menu = Robolectric.buildActivity(ResideMenuActivity.class).setup().get();
        View pager = menu.findViewById(R.id.support_horz_pager);
        int width = pager.getWidth();
        // A zero width would make every swipe distance zero.
        assertTrue(width > 0);
        assertEquals(R.drawable.support_pagecontroller_on, background(menu, R.id.round_image_1));

        swipe(pager, width * 0.8f, width * 0.2f);
        // With width 1000 the swipe goes from 800 to 200, a distance of 600, so the pager snaps
        // one screen right to scrollX 1000.
        assertEquals(width, pager.getScrollX());
        assertEquals(R.drawable.support_pagecontroller_off, background(menu, R.id.round_image_1));
        assertEquals(R.drawable.support_pagecontroller_on, background(menu, R.id.round_image_2));

        swipe(pager, width * 0.8f, width * 0.2f);
        assertEquals(R.drawable.support_pagecontroller_off, background(menu, R.id.round_image_2));
        assertEquals(R.drawable.support_pagecontroller_on, background(menu, R.id.round_image_3));

        // The reverse swipe gives a negative distance and goes back one screen.
        swipe(pager, width * 0.2f, width * 0.8f);
        assertEquals(R.drawable.support_pagecontroller_on, background(menu, R.id.round_image_2));
        assertEquals(R.drawable.support_pagecontroller_off, background(menu, R.id.round_image_3));
    }

    @Test
    public void onlineItNeitherBroadcastsNorAlerts() {
        Activity menu = Robolectric.buildActivity(ResideMenuActivity.class).setup().get();
        menu.findViewById(R.id.mail_click).performClick();
        assertTrue(statusBroadcasts().isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineItBroadcastsStatusZeroAndTheMailLinkAlerts() {
        // Must come before the screen is built so the check at start sees no network.
        goOffline();
        Activity menu = Robolectric.buildActivity(ResideMenuActivity.class).setup().get();
        // Exactly one broadcast, status 0, from the start-up check.
        assertEquals(List.of("0"), statusBroadcasts());

        menu.findViewById(R.id.mail_click).performClick();
        assertEquals(menu.getString(R.string.network_connection_fail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void receiverForwardsTheConnectivityStatus() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it is idled before reading.
        shadowOf(Looper.getMainLooper()).idle();
        // No screen is built in this test, yet the status broadcast still follows.
        assertEquals(List.of("1"), statusBroadcasts());

        goOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The list keeps earlier broadcasts, so the second status is appended after 1.
        assertEquals(List.of("1", "0"), statusBroadcasts());
    }
}
