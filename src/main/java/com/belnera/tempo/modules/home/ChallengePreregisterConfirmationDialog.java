/*
 * Shows a confirmation dialog with the user's name and a body sentence that contains the
 * registration start date. Callers set the name and date through the chainable setters before
 * showing it. Only the date goes into the saved state, and it is read back in both onCreateView
 * and onActivityCreated. Tapping OK dismisses the dialog.
 */
package com.belnera.tempo.modules.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.views.NoTitleDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChallengePreregisterConfirmationDialog extends NoTitleDialogFragment {

    @BindView(R.id.tv_name) TextView mTextViewName;
    @BindView(R.id.tv_body) TextView mTextViewBody;

    String mName;
    Date mStartInscriptionDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_challenge_pre_register, container, false);
        ButterKnife.bind(this, v);

        // After recreation the date comes back from the bundle under the key "date". The name is
        // not saved, so it stays null and the name line shows an empty string.
        if(savedInstanceState != null) {
            mStartInscriptionDate = (Date) savedInstanceState.getSerializable("date");
        }

        mTextViewName.setText(mName != null ? mName + "," : "");
        // The pattern puts a literal "de" between the day and the full month name in the default
        // locale. For example, 5 March formats as "05 de" followed by the month name, and the
        // result is passed as the argument of the body string resource.
        mTextViewBody.setText(getString(R.string.dialog_preregister_confirmation_line_2,
                new SimpleDateFormat("dd 'de' MMMM").format(mStartInscriptionDate)));
        return v;
    }

    /**
     * Returns this so setup can chain, e.g. new
     * ChallengePreregisterConfirmationDialog().setName(n).setStartInscriptionDate(d).
     */
    public ChallengePreregisterConfirmationDialog setName(String name) {
        mName = name;
        return this;
    }

    public ChallengePreregisterConfirmationDialog setStartInscriptionDate(Date startDate) {
        mStartInscriptionDate = startDate;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null date is not stored, so a later restore reads null for the key.
        if(mStartInscriptionDate != null) {
            outState.putSerializable("date", mStartInscriptionDate);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            mStartInscriptionDate = (Date) savedInstanceState.getSerializable("date");
        }
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        dismiss();
    }

}
