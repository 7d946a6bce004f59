/*
 * A photo taken during a workout (RunActivity's camera buttons) with the workout's figures on it:
 * distance, duration and pace at the moment of the photo. share() draws the card into a PNG in the
 * cache folder and hands it to other apps through the FileProvider, as the share fragments do.
 */
package com.belnera.tempo.modules.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.utils.BitmapHelper;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.ViewUtils;
import com.belnera.tempo.views.NoTitleDialogFragment;

import java.io.File;
import java.io.FileOutputStream;

public class SharePicDialog extends NoTitleDialogFragment {

    private static final String ARG_PHOTO_PATH = "photo_path";
    private static final String ARG_DISTANCE = "distance";
    private static final String ARG_DURATION = "duration";
    private static final String ARG_PACE = "pace";

    ImageView mImageViewPhoto;
    RelativeLayout mViewShareContainer;
    TextView mTextViewDistance;
    TextView mTextViewDuration;
    TextView mTextViewPace;

    private Unbinder mUnbinder;

    public static SharePicDialog newInstance(String photoPath, String distance, String duration, String pace) {
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO_PATH, photoPath);
        args.putString(ARG_DISTANCE, distance);
        args.putString(ARG_DURATION, duration);
        args.putString(ARG_PACE, pace);
        SharePicDialog dialog = new SharePicDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share_pic, container, false);
        mUnbinder = ButterKnife.bind(this, v);

        Bundle args = getArguments();
        mTextViewDistance.setText(args.getString(ARG_DISTANCE));
        mTextViewDuration.setText(args.getString(ARG_DURATION));
        mTextViewPace.setText(args.getString(ARG_PACE));
        String path = args.getString(ARG_PHOTO_PATH);
        Bitmap bm = path == null ? null : BitmapHelper.decodeFile(path, 1024, 1024, true);
        if (bm != null) {
            bm = BitmapHelper.getOrientedBitmap(bm, path);
            mImageViewPhoto.setImageBitmap(bm);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public void share() {
        GAUtils.sendEvent(getActivity(), "Activity", "Share activity", "Run picture", -1L);
        sharePicture(getActivity(), mViewShareContainer, "sharePic_" + System.currentTimeMillis() + ".png");
    }

    /**
     * Draws the view into a PNG of that name in the cache folder, hands it to other apps through the
     * FileProvider and records the share; shared with SharePictureFragment.
     */
    static void sharePicture(Activity activity, View view, String fileName) {
        try {
            Bitmap bitmap = ViewUtils.convertViewToBitmap(view);
            File file = new File(activity.getCacheDir(), fileName);
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            file.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            activity.startActivity(intent);
            VolleyUtils.saveEvent(activity, "share", "activity");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.toast_share_error, Toast.LENGTH_LONG).show();
        }
    }
}
