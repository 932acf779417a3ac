package sylarel.rollingluxury.passenger;

import android.support.v7.app.AppCompatActivity;

/**
 * Sign-in screen, started from the intro slider. This part of the app holds no sign-in form.
 */
public class SigninActivity extends AppCompatActivity {
}
