/*
 * Drives the ChangePassword screen against a local ChangePasswordServer on a free port, fresh for
 * each test. setUp stores the token-1 session, starts the server with that account and the
 * password old-pass, aims BASE_URL at it and builds the screen, in that order; tearDown stops the
 * server. Tests fill the three fields, click the submit view, then check toasts, whether the
 * screen finishes and the password the server holds.
 */
package sylarel.rollingluxury.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylarel.rollingluxury.passenger.SplashActivity1Test.idleUntil;

import android.app.Activity;
import android.widget.EditText;

import com.app.pickupmeh.R;
import com.threembed.utilities.VariableConstants;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ChangePasswordServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private ChangePasswordServer stub;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        SplashActivity1Test.signIn();
        // Account in TOKEN:DEVICE_ID:PASSWORD form, matching what signIn stores, so only the old
        // password decides the server's answer.
        stub = new ChangePasswordServer(0, "token-1:device-1:old-pass");
        // Port 0 let the OS pick a free port; BASE_URL is a shared static, so each test points it
        // at this one before the screen is built.
        VariableConstants.BASE_URL = "http://localhost:" + stub.server.getAddress().getPort() + "/";
        screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.server.stop(0);
    }

    private void submit(String old, String newPassword, String confirm) {
        ((EditText) screen.findViewById(R.id.editOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.editnewPassword)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.editConfirmPassword)).setText(confirm);
        screen.findViewById(R.id.editLinearPwd).performClick();
    }

    private static boolean toastShows(String text) throws InterruptedException {
        // The reply comes later, so this polls for up to 5 s while running the main looper.
        return idleUntil(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postsTheChangeAndClosesWhenTheServerAccepts() throws Exception {
        // A rejected old password shows the server's message and leaves the screen open.
        submit("wrong-pass", "new-pass", "new-pass");
        assertTrue(toastShows("Old password is incorrect"));
        assertFalse(screen.isFinishing());

        submit("old-pass", "new-pass", "new-pass");
        assertTrue(toastShows("Your password is updated"));
        assertTrue(screen.isFinishing());
        assertEquals("new-pass", stub.accounts.get("token-1")[1]);
    }

    @Test
    public void checksTheFieldsInOrderAndSendsNothingOnAProblem() throws Exception {
        String[][] cases = {
                {"", "", "", "Password field cannot be empty"},
                {"old-pass", "", "", "New Password field cannot be empty"},
                {"old-pass", "new-pass", "", "Confirm Password field cannot be empty"},
                {"old-pass", "new-pass", "New-pass", "New Password and Confirm Password should be same"},
        };
        for (String[] fields : cases) {
            submit(fields[0], fields[1], fields[2]);
            assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
        }
        // A server reply would add a toast beyond the four from validation; none within 1 s means
        // no request was sent.
        assertFalse(idleUntil(1000, () -> ShadowToast.shownToastCount() > cases.length));
        assertEquals("old-pass", stub.accounts.get("token-1")[1]);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheServerErrorWhenTheRequestFails() throws Exception {
        // Binds a free port and closes it at once, so nothing should listen there and the request
        // fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            VariableConstants.BASE_URL = "http://localhost:" + closed.getLocalPort() + "/";
        }
        submit("old-pass", "new-pass", "new-pass");
        assertTrue(toastShows(screen.getString(R.string.server_error)));
        assertFalse(screen.isFinishing());
    }
}
