/*
 * Runs the registration screen: it fills the form from a User passed as JSON, hands the typed
 * fields plus values kept on that User to a SignupPresenter, and reacts to the presenter's
 * callbacks. mUser is shared state: the gender spinner and the date pickers write into it, and
 * signup() reads gender, birth date and id values back from it. A profile picture can come from
 * the camera, the gallery or the avatar picker, and each path fills mBitmapProfile. After a
 * successful registration, showSuccess uploads that bitmap before moving on if one was set, and
 * otherwise moves on at once.
 */
package com.belnera.tempo.modules.signup;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.avatarpicker.AvatarPickerDialogFragment;
import com.belnera.tempo.modules.profile.ChoosePictureSourceDialogFragment;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's view and as the callback for the picture-source dialog; the presenter
 * decides which show method runs after signup() is called.
 */
public class SignupActivity extends AppCompatActivity implements SignupContract.View,
        ChoosePictureSourceDialogFragment.ChooseSourceCallback {

    /**
     * Intent and saved-state key under which a Gson-serialized User travels, both when the screen
     * is launched and across recreation.
     */
    public static final String EXTRA_USER_KEY = "extra_user";

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result; the
     * permission code is only passed to requestPermissions.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int GALLERY_REQUEST_CODE = 100;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 200;
    /**
     * Preference key for the camera output path, kept outside the activity so onActivityResult can
     * still find the file if the activity was recreated while the camera app ran.
     */
    private static final String KEY_CURRENT_PHOTO_PATH = "current_photo_path";

    /**
     * Created in onCreate and detached in onDestroy, so it is only valid between those two calls.
     */
    SignupContract.Presenter mPresenter;
    ProgressDialog mProgressDialog;

    @BindView(R.id.tv_welcome)
    TextView mTextViewWelcome;
    @BindView(R.id.et_first_name)
    EditText mEditTextFirstName;
    @BindView(R.id.et_last_name)
    EditText mEditTextLastName;
    @BindView(R.id.spinner_gender)
    Spinner mSpinnerGender;
    @BindView(R.id.et_email)
    EditText mEditTextEmail;
    @BindView(R.id.tv_birthdate)
    TextView mTextViewBirthdate;
    @BindView(R.id.et_password)
    EditText mEditTextPassword;
    @BindView(R.id.iv_show1)
    ImageView mImageViewShow1;
    @BindView(R.id.et_repeat_password)
    EditText mEditTextRepeatPassword;
    @BindView(R.id.iv_show2)
    ImageView mImageViewShow2;
    @BindView(R.id.tv_next)
    TextView mTextViewNext;
    @BindView(R.id.civ_profile)
    CircleImageView mImageViewProfile;

    private static final String TAG = SignupActivity.class.getSimpleName();
    /**
     * Whether each password field is currently shown as plain text; flipped by the eye icons.
     */
    boolean showPw1 = false;
    boolean showPw2 = false;

    String mCurrentPhotoPath;

    /**
     * Holds the values that have no text field (id number, id type, gender, birth date in seconds)
     * which signup() sends; it stays null if the intent carried no user extra.
     */
    User mUser;
    private static final String SCREEN_NAME = "Register";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        // Gson returns null for a missing extra, so mUser is null when no user was passed and the
        // whole prefill block below is skipped.
        if (getIntent() != null) {
            Type userType = new TypeToken<User>(){}.getType();
            mUser = new Gson().fromJson(getIntent().getStringExtra(EXTRA_USER_KEY), userType);
        }

        if (mUser != null) {
            // The greeting uses the first name from the passed user, not from the editable field.
            mTextViewWelcome.setText("¡Bienvenido " + mUser.getFirstName() + "!");
            mEditTextFirstName.setText(mUser.getFirstName());
            mEditTextLastName.setText(mUser.getLastName());
            mEditTextEmail.setText(mUser.getEmail());
            // Birth dates are stored as epoch seconds and zero means unset; for example a stored
            // 86400 becomes 86400000 ms, one day after the epoch, before formatting.
            if (mUser.getBirthDate() != 0) {
                Calendar bithdate = Calendar.getInstance();
                bithdate.setTimeInMillis(mUser.getBirthDate() * 1000);
                mTextViewBirthdate.setText(FormatUtils.fomatBirthdate(bithdate.getTime()));
            }

            // The existing picture URL is shown only in the view; it does not fill mBitmapProfile,
            // so it is never re-uploaded.
            if (mUser.getProfilePicUrl() != null && !mUser.getProfilePicUrl().isEmpty()){
                Picasso.with(this)
                        .load(mUser.getProfilePicUrl())
                        .noFade()
                        .into(mImageViewProfile);
            }


            // The adapter and listener are attached only when mUser exists, because the listener
            // writes the chosen gender back into mUser.
            ArrayAdapter<String> genreAdaper = new ArrayAdapter<String>(this,
                    R.layout.simple_spinner_item_login, getResources().getStringArray(R.array.genres));
            genreAdaper.setDropDownViewResource(R.layout.simple_list_item_single_choice_login);
            mSpinnerGender.setAdapter(genreAdaper);
            mSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 stores "m" and position 1 stores "f"; other positions leave the
                    // previous gender in mUser.
                    if (position == 0) {
                        mUser.setGender("m");
                    } else if (position == 1) {
                        mUser.setGender("f");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Only "m" and "f" map to positions 0 and 1; any other value leaves the spinner as it
            // is.
            if (mUser.getGender() != null) {
                if (mUser.getGender().equals("m"))
                    mSpinnerGender.setSelection(0);
                else if (mUser.getGender().equals("f"))
                    mSpinnerGender.setSelection(1);
            }
        }



        // The dialog is not cancelable, so the user cannot dismiss it while registration or the
        // picture upload is in progress.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Registrando");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);


        mPresenter = new SignupPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter stop calling back into a view that is being
        // torn down.
        mPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving mUser keeps gender and birth-date choices, which live only on this object, across
        // recreation.
        if (mUser != null) {
            outState.putString(EXTRA_USER_KEY, new Gson().toJson(mUser));
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the restored user replaces the copy parsed from the intent.
        if (savedInstanceState != null) {
            String userString = savedInstanceState.getString(EXTRA_USER_KEY, "");
            mUser = new Gson().fromJson(userString, User.class);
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
    public void showEmptyFirstNameError() {
        mEditTextFirstName.setError(getString(R.string.empty_first_name_warning));
    }

    @Override
    public void showEmptyLastNameError() {
        mEditTextLastName.setError(getString(R.string.empty_last_name_warning));

    }

    @Override
    public void showSuccess() {
        // The presenter calls this after a successful registration; the dialog is shown again
        // because the upload path keeps it up until updateSavedPic dismisses it.
        VolleyUtils.registerFirebaseUser(this);

        if (mBitmapProfile != null) {
            mProgressDialog.show();
            savePic();
        } else {
            redirectToSetStatusActivity();
        }
    }

    private void redirectToSetStatusActivity() {
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to this
        // form after registration.
        Intent intent = new Intent(SignupActivity.this, SetBodyDataActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void showEmptyPasswordError() {
        mEditTextPassword.setError(getString(R.string.error_empty_field_pw));
        mEditTextPassword.requestFocus();
    }

    @Override
    public void showPasswordTooShortEror() {
        mEditTextPassword.setError(getString(R.string.error_pw_too_short));
        mEditTextPassword.requestFocus();
    }

    @Override
    public void showEmptyBirthDateMessage() {
        Toast.makeText(this, R.string.set_birth_date_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        // A null message means no server text was available, so a generic connection hint is shown
        // instead.
        String toastString = message != null? message : getString(R.string.toast_check_connection);
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPwsDontMatchError() {
        Toast.makeText(this, R.string.pws_dont_match, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyRepeatPwError() {
        mEditTextRepeatPassword.setError(getString(R.string.repeat_password));
    }

    @Override
    public void showEmptyEmailError() {
        mEditTextEmail.setError(getString(R.string.error_empty_field_email));
        mEditTextEmail.requestFocus();
    }

    @Override
    public void showInvalidEmailError() {
        mEditTextEmail.setError(getString(R.string.error_invalid_email));
        mEditTextEmail.requestFocus();
    }

    @OnClick(R.id.tv_birthdate)
    public void pickBirthDate() {
        Calendar now = Calendar.getInstance();
        // API 21 and above use the themed platform picker; older devices use the material date
        // picker library. Both open on today's date.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    R.style.AlertDialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Util.log(TAG, year+"-"+month+"-"+dayOfMonth);
                            // The picked date is set in UTC, the zone the birth date is
                            // formatted in, so it is sent as the day that was picked.
                            Calendar birthDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            birthDate.set(Calendar.YEAR, year);
                            birthDate.set(Calendar.MONTH, month);
                            birthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            // Stored as seconds, which matches the seconds-to-millis conversion in
                            // onCreate.
                            if (mUser != null) {
                                mUser.setBirthDate(birthDate.getTimeInMillis() / 1000);
                            }

                            mTextViewBirthdate.setText(FormatUtils.fomatBirthdate(birthDate.getTime()));
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else {
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog =
                    com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                            new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    Util.log(TAG, year+"-"+monthOfYear+"-"+dayOfMonth);
                                    Calendar birthDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    birthDate.set(Calendar.YEAR, year);
                                    birthDate.set(Calendar.MONTH, monthOfYear);
                                    birthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                    if (mUser != null) {
                                        mUser.setBirthDate(birthDate.getTimeInMillis() / 1000);
                                    }

                                    mTextViewBirthdate.setText(FormatUtils.fomatBirthdate(birthDate.getTime()));

                                }
                            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            // Sets the library's VERSION_2 look before showing the picker through the fragment
            // manager.
            datePickerDialog.setVersion(com.wdullaer.materialdatetimepicker.date.DatePickerDialog.Version.VERSION_2);
            datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
        }
    }

    @OnClick(R.id.iv_show1)
    public void showHidePw1() {
        // A null transformation shows the text as typed, and a new PasswordTransformationMethod
        // masks it again; the icon switches with it.
        showPw1 = !showPw1;
        mImageViewShow1.setImageResource(showPw1 ? R.drawable.ic_hide_pw : R.drawable.ic_show_pw);
        mEditTextPassword.setTransformationMethod(showPw1 ? null : new PasswordTransformationMethod());
    }

    @OnClick(R.id.iv_show2)
    public void showHidePw2() {
        showPw2 = !showPw2;
        mImageViewShow2.setImageResource(showPw2 ? R.drawable.ic_hide_pw : R.drawable.ic_show_pw);
        mEditTextRepeatPassword.setTransformationMethod(showPw2 ? null : new PasswordTransformationMethod());
    }

    @OnClick(R.id.tv_next)
    public void signup() {
        // Logs the analytics event, then passes raw field text plus mUser values; the presenter
        // validates them and answers through one of the show methods.
        GAUtils.sendEvent(this, SCREEN_NAME, "Register with email", null, -1);
        if (mUser == null) {
            return;
        }
        mPresenter.signup(mUser.getIdNumber(), mUser.getIdType(), mEditTextFirstName.getText().toString(),
                mEditTextLastName.getText().toString(), mEditTextEmail.getText().toString(),
                mUser.getBirthDate(), mUser.getGender(), mEditTextPassword.getText().toString(),
                mEditTextRepeatPassword.getText().toString());
    }

    @OnClick(R.id.tv_tnc)
    public void goToTnC() {
        // Opens the terms URL from resources in whatever app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms_of_use)));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar home button behaves like Back; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @OnClick(R.id.tv_change_profile_pic)
    public void chanegeProfilePic() {
        showPicChoser();
    }

    /**
     * The chooser reports the user's choice through onSourceSelected.
     */
    private void showPicChoser() {
        ChoosePictureSourceDialogFragment fragment = new ChoosePictureSourceDialogFragment();
        fragment.setCallback(this);
        fragment.show(getFragmentManager(), "ChooseSource");
    }

    @OnClick(R.id.iv_change_profile_pic)
    public void changeProfilePic() {
        showPicChoser();
    }
    @OnClick(R.id.tv_burst_impact)
    public void showAvatarPicker() {
        // A chosen avatar is shown and decoded into mBitmapProfile, so showSuccess uploads it the
        // same way as a photo; setGender always receives 0 here.
        new AvatarPickerDialogFragment()
                .setGender(AvatarPickerDialogFragment.GENDER_MALE)
                .setOnAvatarSelectedListener(new AvatarPickerDialogFragment.OnAvatarSelectedListener() {
                    @Override
                    public void onAvatarSelected(int drawable) {
                        mImageViewProfile.setImageResource(drawable);
                        mBitmapProfile = BitmapFactory.decodeResource(getResources(), drawable);
                    }

                    @Override
                    public void onNothingSelected() {
                    }
                }).show(getFragmentManager(), "AvatarPicker");
    }

    /**
     * Source values other than the two handled cases are ignored.
     */
    @Override
    public void onSourceSelected(int source) {
        // 10: camera, 20: gallery
        switch (source) {
            case ChoosePictureSourceDialogFragment.SOURCE_CAMERA:
                openCamera();
                break;
            case ChoosePictureSourceDialogFragment.SOURCE_GALLERY:
                openGallery();
                break;
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST_CODE);
    }

    public void openCamera() {
        // Without write-storage permission this call only asks for it and returns, so the camera
        // opens on a later tap.
        if (PermissionUtil.hasSelfPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePicIntent.resolveActivity(getPackageManager()) != null) {
                // Build the path where the photo should go

                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The yyyyMMdd_HHmmss pattern gives names that are unique to the second, for
                // example a name ending in _153012.jpg.
                String imageFileName = timeStamp + ".jpg";

                File storageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES) + "/Belnera");

                // The mkdirs result is not checked; it returns false when the folder already
                // exists, which is fine here.
                storageDir.mkdirs();

                mCurrentPhotoPath = storageDir.getAbsolutePath() + "/" + imageFileName;
                // Persists the path because the camera writes to the file and returns no image
                // data, so this path is the only way to find the photo afterwards.
                PrefUtils.putString(this, KEY_CURRENT_PHOTO_PATH, mCurrentPhotoPath);

                Util.log(TAG, "Created path -> " + mCurrentPhotoPath);
                File file = new File(mCurrentPhotoPath);
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
                }


                // EXTRA_OUTPUT makes the camera write the full-size image to this location, which
                // is why the result handler reads the file rather than the returned intent.
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePicIntent, REQUEST_CAPTURE_IMAGE);
            }
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "Request code:"+requestCode+", resultCode:"+resultCode);
        // Cancelled or failed results are ignored, so mBitmapProfile keeps whatever was set
        // before.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                Log.e(TAG, "Result code " + resultCode);


                // Reads the path back from preferences rather than the field, which may have been
                // lost if the activity was recreated; an empty string means no capture was
                // started.
                mCurrentPhotoPath = PrefUtils.getString(this, KEY_CURRENT_PHOTO_PATH, "");
                if (!mCurrentPhotoPath.isEmpty()) {
                    File imageFile = new File(mCurrentPhotoPath);
                    Log.e(TAG, "Getting image from path -> " + mCurrentPhotoPath);
                    if (imageFile.exists()) {
                        // The file is decoded through BitmapHelper with 1024 limits, then
                        // getOrientedBitmap receives the same path; its result becomes
                        // mBitmapProfile.
                        Bitmap bitmap = BitmapHelper.decodeFile(
                                imageFile.getAbsolutePath(), 1024, 1024, true);
                        if (bitmap != null) {
                            mBitmapProfile = BitmapHelper.getOrientedBitmap(bitmap,
                                    imageFile.getAbsolutePath());
                            mImageViewProfile.setImageBitmap(mBitmapProfile);
                        } else {
                            Log.e(TAG, "Null bitmap ");
                        }
                    } else {
                        Log.e(TAG, "Photo doesnt exists");
                    }
                }
            } else if (requestCode == GALLERY_REQUEST_CODE) {
                Util.log(TAG, "Data returned from gallery");
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        int currentWidth = bitmap.getWidth();
                        int currentHeight = bitmap.getHeight();
                        int newWidth = currentWidth;
                        int newHeight = currentHeight;
                        // Shrinks by a quarter per pass until the width is at most 600; compound
                        // assignment truncates to int. Example: 1600x1200 becomes 1200x900, then
                        // 900x675, then 675x506, then 506x379.
                        while (newWidth > 600) {
                            newWidth *= 0.75;
                            newHeight *= 0.75;
                        }

                        Util.log(TAG, "New width: " + newWidth + " - New height; " + newHeight);
                        mBitmapProfile = BitmapHelper.getScaledBitmap(bitmap, newWidth, newHeight);
                        mImageViewProfile.setImageBitmap(mBitmapProfile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.log(TAG, "data.getData() is null");
                }
            }

        }
        // super receives every result, including ones this method ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Set by the camera, gallery or avatar paths; when it is non-null at success time, showSuccess
     * uploads it before navigating.
     */
    Bitmap mBitmapProfile;

    /**
     * Scales the picture, encodes it and posts it with the logged-in user's id and token, which
     * exist only after registration succeeds; the response listener then finishes the flow.
     */
    public void savePic() {



        if (mBitmapProfile != null) {
            Bitmap fullBitmap = mBitmapProfile;
            int newWidth = fullBitmap.getWidth();
            int newHeight = fullBitmap.getHeight();
            // Same quarter-step shrinking as the gallery path but capped at 800 wide; for example
            // 1024x768 becomes 768x576 in one pass.
            while (newWidth > 800) {
                newWidth *= 0.75;
                newHeight *= 0.75;
            }

            final Bitmap bitmap = BitmapHelper.getScaledBitmap(fullBitmap, newWidth, newHeight);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG at full quality; the bytes are then Base64-encoded so
                // they can travel as a form parameter.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();

                String strBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                Map<String, String> params = new HashMap<>();
                params.put("encoded_image", strBase64);
                // The empty-string prefix turns the id into a String for the parameter map.
                params.put("user_id", "" + User.getLoggedUserId());
                params.put("token", User.getLoggedUserToken());


                // Only the parameter keys are logged, so the encoded image and the token stay out
                // of the log.
                Util.log(TAG, "Params -> \n" + params.keySet());
            VolleyCustomRequest request
                    = new VolleyCustomRequest(Request.Method.POST,
                    "https://app.example/api/9/con_app.php?" +
                            "action=update_profile_pic",
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any response body counts as success; it is only logged before the
                            // image is saved locally and the screen moves on.
                            Util.log(TAG, response);
                            updateSavedPic(bitmap);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error a log line is written, then the dialog is dismissed and the screen
                    // moves on without the picture.
                    Log.e(TAG, "onErrorResponse");
                    mProgressDialog.dismiss();
                    redirectToSetStatusActivity();
                }
            });

            // The request goes onto the shared Volley queue, and Volley delivers its callbacks on
            // the main thread, so the listeners can touch views.
            VolleySingleton.getInstance(this).addToRequestQueue(request);

        }
    }

    private void updateSavedPic(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(this);
        // Writes into the app-private "images" directory, always to the same profile.jpeg name, so
        // each upload replaces the previous local copy.
        File directory = cw.getDir("images", Context.MODE_PRIVATE);
        File myImageFile = new File(directory, "profile.jpeg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myImageFile);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing, broadcasting, dismissing and redirecting all happen inside finally, so they
            // run even when compress threw.
            try {
                fos.close();
                Log.e(TAG, "Image saved successfully");

                // Notify that the pic was updated
                Intent intent = new Intent("update_profile_pic");
                // The local broadcast "update_profile_pic" lets registered receivers in this app
                // reload the stored picture.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // On a successful upload, navigation happens here, so the next screen starts after
                // the local file has been written.
                redirectToSetStatusActivity();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
