/*
 * Shows a profile picture in a dialog with pinch-zoom and, when the caller allows it, lets the
 * user replace the picture with a camera shot or a gallery image and upload it. The caller must
 * set the edit flag and the image URL before the dialog is shown, because onCreateView reads both.
 * Tapping edit opens a source picker, and its callback routes to the camera or gallery intent.
 * onActivityResult decodes the returned image into the picture view and reveals the save label.
 * Saving shrinks the displayed picture, posts it Base64-encoded, and on success stores it
 * privately, broadcasts an update and dismisses.
 */
package com.belnera.tempo.modules.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProfilePictureDialogFragment extends DialogFragment implements ChoosePictureSourceDialogFragment.ChooseSourceCallback {


    private static final String TAG = ProfilePictureDialogFragment.class.getSimpleName();
    /**
     * The request codes let onActivityResult tell a camera result from a gallery result, since
     * both come back through the same method.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    public static final String EXTRA_GALLERY_PATH = "gallery_path_extra";
    private static final int GALLERY_REQUEST_CODE = 100;
    /**
     * onSourceSelected compares the picker's source value against this constant to choose the
     * camera path.
     */
    private static final int ACTION_OPEN_CAMERA = 10;
    /**
     * This is the preference key for the camera output path. onActivityResult reads the path back
     * from preferences rather than relying on the field.
     */
    private static final String KEY_CURRENT_PHOTO_PATH = "current_photo_path";
    /**
     * openCamera sets this path, onActivityResult reloads it from preferences, and setImage reads
     * it.
     */
    String mCurrentPhotoPath;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 200;
    /**
     * This flag controls both the edit icon and the save label. It is read only in onCreateView,
     * so it must be set before the view is created.
     */
    boolean mShowEditButton;
    String mImageUrl;
    @BindView(R.id.iv_picture)
    ImageView mImageViewPicture;
    @BindView(R.id.iv_edit)
    ImageView mImageViewEdit;
    @BindView(R.id.tv_save)
    TextView mTextViewSave;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_profile_picture, container, false);
        ButterKnife.bind(this, v);
        // A transparent window background leaves only the layout's own drawing visible around the
        // picture.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mImageViewEdit.setVisibility(mShowEditButton ? View.VISIBLE : View.GONE);
        // Save starts hidden unless editing is allowed. Picking a new image shows it again.
        mTextViewSave.setVisibility(mShowEditButton ? View.VISIBLE : View.GONE);
        // Picasso loads the URL asynchronously, so the view may stay empty briefly.
        Picasso.with(getActivity()).load(mImageUrl).into(mImageViewPicture);

        ZoomyConfig config = new ZoomyConfig();
        config.setZoomAnimationEnabled(false);
        config.setImmersiveModeEnabled(false);
        // The config is installed as Zoomy's default before the builder is created, so this
        // registration runs with zoom animation and immersive mode turned off.
        Zoomy.setDefaultConfig(config);
        Zoomy.Builder builder = new Zoomy.Builder(getActivity()).target(mImageViewPicture);
        builder.register();

        return v;
    }

    public void setShowEditButton(boolean showEditButton) {
        mShowEditButton = showEditButton;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @OnClick(R.id.iv_edit)
    public void chanegeProfilePic() {
        // This fragment is passed as the picker's callback, so the user's choice comes back
        // through onSourceSelected.
        ChoosePictureSourceDialogFragment dialogFragment = new ChoosePictureSourceDialogFragment();
        dialogFragment.setCallback(this);
        dialogFragment.show(getFragmentManager(), "ChooseSource");
    }


    @Override
    public void onSourceSelected(int source) {
        // A source value that matches neither case does nothing.
        switch (source) {
            case ACTION_OPEN_CAMERA:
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
        // The chooser wraps an ACTION_GET_CONTENT request for any image type. The picked image
        // comes back as a content URI in data.getData() under GALLERY_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST_CODE);
    }

    public void openCamera() {

        // Without write-storage permission, the method only requests it and does not launch the
        // camera on this call.
        if (PermissionUtil.hasSelfPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePicIntent.resolveActivity(getActivity().getPackageManager()) != null) {

                // File names come from the current time down to the second.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = timeStamp + ".jpg";
                /*Create a file to save the image*/
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString()
                        + "/Belnera");

                // mkdirs returns false and changes nothing when the folder already exists, so the
                // result is not checked.
                storageDir.mkdirs();
                mCurrentPhotoPath = storageDir.getAbsolutePath() + "/"
                        + imageFileName;

                /*Save the path so we can access the file later*/
                PrefUtils.putString(getActivity(), KEY_CURRENT_PHOTO_PATH, mCurrentPhotoPath);

                Util.log(TAG, "Created path -> " + mCurrentPhotoPath);

                File file = new File(mCurrentPhotoPath);

                Uri uri = Uri.fromFile(file);

                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(
                            getActivity(),
                            getString(R.string.file_provider_authority),
                            file);
                }
                // With EXTRA_OUTPUT set, the camera writes the full image to this file, which is
                // why the result branch reads the file instead of the returned intent.
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                startActivityForResult(takePicIntent, REQUEST_CAPTURE_IMAGE);
            }

        } else {
            /*Request write storage permission to save the pic.*/
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "Request code:" + requestCode + ", resultCode:" + resultCode);
        // Cancelled or failed results skip all handling but still reach super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                Log.e(TAG, "Result code " + resultCode);
                // The empty default means no path was stored, and the whole camera branch is then
                // skipped.
                mCurrentPhotoPath = PrefUtils.getString(getActivity(), KEY_CURRENT_PHOTO_PATH, "");
                if (!mCurrentPhotoPath.isEmpty()) {
                    File imageFile = new File(mCurrentPhotoPath);
                    Log.e(TAG, "Getting image from path -> " + mCurrentPhotoPath);
                    if (imageFile.exists()) {
                        // The file is decoded with 1024 by 1024 bounds. The sized bitmap and the
                        // same path then go to getOrientedBitmap, and that result is shown.
                        Bitmap sizedBitmap = BitmapHelper.decodeFile(imageFile.getAbsolutePath(), 1024, 1024, true);
                        if (sizedBitmap != null) {
                            Bitmap orientedBitmap = BitmapHelper.getOrientedBitmap(sizedBitmap, imageFile.getAbsolutePath());
                            mImageViewPicture.setImageBitmap(orientedBitmap);
                            // Revealing save lets the new picture be uploaded.
                            mTextViewSave.setVisibility(View.VISIBLE);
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
                        Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);

                        int newWidth    = originalBitmap.getWidth();
                        int newHeight   = originalBitmap.getHeight();

                        // Both sides shrink by a quarter, truncated each pass, until the width is
                        // 600 or less. For example, 1920x1080 becomes 1440x810, 1080x607, 810x455,
                        // 607x341, and finally 455x255. A width of exactly 600 is left unscaled.
                        while (newWidth > 600) {
                            newWidth = (int) (newWidth * 0.75);
                            newHeight = (int) (newHeight * 0.75);
                        }

                        Util.log(TAG, "New width: " + newWidth + " - New height; " + newHeight);

                        Bitmap scaledBitmap = BitmapHelper.getScaledBitmap(originalBitmap, newWidth, newHeight);
                        mImageViewPicture.setImageBitmap(scaledBitmap);
                        mTextViewSave.setVisibility(View.VISIBLE);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Util.log(TAG, "data.getData() is null");
                }
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImage() {
        // The view is left unchanged when no path is set or decoding returns null.
        Bitmap sizedBitmap = null;
        Bitmap orientedBitmap = null;
        if (mCurrentPhotoPath != null) {
            sizedBitmap = BitmapHelper.decodeFile(mCurrentPhotoPath, 1024, 1024, true);
        }
        if (sizedBitmap != null) {
            orientedBitmap = BitmapHelper.getOrientedBitmap(sizedBitmap, mCurrentPhotoPath);
            if (orientedBitmap != null) {
                mImageViewPicture.setImageBitmap(orientedBitmap);
            }
        }
    }

    @OnClick(R.id.tv_save)
    public void savePic() {
        /*Show loading*/
        mProgressBar.setVisibility(View.VISIBLE);

        // The upload source is the picture view itself, not the decoded file or gallery bitmap, so
        // whatever is currently displayed is what gets sent.
        Bitmap originalBitmap = ViewUtils.convertViewToBitmap(mImageViewPicture);

        int newWidth = originalBitmap.getWidth();
        int newHeight = originalBitmap.getHeight();

        // The same quarter-step shrink as the gallery path applies, so a 1920-wide view bitmap
        // ends at 455 wide.
        while (newWidth > 600) {
            newWidth = (int) (newWidth * 0.75);
            newHeight = (int) (newHeight * 0.75);

        }

        // This is final so the response listener can save the exact bitmap that was uploaded.
        final Bitmap bitmap = BitmapHelper.getScaledBitmap(originalBitmap, newWidth, newHeight);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // With JPEG at quality 100 and Base64.DEFAULT, the encoded string contains line breaks.
        String encodedImage = (Base64.encodeToString(bytes, Base64.DEFAULT));

        Map<String, String> params = new HashMap<>();
        params.put("encoded_image", encodedImage);
        params.put("user_id", "" + User.getLoggedUserId());
        params.put("token", User.getLoggedUserToken());

        // Only the parameter names are logged; the token stays out of the log
        Util.log(TAG, "Params -> \n" + new Gson().toJson(params.keySet()));

        // The request is queued and runs asynchronously. Both listeners fire later, after this
        // method has already hidden the save label.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new VolleyCustomRequest
                (Request.Method.POST,
                        "https://api.fitness.example/api/9/profile.php?action=update_profile_pic",

                        params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Util.log(TAG, response);


                        // Any successful response triggers the local save. The body is only
                        // logged.
                        updateSavedPic(bitmap);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse");
                // On failure the spinner is hidden and save is shown again so the upload can be
                // retried.
                mProgressBar.setVisibility(View.GONE);
                mTextViewSave.setVisibility(View.VISIBLE);
            }
        }));

        // This runs right after queuing, before any response, so save cannot be tapped again while
        // the request is pending.
        mTextViewSave.setVisibility(View.GONE);
    }

    private void updateSavedPic(Bitmap bitmap) {
        // getDir creates or reuses an app-private "images" directory. The fixed file name means
        // each save overwrites the last one.
        File storageDir = new ContextWrapper(getActivity()).getDir("images", Context.MODE_PRIVATE);
        final File myImageFile = new File(storageDir, "profile.jpeg");

        FileOutputStream out = null;



            try {
                out = new FileOutputStream(myImageFile);
                // The bitmap is written with PNG compression, for which the quality argument has
                // no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The broadcast, the spinner reset and the dismiss all sit in the finally block,
                // so they also follow a failed write as long as close succeeds.
                try {
                    out.close();
                    Log.e(TAG, "Image saved successfully");
                    Intent intent = new Intent(ProfilePictureActivity.ACTION_PROFILE_PIC_UPDATED);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    mProgressBar.setVisibility(View.GONE);
                    dismiss();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

    }

}
