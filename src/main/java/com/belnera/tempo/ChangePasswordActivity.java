/*
 * Screen where the stored user changes their password. onCreate colors the bars from Company's
 * primary color and loads the first User from Realm. The save button checks the three fields and
 * queues a Volley request. A success response shows a toast and leaves the screen, and a refusal
 * shows the server's message. The Realm instance opened in onCreate is closed in onDestroy, and
 * mUser comes from it, so mUser is usable only while that instance is open.
 */
package com.belnera.tempo;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.GAUtils;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends AppCompatActivity {

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    private static final String SCREEN_NAME = "Change Password";
    @BindView(R.id.et_current_pw) EditText mEditTextCurrentPw;
    @BindView(R.id.et_new_pw) EditText mEditTextNewPw;
    @BindView(R.id.et_new_pw_2) EditText mEditTextNewPw2;
    /**
     * Opened in onCreate and closed in onDestroy. mUser is read through it.
     */
    Realm mRealm;
    /**
     * First User row in Realm, used as the account whose password changes. findFirst returns null
     * when no User is stored.
     */
    User mUser;
    private ProgressDialog pDialog;
    boolean result_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_clave);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null){
            // Color.parseColor expects a color string such as "#RRGGBB" and throws
            // IllegalArgumentException for anything else.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Company.getPrimaryColor())));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.change_pw_title);
        }

        // setStatusBarColor and setNavigationBarColor exist from API 21.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for them to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(Company.getPrimaryColor()));
            window.setNavigationBarColor(Color.parseColor(Company.getPrimaryColor()));
        }

        mRealm = Realm.getDefaultInstance();
        mUser = mRealm.where(User.class).findFirst();
    }

    @OnClick(R.id.b_save)
    public void save(){
        String claveActual = mEditTextCurrentPw.getText().toString();
        String claveNueva = mEditTextNewPw.getText().toString();
        String claveNuevaRepeat = mEditTextNewPw2.getText().toString();

        // If any one field is empty, all three fields get an error and no request is sent.
        // Example: current filled and both new fields empty marks all three.
        if (claveActual.length() == 0 || claveNueva.length() == 0 || claveNuevaRepeat.length() == 0){
            mEditTextCurrentPw.setError("Ingrese contraseña actual");
            mEditTextNewPw.setError("Ingrese su nueva contraseña");
            mEditTextNewPw2.setError("Confirme su nueva contraseña");
        }else{
            // Exact, case-sensitive comparison. Example: "abc" and "ABC" differ, so only the
            // confirmation field is marked.
            if (!claveNueva.equals(claveNuevaRepeat)){
                mEditTextNewPw2.setError("Confirme su nueva contraseña");
            }else{
                // The id is turned into a String because the request parameters form a String map.
                changePw(mUser.getEmail(), claveActual, claveNueva, String.valueOf(mUser.getId()));
            }
        }

    }

    private void changePw(String user_email, String claveActual, String claveNueva, String user_id){
        // Holds the logged-in token along with the email, both passwords and the user id for the
        // change_password action.
        Map<String, String> params = new HashMap<>();
                params.put("token", User.getLoggedUserToken());
        params.put("user_email", user_email);
        params.put("old_password", claveActual);
        params.put("new_password", claveNueva);
        params.put("user_id", user_id);

        Log.e(TAG, "changePw user_id: " + user_id);

        // The request goes onto the shared VolleySingleton queue. Volley delivers the callbacks on
        // the main thread later, so they can arrive after the user has left the screen.
        VolleySingleton.getInstance(this).addToRequestQueue(
                new VolleyCustomRequest("https://backend.example/api/app/9/con_usuario.php?action=change_password", params,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    // Expects a JSON body with a boolean "success" and, on false,
                                    // an "error" object with a "message". A missing key or a
                                    // non-JSON body throws JSONException, which is only printed,
                                    // so the user sees no feedback.
                                    if (jsonResponse.getBoolean("success")) {
                                        Toast.makeText(ChangePasswordActivity.this, R.string.toast_pw_changed_successfully, Toast.LENGTH_LONG).show();
                                        // Closes this screen after a successful change, as the up
                                        // arrow does.
                                        onBackPressed();
                                    } else {
                                        Toast.makeText(ChangePasswordActivity.this, jsonResponse.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, and the screen stays open with
                        // no message.
                        Log.e("Change PW", "onErrorResponse");
                    }
                })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on creation, so each visit is reported
        // under "Change Password".
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running without onCreate having opened the instance.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow enabled in onCreate acts like back. Returning true marks the event as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
