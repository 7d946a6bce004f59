/*
 * Lets the user ask for password recovery by picking an id type from a spinner and entering a
 * document number. A click checks the number and hands both values to the presenter, which then
 * drives the progress dialog and the outcome. On success it opens RecoveryEmailSentActivity with
 * the returned email and finishes itself. On error it shows a toast. Screen views and clicks are
 * also reported through GAUtils.
 */
package com.belnera.tempo.modules.passwordrecovery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

public class PwRecoveryActivity extends AppCompatActivity implements PasswordRecoveryContract.View {

    private static final String SCREEN_NAME = "Password recovery";
    private static final String TAG = PwRecoveryActivity.class.getSimpleName();

    @BindView(R.id.et_id_number)
    EditText mEditTextIDNumber;
    @BindView(R.id.spinner_id_type)
    Spinner mSpinnerIDType;

    PasswordRecoveryContract.Presenter mPresenter;

    private ProgressDialog mProgressDialog;

    /**
     * Holds the chosen id type as a 1-based code in string form, so position 0 gives "1". It stays
     * null until onItemSelected first runs.
     */
    String selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_clave);
        ButterKnife.bind(this);

        setupIdTypeSpinner();

        // The dialog must exist before a click can reach showProgress through the presenter.
        mPresenter = new PasswordRecoveryPresenter(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
    }

    private void setupIdTypeSpinner() {
        String items[];
        // Spinner positions follow the order of the id_types array, so reordering that array
        // changes which code is sent for each label.
        items = getResources().getStringArray(R.array.id_types);

        ArrayAdapter<String> documentAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item_login,
                items);
        documentAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerIDType.setAdapter(documentAdapter);
        mSpinnerIDType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // id types are sent as 1-based codes
                selectedType = String.valueOf(position + 1);
                Util.log(TAG, "onItemSelected " + selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.tv_recover)
    public void recoverPw() {
        // The event is sent on every click, including clicks rejected below for an empty number.
        GAUtils.sendEvent(this, "Login", "Send password recovery email", null, -1L);
        String documentNumber = mEditTextIDNumber.getText().toString();
        // Only emptiness is checked; text with whitespace or any other content is passed on
        // unchanged.
        if (documentNumber.isEmpty()) {
            Toast.makeText(this, R.string.empty_id_number_warning, Toast.LENGTH_LONG).show();
        } else {
            mPresenter.recoverPassword(selectedType, documentNumber);
        }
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
    public void showSuccess(String email) {
        Intent intent = new Intent(this, RecoveryEmailSentActivity.class);
        intent.putExtra(RecoveryEmailSentActivity.EXTRA_EMAIL, email);
        startActivity(intent);
        // Finishing removes the form from the back stack, so leaving the confirmation screen does
        // not return here.
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        // A null message from the presenter falls back to the generic check-connection text.
        Toast.makeText(this,
                errorMessage == null ? getString(R.string.toast_check_connection) : errorMessage,
                Toast.LENGTH_LONG)
                .show();
    }
}
