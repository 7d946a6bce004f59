/*
 * Inflates one tutorial page, picking its layout from mPosition, so setPosition must be called
 * before the view is created; page 0 also fills its text view with HTML-styled text from a string
 * resource.
 */
package com.belnera.tempo.modules.tutorial;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnera.tempo.R;

public class InitalTutorialFragment extends Fragment {

    /**
     * Page index 0 to 3 set by the pager adapter; it stays 0, the first page, unless setPosition
     * is called.
     */
    int mPosition;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        int layoutId;

        switch (mPosition) {
            case 0:
                layoutId = R.layout.fragment_initial_tutorial_0;
                break;
            case 1:
                layoutId = R.layout.fragment_initial_tutorial_1;
                break;
            case 2:
                layoutId = R.layout.fragment_initial_tutorial_2;
                break;
            case 3:
                layoutId = R.layout.fragment_initial_tutorial_3;
                break;
            // Any index outside 0 to 3 falls back to the second page's layout rather than failing.
            default:
                layoutId = R.layout.fragment_initial_tutorial_1;
                break;
        }

        View v = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, v);

        if (mPosition == 0) {
            TextView textView = (TextView) v.findViewById(R.id.tv_text);
            // The null check covers a page layout without tv_text.
            if (textView != null) {
                textView.setText(Html.fromHtml(getString(R.string.initial_tutorial_0_text)));
            }
        }


        // Asks the framework to keep this fragment instance across configuration changes, so
        // mPosition, which is never written to a bundle, survives a rotation.
        setRetainInstance(true);
        return v;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
