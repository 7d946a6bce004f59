/*
 * Lets a signed-in user fill in first name, last name, gender and birth date, then sends the whole
 * profile to the server and mirrors it into the local Realm store. onCreate works on a detached
 * copy of the first stored User, so spinner and date-picker edits change only mUser until saving.
 * Tapping save runs validateFields, and then saveChanges posts every profile field through Volley
 * behind a progress dialog. If the response carries a true success flag, the stored User is
 * overwritten in an async Realm transaction, and once that commits the screen moves on to the
 * tutorial or the main screen. Network failures and unsuccessful responses only show a toast.
 */
package com.belnera.tempo.modules.signup;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletePersonalInfoActivity extends AppCompatActivity {

    /**
     * Log tag used by the Util.log and Log.e calls in the request callbacks.
     */
    private static final String TAG = CompletePersonalInfoActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top)
    TextView mTextViewTop;
    @BindView(R.id.et_first_name)
    TextInputEditText mEditTextFirstName;
    @BindView(R.id.et_last_name)
    TextInputEditText mEditTextLastName;
    @BindView(R.id.spinner_gender)
    Spinner mSpinnerGender;
    @BindView(R.id.tv_day_of_birth)
    TextView mTextViewDayOfBirth;

    /**
     * Working copy of the stored user. All edits land here and are written back to Realm only
     * after the server accepts them.
     */
    User mUser;


    @BindView(R.id.input_first_name)
    TextInputLayout mInputLayoutFirstName;
    @BindView(R.id.input_last_name)
    TextInputLayout mInputLayoutLastName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_personal_info);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.complete_personal_info_title);

        // The first User row is treated as the signed-in user, both here and in the update
        // transaction in saveChanges. Working on a copy lets the setters below run without a Realm
        // write transaction.
        Realm realm = Realm.getDefaultInstance();
        mUser = User.makeCopy(realm.where(User.class).findFirst());
        realm.close();

        mTextViewTop.setText(Html.fromHtml(getString(R.string.complete_personal_info_top_text)));

        // Set Spinner custom adapter
        ArrayAdapter<String> genreAdaper = new ArrayAdapter<>(this, R.layout.spinner_item_dark, getResources().getStringArray(R.array.genres));
        // The open drop-down uses the platform single-choice row, while the closed spinner uses
        // the app's dark item layout.
        genreAdaper.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        // Remove Spinner Padding
        mSpinnerGender.setPadding(0, mSpinnerGender.getPaddingTop(), mSpinnerGender.getPaddingRight(), mSpinnerGender.getPaddingBottom());

        // Set Spinner Adapter
        mSpinnerGender.setAdapter(genreAdaper);
        // Spinner position maps to a gender code: 0 becomes "m" and 1 becomes "f". Any other
        // position leaves mUser's gender unchanged, so the mapping depends on the entry order of
        // the genres array.
        mSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) // male
                    mUser.setGender("m");
                else if (position == 1) // female
                    mUser.setGender("f");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A birth date of 0 means none is stored, so the label keeps its layout text. Stored
        // values are seconds since the epoch, hence the multiplication by 1000 to get
        // milliseconds.
        if (mUser.getBirthDate() != 0) {
            Calendar bithdate = Calendar.getInstance();
            bithdate.setTimeInMillis(mUser.getBirthDate() * 1000);
            mTextViewDayOfBirth.setText(FormatUtils.fomatBirthdate(bithdate.getTime()));
        }

        // Preselects the spinner from the stored code. A null, empty or unrecognised code leaves
        // the default selection.
        if (mUser.getGender() != null && !mUser.getGender().isEmpty()) {
            if (mUser.getGender().equals("m")) {
                mSpinnerGender.setSelection(0);
            } else if (mUser.getGender().equals("f")) {
                mSpinnerGender.setSelection(1);
            }
        }

        // Any edit to either name field clears the error state of both fields, so a message from
        // the last validation disappears as soon as the user types.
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

        // Attached through each layout's own EditText, the same views whose text validateFields
        // and saveChanges read.
        mInputLayoutFirstName.getEditText().addTextChangedListener(textWatcher);
        mInputLayoutLastName.getEditText().addTextChangedListener(textWatcher);
    }

    /**
     * Clean input error message when text changes.
     */
    public void cleanErrorMessages() {
        // Disabling the error removes the message and the space reserved for it, rather than only
        // blanking the text.
        mInputLayoutFirstName.setErrorEnabled(false);
        mInputLayoutLastName.setErrorEnabled(false);
    }

    /**
     * Validate the first and last name input fields
     *
     * @return true if both fields are filled in
     */
    private boolean validateFields() {
        // Stays null unless a check fails. Only the first empty field gets an error: with both
        // names blank, the last-name field shows none until the first name is filled in.
        String msgError = null;

        // Only emptiness is checked, so a name made of spaces passes.
        if (mInputLayoutFirstName.getEditText().getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mInputLayoutFirstName, msgError);
        } else if (mInputLayoutLastName.getEditText().getText().toString().isEmpty()) {
            msgError = getResources().getString(R.string.field_required);
            toggleMsgError(mInputLayoutLastName, msgError);
        }

        return msgError == null;
    }

    /**
     * Shows msgError on the given layout, or clears it and turns error display off when msgError
     * is null. Both current callers pass a non-null message.
     */
    private void toggleMsgError(TextInputLayout inputLayout, String msgError) {
        inputLayout.setError(msgError);
        if (msgError == null) {
            inputLayout.setErrorEnabled(false);
        } else {
            inputLayout.setErrorEnabled(true);
        }
    }

    /**
     * The dialog opens on today's date, not on the stored birth date. Lollipop and newer get the
     * platform dialog with the app's alert theme; older versions use the material picker library's
     * dialog in its second visual style.
     */
    @OnClick(R.id.tv_day_of_birth)
    public void pickBirthDate() {
        Calendar now = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AlertDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Set in UTC, the zone the birth date is formatted in, so the picked day is
                    // the day sent. Month is zero-based: picking 5 March 1990 gives month 2.
                    Calendar birthDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    birthDate.set(Calendar.YEAR, year);
                    birthDate.set(Calendar.MONTH, month);
                    birthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Stored as whole seconds: the millisecond value is divided by 1000 and the
                    // remainder dropped, matching the multiplication by 1000 used when reading it
                    // back.
                    mUser.setBirthDate(birthDate.getTimeInMillis() / 1000);
                    mTextViewDayOfBirth.setText(FormatUtils.fomatBirthdate(birthDate.getTime()));
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else {
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // Same conversion as the platform branch. monthOfYear is zero-based here too.
                    Calendar birthDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    birthDate.set(Calendar.YEAR, year);
                    birthDate.set(Calendar.MONTH, monthOfYear);
                    birthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    mUser.setBirthDate(birthDate.getTimeInMillis() / 1000);
                    mTextViewDayOfBirth.setText(FormatUtils.fomatBirthdate(birthDate.getTime()));
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setVersion(com.wdullaer.materialdatetimepicker.date.DatePickerDialog.Version.VERSION_2);
            datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
        }
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        // Nothing is sent while a name is empty, because validateFields has already put the error
        // on the field.
        if (validateFields()) {
            saveChanges();
        }
    }

    /**
     * Update content in DB.
     */
    private void saveChanges() {

        // Names are read from the input fields at save time. Gender and birth date were already
        // written into mUser by their own listeners.
        mUser.setFirstName(mInputLayoutFirstName.getEditText().getText().toString());
        mUser.setLastName(mInputLayoutLastName.getEditText().getText().toString());

        // Every profile field is sent, not only the ones edited on this screen, with the values of
        // the copy loaded in onCreate. The empty-string prefix turns numbers into text, and a null
        // field becomes the text "null". Birth date and id number instead send an empty string
        // when unset.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + mUser.getId());
        params.put("token", User.getLoggedUserToken());
        params.put("first_name", mUser.getFirstName());
        params.put("last_name", mUser.getLastName());
        params.put("email", "" + mUser.getEmail());

        // Built even when no birth date is stored; in that case the conditional below sends an
        // empty string instead of the formatted epoch start.
        Calendar birthdate = Calendar.getInstance();
        birthdate.setTimeInMillis(mUser.getBirthDate() * 1000);

        params.put("birth_date", (mUser.getBirthDate() != 0 ? FormatUtils.fomatBirthdate(birthdate.getTime()) : ""));
        params.put("shoe_size", "" + mUser.getShoeSize());
        params.put("shoe_size_format", "" + mUser.getShoeSizeFormat());
        params.put("height", "" + mUser.getHeight());
        params.put("weight", "" + mUser.getWeight());

        params.put("phone", "" + mUser.getPhone());
        params.put("city_code", "" + mUser.getCityCode());
        params.put("country_code", "" + mUser.getCountryCode());
        params.put("province_code", "" + mUser.getProvinceCode());
        params.put("district_code", "" + mUser.getDistrictCode());
        params.put("id_number", mUser.getIdNumber() != null ? "" + mUser.getIdNumber() : "");
        params.put("privacy", "" + mUser.getPrivacy());
        params.put("gender", "" + mUser.getGender());
        params.put("id_type", "" + mUser.getIdType());

        // Shown until the server answers. Both the response and the error callback dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.updating_profile));
        progressDialog.show();

        VolleySingleton.getInstance(this).addToRequestQueue(new VolleyCustomRequest("https://health-app.example/api/tempo/9/user.php?action=update_user_info", params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Util.log(TAG, response);

                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // getBoolean throws when "success" is missing or is not a boolean, and
                            // a body that is not JSON throws in the constructor above. Both cases
                            // land in the catch, which prints the trace and shows the connection
                            // toast.
                            boolean success = jsonResponse.getBoolean("success");
                            if (success) {
                                // Update Realm
                                final Realm r = Realm.getDefaultInstance();

                                // The transaction runs on a background thread with its own Realm,
                                // which is why it reads values from mUser rather than from a Realm
                                // object of this thread. Country and city names are copied as
                                // well; email, province and district codes are not.
                                r.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Same first-row lookup as in onCreate, so the row copied
                                        // earlier is the one overwritten.
                                        User updatedUser = realm.where(User.class).findFirst();
                                        updatedUser.setFirstName(mUser.getFirstName());
                                        updatedUser.setLastName(mUser.getLastName());
                                        updatedUser.setGender(mUser.getGender());
                                        updatedUser.setCountry(mUser.getCountry());
                                        updatedUser.setCountryCode(mUser.getCountryCode());
                                        updatedUser.setCity(mUser.getCity());
                                        updatedUser.setCityCode(mUser.getCityCode());
                                        updatedUser.setBirthDate(mUser.getBirthDate());
                                        updatedUser.setHeight(mUser.getHeight());
                                        updatedUser.setWeight(mUser.getWeight());
                                        updatedUser.setShoeSize(mUser.getShoeSize());
                                        updatedUser.setShoeSizeFormat(mUser.getShoeSizeFormat());
                                        updatedUser.setPhone(mUser.getPhone());
                                        updatedUser.setPrivacy(mUser.getPrivacy());
                                        updatedUser.setIdNumber(mUser.getIdNumber());
                                        updatedUser.setIdType(mUser.getIdType());

                                        Util.log(TAG, "User info updated successfully");

                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        r.close();

                                        // Check if we should show initial tutorial
                                        if (PrefUtils.getBoolean(CompletePersonalInfoActivity.this, "com.belnera.show_initial_tutorial", true)) {
                                            // This is the first time app was opened so we show the initial tutorial
                                            Intent i = new Intent(CompletePersonalInfoActivity.this, InitialTutorialActivity.class);
                                            // The tutorial starts in a fresh task that clears the
                                            // back stack, while the main screen is started on top
                                            // of the existing stack. This screen finishes in both
                                            // cases.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        } else {
                                            startActivity(new Intent(CompletePersonalInfoActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                // A false success flag shows the same connection toast as a
                                // network failure.
                                Toast.makeText(CompletePersonalInfoActivity.this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CompletePersonalInfoActivity.this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures never touch Realm. mUser keeps the edits, so
                        // pressing save again resends them.
                        Log.e(TAG, "UpdateProfile onErrorResponse");
                        Toast.makeText(CompletePersonalInfoActivity.this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }));
    }
}
