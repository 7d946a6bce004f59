/*
 * Rows of AvailableAppsActivity: each compatible app with its logo and name, marked when it is the
 * app the user has connected. A tap opens ApiDetailActivity for that app.
 */
package com.belnera.tempo.modules.appconnection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Api;

import java.util.List;

/**
 * Each row shows one Api from the list given to the constructor, in that order; the list is used
 * as passed, so the caller's later changes show only after a notify call.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    private final List<Api> mApis;
    /**
     * A null or unmatched value leaves every row's connected label hidden, since
     * equalsIgnoreCase(null) is false.
     */
    private final String mConnectedApp;
    private final Activity mActivity;

    public AppAdapter(List<Api> apis, String connectedApp, Activity activity) {
        mApis = apis;
        mConnectedApp = connectedApp;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Api api = mApis.get(position);
        holder.mImageViewApp.setImageResource(api.getImageResId());
        holder.mTextViewName.setText(api.getName());
        // Set in both directions because holders are recycled: a row that showed the label for the
        // connected app must hide it again when rebound to another app.
        holder.mTextViewConnected.setVisibility(isConnected(api) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ApiDetailActivity.class);
                // The whole Api, every field included, travels as a Gson JSON string, so
                // ApiDetailActivity must parse the same class back, and any field added to Api
                // travels with it.
                intent.putExtra(ApiDetailActivity.EXTRA_API, new Gson().toJson(api));
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * The stored app is the name ApiDetailActivity connects under: "mmf" for Mapmyfitness and
     * "apple" for Apple Health, the app's own name otherwise.
     */
    private boolean isConnected(Api api) {
        // getName must not be null here, or the call throws. For example, "MapMyFitness" becomes
        // "mmf" and matches a stored "MMF"; any other name is compared as it is.
        String name = api.getName();
        if (name.equalsIgnoreCase("mapmyfitness")) {
            name = "mmf";
        } else if (name.equalsIgnoreCase("apple health")) {
            name = "apple";
        }
        return name.equalsIgnoreCase(mConnectedApp);
    }

    @Override
    public int getItemCount() {
        return mApis.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app) ImageView mImageViewApp;
        @BindView(R.id.tv_app_name) TextView mTextViewName;
        @BindView(R.id.tv_app_connected) TextView mTextViewConnected;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
