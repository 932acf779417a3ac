/*
 * Builds the signed-in main screen: the change_password view opens ChangePassword, and a
 * SupportFragment fills the container.
 */
package sylarel.rollingluxury.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.pickupmeh.R;

/**
 * Main screen of a signed-in user: the Change Password entry above the support page.
 */
public class ResideMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reside_menu);
        findViewById(R.id.change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResideMenuActivity.this, ChangePassword.class));
            }
        });
        // Only on a first start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new SupportFragment()).commit();
        }
    }
}
