/*
 * Declares Retrofit calls for following, unfollowing and listing users. Each is a form-encoded
 * POST whose action is chosen by the query string in the path. The list calls return a
 * UserResponse for the page given in the page field, while follow and unfollow return a plain
 * MyResponse.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.http.responsemodel.MyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FollowAPI {

    @FormUrlEncoded
    @POST("con_belnera.php?action=follow")
    Call<MyResponse> followUser(@Field("user_id") int user_id, @Field("user_to_follow") int user_to_follow);

    @FormUrlEncoded
    @POST("con_belnera.php?action=unfollow")
    Call<MyResponse> unfollowUser(@Field("user_id") int user_id, @Field("user_to_unfollow") int user_to_unfollow);

    @FormUrlEncoded
    @POST("user.php?action=search_user")
    Call<UserResponse> searchUser(@Field("user_id") int user_id, @Field("search") String search, @Field("page") int page);

    @FormUrlEncoded
    @POST("con_belnera.php?action=get_suggested")
    Call<UserResponse> getSuggested(@Field("user_id") int user_id, @Field("page") int page);

    @FormUrlEncoded
    @POST("con_belnera.php?action=get_fb_friends")
    Call<UserResponse> getFbFriends(@Field("user_id") int user_id, @Field("page") int page);

}
