/*
 * Collects an ID number and an ID type, hands them to the presenter for server validation, and on
 * success forwards the returned user to SignupActivity. Before forwarding, it stamps the entered
 * number and type onto that user. The spinner listener keeps selectedType in step with the chosen
 * position. The presenter calls back through the view methods to show or dismiss the progress
 * dialog and to report errors.
 */
package com.belnera.tempo.modules.signup;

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

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

public class IDValidationActivity extends AppCompatActivity implements IDValidationContract.View {

    private static final String TAG = IDValidationActivity.class.getSimpleName();
    @BindView(R.id.et_id_number)
    EditText mEditTextIDNumber;
    @BindView(R.id.spinner_id_type)
    Spinner mSpinnerIDType;
    IDValidationPresenter mPresenter;
    ProgressDialog mProgressDailog;
    String selectedType;
    String pendingIdNumber;
    String pendingType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_id_number);

        // Must run after setContentView so the bound views exist; mEditTextIDNumber and
        // mSpinnerIDType stay null until this call.
        ButterKnife.bind(this);

        mProgressDailog = new ProgressDialog(this);
        mProgressDailog.setMessage(getString(R.string.validating_id_number));

        ArrayAdapter<String> documentAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item_login,
                getResources().getStringArray(R.array.id_types));
        documentAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        mSpinnerIDType.setAdapter(documentAdapter);

        mSpinnerIDType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ID types are 1-based on the server side
                selectedType = String.valueOf(i + 1);
                Util.log(TAG, "onItemSelected " + selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mPresenter = new IDValidationPresenter(this);
    }


    @OnClick(R.id.tv_next)
    public void validate() {

        // Only an empty string is rejected here; whitespace-only input still goes to the
        // presenter.
        if (mEditTextIDNumber.getText().toString().isEmpty()) {
            mEditTextIDNumber.setError(getString(R.string.empty_id_number_warning));
        } else {
            pendingIdNumber = mEditTextIDNumber.getText().toString();
            pendingType = selectedType;
            mPresenter.validateIDNumber(pendingIdNumber, pendingType);
        }
    }

    @Override
    public void showProgress() {
        mProgressDailog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDailog.dismiss();
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void changeTheme(String primaryColor, String primaryColorDark, String accentColor) {

    }

    @Override
    public void showSuccess(User user) {
        // The values sent with the request are stored on the user, so text edited while the
        // request was in flight is not used.
        user.setIdNumber(pendingIdNumber);
        user.setIdType(pendingType);

        Intent intent = new Intent(this, SignupActivity.class);
        // The user travels as a Gson JSON string under the key extra_user.
        intent.putExtra("extra_user", new Gson().toJson(user));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super makes late network replies find a null view, so the presenter
        // skips every UI call on a destroyed screen.
        mPresenter.detachView();
        mProgressDailog.dismiss();
        super.onDestroy();
    }
}
