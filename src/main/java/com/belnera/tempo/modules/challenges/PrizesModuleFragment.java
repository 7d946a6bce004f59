/*
 * Fragment showing challenge prizes in a horizontal list. newInstance serialises the list to JSON
 * in the arguments bundle, and onCreateView parses it back for ChallengePrizeAdapter. The list
 * therefore travels with the fragment's arguments.
 */
package com.belnera.tempo.modules.challenges;

import android.app.Fragment;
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

import java.util.ArrayList;
import java.util.List;

public class PrizesModuleFragment extends Fragment {

    public static final String EXTRA_PRIZES_LIST = "extra_prizes_list";

    List<ChallengePrize> mPrizesList;

    ChallengePrizeAdapter mAdapter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_module_prizes, container, false);
        ButterKnife.bind(this, v);

        Bundle args = this.getArguments();
        // Expects the arguments set by newInstance; a missing string gives null, and Gson then
        // returns a null list.
        mPrizesList = new Gson().fromJson(args.getString(EXTRA_PRIZES_LIST), new TypeToken<List<ChallengePrize>>(){}.getType());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        // A null list is replaced by an empty one, so the adapter is never handed null.
        mAdapter = new ChallengePrizeAdapter(mPrizesList == null ? new ArrayList<ChallengePrize>() : mPrizesList, getActivity(), ChallengePrizeAdapter.SIZE_SMALL);
        mRecyclerView.setAdapter(mAdapter);

        return v;
    }

    public static PrizesModuleFragment newInstance(List<ChallengePrize> prizes) {
        PrizesModuleFragment fragment = new PrizesModuleFragment();

        // A new fragment has no arguments yet, so a fresh Bundle is made; the check keeps any
        // existing one.
        Bundle args = fragment.getArguments();
        if ( args == null ) {
            args = new Bundle();
        }
        args.putString(EXTRA_PRIZES_LIST, new Gson().toJson(prizes));

        fragment.setArguments(args);

        return fragment;
    }
}
