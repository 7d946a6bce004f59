/*
 * Shows a dialog holding a horizontal list of three avatars, male or female by the gender set
 * before display, and reports the choice when OK is tapped. onCreateDialog builds a titleless,
 * transparent window of fixed width, and onCreateView inflates the picker layout and hands the
 * avatar array to an AvatarAdapter. The adapter's callback stores each tapped id in
 * mSelectedAvatar. ok() reads that field, tells the listener either the id or that nothing was
 * picked, then dismisses.
 */
package com.belnera.tempo.modules.avatarpicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.Util;

public class AvatarPickerDialogFragment extends DialogFragment {

    private final static String EXTRA_GENDER = "extra_gender";

    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    /**
     * Read once in setupAvatars, so setGender must run before the view is created; the default 0
     * equals GENDER_MALE.
     */
    private int mGender;

    @BindView(R.id.rv_avatar) RecyclerView mRecyclerViewAvatar;

    // region Members

    AvatarAdapter mAdapter;
    OnAvatarSelectedListener mListener;
    /**
     * 0 means no pick, since no valid resource id is 0; each tap overwrites it, so only the last
     * tap counts.
     */
    int mSelectedAvatar;

    // endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_avatar_picker, container, false);
        ButterKnife.bind(this, v);

        setupAvatars();

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full screen width less 48dp of margin: if Util.convertDpToPixel(48) gives 144 on a
        // 1080px-wide screen, the dialog is 936px wide.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - (int) Util.convertDpToPixel(48);

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Clears the default window background so only the content view draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout( width, LinearLayout.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    private void setupAvatars() {
        // Any gender code other than GENDER_MALE selects the female set.
        mAdapter = new AvatarAdapter(mGender == GENDER_MALE ?
                new int[]{ R.drawable.avatar_male_1, R.drawable.avatar_male_2,
                        R.drawable.avatar_male_3} :
                new int[]{ R.drawable.avatar_female_1, R.drawable.avatar_female_2,
                        R.drawable.avatar_female_3},
                new AvatarAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int avatarResId) {
                mSelectedAvatar = avatarResId;
            }
        });
        mRecyclerViewAvatar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewAvatar.setAdapter(mAdapter);
    }

    // region Public Methods

    public AvatarPickerDialogFragment setGender(int genderCode) {
        mGender = genderCode;
        return this;
    }

    public AvatarPickerDialogFragment setOnAvatarSelectedListener(OnAvatarSelectedListener listener) {
        mListener = listener;
        return this;
    }

    // endregion

    @OnClick(R.id.btn_ok)
    public void ok() {
        if (mListener != null) {
            if (mSelectedAvatar != 0) {
                mListener.onAvatarSelected(mSelectedAvatar);
            } else {
                mListener.onNothingSelected();
            }
        }

        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(@DrawableRes int avatarResId);
        void onNothingSelected();
    }

}
