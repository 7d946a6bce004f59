/*
 * Dialog showing prizes in a horizontal list scrolled to one position. setContext, setPrizes and
 * setPosition must be called before the view is created, because onCreateView builds the layout
 * manager and adapter from those fields. The prize list is saved to state as JSON under PRIZES and
 * read back in onActivityCreated.
 */
package com.belnera.tempo.modules.challenges;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.Util;

import java.util.List;

public class PrizesDialogFragment extends DialogFragment {

    private static final String PRIZES = "prizes";

    Context mContext;
    List<ChallengePrize> mPrizesList;
    /**
     * Adapter position to scroll to; it stays 0 when setPosition isn't called.
     */
    int mPosition = 0;

    ChallengePrizeAdapter mAdapter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_prizes, container, false);
        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        // The final 1 is passed to ChallengePrizeAdapter as is; PrizesModuleFragment passes 0
        // there.
        mAdapter = new ChallengePrizeAdapter(mPrizesList, mContext, ChallengePrizeAdapter.SIZE_BIG);
        mRecyclerView.setAdapter(mAdapter);
        Util.log("PrizesDialog", "Scrolling to position" + mPosition);
        mRecyclerView.getLayoutManager().scrollToPosition(mPosition);

        return v;

    }

    public void setContext(Context activity) {
        mContext = activity;
    }

    public void setPrizes(List<ChallengePrize> prizes) {
        mPrizesList = prizes;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if ( mPrizesList != null ) {
            // Stored as one JSON string. With no list set nothing is written, so on restore
            // getString returns null and so does fromJson.
            outState.putString(PRIZES, new Gson().toJson(mPrizesList));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // ChallengePrize objects.
            mPrizesList = new Gson().fromJson(savedInstanceState.getString(PRIZES), new TypeToken<List<ChallengePrize>>(){}.getType());
            if (mContext == null) {
                mContext = getActivity();
            }
            mAdapter = new ChallengePrizeAdapter(mPrizesList, mContext, ChallengePrizeAdapter.SIZE_BIG);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
