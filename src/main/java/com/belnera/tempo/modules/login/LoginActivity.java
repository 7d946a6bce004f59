/*
 * Runs the login screen: the user picks an ID type from a spinner, types an ID number and a
 * password, and taps login, which hands the three strings to a LoginPresenter. The presenter
 * checks the input and calls back into the show and hide methods here, so this activity only draws
 * progress, field errors, toasts and the final navigation. The presenter is created at the end of
 * onCreate and detached in onDestroy, so a network result that arrives after the screen is gone is
 * dropped by the presenter and never reaches dead views.
 */
package com.belnera.tempo.modules.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.modules.passwordrecovery.PwRecoveryActivity;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Sent to analytics on every resume, and used as the event category for both button clicks
     * below.
     */
    private static final String SCREEN_NAME = "Login";

    @BindView(R.id.et_id_number)
    EditText mEditTextIDNumber;
    @BindView(R.id.spinner_id_type)
    Spinner mSpinnerIDType;
    @BindView(R.id.et_password)
    EditText mEditTextPassword;

    /**
     * String form of the chosen ID type, rewritten by the spinner listener and passed to the
     * presenter unchanged; it stays null until that listener has run.
     */
    String selectedType;

    LoginContract.Presenter mPresenter;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout, and every field use below depends on it.
        ButterKnife.bind(this);

        // The entries come from the id_types string array, so the order of that array decides
        // which number is sent for each type.
        ArrayAdapter<String> documentAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_item_login, getResources().getStringArray(R.array.id_types));
        documentAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerIDType.setAdapter(documentAdapter);

        mSpinnerIDType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ID types are sent to the server as 1-based positions
                selectedType = String.valueOf(i+1);
                // Example: picking the third entry reports i = 2, so selectedType becomes "3".
                Util.log(TAG, "onItemSelected " + selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Built once and reused for every attempt; it cannot be cancelled, so it stays up until
        // the presenter calls hideProgress.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loging_in));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);

        // Created last so that the dialog and the bound views already exist before any presenter
        // callback can reach them.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showEmptyIDNumberError() {
        mEditTextIDNumber.setError(getString(R.string.empty_id_number_warning));
    }

    @Override
    public void showSuccess() {
        VolleyUtils.registerFirebaseUser(this);

        Intent intent = new Intent(this, InitialTutorialActivity.class);
        // Clearing the task and starting a new one removes this login screen and everything below
        // it from the back stack, so pressing back from the tutorial does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PrefUtils.putBoolean(this, "com.belnera.show_initial_tutorial", false);

        finish();
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyPasswordError() {
        mEditTextPassword.setError(getString(R.string.error_empty_field_pw));
        // Unlike the ID number error, this one also moves focus to the password field.
        mEditTextPassword.requestFocus();
    }

    @Override
    public void showWrongIDError() {
        Toast.makeText(this, R.string.error_wrong_user, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showWrongPasswordError() {
        Toast.makeText(this, R.string.error_wrong_pw, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        Util.log(TAG, "onDestroy");

        // Detaching before super clears the presenter's reference to this activity, so its null
        // checks ignore any late response.
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        GAUtils.sendEvent(this, SCREEN_NAME, "Login with email", null, -1L);
        // Fields are read when the button is clicked; the empty-field checks happen in the
        // presenter, not here.
        mPresenter.login(selectedType, mEditTextIDNumber.getText().toString(), mEditTextPassword.getText().toString());
    }

    @OnClick(R.id.tv_forgot_password)
    public void goToForgotPw() {
        GAUtils.sendEvent(this, SCREEN_NAME, "Forgot my password", null, -1L);

        startActivity(new Intent(this, PwRecoveryActivity.class));
    }
}
