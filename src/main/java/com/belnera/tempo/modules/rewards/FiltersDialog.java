/*
 * Shows a bottom sheet of reward categories to filter by. It reads the category list stored as
 * JSON in preferences, puts an all-benefits entry with id 0 in front, and shows the list through
 * RewardCategoriesAdapter, which reports taps back here. On a tap the dialog records the id,
 * closes and forwards the category to the caller's callback. setSelectedCategory and setCallback
 * return the dialog, so they can be chained before it is shown.
 */
package com.belnera.tempo.modules.rewards;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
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
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import java.util.List;

public class FiltersDialog extends BottomSheetDialogFragment implements RewardCategoriesAdapter.OnCategorySelectedListener{

    private static final String TAG = FiltersDialog.class.getSimpleName();

    @BindView(R.id.rv_filter)
    RecyclerView mRecyclerViewFilters;

    RewardCategoriesAdapter mCategoryAdapter;

    RewardCategoriesAdapter.OnCategorySelectedListener mCallback;

    /**
     * 0 is the id of the all-benefits entry, so when no category is set, that entry is the one
     * passed to the adapter as selected.
     */
    int mCategoryId = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_benefits_filter,container,false);

        ButterKnife.bind(this,v);

        Gson gson = new Gson();
        // The categories must already be stored under this key, as a JSON array of RewardCategory
        // objects.
        String json = PrefUtils.getString(getActivity(), "reward_categories");
        // Gson builds an ArrayList for a List type, so the insertion below can change it.
        List<RewardCategory> categories = gson.fromJson(json, new TypeToken<List<RewardCategory>>(){}.getType());

        // Inserted at index 0 so the unfiltered choice comes first. For example, three stored
        // categories give a list of four.
        categories.add(0,new RewardCategory(0,getResources().getString(R.string.all_benefits)));

        Util.log(TAG,"Addiing category list with size: " + categories.size());

        // This dialog, not mCallback, is the adapter's listener, so every tap passes through
        // onCategorySelected here first.
        mCategoryAdapter = new RewardCategoriesAdapter(categories,mCategoryId, getActivity(),this);
        mRecyclerViewFilters.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewFilters.setAdapter(mCategoryAdapter);

        return v;

    }


    public FiltersDialog setCallback(RewardCategoriesAdapter.OnCategorySelectedListener callback){
        mCallback = callback;
        return this;
    }

    /**
     * Read in onCreateView, so it must be called before the dialog's view is built.
     */
    public FiltersDialog setSelectedCategory(int category){
        mCategoryId = category;
        return this;
    }


    @Override
    public void onCategorySelected(RewardCategory category) {
        mCategoryId = category.getId();
        dismiss();
        // mCallback may be unset; in that case a tap only closes the sheet.
        if (mCallback != null){
            mCallback.onCategorySelected(category);
        }
    }
}
