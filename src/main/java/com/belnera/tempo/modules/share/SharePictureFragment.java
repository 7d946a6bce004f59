/*
 * A share page of SharePagerActivity: a photo taken with the camera app under the workout's
 * figures (distance, duration, pace of the host's activity). Before the photo the preview area
 * offers the camera; without the camera permission it asks for it. share() draws the card into a
 * PNG in the cache folder and hands it on through the FileProvider, as the other share fragments do.
 */
package com.belnera.tempo.modules.share;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PermissionUtil;

import java.io.File;

public class SharePictureFragment extends Fragment {

    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String KEY_PHOTO_PATH = "photo_path";

    CardView mCardView;
    TextView mTextViewDistance;
    TextView mTextViewDuration;
    TextView mTextViewPace;
    FrameLayout mFrameCameraPreview;
    ImageView mImageViewPhoto;
    LinearLayout mViewPreview;
    RelativeLayout mViewTaken;
    LinearLayout mViewRequestPermission;
    RelativeLayout mRootView;

    NewsfeedActivity mActivity;
    private String mPhotoPath;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_picture, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        mActivity = ((SharePagerActivity) getActivity()).mActivity;
        if (mActivity != null) {
            mTextViewDistance.setText(String.valueOf(mActivity.getDistance()));
            mTextViewDuration.setText(mActivity.getFormattedDuration());
            mTextViewPace.setText(mActivity.getFormattedPace());
        }
        mViewRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        });
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
        showPhoto();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewTaken.getVisibility() != View.VISIBLE) {
            boolean allowed = PermissionUtil.hasSelfPermission(getActivity(), Manifest.permission.CAMERA);
            mViewPreview.setVisibility(allowed ? View.VISIBLE : View.GONE);
            mViewRequestPermission.setVisibility(allowed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PHOTO_PATH, mPhotoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Asks the camera app for a photo, written to the cache folder that the FileProvider shares.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.toast_no_camera_app, Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(getActivity().getCacheDir(), "share_photo_" + System.currentTimeMillis() + ".jpg");
        mPhotoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode != android.app.Activity.RESULT_OK) {
            mPhotoPath = null;
        }
        showPhoto();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPhoto() {
        Bitmap bm = mPhotoPath == null || !new File(mPhotoPath).exists()
                ? null : BitmapHelper.decodeFile(mPhotoPath, 1024, 1024, true);
        if (bm != null) {
            mImageViewPhoto.setImageBitmap(BitmapHelper.getOrientedBitmap(bm, mPhotoPath));
            mViewPreview.setVisibility(View.GONE);
            mViewRequestPermission.setVisibility(View.GONE);
            mViewTaken.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                mViewRequestPermission.setVisibility(View.GONE);
                mViewPreview.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), R.string.toast_camera_permission_required, Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void share() {
        GAUtils.sendEvent(getActivity(), "Activity", "Share activity", "Picture", -1L);
        SharePicDialog.sharePicture(getActivity(), mCardView, "sharePicture_" + mActivity.getId() + ".png");
    }
}
