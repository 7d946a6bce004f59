/*
 * Shows one newsfeed activity as a square card with distance, duration, pace, a route map image
 * and the current company logo, and lets the user share that card as a PNG or save it to external
 * storage. The card is sized and filled only after the first global layout pass: onViewCreated
 * waits for that pass, adjustCardviewHeight makes the card's height equal its width, then
 * displayInfo fills the text and map and adjustMapHeight sizes the map. Sharing and saving both
 * turn the card into a bitmap with ViewUtils.convertViewToBitmap, so they capture whatever the
 * card shows at tap time. Saving first checks WRITE_EXTERNAL_STORAGE and, if it is not yet
 * granted, continues in the permission callback.
 */
package com.belnera.tempo.modules.share;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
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
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

public class ShareMapFragment extends Fragment {
    private static final String TAG = ShareMapFragment.class.getSimpleName();
    private static final String SHARE_MAP = "Share Map";
    private static final String ACTION = "Share";
    private static final String LABEL = "Map";
    /**
     * Request code linking requestPermissions in onOptionsItemSelected to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 100;

    /**
     * The activity being shown, taken from the hosting SharePagerActivity in onCreateView;
     * displayInfo runs only when this is non-null.
     */
    NewsfeedActivity mActivity;

    @BindView(R.id.cardview)
    CardView mCardView;

    @BindView(R.id.tv_distance)
    TextView mTextViewDistance;

    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;

    @BindView(R.id.tv_pace)
    TextView mTextViewPace;

    @BindView(R.id.iv_map)
    ImageView mImageViewMap;

    @BindView(R.id.iv_company_logo)
    ImageView mImageViewCompanyLogo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_map, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be a SharePagerActivity; any other host throws
        // ClassCastException here.
        mActivity = ((SharePagerActivity) getActivity()).mActivity;
        // Without this call onCreateOptionsMenu is never invoked and the save action does not
        // appear.
        setHasOptionsMenu(true);

        // The logo is loaded only when a URL exists; otherwise the ImageView keeps what the layout
        // gives it.
        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(getActivity())
                    .load(Company.getCurrentLogoUrl())
                    .into(mImageViewCompanyLogo);
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle saved) {
        super.onViewCreated(view, saved);

        //Wait until the layout has been measured
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call because setLayoutParams below
                // triggers another layout pass, and staying attached would rerun the sizing and
                // image loads on every pass. removeOnGlobalLayoutListener exists from API 16;
                // older versions only have the removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    view.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else{
                    view.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

                // Only after layout does getWidth return the real width; called earlier it would
                // return 0 and the card would collapse.
                adjustCardviewHeight();
            }
        });
    }

    /**
     * Adjust Cardview height along with width
     */
    private void adjustCardviewHeight(){
        ViewGroup.LayoutParams mParams = mCardView.getLayoutParams();
        Util.log(TAG, "Before-> Width: "+mCardView.getWidth()+" , Height: "+mCardView.getHeight());

        // Makes the card square: a width of 1080 px gives a height of 1080 px. The new height
        // takes effect on the next layout pass, so the "After" log still shows the old height.
        mParams.height = mCardView.getWidth();
        mCardView.setLayoutParams(mParams);

        Util.log(TAG, "After-> Width: "+mCardView.getWidth()+" , Height: "+mCardView.getHeight());

        // With no activity the card keeps its size but its text and map stay empty.
        if (mActivity != null) {
            displayInfo();
        }
    }

    /**
     * Display activity information
     */
    private void displayInfo(){
        // Distance is shown as the raw number from String.valueOf, while duration and pace use the
        // model's own formatted strings.
        mTextViewDistance.setText(String.valueOf(mActivity.getDistance()));
        mTextViewDuration.setText(mActivity.getFormattedDuration());
        mTextViewPace.setText(mActivity.getFormattedPace());

        Util.log(TAG, "Width: "+mCardView.getWidth()+" , Height: "+mCardView.getHeight());
        Util.log(TAG, "MsWidth: "+mCardView.getMeasuredWidth()+" , MsHeight: "+mCardView.getMeasuredHeight());

        // Picasso loads asynchronously, so the map may still be blank if the card is captured by
        // share or saveImage before the download completes.
        Picasso.with(getActivity())
                .load(mActivity.getRouteImageUrl())
                .into(mImageViewMap);

        adjustMapHeight();
    }

    /**
     * Adjust map height
     */
    private void adjustMapHeight() {
        ViewGroup.LayoutParams mParams = mImageViewMap.getLayoutParams();
        Util.log(TAG, "Map Before-> Width: "+mImageViewMap.getWidth()+" , Height: "+mImageViewMap.getHeight());

        // Map height is 60% of its width, truncated to int: width 1000 gives 600, width 999 gives
        // 599 (599.4 truncated).
        mParams.height = (int) (mImageViewMap.getWidth() * 0.6);
        mImageViewMap.setLayoutParams(mParams);

        Util.log(TAG, "Map After-> Width: "+mImageViewMap.getWidth()+" , Height: "+mImageViewMap.getHeight());
    }

    /**
     * Share cardview with intent
     */
    @OnClick(R.id.tv_share)
    public void share(){
        GAUtils.sendEvent(getActivity(), "Activity", "Share activity", LABEL, -1L);

        try {
            Bitmap bitmap = ViewUtils.convertViewToBitmap(mCardView);

            // The file name is keyed by activity id in the app cache directory, so sharing the
            // same activity again overwrites the same file rather than adding one.
            File file = new File(getActivity().getCacheDir(), "shareSimple_"+mActivity.getId()+".png");
            FileOutputStream fOut = new FileOutputStream(file);

            //Compress image
            try {
                // The quality argument 100 has no effect for PNG, which is lossless. The finally
                // block closes the stream even if compress or flush throws, and that exception
                // still reaches the outer catch.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            file.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK starts the receiving activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match a FileProvider declared in the manifest whose paths
            // cover the cache directory; otherwise getUriForFile throws IllegalArgumentException,
            // which ends in the error toast.
            Uri uri = FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");

            startActivity(intent);
            // Runs only if startActivity returns normally; for example, if no app handles
            // ACTION_SEND, the ActivityNotFoundException skips this call and shows the toast.
            VolleyUtils.saveEvent(getActivity(), "share", "activity");
        }
        catch (Exception e){
            // Every failure here, whether in bitmap capture, file I/O, the provider or starting
            // the activity, leads to the same generic toast.
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.toast_share_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the save item as handled; any other item takes whatever super returns.
        boolean retval = true;
        switch (item.getItemId()) {
            case R.id.action_save:
                // With permission already granted the image is saved at once; otherwise saving
                // resumes in onRequestPermissionsResult once the user answers.
                if (PermissionUtil.hasSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage();
                } else {
                    requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
                }
                break;
            default:
                retval = super.onOptionsItemSelected(item);
                break;
        }

        return retval;
    }

    /**
     * Create options menu for saving image
     *
     * @param menu menu
     * @param inflater inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    saveImage();
                } else {
                    // On denial nothing is saved; the user has to pick the save action again to be
                    // asked once more.
                    Toast.makeText(getActivity(), R.string.toast_write_permission_required, Toast.LENGTH_LONG).show();
                }
                break;
        }

        // Super is called for every request code, including codes this fragment does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Save cardview image
     */
    private void saveImage() {
        GAUtils.sendEvent(getActivity(), "Activity", "Save activity image", LABEL, -1L);

        // As in share, the bitmap holds whatever the card currently draws, including a blank map
        // if it is still loading.
        Bitmap bitmap = ViewUtils.convertViewToBitmap(mCardView);
        BitmapHelper.saveBitmapToExternalStorage(bitmap);
        Toast.makeText(getActivity(), R.string.image_saved_successfully, Toast.LENGTH_LONG).show();
    }
}
