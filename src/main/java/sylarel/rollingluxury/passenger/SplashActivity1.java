/*
 * Splash screen that waits until the GPS provider is enabled and then routes the user by login
 * state. onCreate sets the layout, creates the SessionManager and LocationManager, and then starts
 * a thread that sends message 0 to mHandler after 1000 ms. The handler runs each check on the main
 * thread and opens ResideMenuActivity when logged in or Sliderlayout otherwise, finishing the
 * splash either way.
 */
package sylarel.rollingluxury.passenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.app.pickupmeh.R;
import com.threembed.utilities.SessionManager;

public class SplashActivity1 extends FragmentActivity {

    private LocationManager locationManager;
    SessionManager sessionManager;
    /**
     * Overwritten on every check, so it only reflects the most recent poll.
     */
    private boolean isGpsEnable = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is acted on; any other what value is ignored.
            if (msg.what == 0) {
                isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                System.out.println("isGpsEnable handle"+isGpsEnable);
                // Navigation happens only once isGpsEnable is true. Until then, each message
                // spawns a thread that posts message 0 again after 2000 ms, while the activity
                // is not destroyed.
                if (isGpsEnable) {
                    // logged in or not
                    if (sessionManager.isLoggedIn()) {
                        Intent mainIntent = new Intent(SplashActivity1.this, ResideMenuActivity.class);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        System.out.println("no login");
                        Intent sliderIntent = new Intent(SplashActivity1.this,
                                Sliderlayout.class);
                        startActivity(sliderIntent);
                        finish();
                    }
                } else if (!isDestroyed())
                    // retry after a delay
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // If the sleep is interrupted, no message is sent, so polling
                                // stops and the screen stays as it is.
                                sleep(2000);
                                mHandler.sendEmptyMessage(0);
                            } catch (InterruptedException e) {
                            }
                        }
                    }.start();
            }
        }

    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sessionManager = new SessionManager(SplashActivity1.this);
        // Assigned before the thread below starts, which guarantees that handleMessage finds
        // locationManager set when the first message arrives.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        new Thread() {
            @Override
            public void run() {
                try {

                    sleep(1000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException ex) {

                }catch (Exception er){
                    System.out.println("SplashActivity1 ERROR: "+er.toString());
                }
            }
        }.start();


    }


}
