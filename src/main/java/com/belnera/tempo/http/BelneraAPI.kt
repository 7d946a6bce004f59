/*
 * Declares every backend HTTP endpoint as a Retrofit service and builds the client that implements
 * them. The companion create() sets up a Retrofit instance with a fixed base URL and a Gson
 * response converter, then asks Retrofit for a runtime proxy of this interface. Each method only
 * builds a Call, which sends nothing until the caller runs execute() or enqueue(); a Call can be
 * run once. Apart from seven GET sync calls, every method is a form-encoded POST to a PHP script,
 * with the operation picked by the action query parameter and the session token and ids sent as
 * form fields.
 */
package com.belnera.tempo.http

import com.belnera.tempo.generic.UserListResponse
import com.belnera.tempo.http.responsemodel.AchievementsResponse
import com.belnera.tempo.http.responsemodel.ActivityDetailResponse
import com.belnera.tempo.http.responsemodel.AreaRankingResponse
import com.belnera.tempo.http.responsemodel.AreasListResponse
import com.belnera.tempo.http.responsemodel.BannerResponse
import com.belnera.tempo.http.responsemodel.CompanyResponse
import com.belnera.tempo.http.responsemodel.DesafioDetailResponse
import com.belnera.tempo.http.responsemodel.DesafioListResponse
import com.belnera.tempo.http.responsemodel.MyResponse
import com.belnera.tempo.http.responsemodel.OlympicsDetailResponse
import com.belnera.tempo.http.responsemodel.OlympicsListResponse
import com.belnera.tempo.http.responsemodel.RecoverPasswordResponse
import com.belnera.tempo.http.responsemodel.RedemptionsResponse
import com.belnera.tempo.http.responsemodel.SingleRankingResponse
import com.belnera.tempo.http.responsemodel.StatsResponse
import com.belnera.tempo.http.responsemodel.StepsRangeResponse
import com.belnera.tempo.http.responsemodel.TipCategoriesResponse
import com.belnera.tempo.http.responsemodel.TipsResponse
import com.belnera.tempo.http.responsemodel.WinnersResponse
import com.belnera.tempo.modules.challenges.ChallengeListResponse
import com.belnera.tempo.modules.challenges.ChallengeResponse
import com.belnera.tempo.modules.challenges.FAQResponse
import com.belnera.tempo.modules.challenges.gallery.GalleryResponse
import com.belnera.tempo.modules.challenges.ranking.RankingResponse
import com.belnera.tempo.modules.community.ranking.RankingUserResponse
import com.belnera.tempo.modules.home.RecentResponse
import com.belnera.tempo.modules.home.RewardsResponse
import com.belnera.tempo.modules.login.LoginResponse
import com.belnera.tempo.modules.notification.NotificationCountResponse
import com.belnera.tempo.modules.notification.NotificationResponse
import com.belnera.tempo.modules.profile.UserInfoResponse
import com.belnera.tempo.modules.referral.AddCodeResponse
import com.belnera.tempo.modules.referral.ReferralInfoResponse
import com.belnera.tempo.modules.rewards.RedemptionResponse
import com.belnera.tempo.modules.rewards.RewardResponse
import com.belnera.tempo.modules.rewards.RewardsCategoriesResponse
import com.belnera.tempo.modules.search.UserResponse
import com.belnera.tempo.modules.signup.IDValidationResponse
import com.belnera.tempo.modules.tracking.SaveResponse

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BelneraAPI {
    /**
     * The companion is named Factory, so callers can reach it as BelneraAPI.create() or
     * BelneraAPI.Factory.create().
     */
    companion object Factory {
        /**
         * Builds a fresh Retrofit instance and proxy on every call and caches nothing here, so
         * code that wants one shared client must keep the returned object itself.
         */
        fun create(): BelneraAPI {
            val retrofit = Retrofit.Builder()
                    .baseUrl("https://healthapp.example/api/tempo/9/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            // Retrofit parses each method's annotations when that method is first invoked, not
            // here. An invalid annotation therefore throws at that first call, not at create().
            return retrofit.create(BelneraAPI::class.java);
        }
    }

    @GET("https://healthapp.example/fitness-apis/runkeeper/functions.php?update=1")
    fun updateKmRunkeeper(@Query("token") token: String): Call<String>

    /**
     * Same shape as updateKmRunkeeper; only the provider folder in the absolute URL differs.
     */
    @GET("https://healthapp.example/fitness-apis/strava/functions.php?update=1")
    fun updateKmStrava(@Query("token") token: String): Call<String>

    @GET("https://healthapp.example/fitness-apis/fitbit/functions.php?update=1")
    fun updateKmFitbit(@Query("token") token: String): Call<String>

    @GET("https://healthapp.example/fitness-apis/mmf/functions.php?update=1")
    fun updateKmMMF(@Query("token") token: String): Call<String>

    /**
     * Unlike the other sync calls, this one targets functions_mobile.php rather than
     * functions.php.
     */
    @GET("https://healthapp.example/fitness-apis/msband/functions_mobile.php?update=1")
    fun updateKmMsHealth(@Query("token") token: String): Call<String>

    @GET("https://healthapp.example/fitness-apis/garmin/functions.php?update=1")
    fun updateKmGarmin(@Query("token") token: String): Call<String>

    /**
     * This is the last of the seven GET endpoints; every method after it is a form-encoded POST.
     */
    @GET("https://healthapp.example/fitness-apis/runtastic/functions.php?update=1")
    fun updateKmRuntastic(@Query("token") token: String): Call<String>

    /**
     * The absolute URL equals what user.php?action=register would resolve to against the base URL.
     * If the base URL is changed, this endpoint does not follow it. All eight fields are non-null
     * Strings, so all eight are always in the body.
     */
    @FormUrlEncoded
    @POST("https://healthapp.example/api/tempo/9/user.php?action=register")
    fun signup(@Field("id_number") idNumber: String,
               @Field("id_type") idType: String,
               @Field("first_name") firstName: String,
               @Field("last_name") lastName: String,
               @Field("email") email: String,
               @Field("day_of_birth") birthDate: String,
               @Field("gender") gender: String,
               @Field("password") password: String): Call<LoginResponse>

    /**
     * Non-String fields are sent as their toString() text: distance 5.25f goes as 5.25, and the
     * Long start_time goes as plain decimal digits. The Kotlin parameter date is sent under the
     * key start_time, so the annotation decides the key.
     */
    @FormUrlEncoded
    @POST("activity.php?action=save_mongo")
    fun saveActivityToMongo(@Field("user_id") userId: Int,
                            @Field("activity_id") activityId: Int,
                            @Field("distance")distance: Float,
                            @Field("duration")duration: Int,
                            @Field("calories")calories: Int,
                            @Field("type")type: String,
                            @Field("start_time")date: Long,
                            @Field("offset")offset: Int,
                            @Field("polyline")polyline: String,
                            @Field("device_os")deviceOs: String,
                            @Field("route")route: String,
                            @Field("segmented_summary")segmentedSummary: String,
                            @Field("token") token: String):Call<MyResponse>

    /**
     * Unlike saveActivityToMongo, this sends no activity_id, sends date as a String and adds an
     * Int fake_locations. The parameter osVersion is sent under the key device_os. The reply is
     * parsed as SaveResponse, not MyResponse.
     */
    @FormUrlEncoded
    @POST("activity.php?action=save_mysql")
    fun saveActivityToMySQL(@Field("user_id") userId: Int,
                            @Field("distance")distance: Float,
                            @Field("calories")calories: Int,
                            @Field("duration")duration: Int,
                            @Field("date")date: String,
                            @Field("type")type: String,
                            @Field("polyline")polyline: String,
                            @Field("offset")offset: Int,
                            @Field("info_x_km")infoXKm: String,
                            @Field("app_version")appVersion: String,
                            @Field("device_os")osVersion: String,
                            @Field("fake_locations")fakeLocations: Int,
                            @Field("token") token: String):Call<SaveResponse>

    /**
     * JSONArray has no registered converter, so Retrofit falls back to toString() and sends the
     * whole array as JSON text in one field. For example, the array [1,2] arrives as
     * steps_segments=%5B1%2C2%5D after form encoding.
     */
    @FormUrlEncoded
    @POST("activity.php?action=save_steps")
    fun saveSteps(@Field("token") token: String,
                            @Field("steps_segments")array: JSONArray):Call<MyResponse>

    /**
     * Takes the same thirteen fields in the same order as saveActivityToMySQL and also returns
     * SaveResponse. Only the action in the path differs, so one set of arguments can feed either
     * method.
     */
    @FormUrlEncoded
    @POST("activity.php?action=save_manual_activity")
    fun logManualActivity(@Field("user_id") userId: Int,
                            @Field("distance")distance: Float,
                            @Field("calories")calories: Int,
                            @Field("duration")duration: Int,
                            @Field("date")date: String,
                            @Field("type")type: String,
                            @Field("polyline")polyline: String,
                            @Field("offset")offset: Int,
                            @Field("info_x_km")infoXKm: String,
                            @Field("app_version")appVersion: String,
                            @Field("device_os")osVersion: String,
                            @Field("fake_locations")fakeLocations: Int,
                            @Field("token") token: String):Call<SaveResponse>

    /**
     * No token is sent here, nor in recoverPassword, login or signup, so these four calls work
     * before a session exists. idNumber comes first in this signature but second in
     * recoverPassword and login, so positional arguments must follow each signature.
     */
    @FormUrlEncoded
    @POST("https://healthapp.example/api/tempo/9/user.php?action=validate_id_number")
    fun validateIDNumber(@Field("id_number") idNumber: String,
                         @Field("id_type") idType: String):Call<IDValidationResponse>

    /**
     * The server sees only the two field keys, so the Kotlin argument order matters only to
     * callers.
     */
    @FormUrlEncoded
    @POST("https://healthapp.example/api/tempo/9/user.php?action=recover_password")
    fun recoverPassword(@Field("id_type") idType: String,
                       @Field("id_number") idNumber: String):Call<RecoverPasswordResponse>

    /**
     * Returns LoginResponse, the same type signup and getMyInfo return, so one response-handling
     * path can serve all three.
     */
    @FormUrlEncoded
    @POST("https://healthapp.example/api/tempo/9/user.php?action=login")
    fun login(@Field("id_type") idType: String,
              @Field("id_number") idNumber: String,
              @Field("password") password: String):Call<LoginResponse>

    /**
     * Relative path, so this is resolved against the base URL. No user_id is sent; the token and
     * an Int offset are the only fields.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_my_info")
    fun getMyInfo(@Field("token") token: String,
                  @Field("offset") offset: Int):Call<LoginResponse>

    /**
     * The action in the path, not the method name, decides the server operation: this method posts
     * get_home_challenge. The reply is parsed as the same ChallengeResponse that
     * getChallengeDetail uses.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_home_challenge")
    fun getLastChallenge(
            @Field("user_id") userId: Int,
            @Field("token") token: String):Call<ChallengeResponse>

    /**
     * Same reply type as getLastChallenge, with an added challenge_id field to select the
     * challenge.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_detail")
    fun getChallengeDetail(
            @Field("user_id") userId: Int,
            @Field("challenge_id") challengeId: Int,
            @Field("token") token: String):Call<ChallengeResponse>

    /**
     * The global and friends rankings take identical fields and return RankingResponse from the
     * challenges.ranking package. gender is sent as a String exactly as given. The search variants
     * further below add only a search field.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_global_ranking")
    fun getGlobalRanking(
            @Field("user_id") userId: Int,
            @Field("challenge_id") challengeId: Int,
            @Field("page") page: Int,
            @Field("token") token: String,
            @Field("gender") gender: String):Call<RankingResponse>

    /**
     * Differs from getGlobalRanking only in the action value.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_friends_ranking")
    fun getFriendsRanking(
            @Field("user_id") userId: Int,
            @Field("challenge_id") challengeId: Int,
            @Field("page") page: Int,
            @Field("token") token: String,
            @Field("gender") gender: String):Call<RankingResponse>

    /**
     * Takes only the token and challenge_id; no user_id is sent.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_challenge_faq")
    fun getChallengeFAQ(@Field("token") token: String,
                        @Field("challenge_id") challengeId: Int):Call<FAQResponse>

    /**
     * Returns the imported challenges.gallery GalleryResponse. getOlympicsGallery names a
     * different GalleryResponse by its full package, so the two types must not be swapped.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_gallery")
    fun getChallengeGallery(@Field("token") token: String,
                        @Field("challenge_id") challengeId: Int,
                        @Field("page") page: Int):Call<GalleryResponse>

    /**
     * Full registration sends user_id, challenge_id, origin and token, and origin is passed
     * through as a String.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=register")
    fun challengeRegister(@Field("user_id") userId: Int,
                        @Field("challenge_id") challengeId: Int,
                        @Field("origin") origin: String,
                        @Field("token") token: String):Call<MyResponse>

    /**
     * Pre-registration posts the same fields as challengeRegister except user_id, and uses action
     * pre_register.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=pre_register")
    fun challengePreRegister(@Field("challenge_id") challengeId: Int,
                        @Field("origin") origin: String,
                        @Field("token") token: String):Call<MyResponse>

    /**
     * StatsResponse is shared with getAreaStats and getCompanyStats, so one parser serves user,
     * area and company stats.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_stats")
    fun getUserStats(@Field("token") token: String,
                      @Field("user_id") userId: Int):Call<StatsResponse>

    /**
     * Sends two separate ids, user_id and user_to_get, plus the token; the reply is a
     * UserInfoResponse.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_user")
    fun getUser(@Field("user_id") userId: Int,
                @Field("user_to_get") userToGet: Int,
                @Field("token") token: String):Call<UserInfoResponse>

    /**
     * follow and unfollow use different keys for the second id, user_to_follow versus
     * user_to_unfollow, so the two calls cannot share a field name.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=follow")
    fun followUser(@Field("user_id") userId: Int,
                   @Field("user_to_follow") userToFollow: Int,
                   @Field("token") token: String):Call<MyResponse>

    @FormUrlEncoded
    @POST("con_belnera.php?action=unfollow")
    fun unfollowUser(@Field("user_id") userId: Int,
                     @Field("user_to_unfollow") userToUnfollow: Int,
                     @Field("token") token: String):Call<MyResponse>

    /**
     * Takes only the token and desafio_id; there is no user_id field.
     */
    @FormUrlEncoded
    @POST("desafio.php?action=get_desafio_detail")
    fun getDesafioDetail(@Field("token") token: String,
                      @Field("desafio_id") desafioId: Int):Call<DesafioDetailResponse>

    /**
     * status is an Int, while days_per_week and intensity are sent as Strings exactly as passed.
     */
    @FormUrlEncoded
    @POST("user.php?action=set_initial_status")
    fun setInitialStatus(@Field("token") token: String,
                         @Field("status") status: Int,
                         @Field("days_per_week") daysPerWeek: String,
                         @Field("intensity") intensity: String):Call<MyResponse>

    @FormUrlEncoded
    @POST("https://healthapp.example/api/tempo/9/user.php?action=update_user_info")
    fun updateUserInfo(@Field("token") token: String,
                       @Field("first_name") firstName: String?,
                       @Field("last_name") lastName: String?,
                       @Field("email") email: String?,
                       @Field("birth_date") birthDate: String?,
                       @Field("shoe_size") shoeSize: String?,
                       @Field("shoe_size_format") shoeSizeFormat: String?,
                       @Field("height") height: String?,
                       @Field("weight") weight: String?,
                       @Field("phone") phone: String?,
                       @Field("city_code") cityCode: String?,
                       @Field("country_code") countryCode: String?,
                       @Field("province_code") provinceCode: String?,
                       @Field("district_code") districtCode: String?,
                       @Field("id_number") idNumber: String?,
                       @Field("id_type") idType: String?,
                       @Field("gender") gender: String?,
                       @Field("privacy") privacy: Int,
                       @Field("latam_pass_number") latamPassNumber: String?,
                       @Field("exercise_status") exerciseStatus: Int,
                       @Field("exercise_frequency") exerciseFrequemcy: String?,
                       @Field("exercise_intensity") exerciseIntensity: String?
    ):Call<MyResponse>

    /**
     * Followers and following take the same four fields and both return UserResponse; only the
     * action differs.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_followers")
    fun getFollowers(@Field("user_id") userId: Int,
                     @Field("target_user_id") targetUserId: Int,
                     @Field("page") page: Int,
                     @Field("token") token: String):Call<UserResponse>

    @FormUrlEncoded
    @POST("user.php?action=get_following")
    fun getFollowing(@Field("user_id") userId: Int,
                     @Field("target_user_id") targetUserId: Int,
                     @Field("page") page: Int,
                     @Field("token") token: String):Call<UserResponse>

    /**
     * The search text is sent as is in the search field, and results are paged by page.
     */
    @FormUrlEncoded
    @POST("user.php?action=search_user")
    fun searchUser(@Field("user_id") userId: Int,
                   @Field("search") search: String,
                   @Field("page") page: Int,
                   @Field("token") token: String):Call<UserResponse>

    /**
     * Suggested users and Facebook friends are both served by con_belnera.php with identical
     * fields.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=get_suggested")
    fun getSuggested(@Field("user_id") userId: Int,
                     @Field("page") page: Int,
                     @Field("token") token: String):Call<UserResponse>

    @FormUrlEncoded
    @POST("con_belnera.php?action=get_fb_friends")
    fun getFbFriends(@Field("user_id") userId: Int,
                     @Field("page") page: Int,
                     @Field("token") token: String):Call<UserResponse>

    /**
     * Unlike getSuggested, this goes to suggested.php and sends no page field.
     */
    @FormUrlEncoded
    @POST("suggested.php?action=get_random_suggested")
    fun getRandomSuggested(@Field("user_id") userId: Int,
                     @Field("token") token: String):Call<UserResponse>

    /**
     * activity_id is a String here, unlike the Int activity_id in saveActivityToMongo. Liking also
     * sends activity_owner_id, which unlikeActivity omits.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=like_activity")
    fun likeActivity(@Field("user_id") userId: Int,
                     @Field("activity_id") activityId: String,
                     @Field("activity_owner_id") activityOwnerId: Int,
                     @Field("token") token: String):Call<MyResponse>

    @FormUrlEncoded
    @POST("con_belnera.php?action=unlike_activity")
    fun unlikeActivity(@Field("user_id") userId: Int,
                     @Field("activity_id") activityId: String,
                     @Field("token") token: String):Call<MyResponse>

    /**
     * Returns UserResponse, the same list type as the follower, search and participant calls.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=get_activity_likes")
    fun getActivityLikes(@Field("user_id") userId: Int,
                         @Field("activity_id") activityId: String,
                         @Field("page") page: Int,
                         @Field("token") token: String):Call<UserResponse>

    /**
     * The parameter id is sent under the key user_id.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=get_unread_count")
    fun getUnreadCount(@Field("user_id") id: Int,
                         @Field("token") token: String):Call<NotificationCountResponse>

    /**
     * Notifications are read from user.php, while the unread count and markAsRead go to
     * con_belnera.php.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_notifications")
    fun getNotifications(@Field("user_id") id: Int,
                       @Field("page") page: Int,
                       @Field("token") token: String):Call<NotificationResponse>

    /**
     * Feeds the home screen together with getHomeRewards and getHomeBanner, each a separate
     * request.
     */
    @FormUrlEncoded
    @POST("feed.php?action=get_home_recent")
    fun getHomeRecent(@Field("user_id") userId: Int,
                      @Field("token") token: String):Call<RecentResponse>

    /**
     * RewardsResponse is shared with getOutlet, getAllRewards and getRewardsByCategory.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=get_home_rewards")
    fun getHomeRewards(@Field("user_id") userId: Int,
                      @Field("token") token: String):Call<RewardsResponse>

    /**
     * Takes only the token; the reply is a ReferralInfoResponse.
     */
    @FormUrlEncoded
    @POST("referral.php?action=get_referral_info")
    fun getReferralInfoResponse(@Field("token") token: String):Call<ReferralInfoResponse>

    @FormUrlEncoded
    @POST("config.php?action=get_home_banner")
    fun getHomeBanner(@Field("token") token: String):Call<BannerResponse>

    /**
     * All and following participants take the same four fields; searchParticipant adds search.
     */
    @FormUrlEncoded
    @POST("event.php?action=get_all_participants")
    fun getEventAllParticipants(@Field("user_id") userId: Int,
                                @Field("event_id") eventId: Int,
                                @Field("page") page: Int,
                                @Field("token") token: String):Call<UserResponse>
    @FormUrlEncoded
    @POST("event.php?action=get_following_participants")
    fun getEventFollowingParticipants(@Field("user_id") userId: Int,
                                      @Field("event_id") eventId: Int,
                                      @Field("page") page: Int,
                                      @Field("token") token: String):Call<UserResponse>

    /**
     * Combines event_id with search text and page, returning the shared UserResponse list.
     */
    @FormUrlEncoded
    @POST("event.php?action=search_participant")
    fun searchParticipant(@Field("user_id") userId: Int,
                          @Field("event_id") eventId: Int,
                          @Field("search") search: String,
                          @Field("page") page: Int,
                          @Field("token") token: String):Call<UserResponse>

    /**
     * NewsfeedResponse is shared by the redemption, company, community, user and challenge feeds.
     */
    @FormUrlEncoded
    @POST("feed.php?action=get_redemptions")
    fun getRedemtionsFeed(@Field("token") token: String,
                           @Field("user_to_get") userToGet: Int,
                           @Field("page") page: Int):Call<NewsfeedResponse>

    /**
     * platform is sent as the given String alongside reward_id.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=redeem")
    fun redeemReward(@Field("token") token: String,
                     @Field("reward_id") rewardId: Int,
                     @Field("platform") platform: String):Call<RedemptionResponse>

    /**
     * Returns UserListResponse from the generic package, a different type from the UserResponse
     * used by the other user lists.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_users_all")
    fun getChallengeUsersAll(@Field("user_id") userId: Int,
                             @Field("challenge_id") challengeId: Int,
                             @Field("page") page: Int,
                             @Field("token") token: String):Call<UserListResponse>

    @FormUrlEncoded
    @POST("challenge.php?action=get_users_following")
    fun getChallengeUsersFollowing(@Field("user_id") userId: Int,
                             @Field("challenge_id") challengeId: Int,
                             @Field("page") page: Int,
                             @Field("token") token: String):Call<UserListResponse>

    /**
     * Paged by page only, with no category or user field.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=get_outlet")
    fun getOutlet(@Field("token") token: String,
                         @Field("page") page: Int):Call<RewardsResponse>

    /**
     * Searches users within one challenge and returns UserListResponse like getChallengeUsersAll.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=search_user")
    fun searchChallengeUser(@Field("user_id") userId: Int,
                          @Field("challenge_id") challengeId: Int,
                          @Field("search") search: String,
                          @Field("page") page: Int,
                          @Field("token") token: String):Call<UserListResponse>

    /**
     * Same fields as getGlobalRanking plus search, and the same RankingResponse reply.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=search_global_ranking")
    fun searchGlobalRanking(@Field("user_id") userId: Int,
                            @Field("challenge_id") challengeId: Int,
                            @Field("search") search: String,
                            @Field("page") page: Int,
                            @Field("token") token: String,
                            @Field("gender") gender: String):Call<RankingResponse>

    /**
     * Same fields as getFriendsRanking plus search.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=search_friends_ranking")
    fun searchFriendsRanking(@Field("user_id") userId: Int,
                            @Field("challenge_id") challengeId: Int,
                            @Field("search") search: String,
                            @Field("page") page: Int,
                            @Field("token") token: String,
                            @Field("gender") gender: String):Call<RankingResponse>

    /**
     * Posts the same action as searchAreaRanking; the only difference is that this method sends no
     * query field.
     */
    @FormUrlEncoded
    @POST("area.php?action=get_ranking")
    fun getAreaRanking(
        @Field("token") token: String,
        @Field("area_id") areaId: Int,
        @Field("page") page: Int): Call<SingleRankingResponse>

    /**
     * Same path as getAreaRanking, with a query field added between area_id and page.
     */
    @FormUrlEncoded
    @POST("area.php?action=get_ranking")
    fun searchAreaRanking(
            @Field("token") token: String,
            @Field("area_id") areaId: Int,
            @Field("query") query: String,
            @Field("page") page: Int): Call<SingleRankingResponse>

    /**
     * AchievementsResponse is shared with company achievements, user achievements and event
     * trophies.
     */
    @FormUrlEncoded
    @POST("area.php?action=get_achievements")
    fun getAreaAchievements(@Field("token") token: String,
                            @Field("area_id") areaId: Int): Call<AchievementsResponse>

    @FormUrlEncoded
    @POST("area.php?action=get_stats")
    fun getAreaStats(@Field("token") token: String,
                            @Field("area_id") areaId: Int): Call<StatsResponse>

    /**
     * Takes only the token, so the company is not named in the request.
     */
    @FormUrlEncoded
    @POST("company.php?action=get_info")
    fun getCompanyProfile(@Field("token") token: String): Call<CompanyResponse>

    /**
     * The all and following company feeds differ only in action and both return NewsfeedResponse.
     */
    @FormUrlEncoded
    @POST("company.php?action=get_feed_all")
    fun getCompanyFeedAll(@Field("token") token: String,
                          @Field("page") page: Int): Call<NewsfeedResponse>

    @FormUrlEncoded
    @POST("company.php?action=get_feed_following")
    fun getCompanyFeedFollowing(@Field("token") token: String,
                     @Field("page") page: Int): Call<NewsfeedResponse>

    @FormUrlEncoded
    @POST("company.php?action=get_achievements")
    fun getCompanyAchievements(@Field("token") token: String): Call<AchievementsResponse>

    /**
     * Unlike getCompanyProfile, this and the company ranking calls send an explicit company_id.
     */
    @FormUrlEncoded
    @POST("company.php?action=get_areas")
    fun getCompanyAreas(
            @Field("token") token: String,
            @Field("company_id") companyId: Int,
            @Field("page") page: Int): Call<AreasListResponse>

    /**
     * Area rankings return AreaRankingResponse, while user rankings return SingleRankingResponse.
     */
    @FormUrlEncoded
    @POST("company.php?action=get_ranking_by_area")
    fun getCompanyRankingByArea(
            @Field("token") token: String,
            @Field("company_id") companyId: Int,
            @Field("page") page: Int
    ): Call<AreaRankingResponse>

    @FormUrlEncoded
    @POST("company.php?action=get_ranking_by_user")
    fun getCompanyRankingByUser(
        @Field("token") token: String,
        @Field("company_id") companyId: Int,
        @Field("page") page: Int
    ): Call<SingleRankingResponse>

    /**
     * The search variant adds a query field, keyed query rather than the search key used by the
     * challenge endpoints.
     */
    @FormUrlEncoded
    @POST("company.php?action=search_ranking_by_user")
    fun searchCompanyRankingByUser(
        @Field("token") token: String,
        @Field("company_id") companyId: Int,
        @Field("query") query: String,
        @Field("page") page: Int
    ): Call<SingleRankingResponse>

    @FormUrlEncoded
    @POST("company.php?action=search_ranking_by_area")
    fun searchCompanyRankingByArea(
        @Field("token") token: String,
        @Field("company_id") companyId: Int,
        @Field("query") query: String,
        @Field("page") page: Int
    ): Call<AreaRankingResponse>

    /**
     * Returns the shared StatsResponse for the given company_id.
     */
    @FormUrlEncoded
    @POST("company.php?action=get_stats")
    fun getCompanyStats(@Field("token") token: String,
                        @Field("company_id") companyId: Int): Call<StatsResponse>

    /**
     * Returns WinnersResponse for the given olympic_id.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=get_winners")
    fun getOlympicsWinners(@Field("token") token: String,
                           @Field("olympic_id") olympicId: Int): Call<WinnersResponse>

    @FormUrlEncoded
    @POST("rewards.php?action=get_reward_detail")
    fun getRewardDetail(
            @Field("token") token: String,
            @Field("reward_id") rewardId: Int):Call<RewardResponse>

    /**
     * The parameter id is sent under the key user_id.
     */
    @FormUrlEncoded
    @POST("community.php?action=get_newsfeed")
    fun getCommunityNewsfeed(
            @Field("user_id") id: Int,
            @Field("page") page: Int,
            @Field("token") token: String):Call<NewsfeedResponse>

    /**
     * The return type is written with its full package because another RankingResponse is
     * imported. This one comes from community.ranking, and the imported one from
     * challenges.ranking.
     */
    @FormUrlEncoded
    @POST("ranking.php?action=get_all")
    fun getMonthlyRankingAll(
            @Field("token") token: String,
            @Field("page") page: Int):Call<com.belnera.tempo.modules.community.ranking.RankingResponse>

    /**
     * Same fields and fully qualified reply type as getMonthlyRankingAll; only the action differs.
     */
    @FormUrlEncoded
    @POST("ranking.php?action=get_friends")
    fun getMonthlyRankingFriends(
            @Field("token") token: String,
            @Field("page") page: Int):Call<com.belnera.tempo.modules.community.ranking.RankingResponse>

    /**
     * Takes only the token and returns RankingUserResponse.
     */
    @FormUrlEncoded
    @POST("ranking.php?action=get_user_rank")
    fun getUserMonthlyRank(
            @Field("token") token: String):Call<RankingUserResponse>

    @FormUrlEncoded
    @POST("rewards.php?action=get_all_rewards")
    fun getAllRewards(
            @Field("token") token: String,
            @Field("page") page: Int):Call<RewardsResponse>

    /**
     * Reward categories have their own RewardsCategoriesResponse, distinct from
     * TipCategoriesResponse.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=get_categories")
    fun getRewardCategories(
            @Field("token") token: String):Call<RewardsCategoriesResponse>

    /**
     * Filters by category_id and is paged like getAllRewards.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=get_by_category")
    fun getRewardsByCategory(
            @Field("token") token: String,
            @Field("category_id") categoryId: Int,
            @Field("page") page: Int):Call<RewardsResponse>

    /**
     * The parameter is named rewardId but is sent under the key redemption_id.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=get_redemption_detail")
    fun getRedemptionDetail(
            @Field("token") token: String,
            @Field("redemption_id") rewardId: Int):Call<RedemptionResponse>

    /**
     * Returns RedemptionsResponse, a separate type from the single RedemptionResponse.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_redemptions")
    fun getRedemptions(
            @Field("token") token: String,
            @Field("page") page: Int):Call<RedemptionsResponse>

    /**
     * Tips are paged; getCategories is not paged.
     */
    @FormUrlEncoded
    @POST("tips.php?action=get_all")
    fun getAllTips(
            @Field("token") token: String,
            @Field("page") page: Int):Call<TipsResponse>

    @FormUrlEncoded
    @POST("tips.php?action=get_categories")
    fun getCategories(
            @Field("token") token: String):Call<TipCategoriesResponse>

    /**
     * notification_id is a String and is sent with user_id and the token.
     */
    @FormUrlEncoded
    @POST("con_belnera.php?action=read_notification")
    fun markAsRead(
        @Field("user_id") userID: Int,
        @Field("notification_id") notificationID: String,
        @Field("token") token: String):Call<MyResponse>

    /**
     * Save and delete favourite take the same fields; only the action differs.
     */
    @FormUrlEncoded
    @POST("rewards.php?action=save_fav")
    fun saveFavReward(
            @Field("token") token: String,
            @Field("reward_id") rewardId: Int):Call<MyResponse>

    @FormUrlEncoded
    @POST("rewards.php?action=delete_fav")
    fun deleteFavReward(
            @Field("token") token: String,
            @Field("reward_id") rewardId: Int):Call<MyResponse>

    /**
     * rating is an Int, while feedback, device_os and app_version are Strings passed through as
     * is.
     */
    @FormUrlEncoded
    @POST("feedback.php?action=send_feedback")
    fun sendFeedback(
            @Field("token") token: String,
            @Field("rating") rating: Int,
            @Field("feedback") feedback: String,
            @Field("device_os") deviceOS: String,
            @Field("app_version") appVersion: String): Call<MyResponse>

    /**
     * Trophies and achievements take the same fields and return AchievementsResponse.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_event_trophies")
    fun getUserEventTrophies(@Field("token") token: String,
                            @Field("user_id") userId: Int): Call<AchievementsResponse>

    @FormUrlEncoded
    @POST("user.php?action=get_achievements")
    fun getUserAchivements(@Field("token") token: String,
                            @Field("user_id") userId: Int): Call<AchievementsResponse>

    /**
     * Current and past desafio lists differ only in action.
     */
    @FormUrlEncoded
    @POST("desafio.php?action=list_current")
    fun listCurrentDesafios(@Field("token") token: String,
                            @Field("page") page: Int): Call<DesafioListResponse>

    @FormUrlEncoded
    @POST("desafio.php?action=list_past")
    fun listPastDesafios(@Field("token") token: String,
                            @Field("page") page: Int): Call<DesafioListResponse>

    /**
     * Register and leave share fields and both return MyResponse.
     */
    @FormUrlEncoded
    @POST("desafio.php?action=register")
    fun desafioRegister(
            @Field("token") token: String,
            @Field("desafio_id") desafioId: Int): Call<MyResponse>

    @FormUrlEncoded
    @POST("desafio.php?action=leave")
    fun desafioLeave(
            @Field("token") token: String,
            @Field("desafio_id") desafioId: Int): Call<MyResponse>

    /**
     * The parameter userToGet is sent under the key user_id, unlike getChallengesFeed, which uses
     * user_to_get.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_activities")
    fun getUserFeedActivities(
            @Field("token") token: String,
            @Field("user_id") userToGet: Int,
            @Field("page") page: Int): Call<NewsfeedResponse>

    /**
     * Same fields and key mapping as getUserFeedActivities; only the action differs.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_feed")
    fun getUserFeedAll(
            @Field("token") token: String,
            @Field("user_id") userToGet: Int,
            @Field("page") page: Int): Call<NewsfeedResponse>

    /**
     * Here the target user goes under the key user_to_get.
     */
    @FormUrlEncoded
    @POST("feed.php?action=get_challenges")
    fun getChallengesFeed(
            @Field("token") token: String,
            @Field("user_to_get") userToGet: Int,
            @Field("page") page: Int): Call<NewsfeedResponse>

    /**
     * Paged step history, returned as StepsRangeResponse.
     */
    @FormUrlEncoded
    @POST("user.php?action=get_steps_by_day")
    fun getStepsByDay(
            @Field("token") token: String,
            @Field("page") page: Int): Call<StepsRangeResponse>

    /**
     * Sends no page field, so the reply is a single ChallengeListResponse.
     */
    @FormUrlEncoded
    @POST("challenge.php?action=get_all")
    fun getChallengesAll(
            @Field("user_id") userId: Int,
            @Field("token") token: String): Call<ChallengeListResponse>

    /**
     * activity_id is a String, and the owner id is sent under the key activity_owner_id.
     */
    @FormUrlEncoded
    @POST("activity.php?action=get_activity_detail")
    fun getActivityDetail(
            @Field("token") token: String,
            @Field("activity_id") activityId: String,
            @Field("activity_owner_id") ownerId: Int): Call<ActivityDetailResponse>

    /**
     * Olympic register and leave share fields and return MyResponse.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=register")
    fun olympicRegister(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int): Call<MyResponse>

    @FormUrlEncoded
    @POST("olympics.php?action=leave")
    fun olympicLeave(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int): Call<MyResponse>

    /**
     * Uses the fully qualified responsemodel GalleryResponse, not the imported challenges.gallery
     * type.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=get_gallery")
    fun getOlympicsGallery(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int,
            @Field("page") page: Int):Call<com.belnera.tempo.http.responsemodel.GalleryResponse>

    /**
     * Current and past olympic lists take only the token and are not paged.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=list_current")
    fun listActiveOlympics(@Field("token") token: String): Call<OlympicsListResponse>

    @FormUrlEncoded
    @POST("olympics.php?action=get_olympic_detail")
    fun getOlympicDetail(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int):Call<OlympicsDetailResponse>

    /**
     * Olympic rankings mirror the company ranking calls but are keyed by olympic_id.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=get_ranking_by_user")
    fun getOlympicRankingByUser(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int,
            @Field("page") page: Int):Call<SingleRankingResponse>

    /**
     * The search variant adds a query field before page.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=search_ranking_by_user")
    fun searchOlympicRankingByUser(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int,
            @Field("query") query: String,
            @Field("page") page: Int):Call<SingleRankingResponse>

    /**
     * Returns AreaRankingResponse, like the company area ranking.
     */
    @FormUrlEncoded
    @POST("olympics.php?action=get_ranking_by_area")
    fun getOlympicRankingByArea(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int,
            @Field("page") page: Int):Call<AreaRankingResponse>

    @FormUrlEncoded
    @POST("olympics.php?action=search_ranking_by_area")
    fun searchOlympicRankingByArea(
            @Field("token") token: String,
            @Field("olympic_id") olympicId: Int,
            @Field("query") query: String,
            @Field("page") page: Int):Call<AreaRankingResponse>

    @FormUrlEncoded
    @POST("olympics.php?action=list_past")
    fun listPastOlympics(@Field("token") token: String): Call<OlympicsListResponse>

    /**
     * The code is sent as given with the token, and the reply is an AddCodeResponse.
     */
    @FormUrlEncoded
    @POST("referral.php?action=add_code")
    fun addReferralCode(@Field("token") token: String,
                       @Field("code") code: String): Call<AddCodeResponse>
}
