/*
 * Lets the user put a photo, taken with the camera or picked from a gallery, on a card that shows
 * an activity's distance, duration and pace, and then share or save that card as an image. The
 * current photo is held in mCurrentPhotoPath. The camera result, the gallery result, a local
 * broadcast and restored state all set it, discard clears it, and the save action requires it;
 * setImage turns the path back into the displayed bitmap. Opening the camera and saving both need
 * write-storage permission, so each records itself in mAction before asking, and
 * onRequestPermissionsResult resumes it. Share and save render mCardView itself into a bitmap, so
 * the exported image is whatever the card shows at that moment.
 */
package com.belnera.tempo.modules.share;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SharePicWithChoiceFragment extends Fragment {

    @BindView(R.id.cardview)
    CardView mCardView;

    @BindView(R.id.cardview_placeholder)
    CardView mCardViewPlaceholder;

    @BindView(R.id.tv_distance)
    TextView mTextViewDistance;

    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;

    @BindView(R.id.tv_pace)
    TextView mTextViewPace;

    @BindView(R.id.iv_photo)
    ImageView mImageViewPhoto;

    @BindView(R.id.view_chosen)
    RelativeLayout mViewChosen;

    @BindView(R.id.view_choose)
    RelativeLayout mViewChoose;

    @BindView(R.id.iv_company_logo)
    ImageView mImageViewCompanyLogo;

    @BindView(R.id.rootView)
    LinearLayout mRootView;

    /**
     * Source of the distance, duration and pace text and of the id used in the share file name;
     * taken from the host pager activity in onCreateView and may be null.
     */
    NewsfeedActivity mActivity;


    private final static int REQUEST_CAPTURE_IMAGE = 1;

    /**
     * Public so that whoever sends the "choose_from_gallery" local broadcast can put the picked
     * image path under this key.
     */
    public final static String EXTRA_GALLERY_PATH = "gallery_path_extra";
    private static final String TAG = SharePicWithChoiceFragment.class.getSimpleName();
    private static final int GALLERY_REQUEST_CODE = 100;
    /**
     * Preference key under which openCamera stores the capture path, so onActivityResult reads
     * back the same path that was handed to the camera app.
     */
    private static final String KEY_CURRENT_PHOTO_PATH = "current_photo_path";
    /**
     * Absolute path of the photo on the card; null or empty means no photo is chosen. Saving is
     * skipped while it is unset.
     */
    String mCurrentPhotoPath;
    public BroadcastReceiver mMessageReceiver;

    /**
     * Permission
     */
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 200;
    /**
     * mAction holds one of these two values, or 0, to remember which action was waiting when
     * storage permission was requested.
     */
    private static final int ACTION_OPEN_CAMERA = 10;
    private static final int ACTION_SAVE = 20;
    int mAction = 0;

    private static final String ACTION = "Share";
    /**
     * Passed as the analytics label by both share and saveImage.
     */
    private static final String LABEL = "Picture";
    private static final String SHARE_PICTURE = "Share Picture";


    /**
     * The host must be a SharePagerActivity, or the cast below throws. The receiver registered
     * here is paired with the unregister call in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_pic_with_choice, container, false);
        ButterKnife.bind(this, v);
        // Keeps this fragment instance across configuration changes, so plain fields such as
        // mCurrentPhotoPath and mAction keep their values.
        setRetainInstance(true);
        mActivity = ((SharePagerActivity)getActivity()).mActivity;
        if (mActivity != null) {
            displayInfo();
        }

        // The logo loads asynchronously through Picasso. With no URL the view keeps whatever the
        // layout gives it.
        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(getActivity())
                    .load(Company.getCurrentLogoUrl())
                    .into(mImageViewCompanyLogo);
        }

        // Message receiver
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Get extra data included in the Intent
                Log.e(TAG, "onReceive");
                // A broadcast with no path extra leaves mCurrentPhotoPath null, and then only a
                // log is written.
                mCurrentPhotoPath = intent.getStringExtra(SharePicWithChoiceFragment.EXTRA_GALLERY_PATH);
                if (mCurrentPhotoPath != null) {
                    setImage();
                } else {
                    Util.log(TAG, "Gallery path is null");
                }
            }
        };
        // Listens only on the app-local broadcast bus, for the action string
        // "choose_from_gallery".
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("choose_from_gallery"));
        setHasOptionsMenu(true);
        return v;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        Util.log(TAG, "onSaveInstanceState");
        // Saved under "photopath", the same key that onViewStateRestored looks for.
        outState.putString("photopath", mCurrentPhotoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        Util.log(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Util.log(TAG, "onResume");
        // A stored path means a photo was already chosen, so the chooser panel is hidden at once
        // and the card is resized and reloaded.
        if (mCurrentPhotoPath == null || mCurrentPhotoPath.isEmpty()) {
            Util.log(TAG, "No path found when resuming");
        } else {
            mViewChoose.setVisibility(View.GONE);
            // The resize and reload run 400 ms after resume on the main thread's handler, not
            // during onResume itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adjustCardviewHeight();
                    setImage();
                }
            }, 400);
        }


        super.onResume();
    }

    @Override
    public void onDestroy() {
        Util.log(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, so a broadcast arriving after the view is
        // gone does not touch unbound views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Util.log(TAG, "onViewStateRestored");
        if (savedInstanceState != null) {
            // When a path is restored, the card is resized and the bitmap decoded again, because
            // the bitmap itself is not saved.
            if (savedInstanceState.containsKey("photopath")) {
                mCurrentPhotoPath = savedInstanceState.getString("photopath");
                adjustCardviewHeight();
                setImage();
            } else {
                Util.log(TAG, "Photo path not found in savedInstance");
            }
        } else {
            Util.log(TAG, "savedInstance = null");
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Decodes the file through BitmapHelper with the 1024 arguments, then applies its orientation.
     * The panels switch only if both steps return a bitmap, so a failed decode leaves the chooser
     * showing.
     */
    private void setImage() {
        // Displaying photo
        Bitmap bm = null;
        if (mCurrentPhotoPath != null) {
            bm = BitmapHelper.decodeFile(mCurrentPhotoPath, 1024, 1024, true);
        }

        if (bm != null) {
            bm = BitmapHelper.getOrientedBitmap(bm, mCurrentPhotoPath);
            if (bm != null) {
                mImageViewPhoto.setImageBitmap(bm);
                mViewChoose.setVisibility(View.GONE);
                mViewChosen.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);

        // Adjust the card height once, after the first layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the card is resized only
                // once, after layout has given mRootView a real width. The method was renamed at
                // API 16, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                adjustCardviewHeight();
            }
        });
    }


    /**
     * Distance is shown through String.valueOf with no formatting, while duration and pace come
     * preformatted from mActivity.
     */
    private void displayInfo() {
        mTextViewDistance.setText(String.valueOf(mActivity.getDistance()));
        mTextViewDuration.setText(mActivity.getFormattedDuration());
        mTextViewPace.setText(mActivity.getFormattedPace());

        Util.log(TAG, "Width: " + mCardView.getWidth() + " , Height: " + mCardView.getHeight());
        Util.log(TAG, "MsWidth: " + mCardView.getMeasuredWidth() + " , MsHeight: " + mCardView.getMeasuredHeight());
    }

    /**
     * Sets the card's height to the root's width. For example, a root 1080 px wide gives a card
     * 1080 px high. The same LayoutParams object is also set on the placeholder, so both cards
     * share one height. Before the first layout the width is 0.
     */
    private void adjustCardviewHeight() {
        ViewGroup.LayoutParams mParams = mCardView.getLayoutParams();
        Util.log(TAG, "Before-> Width: " + mRootView.getWidth() + " , Height: " + mRootView.getHeight());
        mParams.height = mRootView.getWidth();
        mCardView.setLayoutParams(mParams);
        mCardViewPlaceholder.setLayoutParams(mParams);
        Util.log(TAG, "After-> Width: " + mCardView.getWidth() + " , Height: " + mCardView.getHeight());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "Request code:" + requestCode + ", resultCode:" + resultCode);

        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            Log.e(TAG, "Result code " + resultCode);
            // The default "" marks no pending capture, and then nothing is shown.
            mCurrentPhotoPath = PrefUtils.getString(getActivity(), KEY_CURRENT_PHOTO_PATH, "");
            if (!mCurrentPhotoPath.isEmpty()) {
                File imageFile = new File(mCurrentPhotoPath);

                Log.e(TAG, "Getting image from path -> " + mCurrentPhotoPath);

                // If the capture was cancelled the file may never have been written, and then only
                // a log line results.
                if (imageFile.exists()) {
                    Bitmap bm = BitmapHelper.decodeFile(imageFile.getAbsolutePath(), 1024, 1024, true);
                    if (bm != null) {
                        bm = BitmapHelper.getOrientedBitmap(bm, imageFile.getAbsolutePath());
                        mViewChoose.setVisibility(View.GONE);
                        mViewChosen.setVisibility(View.VISIBLE);
                        mImageViewPhoto.setImageBitmap(bm);
                    } else {
                        Log.e(TAG, "Null bitmap ");
                    }
                } else {
                    Log.e(TAG, "Photo doesnt exists");
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            // The picked image is loaded at full size, shrunk and written to the cache, so that
            // mCurrentPhotoPath points at a local file that setImage and restore can read again.
            if (data.getData() != null) {
                Uri uri = data.getData();

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int newWidth = width;
                    int newHeight = height;

                    // Both sides shrink by a factor of 0.75 with truncation until the width is 600
                    // or less, which keeps the aspect ratio. For example, 1600x1200 goes to
                    // 1200x900, 900x675, 675x506, and then 506x379. A width already at 600 or
                    // below is left unchanged.
                    while (newWidth > 600) {
                        newWidth = (int) (newWidth * 0.75);
                        newHeight = (int) (newHeight * 0.75);
                    }
                    Util.log(TAG, "New width: " + newWidth + " - New height; " + newHeight);

                    mViewChoose.setVisibility(View.GONE);
                    mViewChosen.setVisibility(View.VISIBLE);
                    Bitmap scaled = BitmapHelper.getScaledBitmap(bitmap, newWidth, newHeight);
                    // Uses one fixed name, so each gallery pick overwrites the previous one.
                    File galleryFile = new File(getActivity().getCacheDir(), "gallery_pick.jpg");
                    FileOutputStream out = new FileOutputStream(galleryFile);
                    scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // The path is set only after the JPEG is closed. An IOException therefore
                    // leaves the previous path in place.
                    mCurrentPhotoPath = galleryFile.getAbsolutePath();
                    mImageViewPhoto.setImageBitmap(scaled);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_discard)
    public void discard() {
        // Clearing the path stops later saves and stops onResume from restoring the photo.
        mViewChosen.setVisibility(View.GONE);
        mViewChoose.setVisibility(View.VISIBLE);
        mCurrentPhotoPath = null;
    }

    @OnClick(R.id.view_open_galery)
    public void chooseFromGallery() {
        // ACTION_GET_CONTENT wrapped in a chooser. The result returns to onActivityResult under
        // GALLERY_REQUEST_CODE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_from_gallery_chooser_title)), GALLERY_REQUEST_CODE);
    }

    @OnClick(R.id.view_open_camera)
    public void openCamera() {
        // Set before the permission check, so a grant delivered later re-enters openCamera.
        mAction = ACTION_OPEN_CAMERA;
        if (PermissionUtil.hasSelfPermission(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE})) {
            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Create the File where the photo should go
            if (takePicIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // The name has one-second resolution, so two captures within the same second share
                // a file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = timeStamp + ".jpg";
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Belnera");
                storageDir.mkdirs();
                mCurrentPhotoPath = storageDir.getAbsolutePath() + "/" + imageFileName;
                // The path is persisted before the camera starts, because onActivityResult takes
                // it from preferences, not from the field.
                PrefUtils.putString(getActivity(), KEY_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
                Log.e(TAG, "Created path -> " + mCurrentPhotoPath);
                File file = new File(mCurrentPhotoPath);

                Uri photoURI = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    photoURI = FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), file);
                }
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePicIntent, REQUEST_CAPTURE_IMAGE);
            }
        } else {
            // The result comes back in onRequestPermissionsResult, which calls openCamera again if
            // permission was granted.
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PERMISSION);
        }
    }


    @OnClick(R.id.view_share)
    public void share() {
        GAUtils.sendEvent(getActivity(), "Activity", "Share activity", LABEL, (long) -1);

        try {
            // The card is drawn as it is laid out now, with or without a photo; share does not
            // require mCurrentPhotoPath.
            Bitmap bitmap = ViewUtils.convertViewToBitmap(mCardView);
            // The file name includes the activity id, so sharing the same activity again
            // overwrites its file. If mActivity is null this throws, and the catch below shows the
            // error toast.
            File myDir = new File(getActivity().getCacheDir(), "shareSimple_" + mActivity.getId() + ".png");
            FileOutputStream fOut = new FileOutputStream(myDir);
            // The finally block closes the stream even when compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            myDir.setReadable(true, false);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The PNG is exposed through the FileProvider content URI, and the MIME type matches
            // the PNG format used above.
            Uri uri = FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), myDir);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
            VolleyUtils.saveEvent(getActivity(), "share", "activity");
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity(), R.string.toast_share_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Recorded so that a permission grant can resume the save. With permission present but
            // no photo, nothing is saved, yet the item still counts as handled.
            mAction = ACTION_SAVE;
            if (PermissionUtil.hasSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
                    saveImage();
                }
            } else {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PERMISSION);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_WRITE_STORAGE_PERMISSION) {
            // Received permission result for storage permission.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // Only the action recorded last is resumed. With mAction still 0, a grant does
                // nothing.
                switch (mAction) {
                    case ACTION_OPEN_CAMERA:
                        openCamera();
                        break;
                    case ACTION_SAVE:
                        if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
                            saveImage();
                        }
                        break;
                }
            } else {
                Toast.makeText(getActivity(), R.string.toast_write_permission_required, Toast.LENGTH_LONG).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Saves the rendered card rather than the raw photo file, so the stats overlay is part of the
     * saved image.
     */
    private void saveImage() {
        GAUtils.sendEvent(getActivity(), "Activity", "Save activity image", LABEL, (long) -1);
        Bitmap bitmap = ViewUtils.convertViewToBitmap(mCardView);
        BitmapHelper.saveBitmapToExternalStorage(bitmap);
        Toast.makeText(getActivity(), R.string.image_saved_successfully, Toast.LENGTH_LONG).show();
    }

}
