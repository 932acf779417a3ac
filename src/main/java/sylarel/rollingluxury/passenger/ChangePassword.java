/*
 * Activity screen for changing the signed-in user's password through the server. Three text fields
 * take the old, new and confirm password. A tap on one layout row runs the checks. If they pass, a
 * Volley POST sends the values to the changePassword endpoint. The strings captured during
 * validation are held in fields that the request's getParams later reads, so validation must run
 * before each request is queued. The server's errMsg text is always shown, and the screen closes
 * only on one exact success message.
 */
package sylarel.rollingluxury.passenger;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.pickupmeh.R;
import com.threembed.utilities.SessionManager;
import com.threembed.utilities.Utility;
import com.threembed.utilities.VariableConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity implements  View.OnClickListener {
    EditText etPwd, etNewPwd, etConPwd;
    ActionBar actionBar;
    SessionManager session;
    String pwd, newPwd, conPwd;
    ProgressDialog progressBar;
    LinearLayout linearPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        init();
    }

    private void init() {

        session = new SessionManager(this);
        actionBar = getSupportActionBar();
        // Turns on the up arrow, whose android.R.id.home clicks onOptionsItemSelected turns into
        // finish().
        actionBar.setDisplayHomeAsUpEnabled(true);
        progressBar = new ProgressDialog(this);

        etPwd = findViewById(R.id.editOldPassword);
        etNewPwd = findViewById(R.id.editnewPassword);
        etConPwd = findViewById(R.id.editConfirmPassword);

        // This row acts as the submit button and is the only view given this activity as its click
        // listener.
        linearPwd = findViewById(R.id.editLinearPwd);
        linearPwd.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.editLinearPwd:
                // A request is sent only when every check passes, so the stored strings are
                // non-empty and the new and confirm values match.
                if (passwordCheck()) {
                    changePassword();
                }
                break;
        }
    }

    // Validates the fields in order and reports only the first problem found.
    private boolean passwordCheck()

    {
        boolean flag = true;
        // TextUtils.isEmpty is true only for zero-length text, so a field holding just spaces
        // counts as filled and is sent as typed.
        if (!TextUtils.isEmpty(etPwd.getText().toString())) {
            pwd = etPwd.getText().toString();

            if (!TextUtils.isEmpty(etNewPwd.getText().toString())) {
                newPwd = etNewPwd.getText().toString();

                if (!TextUtils.isEmpty(etConPwd.getText().toString())) {
                    conPwd = etConPwd.getText().toString();

                    // The comparison is case-sensitive: "Secret1" against "secret1" fails here and
                    // shows the mismatch toast.
                    if (!newPwd.equals(conPwd)) {
                        flag = false;
                        Toast.makeText(ChangePassword.this,
                                "New Password and Confirm Password should be same",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    flag = false;
                    Toast.makeText(ChangePassword.this,
                            "Confirm Password field cannot be empty",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                flag = false;
                Toast.makeText(ChangePassword.this,
                        "New Password field cannot be empty",
                        Toast.LENGTH_SHORT).show();

            }
        } else {
            flag = false;
            Toast.makeText(ChangePassword.this,
                    "Password field cannot be empty", Toast.LENGTH_SHORT)
                    .show();
        }

        // Flag starts true and is cleared by whichever branch finds a problem, so one toast at
        // most is shown per tap.
        return flag;
    }

    private void changePassword() {


        // Each submission creates a new request queue, stopped once its reply or error is delivered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest myReq = new StringRequest(Request.Method.POST, VariableConstants.BASE_URL + "changePassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping here and in the error listener lets the per-submission queue's threads
                // end after its single request.
                requestQueue.stop();
                Utility.printLog("Success of changing password" + response);
                Log.e("ChangePassword", "ChangePassword Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when errMsg is absent, giving a blank toast
                    // and keeping the screen open.
                    String msg=jsonObject.optString("errMsg");
                    Toast.makeText(ChangePassword.this, msg, Toast.LENGTH_SHORT).show();
                    // The match ignores case but must otherwise be exact; any other reply text
                    // leaves the user on the form to retry.
                    if(msg.equalsIgnoreCase("Your password is updated")){
                        finish();
                    }

                } catch (JSONException error) {

                    // A reply that is not a JSON object is only logged, so the user sees no toast
                    // at all.
                    Log.e("ChangePassword", "ChangePassword " +
                            "ERROR: " + error.toString());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // Any network, timeout or HTTP error status lands here with the generic
                // server-error text from resources.
                Toast.makeText(ChangePassword.this, getResources().getString (R.string.server_error), Toast.LENGTH_LONG).show();
                Log.e("ChangePassword", "Password Change ERROR: " + error.toString());
                Utility.printLog("Error for volley getLoupon info ");
            }
        }) {

            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the POST body, so the values come from the
                // fields as they are at send time.
                HashMap<String, String> kvPair = new HashMap<String, String>();
                Utility utility = new Utility();
                // The fetched GMT time is only logged, not added to the parameters.
                String currentTime = utility.getCurrentGmtTime();

                Utility.printLog("", "dateandTime " + currentTime);

                kvPair.put("ent_user_type", "2");
                // conPwd is sent as the new password; validation has already proven it equal to
                // newPwd.
                kvPair.put("ent_password", conPwd);
                kvPair.put("ent_old_password", pwd );
                // Session token and device id come from SessionManager and authenticate the
                // request alongside the old password.
                kvPair.put("ent_sess_token", session.getSessionToken());
                kvPair.put("ent_dev_id", session.getDeviceId());
                return kvPair;
            }
        };

        requestQueue.add(myReq);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the action bar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){

            finish();
        }

        // After finish() the item still passes to the superclass so default handling runs too.
        return super.onOptionsItemSelected(item);
    }
}
