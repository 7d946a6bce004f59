/*
 * Lets a user arriving from a social login finish signing up. The form is pre-filled from intent
 * extras, the user adds a password, and the data is posted to the server's register endpoint.
 * tryRegister clears old errors and runs validarCampos, and it calls register only if every field
 * passes; register disables the button and shows a progress dialog until a response arrives. On
 * success the returned user is stored in Realm, and only after that write completes does the
 * screen move to the tutorial or the main screen, clearing the back stack. One shared TextWatcher
 * clears all error messages whenever any field is edited.
 */
package com.belnera.tempo.modules.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteEmailActivity extends AppCompatActivity {

    private static final String TAG = CompleteEmailActivity.class.getSimpleName();

    private static final String EMAIL_PATTERN =
            "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Extra keys under which callers pass the profile data and token that onCreate reads.
     */
    public static final String EXTRA_FB_FIRST_NAME = "fb_first_name";
    public static final String EXTRA_FB_LAST_NAME = "fb_last_name";
    public static final String EXTRA_FB_EMAIL = "fb_email";
    public static final String EXTRA_FB_ID = "fb_id";
    public static final String EXTRA_FB_GENDER = "fb_gender";
    public static final String EXTRA_FB_TOKEN = "fb_token";

    @BindView(R.id.tv_create_account)
    TextView mCreateAccount;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.input_first_name)
    TextInputLayout mTextInputFirstName;

    @BindView(R.id.input_last_name)
    TextInputLayout mTextInputLastName;

    @BindView(R.id.input_email)
    TextInputLayout mTextInputEmail;

    @BindView(R.id.input_password)
    TextInputLayout mTextInputPassword;

    @BindView(R.id.input_confirm_password)
    TextInputLayout mTextInputConfirmPassword;

    @BindView(R.id.et_first_name)
    TextInputEditText mEditFirstName;

    @BindView(R.id.et_last_name)
    TextInputEditText mEditLastName;

    @BindView(R.id.et_email)
    TextInputEditText mEditEmail;

    @BindView(R.id.et_password)
    TextInputEditText mEditPassword;

    @BindView(R.id.et_password_repeat)
    TextInputEditText mEditRepeatPassword;

    User mUser;
    ProgressDialog progressDialog;
    /**
     * Filled from the starting intent; idFacebook and gender go straight into the request, and
     * token becomes the stored user's hash.
     */
    String idFacebook;
    String first_name;
    String last_name;
    String email;
    String gender;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completar_registro_fb);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_left);
            getSupportActionBar().setTitle(getString(R.string.complete_register));
        }

        // A missing extra yields null, so that field starts empty, and idFacebook or gender are
        // then sent as null.
        if (getIntent() != null) {
            first_name = getIntent().getStringExtra(EXTRA_FB_FIRST_NAME);
            last_name = getIntent().getStringExtra(EXTRA_FB_LAST_NAME);
            email = getIntent().getStringExtra(EXTRA_FB_EMAIL);
            idFacebook = getIntent().getStringExtra(EXTRA_FB_ID);
            gender = getIntent().getStringExtra(EXTRA_FB_GENDER);
            token = getIntent().getStringExtra(EXTRA_FB_TOKEN);

            Log.e(TAG, first_name + " " + last_name + " " + email);

            mEditFirstName.setText(first_name);
            mEditLastName.setText(last_name);
            mEditEmail.setText(email);
        }

        // One watcher is shared by all five fields, so a keystroke in any field clears every
        // error, not only that field's.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cleanErrorMessages();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mTextInputFirstName.getEditText().addTextChangedListener(textWatcher);
        mTextInputLastName.getEditText().addTextChangedListener(textWatcher);
        mTextInputEmail.getEditText().addTextChangedListener(textWatcher);
        mTextInputPassword.getEditText().addTextChangedListener(textWatcher);
        mTextInputConfirmPassword.getEditText().addTextChangedListener(textWatcher);
    }

    /**
     * Turning the error state off also hides the message set by toggleMsgError; this runs before
     * each validation and on every text change.
     */
    public void cleanErrorMessages() {
        mTextInputFirstName.setErrorEnabled(false);
        mTextInputLastName.setErrorEnabled(false);
        mTextInputEmail.setErrorEnabled(false);
        mTextInputPassword.setErrorEnabled(false);
        mTextInputConfirmPassword.setErrorEnabled(false);
    }

    private void register() {
        // Clicks stay blocked until one of the response listeners re-enables the button, so one
        // tap sends at most one request.
        mCreateAccount.setClickable(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Registrando");
        progressDialog.show();

        // Values are read from the edit texts, so edits to the pre-filled names and email are what
        // get sent; only the password is trimmed.
        Map<String, String> params = new HashMap<>();
        params.put("idfacebook", idFacebook);
        params.put("first_name", mEditFirstName.getText().toString());
        params.put("last_name", mEditLastName.getText().toString());
        params.put("email", mEditEmail.getText().toString());
        params.put("user_pass", mEditPassword.getText().toString().trim());
        params.put("gender", gender);

        VolleySingleton.getInstance(this).addToRequestQueue(
                new VolleyCustomRequest(Request.Method.POST,
                        "https://api.fitness.example/api/app/9/con_usuario.php?action=register_facebook", params,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The dialog is dismissed and the button re-enabled before
                                // parsing, so a malformed response still leaves the form usable.
                                progressDialog.dismiss();
                                mCreateAccount.setClickable(true);
                                Util.log(TAG, response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        JSONObject payload = jsonObject.getJSONObject("payload");
                                        // Gson turns the payload into a User, which is then given
                                        // the login method and the intent's token before it is
                                        // saved.
                                        final User user = new Gson().fromJson(payload.toString(),
                                                new TypeToken<User>() {
                                                }.getType());
                                        user.setLoginMethod("facebook");
                                        user.setHash(token);

                                        Log.e(TAG, "Registered user -> \n" + user.getId());

                                        Crashlytics.setUserIdentifier("" + user.getId());
                                        // The write runs on a background thread and calls
                                        // onSuccess or onError back on this thread; navigation
                                        // waits until the write has completed.
                                        final Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransactionAsync(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                realm.copyToRealm(user);
                                            }
                                        }, new Realm.Transaction.OnSuccess() {
                                            @Override
                                            public void onSuccess() {
                                                realm.close();
                                                VolleyUtils.registerFirebaseUser(CompleteEmailActivity.this);
                                                Util.log(TAG, "User saved to Realm");

                                                // The tutorial flag defaults to true, so a user with
                                                // no stored value sees the tutorial. Both branches
                                                // clear the task, so Back does not return to signup.
                                                if (PrefUtils.getBoolean(CompleteEmailActivity.this,
                                                        "com.belnera.show_initial_tutorial", true)) {
                                                    Intent i = new Intent(CompleteEmailActivity.this,
                                                            InitialTutorialActivity.class);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(i);
                                                    finish();
                                                } else {
                                                    Intent i = new Intent(CompleteEmailActivity.this,
                                                            MainActivity.class);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(i);
                                                    finish();
                                                }


                                            }
                                        }, new Realm.Transaction.OnError() {
                                            @Override
                                            public void onError(Throwable error) {
                                                realm.close();
                                                Util.log(TAG, "Error while saving to Realm");
                                                // A failed Realm write closes the screen without
                                                // opening any other.
                                                finish();
                                            }
                                        });
                                    } else {
                                        JSONObject error = jsonObject.getJSONObject("error");
                                        int code = error.getInt("code");
                                        // Only error code 2 is shown, as an email-taken message on
                                        // the email field; any other code leaves the form without
                                        // a message.
                                        if (code == 2) {
                                            toggleMsgError(mTextInputEmail,
                                                    getString(R.string.error_email_already_exists));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A response that is not the expected JSON is only printed.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure restores the form without showing any message.
                        progressDialog.dismiss();
                        Log.e(TAG, "onFailed");
                        mCreateAccount.setClickable(true);
                    }
                })
        );
    }

    /**
     * Fields are checked in order and checking stops at the first failure, so one field shows an
     * error, or both password fields on a mismatch. It returns true only when no message was set.
     * For example, an empty last name plus a bad email shows only the last-name error.
     */
    private boolean validarCampos() {
        String msgError = null;
        if (mEditFirstName.getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mTextInputFirstName, msgError);
        } else if (mEditLastName.getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mTextInputLastName, msgError);
        } else if (mEditEmail.getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mTextInputEmail, msgError);
        } else if (!mEditEmail.getText().toString().matches(EMAIL_PATTERN)) {
            msgError = getResources().getString(R.string.invalid_email);
            toggleMsgError(mTextInputEmail, msgError);
        } else if (mEditPassword.getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mTextInputPassword, msgError);
        } else if (mEditRepeatPassword.getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mTextInputConfirmPassword, msgError);
        } else if (!mEditPassword.getText().toString().equals(mEditRepeatPassword.getText().toString())) {
            msgError = getResources().getString(R.string.pws_dont_match);
            toggleMsgError(mTextInputPassword, msgError);
            toggleMsgError(mTextInputConfirmPassword, msgError);
        }

        return msgError == null;
    }

    /**
     * A non-null message turns the field's error state on; null clears the text and turns it off.
     */
    private void toggleMsgError(TextInputLayout inputLayout, String msgError) {
        inputLayout.setError(msgError);
        if (msgError == null) {
            inputLayout.setErrorEnabled(false);
        } else {
            inputLayout.setErrorEnabled(true);
        }
    }


    @OnClick(R.id.tv_create_account)
    public void tryRegister() {
        cleanErrorMessages();
        if (validarCampos()) {
            register();
        }
    }
}
