/*
 * Declares the app's REST calls as a Retrofit service: each method pairs an HTTP verb with a path,
 * fills {placeholders} from its @Path arguments and sends any @Body object through the client's
 * converter. Most methods return a Call, which sends nothing until the caller executes or enqueues
 * it. The two bump methods return RxJava Observables instead; these need an RxJava call adapter on
 * the Retrofit instance and send the request only when subscribed. Team, feed-item and device ids
 * all travel in the path, which Retrofit URL-encodes by default.
 */
package com.velnetix.makeme.android.data.api;

import com.velnetix.makeme.android.data.api.model.BumpResponse;
import com.velnetix.makeme.android.data.api.model.CreatePostResponse;
import com.velnetix.makeme.android.data.api.model.EnablePushPost;
import com.velnetix.makeme.android.data.api.model.GetTeamFeedItemResponse;
import com.velnetix.makeme.android.data.api.model.GetTeamResponse;
import com.velnetix.makeme.android.data.api.model.GetTeamsResponse;
import com.velnetix.makeme.android.data.api.model.GetUserResponse;
import com.velnetix.makeme.android.data.api.model.JoinCodePost;
import com.velnetix.makeme.android.data.api.model.JoinTeamResponse;
import com.velnetix.makeme.android.data.api.model.PostProof;
import com.velnetix.makeme.android.data.api.model.ProofResponse;
import com.velnetix.makeme.android.data.api.model.RegisterDevicePost;
import com.velnetix.makeme.android.data.api.model.TeamFeedResponse;
import com.velnetix.makeme.android.data.api.model.TeamProgressResponse;
import com.velnetix.makeme.android.data.api.model.UnBumpResponse;
import com.velnetix.makeme.android.model.UserProfile;
import com.velnetix.makeme.android.model.api.PictureUrlsApi;
import com.velnetix.makeme.android.model.api.PostTeamFeedItem;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The MakeMe REST API; the paths are those of HttpRequestService, relative to the base URL.
 */
public interface MakeMeApi {

    /**
     * Returns the PictureUrlsApi for the user's own picture, unlike getChallengePictureUrl, which
     * is scoped to one challenge.
     */
    @GET("api/user/uploads/new")
    Call<PictureUrlsApi> getUserPictureUrl();

    @GET("api/challenges/{challengeId}/uploads/new")
    Call<PictureUrlsApi> getChallengePictureUrl(@Path("challengeId") String challengeId);

    /**
     * Plain read of the current user; syncUserProfile reads the same resource.
     */
    @GET("api/user")
    Call<GetUserResponse> getUser();

    /**
     * The query is part of the annotation's path string, so every call sends sync_profile=true
     * without a parameter.
     */
    @GET("api/user?sync_profile=true")
    Call<GetUserResponse> syncUserProfile();

    /**
     * Answers in the same GetUserResponse shape as getUser, so callers can handle both the same
     * way.
     */
    @PUT("api/user")
    Call<GetUserResponse> updateUserProfile(@Body UserProfile userProfile);

    /**
     * Registration comes first; enablePushNotifications later addresses the device by its id in
     * the path.
     */
    @POST("api/user/devices")
    Call<ResponseBody> registerDeviceForNotifications(@Body RegisterDevicePost registerDevicePost);

    /**
     * The device id goes into the path, and the EnablePushPost body carries the new setting.
     */
    @PUT("api/user/devices/{deviceId}")
    Call<ResponseBody> enablePushNotifications(@Path("deviceId") String deviceId, @Body EnablePushPost enablePushPost);

    @GET("api/teams")
    Call<GetTeamsResponse> getUserTeams();

    /**
     * The team is picked by the JoinCodePost body, not by an id in the path.
     */
    @POST("api/teams/join")
    Call<JoinTeamResponse> joinTeam(@Body JoinCodePost joinCodePost);

    @GET("api/teams/{teamId}")
    Call<GetTeamResponse> getTeamById(@Path("teamId") String teamId);

    @GET("api/teams/{teamId}/progress")
    Call<TeamProgressResponse> getTeamProgress(@Path("teamId") String teamId);

    /**
     * Reads the same collection that createPost adds to.
     */
    @GET("api/teams/{teamId}/feed")
    Call<TeamFeedResponse> getTeamFeed(@Path("teamId") String teamId);

    /**
     * Creates a new item; updateFeedItem sends the same PostTeamFeedItem shape to a single item's
     * path.
     */
    @POST("api/teams/{teamId}/feed")
    Call<CreatePostResponse> createPost(@Path("teamId") String teamId, @Body PostTeamFeedItem feedItem);

    @GET("api/teams/{teamId}/feed/{feedItemId}")
    Call<GetTeamFeedItemResponse> getTeamFeedItem(@Path("teamId") String teamId, @Path("feedItemId") String feedItemId);

    /**
     * Answers with the updated item in the same shape as getTeamFeedItem.
     */
    @PUT("api/teams/{teamId}/feed/{feedItemId}")
    Call<GetTeamFeedItemResponse> updateFeedItem(@Path("teamId") String teamId, @Path("feedItemId") String feedItemId, @Body PostTeamFeedItem feedItem);

    /**
     * An Observable rather than a Call, so nothing is sent until someone subscribes.
     */
    @POST("api/teams/{teamId}/feed/{feedItemId}/bumps")
    Observable<BumpResponse> bumpPost(@Path("teamId") String teamId, @Path("feedItemId") String feedItemId);

    /**
     * Undoing a bump is a POST to a sub-path, not a DELETE on the bump.
     */
    @POST("api/teams/{teamId}/feed/{feedItemId}/bumps/unbump")
    Observable<UnBumpResponse> unBumpPost(@Path("teamId") String teamId, @Path("feedItemId") String feedItemId);

    /**
     * Proofs are posted per team; which action they prove travels in the PostProof body.
     */
    @POST("api/teams/{teamId}/proof")
    Call<ProofResponse> createProofsPost(@Path("teamId") String teamId, @Body PostProof proof);
}
