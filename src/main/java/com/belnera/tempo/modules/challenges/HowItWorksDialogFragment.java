/*
 * Full-screen dialog that loads an image into mImageView with Picasso and dismisses from its close
 * button. After the first layout pass gives the container a width, onViewCreated sets the image
 * height from that width; before layout the measured sizes are zero.
 */
package com.belnera.tempo.modules.challenges;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class HowItWorksDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.container) RelativeLayout mViewContainer;
    @BindView(R.id.imageView) ImageView mImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_challenge_how_it_works, container, false);
        // Binding must come before Picasso targets mImageView, which is null until then.
        ButterKnife.bind(this, v);

        Picasso.with(getActivity()).load("https://media.sport.example/infografia-mobile.jpg").into(mImageView);


        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle saved) {
        super.onViewCreated(view, saved);

        // Sizes exist only after layout, so the resize waits for a global layout callback. It
        // removes itself first, so it runs once and its own setLayoutParams doesn't trigger it
        // again.
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Below API 16 only the older removeGlobalOnLayoutListener name exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

                Util.log("Old", mImageView.getWidth() + "*" + mImageView.getHeight());
                Util.log("Container", mViewContainer.getWidth() + "*" + mViewContainer.getHeight());

                ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                // Container width times 1.78, truncated: a 1000 px wide container gives a 1780 px
                // tall image.
                params.height = (int) (mViewContainer.getWidth() * 1.78);
                mImageView.setLayoutParams(params);

                // Logged before the next layout pass, so these sizes still show the old values.
                Util.log("New", mImageView.getWidth() + "*" + mImageView.getHeight());
            }
        });

    }

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

}
