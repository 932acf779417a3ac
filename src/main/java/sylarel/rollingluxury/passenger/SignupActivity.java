package sylarel.rollingluxury.passenger;

import android.support.v7.app.AppCompatActivity;

/**
 * Registration screen, started from the intro slider. This part of the app holds no registration
 * form.
 */
public class SignupActivity extends AppCompatActivity {
}
