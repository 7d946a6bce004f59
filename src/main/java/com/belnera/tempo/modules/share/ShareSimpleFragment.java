/*
 * Shows a square card with one activity's distance, duration and pace plus the current company
 * logo, and lets the user share it as a PNG or save it to external storage. onCreateView binds the
 * views and takes the activity record from the hosting SharePagerActivity. After the first layout
 * pass the card is made as tall as it is wide, and only then are the texts filled in. Share and
 * save each render the card view into a bitmap at the moment of the action, so the image matches
 * what is on screen. Saving asks for the storage permission when it is missing and resumes in
 * onRequestPermissionsResult.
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
import android.widget.LinearLayout;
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

public class ShareSimpleFragment extends Fragment{
    private static final String TAG = ShareSimpleFragment.class.getSimpleName();

    private static final String ACTION = "Share";
    private static final String LABEL = "Simple";
    private static final String SHARE = "Share Simple";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to this
     * fragment's storage-permission request.
     */
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 100;

    @BindView(R.id.cardview)
    CardView mCardView;

    @BindView(R.id.tv_distance)
    TextView mTextViewDistance;

    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;

    @BindView(R.id.tv_pace)
    TextView mTextViewPace;

    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;

    @BindView(R.id.iv_company_logo)
    ImageView mImageViewCompanyLogo;
    /**
     * Activity record shown on the card, read from the host in onCreateView; when it is null the
     * text views are never filled.
     */
    NewsfeedActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_simple, container, false);
        ButterKnife.bind(this, v);
        // The cast requires this fragment to be hosted by SharePagerActivity; any other host
        // throws ClassCastException here.
        mActivity = ((SharePagerActivity) getActivity()).mActivity;
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // The logo is loaded only when a current logo URL exists; otherwise the image view keeps
        // what the layout gives it.
        if(Company.getCurrentLogoUrl() != null){
            Picasso.with(getActivity()).load(Company.getCurrentLogoUrl()).into(mImageViewCompanyLogo);
        }
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle saved) {
        super.onViewCreated(view, saved);
        // The card's width is known only after layout, so sizing waits for the first global layout
        // callback.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call so the card is resized
                        // once; below API 16 only the older removal method exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        adjustCardviewHeight();
                    }
                });
    }

    private void adjustCardviewHeight(){
        ViewGroup.LayoutParams mParams = mCardView.getLayoutParams();

        Util.log(TAG, "Before-> Width: " +  mCardView.getWidth() + " , Height: " + mCardView.getHeight());

        // Copying the width into the height makes the card square, e.g. 1080 px wide becomes 1080
        // px tall. This queues a new layout pass, so the "After" log can still show the old
        // height.
        mParams.height = mCardView.getWidth();
        mCardView.setLayoutParams(mParams);

        Util.log(TAG, "After-> Width: " +  mCardView.getWidth() + " , Height: " + mCardView.getHeight());

        // Texts are filled only after the resize, and only when a record was handed over by the
        // host.
        if(mActivity != null){
            displayInfo();
        }
    }


    private void displayInfo(){
        mTextViewDistance.setText(String.valueOf(mActivity.getDistance()));
        mTextViewDuration.setText(mActivity.getFormattedDuration());
        // Distance is shown as the raw number via String.valueOf, while pace gets " min/km"
        // appended here.
        mTextViewPace.setText(mActivity.getFormattedPace() + " min/km");

        Util.log(TAG, "Width: " +  mLayoutContainer.getWidth()
                + " , Height: " + mLayoutContainer.getHeight());
        Util.log(TAG, "MsWidth: " +  mLayoutContainer.getMeasuredWidth()
                + " , MsHeight: " + mLayoutContainer.getMeasuredHeight());
    }

    @OnClick(R.id.tv_share)
    public void share(){
        GAUtils.sendEvent(getActivity(), "Activity", "Share activity", "Simple", -1L);
        try {
            // The bitmap is drawn from the card as currently laid out, so texts and logo must
            // already be in place.
            Bitmap bitmap = ViewUtils.convertViewToBitmap(mCardView);

            // Including the activity id in the name means sharing the same activity again
            // overwrites one cache file instead of adding another.
            File file = new File(getActivity().getCacheDir(), "shareSimple_"+ mActivity.getId()+".png");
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
            // The file is exposed through the FileProvider authority from resources; getUriForFile
            // throws if the cache directory is not among the provider's configured paths, which
            // lands in the catch below.
            Uri uri = FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            startActivity(intent);

            // The server event is recorded only when every step above succeeded; any exception is
            // printed and told to the user, and the share stops there.
            VolleyUtils.saveEvent(getActivity(), "share", "activity");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.toast_share_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is handled and consumed here; every other item goes to the default handling.
        if(item.getItemId() == R.id.action_save){
            if(PermissionUtil.hasSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                saveImage();
            }else{
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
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
        switch (requestCode){
            case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE:
                // If the permission is refused, a toast explains that write permission is
                // required, and nothing is saved.
                if(PermissionUtil.verifyPermissions(grantResults)){
                    saveImage();
                }else{
                    Toast.makeText(getActivity(), R.string.toast_write_permission_required, Toast.LENGTH_LONG).show();
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void saveImage(){
        GAUtils.sendEvent(getActivity(), "Activity", "Save activity image", "Simple", -1L);
        // Renders the card afresh and hands the bitmap to BitmapHelper for writing to external
        // storage.
        BitmapHelper.saveBitmapToExternalStorage(ViewUtils.convertViewToBitmap(mCardView));
        Toast.makeText(getActivity(), R.string.image_saved_successfully, Toast.LENGTH_LONG).show();
    }
}
