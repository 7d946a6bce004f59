/*
 * A RecyclerView adapter that lists users as rows with picture, name and optional location. Each
 * row's FollowerHolder remembers the User it shows, and a tap on the row passes that User to the
 * IUserNetworkView.OnItemClickListener. The list given to the constructor becomes the backing list
 * itself: addData appends into it, and clearData swaps in a new empty list.
 */
package com.belnera.tempo.modules.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerHolder> {
  private static final String TAG = FollowerAdapter.class.getSimpleName();

  Context mContext;
  IUserNetworkView.OnItemClickListener mListener;
  /**
   * The initializer is overwritten by the constructor, which stores the caller's list reference.
   */
  List<User> mUsersList = new ArrayList<>();

  public FollowerAdapter(List<User> list, Context context, IUserNetworkView.OnItemClickListener listener) {
    mUsersList = list;
    mContext = context;
    mListener = listener;
  }

  @Override
  public FollowerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, parent, false);
    return new FollowerHolder(v);
  }

  @Override
  public void onBindViewHolder(FollowerHolder holder, int position) {
    // Rows are recycled, so bindItem must reset every view it touches for the new user.
    holder.bindItem(mUsersList.get(position));
  }

  @Override
  public int getItemCount() {
    return mUsersList.size();
  }

  public void addData(List<User> list) {
    // A null or empty page is ignored with no refresh, so an empty last page leaves the list as it
    // is.
    if (list != null && !list.isEmpty()) {
      mUsersList.addAll(list);
      notifyDataSetChanged();
    }
  }

  public void clearData() {
    // Replaces the reference rather than clearing it. The list first passed in keeps its contents,
    // and later addData calls fill the new list.
    mUsersList = new ArrayList<>();
    notifyDataSetChanged();
  }

  public class FollowerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_user_pic) CircleImageView mImageViewProfile;
    @BindView(R.id.tv_name) TextView mTextViewName;
    @BindView(R.id.tv_location) TextView mTextViewLocation;

    /**
     * The user most recently bound to this row. It changes as the holder is recycled, and it is
     * what a click reports.
     */
    private User mUser;

    public FollowerHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.item_container)
    public void onItemClicked() {
      mListener.onItemClicked(mUser);
    }

    public void bindItem(User item) {
      mUser = item;
      mTextViewName.setText(mUser.getFullName());

      // Visibility is set in both branches so a recycled row does not keep a previous user's
      // location. getUserLocation must not return null here.
      if (!mUser.getUserLocation().isEmpty()) {
        Util.log(TAG, "Displaying user location " + mUser.getUserLocation() );
        mTextViewLocation.setVisibility(View.VISIBLE);
        mTextViewLocation.setText(mUser.getUserLocation());
      } else {
        Util.log(TAG, "User location is empty" );
        mTextViewLocation.setVisibility(View.GONE);
      }

      // Loads the profile picture into the round image view. noFade skips the fade-in animation.
      Picasso.with(mContext)
          .load(mUser.getProfilePicUrl())
          .noFade()
          .into(mImageViewProfile);
    }

  }

}
