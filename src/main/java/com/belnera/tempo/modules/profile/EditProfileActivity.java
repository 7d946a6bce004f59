/*
 * Edits the logged-in user's profile in four sections that open and close: personal data, health
 * and exercise, location and loyalty programmes. The form starts from a copy of the stored user.
 * Saving sends the whole profile through SaveUserDataService (update_user_info) and writes the same
 * values into the stored user. The picture is changed on ProfilePictureActivity.
 * The views and click handlers are bound by the committed EditProfileActivity_ViewBinding.
 */
package com.belnera.tempo.modules.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.service.SaveUserDataService;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Spinner labels and values are kept apart: each spinner shows labels, but its tag holds the
 * parallel list of values that readForm saves, so what is shown never has to equal what is stored.
 */
public class EditProfileActivity extends ATEActivity {

    Toolbar mToolbar;
    CircleImageView mImageViewProfile;
    TextView mTextViewFirstName;
    TextView mTextViewLastName;
    TextView mTextViewEmail;
    Spinner mSpinnerSexo;
    Spinner mSpinnerPais;
    Spinner mSpinnerCiudad;
    Spinner mSpinnerProvincia;
    Spinner mSpinnerDistrito;
    Spinner mSpinnerShoeSize;
    Spinner mSpinnerSizeFormat;
    TextView mTextViewFechaNacimiento;
    EditText mEditTextAltura;
    EditText mEditTextPeso;
    EditText mEditTextPhone;
    EditText mEditTextPhoneCode;
    Spinner mSpinnerPrivacy;
    Spinner mSpinnerDocumentType;
    TextView mEditTextDocumentNumber;
    EditText mEditTextLatamNumber;
    Spinner mSpinnerExerciseStatus;
    Spinner mSpinnerExerciseFrequency;
    Spinner mSpinnerExerciseIntensity;
    ExpandableLinearLayout mViewMyInfo;
    ExpandableLinearLayout mViewHealthInfo;
    ExpandableLinearLayout mViewLocation;
    ExpandableLinearLayout mViewFidelizationPrograms;
    TextView mTextViewSave;

    /**
     * Detached copy of the stored user; the birth date picker writes into it.
     */
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_edit_profile);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The first stored User is taken as the logged-in one. The realm is closed in finally even
        // if the query or copy throws, and from then on the form works only on the copy.
        Realm realm = Realm.getDefaultInstance();
        try {
            mUser = User.makeCopy(realm.where(User.class).findFirst());
        } finally {
            realm.close();
        }
        showUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also shows a picture just changed on ProfilePictureActivity, which saves it in storage.
        if (Util.isProfilePicSaved(this)) {
            File picture = new File(new ContextWrapper(this).getDir(Util.ROOT_PICTURES_DIR, Context.MODE_PRIVATE), Util.PROFILE_PIC);
            // Both caches are skipped because the picture always sits at the same file path, so a
            // cached image from that path would hide a newly saved picture.
            Picasso.with(this).load(picture).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(mImageViewProfile);
        } else if (!TextUtils.isEmpty(mUser.getProfilePicUrl())) {
            Picasso.with(this).load(mUser.getProfilePicUrl()).into(mImageViewProfile);
        }
    }

    private void showUser() {
        mTextViewFirstName.setText(mUser.getFirstName());
        mTextViewLastName.setText(mUser.getLastName());
        mTextViewEmail.setText(mUser.getEmail());
        // A birth date of 0 means none is set, so the field keeps its layout text.
        if (mUser.getBirthDate() != 0) {
            mTextViewFechaNacimiento.setText(FormatUtils.fomatBirthdate(birthDate().getTime()));
        }
        mEditTextDocumentNumber.setText(mUser.getIdNumber());
        // The phone is kept as "<code> <number>" when a country code is given.
        String phone = mUser.getPhone() == null ? "" : mUser.getPhone();
        // Example: "+51 987654321" splits into code "+51" and number "987654321". A phone without
        // a leading + or without a space goes whole into the number field. readForm joins the two
        // parts back with one space.
        if (phone.startsWith("+") && phone.contains(" ")) {
            mEditTextPhoneCode.setText(phone.substring(0, phone.indexOf(' ')));
            phone = phone.substring(phone.indexOf(' ') + 1);
        }
        mEditTextPhone.setText(phone);
        mEditTextAltura.setText(mUser.getHeight());
        mEditTextPeso.setText(mUser.getWeight());
        mEditTextLatamNumber.setText(mUser.getLatamPassNumber());

        String none = getString(R.string.edit_profile_not_specified);
        // For shoe sizes, the labels are the "not specified" text followed by 35 to 46. The values
        // copy them with an empty first entry, so "40" sits at position 6 and no size saves as an
        // empty string.
        List<String> sizes = new ArrayList<>(Arrays.asList(none));
        for (int size = 35; size <= 46; size++) {
            sizes.add(String.valueOf(size));
        }
        List<String> sizeValues = new ArrayList<>(sizes);
        sizeValues.set(0, "");

        // Gender, document type, privacy and exercise status store codes rather than the labels
        // shown; privacy and exercise status are ints turned into text here and parsed back in
        // readForm.
        setUpSpinner(mSpinnerSexo, getResources().getStringArray(R.array.genres), mUser.getGender(), "m", "f");
        setUpSpinner(mSpinnerDocumentType, getResources().getStringArray(R.array.id_types), mUser.getIdType(), "1", "2", "3");
        setUpSpinner(mSpinnerPrivacy, getResources().getStringArray(R.array.edit_profile_privacy),
                String.valueOf(mUser.getPrivacy()), "0", "1");
        setUpSpinner(mSpinnerShoeSize, sizes, sizeValues, mUser.getShoeSize());
        setUpSpinner(mSpinnerSizeFormat, new String[]{none, "EU", "US", "UK"}, mUser.getShoeSizeFormat(), "", "EU", "US", "UK");
        setUpSpinner(mSpinnerExerciseStatus, getResources().getStringArray(R.array.edit_profile_exercise_status),
                String.valueOf(mUser.getExerciseStatus()), "0", "1");
        setUpSpinner(mSpinnerExerciseFrequency, getResources().getStringArray(R.array.edit_profile_exercise_frequency),
                mUser.getExerciseFrequency(), "", "1-2", "3-5", "6-7");
        setUpSpinner(mSpinnerExerciseIntensity, getResources().getStringArray(R.array.edit_profile_exercise_intensity),
                mUser.getExerciseIntensity(), "", "baja", "media", "alta");
        // The app holds no list of places: each place spinner offers the user's own one.
        setUpPlace(mSpinnerPais, mUser.getCountry(), mUser.getCountryCode(), none);
        setUpPlace(mSpinnerProvincia, mUser.getProvince(), mUser.getProvinceCode(), none);
        setUpPlace(mSpinnerCiudad, mUser.getCity(), mUser.getCityCode(), none);
        setUpPlace(mSpinnerDistrito, mUser.getDistrict(), mUser.getDistrictCode(), none);
    }

    private void setUpPlace(Spinner spinner, String name, String code, String none) {
        // Builds a single entry: the place name (or the "not specified" text when it is empty),
        // with its code as the value and a null code becoming "". That entry is always the one
        // selected, so readForm saves the code back as is, or "" for a null code.
        setUpSpinner(spinner, new String[]{TextUtils.isEmpty(name) ? none : name}, code, code == null ? "" : code);
    }

    private void setUpSpinner(Spinner spinner, String[] labels, String current, String... values) {
        // The arrays are copied into ArrayLists because the list overload may append to them; a
        // bare Arrays.asList list is fixed-size and add would throw.
        setUpSpinner(spinner, new ArrayList<>(Arrays.asList(labels)), new ArrayList<>(Arrays.asList(values)), current);
    }

    /**
     * Shows the labels and selects the one whose value is current. A value the list lacks is added,
     * so that saving keeps it. The values stay in the spinner's tag for value(Spinner).
     */
    private void setUpSpinner(Spinner spinner, List<String> labels, List<String> values, String current) {
        // Example: a shoe size of "47" is not among 35 to 46, so label and value "47" are appended
        // and selected at position 13 instead of falling back to "not specified". An empty or null
        // current is never appended.
        if (!TextUtils.isEmpty(current) && !values.contains(current)) {
            labels.add(current);
            values.add(current);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_dark, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);
        spinner.setTag(values);
        // A null current looks for ""; when nothing matches, indexOf gives -1 and the first entry
        // is selected.
        spinner.setSelection(Math.max(0, values.indexOf(current == null ? "" : current)));
    }

    @SuppressWarnings("unchecked")
    private String value(Spinner spinner) {
        // Relies on setUpSpinner having run for this spinner: the tag is the values list, and its
        // indices match the adapter's positions.
        return ((List<String>) spinner.getTag()).get(spinner.getSelectedItemPosition());
    }

    /**
     * The birth date as a UTC calendar at midnight, the form the server gets it in (yyyy-MM-dd).
     */
    private Calendar birthDate() {
        // Birth dates are stored as seconds since the epoch, hence the factor 1000; reading the
        // fields in UTC gives back the same day setBirthDate stored, whatever the device's time
        // zone.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.setTimeInMillis(mUser.getBirthDate() * 1000);
        return date;
    }

    private void setBirthDate(int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the hour, minute, second and millisecond fields, so the stored value is
        // midnight UTC of the chosen day; without it the current time of day would leak into the
        // value.
        date.clear();
        date.set(year, month, dayOfMonth);
        // Example: 15 May 1990 arrives as (1990, 4, 15), since months count from 0 in both
        // DatePicker and Calendar, and is stored as 642729600 seconds.
        mUser.setBirthDate(date.getTimeInMillis() / 1000);
        mTextViewFechaNacimiento.setText(FormatUtils.fomatBirthdate(date.getTime()));
    }

    public void pickBirthDate() {
        // With no birth date, the picker opens on today in the device's zone; otherwise it opens
        // on the stored day, read in UTC.
        Calendar start = mUser.getBirthDate() != 0 ? birthDate() : Calendar.getInstance();
        new DatePickerDialog(this, R.style.AlertDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                setBirthDate(year, month, dayOfMonth);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void pickImage() {
        Intent intent = new Intent(this, ProfilePictureActivity.class);
        intent.putExtra(ProfilePictureActivity.EXTRA_USER_NAME, mUser.getFullName());
        intent.putExtra(ProfilePictureActivity.EXTRA_PIC_URL, mUser.getBigProfilePicUrl());
        intent.putExtra(ProfilePictureActivity.EXTRA_USER_ID, mUser.getId());
        startActivity(intent);
    }

    public void onSaveClicked() {
        // mUser must hold the form's values before it is serialized for the service below.
        readForm(mUser);
        Realm realm = Realm.getDefaultInstance();
        try {
            // The same form values are written into the stored User inside a transaction, because
            // Realm only allows changes to a managed object within one.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    readForm(realm.where(User.class).findFirst());
                }
            });
        } finally {
            realm.close();
        }

        Intent intent = new Intent(this, SaveUserDataService.class);
        intent.putExtra(SaveUserDataService.EXTRA_USER, new Gson().toJson(mUser));
        startService(intent);

        Toast.makeText(this, R.string.edit_profile_saved, Toast.LENGTH_LONG).show();
        // The activity finishes without waiting for the service, so no upload result comes back to
        // this screen.
        finish();
    }

    /**
     * Writes the form's values into the given user.
     */
    private void readForm(User user) {
        // Only editable fields are written. Names, e-mail, document number and place names are
        // shown but never copied back, and places change only through their codes.
        user.setGender(value(mSpinnerSexo));
        // The birth date has no view to read from; it lives in mUser, where the picker puts it, so
        // this line carries it into the stored user (for mUser itself it changes nothing).
        user.setBirthDate(mUser.getBirthDate());
        user.setIdType(value(mSpinnerDocumentType));
        String code = mEditTextPhoneCode.getText().toString().trim();
        String phone = mEditTextPhone.getText().toString().trim();
        // An empty code saves the bare number, e.g. "987654321"; otherwise the result is "+51
        // 987654321", which showUser splits again.
        user.setPhone(code.isEmpty() ? phone : code + " " + phone);
        // The privacy and exercise status spinners only hold values that parse as ints: "0", "1",
        // or a stored number appended by setUpSpinner.
        user.setPrivacy(Integer.parseInt(value(mSpinnerPrivacy)));
        user.setShoeSize(value(mSpinnerShoeSize));
        user.setShoeSizeFormat(value(mSpinnerSizeFormat));
        user.setHeight(mEditTextAltura.getText().toString().trim());
        user.setWeight(mEditTextPeso.getText().toString().trim());
        user.setExerciseStatus(Integer.parseInt(value(mSpinnerExerciseStatus)));
        user.setExerciseFrequency(value(mSpinnerExerciseFrequency));
        user.setExerciseIntensity(value(mSpinnerExerciseIntensity));
        user.setCountryCode(value(mSpinnerPais));
        user.setProvinceCode(value(mSpinnerProvincia));
        user.setCityCode(value(mSpinnerCiudad));
        user.setDistrictCode(value(mSpinnerDistrito));
        user.setLatamPassNumber(mEditTextLatamNumber.getText().toString().trim());
    }

    public void togglePersonalInfo() {
        mViewMyInfo.toggle();
    }

    public void toggleHealthInfo() {
        mViewHealthInfo.toggle();
    }

    public void toggleLocation() {
        mViewLocation.toggle();
    }

    public void toggleFidelization() {
        mViewFidelizationPrograms.toggle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
