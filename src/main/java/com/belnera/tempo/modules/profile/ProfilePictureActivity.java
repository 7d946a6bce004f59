/*
 * Shows a user's profile picture full screen with pinch zoom, and lets the logged-in user replace
 * their own picture. The edit icon opens a source chooser, and onSourceSelected starts the camera
 * or the gallery. onActivityResult decodes and shrinks the chosen image into the picture view and
 * reveals the save button. savePic reads the bitmap back from the view, shrinks it, JPEG-encodes
 * it, Base64-encodes it and posts it. On a response, updateSavedPic stores a private copy,
 * broadcasts ACTION_PROFILE_PIC_UPDATED and leaves the screen.
 */
package com.belnera.tempo.modules.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.afollestad.appthemeengine.ATEActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProfilePictureActivity extends ATEActivity implements ChoosePictureSourceDialogFragment.ChooseSourceCallback {

    private static final String TAG = ProfilePictureDialogFragment.class.getSimpleName();
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 200 ;
    /**
     * Preference key for the camera output path, kept between starting the camera and getting its
     * result.
     */
    private static final String KEY_CURRENT_PHOTO_PATH = "current_photo_path";
    private static final int GALLERY_REQUEST_CODE = 100;
    private static final int REQUEST_CAPTURE_IMAGE = 1;

    /**
     * Markers for which source produced the previewed image. They are used only to label the save
     * analytics event and differ from the 10 and 20 codes that the chooser sends.
     */
    private static final int SOURCE_CAMERA = 0;
    private static final int SOURCE_GALLERY = 1;
    private static final String SCREEN_NAME = "Profile picture";

    /**
     * Incoming extras: the name sets the title, the URL is loaded with Picasso, and the user id
     * decides whether the edit icon is shown.
     */
    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_PIC_URL = "extra_pic_url";
    public static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * Local broadcast action sent after a new picture has been uploaded and stored, so other
     * screens can refresh.
     */
    public static final String ACTION_PROFILE_PIC_UPDATED = "action_profile_pic_updated";

    @BindView(R.id.iv_picture) ImageView mImageViewPicture;
    @BindView(R.id.iv_edit) ImageView mImageViewEdit;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.tv_save)TextView mTextViewSave;

    /**
     * Absolute path of the pending camera file; it is also kept in preferences under
     * KEY_CURRENT_PHOTO_PATH.
     */
    String mCurrentPhotoPath;
    int mSelectedSource = SOURCE_CAMERA;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);

        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_USER_NAME)){
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_USER_NAME));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_PIC_URL)){
            Picasso.with(this).load(getIntent().getStringExtra(EXTRA_PIC_URL)).into(mImageViewPicture);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_USER_ID)){
            int userId = getIntent().getIntExtra(EXTRA_USER_ID, User.getLoggedUserId());

            // The edit icon is made visible only when the viewed user is the logged-in user.
            if (userId == User.getLoggedUserId()){
                mImageViewEdit.setVisibility(View.VISIBLE);
            }
        }

        ZoomyConfig zoomyConfig = new ZoomyConfig();

        // Registers pinch-to-zoom on the picture view.
        Zoomy.Builder builder = new Zoomy.Builder(this)
                .target(mImageViewPicture);

        builder.register();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_edit)
    public void chanegeProfilePic(){
        GAUtils.sendEvent(this, "Profile", "Edit profile picture", "Profile picture", -1L);
        ChoosePictureSourceDialogFragment fragment = new ChoosePictureSourceDialogFragment();
        // The chooser reports its choice back through onSourceSelected on this activity.
        fragment.setCallback(this);
        fragment.show(getFragmentManager(), "ChooseSource");
    }

    @Override
    public void onSourceSelected(int source) {
        // Source codes sent by ChoosePictureSourceDialogFragment: 10 = camera, 20 = gallery
        switch (source){
            case ChoosePictureSourceDialogFragment.SOURCE_CAMERA:
                GAUtils.sendEvent(this, "Profile", "Choose new profile pic", "Camera", -1L);
                openCamera();
                break;
            case ChoosePictureSourceDialogFragment.SOURCE_GALLERY:
                GAUtils.sendEvent(this, "Profile", "Choose new profile pic", "Gallery", -1L);
                openGallery();
                break;
            default:
                break;
        }
    }

    private void openGallery() {
        //Create an Intent to pick content
        Intent intent = new Intent();
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setType("image/*");
        // Launching the Intent
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back to onActivityResult under GALLERY_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), GALLERY_REQUEST_CODE);
    }

    public void openCamera(){
        // The photo goes to the public Pictures directory, so write permission is needed first;
        // without it this call only requests the permission and returns without opening the
        // camera.
        if (PermissionUtil.hasSelfPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile;
                //Name the file after the current time
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // Names follow yyyyMMdd_HHmmss, so two captures in the same second get the same
                // file name.
                String imageFileName = timeStamp + ".jpg";

                // Getting a photo directory in the public pictures storage
                File storageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES) + "/Belnera"
                );

                //Force to create directories
                storageDir.mkdirs();
                //Save the photo path to use it when receive the callback
                mCurrentPhotoPath = storageDir.getAbsolutePath() + "/" + imageFileName;
                // The path is saved to preferences because onActivityResult reads it back from
                // there, which keeps it even if the activity is recreated while the camera app is
                // open.
                PrefUtils.putString(this, KEY_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
                Util.log(TAG, "Created path -> " + mCurrentPhotoPath);
                //Create the image file
                photoFile = new File(mCurrentPhotoPath);
                //Setup a uri and send it via bundle in the intent (this is after nougat)
                Uri uri = Uri.fromFile(photoFile);
                // From Android N on, file URIs can't be handed to another app, so a FileProvider
                // content URI is used instead; the authority string must match the provider
                // declared for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photoFile);
                }
                // With EXTRA_OUTPUT set, the camera writes the image to that file, which is why
                // the result is read from the stored path and not from data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
            }
        }else {
            //No storage access, request permissions
            requestPermissions( new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "Request code:"+requestCode+", resultCode:"+resultCode);
        // Cancelled or failed results skip all handling and go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                Log.e(TAG, "Result code " + resultCode);
                // An empty default means no camera path was stored, and the block below is
                // skipped.
                mCurrentPhotoPath = PrefUtils.getString(this, KEY_CURRENT_PHOTO_PATH, "");

                if (!mCurrentPhotoPath.isEmpty()){

                    File imageFile = new File(mCurrentPhotoPath);
                    Log.e(TAG, "Getting image from path -> " + mCurrentPhotoPath);
                    if (imageFile.exists()){

                        // The file is decoded through BitmapHelper with 1024 passed for both
                        // sizes; a null result is only logged and the preview stays as it was.
                        Bitmap bitmap = BitmapHelper.decodeFile(imageFile.getAbsolutePath(), 1024, 1024, true);

                        if (bitmap != null) {

                            bitmap = BitmapHelper.getOrientedBitmap(bitmap, imageFile.getAbsolutePath());
                            mImageViewPicture.setImageBitmap(bitmap);
                            mTextViewSave.setVisibility(View.VISIBLE);
                            mSelectedSource = SOURCE_CAMERA;
                        } else {
                            Log.e(TAG, "Null bitmap ");
                        }
                    }else {
                        Log.e(TAG, "Photo doesnt exists");
                    }
                }
            } else if (requestCode == GALLERY_REQUEST_CODE){
                Util.log(TAG, "Data returned from gallery");
                if (data.getData() != null){
                    Uri imageUri = data.getData();
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        BitmapFactory.decodeStream(in, null, options);
                        in.close();
                        options.inSampleSize = 1;
                        while (options.outWidth / (options.inSampleSize * 2) > 600) {
                            options.inSampleSize *= 2;
                        }
                        options.inJustDecodeBounds = false;
                        in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                        in.close();

                        int currentWidth = bitmap.getWidth();
                        int currentHeight = bitmap.getHeight();
                        int newWidth = currentWidth;
                        int newHeight = currentHeight;
                        // The width and height are cut by a quarter until the width is 600 or
                        // less, with each step truncated. For example, 2000x1500 goes to
                        // 1500x1125, 1125x843, 843x632, 632x474 and then 474x355. Only the width
                        // is tested, and images already 600 wide or less keep their size.
                        while (newWidth > 600){
                            newWidth = (int) (newWidth * 0.75);
                            newHeight = (int) (newHeight * 0.75);
                        }
                        Util.log(TAG, "New width: " + newWidth + " - New height; " + newHeight);

                        // The preview holds this scaled bitmap, and savePic later scales again
                        // from whatever the view shows.
                        mImageViewPicture.setImageBitmap(BitmapHelper.getScaledBitmap(bitmap, newWidth, newHeight));
                        mTextViewSave.setVisibility(View.VISIBLE);
                        mSelectedSource = SOURCE_GALLERY;

                    } catch (IOException e) {
                        // A failed read is only printed; the preview and the save button are left
                        // as they were.
                        e.printStackTrace();
                    }
                }else {
                    Util.log(TAG, "data.getData() is null");
                }
            }
        }
        // Every result, handled or not, is also passed to super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_save)
    public void savePic(){
        GAUtils.sendEvent(this, "Profile", "Save new profile pic",
                mSelectedSource == SOURCE_GALLERY ? "Gallery" : "Camera", -1L);
        mProgressBar.setVisibility(View.VISIBLE);

        // The upload takes whatever bitmap the picture view is showing. The save button only
        // becomes visible after a successful pick, so this is normally the new preview.
        Bitmap fullBitmap = ((BitmapDrawable) mImageViewPicture.getDrawable()).getBitmap();

        int currentWidth = fullBitmap.getWidth();
        int currentHeight = fullBitmap.getHeight();
        int newWidth = currentWidth;
        int newHeight = currentHeight;
        // This is the same quarter-step cut as the gallery path, so a preview already 600 wide or
        // less keeps its size.
        while (newWidth > 600){
            newWidth = (int) (newWidth * 0.75);
            newHeight = (int) (newHeight * 0.75);
        }

        final Bitmap bitmap = BitmapHelper.getScaledBitmap(fullBitmap, newWidth, newHeight);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Android's Base64.DEFAULT inserts line breaks into the output, so the server receives a
        // wrapped encoded string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        //Finally, encode the bitmap to base64 to send it in the request
        final String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        //Setup params and hit the server

        String url = "https://api.example/api/app/9/service.php?action=update_profile_pic";

        // The form body carries the image, the logged user id as a string and the user token.
        Map<String, String> params = new HashMap<>();
        params.put("encoded_image", encodedImage);
        params.put("user_id", "" + User.getLoggedUserId());
        params.put("token", User.getLoggedUserToken());
        // Only the key set is logged, so the image and token values don't appear in the log.
        Util.log(TAG, "Params -> \n" + new Gson().toJson(params.keySet()));

        VolleyCustomRequest saveImageRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Util.log(TAG, response);

                // Only a successful response stores the local copy and closes the screen; the
                // error listener logs and restores the save button.
                updateSavedPic(bitmap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse " + error.getMessage());
                mProgressBar.setVisibility(View.GONE);
                mTextViewSave.setVisibility(View.VISIBLE);
            }
        });

        VolleySingleton.getInstance(this).addToRequestQueue(saveImageRequest);
        // Save is hidden as soon as the request is queued, before any response, so repeated taps
        // don't queue it again.
        mTextViewSave.setVisibility(View.GONE);
    }

    private void updateSavedPic(Bitmap bitmap){
        ContextWrapper cw = new ContextWrapper(this);
        // getDir returns an app-private "images" directory, and each save writes over the same
        // profile.jpeg.
        File directory = cw.getDir("images", Context.MODE_PRIVATE);
        File myImageFile = new File(directory, "profile.jpeg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myImageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the stream, broadcasting and leaving the screen all happen in finally,
                // after the write attempt.
                fos.close();
                Log.e(TAG,"Image saved successfully");
                //Notify the activity to refresh
                Intent intent = new Intent(ACTION_PROFILE_PIC_UPDATED);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                mProgressBar.setVisibility(View.GONE);
                // Going back closes this screen and returns to the screen that opened it.
                onBackPressed();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
