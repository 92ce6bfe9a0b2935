/*
 * Stores the app's session state in one private SharedPreferences file. This includes the Auth0
 * credentials, the selected team, a cached user name and picture URL, and on/off flags for
 * notifications, push registration and auto-login. One shared instance is built by createInstance
 * from a Context and then reached through getInstance. Every write goes through an editor finished
 * with apply(), which updates the in-memory values at once and writes to disk in the background.
 * Reads return null, false or 0 for keys that were never written or were written as null, because
 * putting null on an editor removes the key.
 */
package com.velnetix.makeme.android.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.auth0.android.result.Credentials;
import com.velnetix.makeme.android.model.Team;
import com.velnetix.makeme.android.model.UserProfile;

/**
 * Preferences service which writes to the Shared Preferences of the application. Has a
 * convenient method for saving credentials.
 */
public class PreferencesService {
    /**
     * Tag for the Log calls in saveCredentials.
     */
    private static final String TAG = PreferencesService.class.getSimpleName();
    private static final String PREFERENCES_NAME = "MakeMePreferences";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String ID_TOKEN_KEY = "id_token";
    private static final String TOKEN_TYPE_KEY = "token_type";
    private static final String REFRESH_TOKEN_KEY = "refresh_token";
    private static final String TOKEN_EXPIRES_IN_KEY = "expires_in";
    public static final String NOTIFICATIONS_KEY = "notifications";
    public static final String ONE_SIGNAL_DEVICE_REGISTERED_KEY = "deviceRegistered";
    public static final String ONE_SIGNAL_USER_REGISTERED_KEY = "userRegistered";
    private static final String TOKEN_ATTAINED_AT_KEY = "attained_at";
    private static final String TOKEN_EXPIRES_AT_KEY = "expires_at";
    private static final String USER_NAME_KEY = "username";
    private static final String USER_PICTURE_URL_KEY = "userPictureUrl";

    public static final String ONESIGNAL_USER_ID_KEY = "oneSignalUserId";

    public static final String CURRENT_TEAM_ID_KEY = "currentTeamId";
    public static final String CURRENT_TEAM_NAME_KEY = "currentTeamName";
    public static final String CURRENT_TEAM_CHALLENGE_ID_KEY = "currentTeamChallengeId";
    public static final String TEAM_ID_KEY = "teamId";
    public static final String CURRENT_NAME_KEY = "name";
    private static final String AUTO_LOGIN_KEY = "auto_login_key";

    /**
     * Backing store for every method; only the Context constructor assigns it.
     */
    private SharedPreferences preferences;

    // Singleton
    private static PreferencesService preferencesService;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private PreferencesService(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private PreferencesService(){}

    /**
     * Each call replaces the previous instance. It must run before any caller uses getInstance.
     */
    public static void createInstance(Context context){
        preferencesService = new PreferencesService(context);
    }

    /**
     * Returns null until createInstance has run, so any call on the result would throw.
     */
    public static PreferencesService getInstance() {
        return preferencesService;
    }

    /**
     * Both team and team.getChallenge() must be non-null. The three values share one editor, so
     * they are applied together.
     */
    public void saveCurrentTeam(Team team) {
        SharedPreferences.Editor ed = preferences.edit();
        ed.putString(CURRENT_TEAM_ID_KEY, team.getId());
        ed.putString(CURRENT_TEAM_NAME_KEY, team.getName());
        ed.putString(CURRENT_TEAM_CHALLENGE_ID_KEY, team.getChallenge().getId());
        ed.apply();
    }

    /**
     * Putting null removes each key, so hasCurrentTeam returns false afterwards.
     */
    public void deleteCurrentTeam(){
        SharedPreferences.Editor ed = preferences.edit();
        ed.putString(CURRENT_TEAM_ID_KEY, null);
        ed.putString(CURRENT_TEAM_NAME_KEY, null);
        ed.putString(CURRENT_TEAM_CHALLENGE_ID_KEY, null);
        ed.apply();
    }

    /**
     * True only when id, name and challenge id are all non-empty. For example, id "t1" with an
     * empty name gives false.
     */
    public boolean hasCurrentTeam(){
        // Checking if key values are initialized
        String id = preferences.getString(CURRENT_TEAM_ID_KEY, null);
        if (id == null || id.length() < 1) {
            return false;
        }

        String name = preferences.getString(CURRENT_TEAM_NAME_KEY, null);
        if (name == null || name.length() < 1) {
            return false;
        }

        String challengeId = preferences.getString(CURRENT_TEAM_CHALLENGE_ID_KEY, null);
        if (challengeId == null || challengeId.length() < 1) {
            return false;
        }

        return true;
    }

    public String getCurrentTeamId(){
        return preferences.getString(CURRENT_TEAM_ID_KEY, null);
    }

    public String getCurrentTeamName(){
        return preferences.getString(CURRENT_TEAM_NAME_KEY, null);
    }

    public String getCurrentTeamChallengeId(){
        return preferences.getString(CURRENT_TEAM_CHALLENGE_ID_KEY, null);
    }

    public String getOneSignalUserId(){
        return preferences.getString(ONESIGNAL_USER_ID_KEY, null);
    }

    public void saveOneSignalUserId(String userId){
        preferences.edit().putString(ONESIGNAL_USER_ID_KEY, userId).apply();
    }

    /**
     * Reads any string key with a caller-chosen default. It throws ClassCastException if that key
     * holds a non-string value.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveNotificationsMode(boolean val){
        preferences.edit().putBoolean(NOTIFICATIONS_KEY, val).apply();
    }

    /**
     * Defaults to false until saveNotificationsMode has stored a value.
     */
    public boolean getNotificationsMode(){
        return preferences.getBoolean(NOTIFICATIONS_KEY, false);
    }

    public void saveOneSignalDeviceRegistration(boolean val){
        preferences.edit().putBoolean(ONE_SIGNAL_DEVICE_REGISTERED_KEY, val).apply();
    }

    public boolean getOneSignalDeviceRegistration(){
        return preferences.getBoolean(ONE_SIGNAL_DEVICE_REGISTERED_KEY, false);
    }

    public void saveOneSignalUserRegistration(boolean val){
        preferences.edit().putBoolean(ONE_SIGNAL_USER_REGISTERED_KEY, val).apply();
    }

    public boolean getOneSignalUserRegistration(){
        return preferences.getBoolean(ONE_SIGNAL_USER_REGISTERED_KEY, false);
    }

    public void saveAutoLogin(boolean val){
        preferences.edit().putBoolean(AUTO_LOGIN_KEY, val).apply();
    }

    /**
     * Stays false until saveAutoLogin(true); logout resets it to false.
     */
    public boolean shouldAutoLog(){
        return preferences.getBoolean(AUTO_LOGIN_KEY, false);
    }

    /**
     * Persist all of the common tokens, skipping those that are null or empty
     */
    public void saveCredentials(Credentials credentials) {

        // Null credentials leave the store untouched, including the attained-at time.
        if (credentials == null) {
            return;
        }

        // A field that is skipped keeps its previously stored value. So a response without a
        // refresh token leaves the old refresh token in place.
        SharedPreferences.Editor ed = preferences.edit();

        if (credentials.getIdToken() != null && !credentials.getIdToken().isEmpty()) {
            ed.putString(ID_TOKEN_KEY, credentials.getIdToken());
        }

        if (credentials.getAccessToken() != null && !credentials.getAccessToken().isEmpty()) {
            ed.putString(ACCESS_TOKEN_KEY, credentials.getAccessToken());
            Log.e(TAG, "Saving access_token !");
        }

        if (credentials.getType() != null && !credentials.getType().isEmpty()) {
            ed.putString(TOKEN_TYPE_KEY, credentials.getType());
        }

        if (credentials.getRefreshToken() != null && !credentials.getRefreshToken().isEmpty()) {
            Log.e(TAG, "Saving refreshToken !");
            ed.putString(REFRESH_TOKEN_KEY, credentials.getRefreshToken());
        }

        // Both expiry values are written only when present.
        if (credentials.getExpiresIn() != null) {
            ed.putLong(TOKEN_EXPIRES_IN_KEY, credentials.getExpiresIn());
        }

        if (credentials.getExpiresAt() != null) {
            // Stored as milliseconds since the epoch, from Date.getTime().
            ed.putLong(TOKEN_EXPIRES_AT_KEY, credentials.getExpiresAt().getTime());
        }

        // Stored in seconds, unlike expires_at. For example, 12,345 ms becomes 12. It is written
        // even when every token was skipped.
        ed.putLong(TOKEN_ATTAINED_AT_KEY, System.currentTimeMillis() / 1000);
        ed.apply();
    }

    /**
     * Get credentials object
     *
     * @return credentials
     */
    public Credentials getCredentials() {
        // Keys that are missing come back as null strings and an expiresIn of 0. The stored
        // expires_at is not read into the result.
        String idToken = preferences.getString(ID_TOKEN_KEY, null);
        String accessToken = preferences.getString(ACCESS_TOKEN_KEY, null);
        String tokenType = preferences.getString(TOKEN_TYPE_KEY, null);
        String refreshToken = preferences.getString(REFRESH_TOKEN_KEY, null);
        long expiresIn = preferences.getLong(TOKEN_EXPIRES_IN_KEY, 0);

        return new Credentials(idToken, accessToken, tokenType, refreshToken, expiresIn);
    }

    /**
     * Clears the four token strings and resets expires_in and attained_at to 0 in a single apply.
     */
    public void deleteCredentials() {
        preferences.edit()
                .putString(ID_TOKEN_KEY, null)
                .putString(ACCESS_TOKEN_KEY, null)
                .putString(TOKEN_TYPE_KEY, null)
                .putString(REFRESH_TOKEN_KEY, null)
                .putLong(TOKEN_EXPIRES_IN_KEY, 0)
                .putLong(TOKEN_ATTAINED_AT_KEY, 0)
                .apply();
    }

    /**
     * Token type and expiry are not checked; only the three token strings must be non-empty.
     */
    public boolean haveCredentials() {
        Credentials c = getCredentials();
        // Make sure we have an id token, access token, and refresh token
        if (    // Check id token
            (c.getIdToken() == null || c.getIdToken().isEmpty())
                ||
            // Check access token
            (c.getAccessToken() == null || c.getAccessToken().isEmpty())
                ||
            // Check refresh token
            (c.getRefreshToken() == null || c.getRefreshToken().isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Seconds value written by saveCredentials; 0 if never saved or after deleteCredentials.
     */
    public long getTokenAttainedAt(){
        return preferences.getLong(TOKEN_ATTAINED_AT_KEY, 0);
    }

    /**
     * Returns the stored id token, not the access token.
     */
    public String getAuth0Token() {
        return preferences.getString(ID_TOKEN_KEY, null);
    }

    /**
     * Milliseconds since the epoch; 0 when no expiry has been stored.
     */
    public Long getTokenExpires() {
        return preferences.getLong(TOKEN_EXPIRES_AT_KEY, 0);
    }

    /**
     * A null profile removes both keys, so getUserProfile returns null afterwards.
     */
    public void saveUserProfile(UserProfile userProfile) {
        String username = null;
        String pictureUrl = null;
        if (userProfile != null) {
            username = userProfile.getName();
            pictureUrl = userProfile.getPicture_url();
        }
        preferences.edit()
                .putString(USER_NAME_KEY, username)
                .putString(USER_PICTURE_URL_KEY,pictureUrl)
                .apply();
    }

    /**
     * Get userProfile object
     *
     * @return userProfile
     */
    public UserProfile getUserProfile() {
        String username = preferences.getString(USER_NAME_KEY, null);
        String userPictureUrl = preferences.getString(USER_PICTURE_URL_KEY, null);
        // A profile is built only when both values are stored; if either is missing the result is
        // null.
        if (username != null && userPictureUrl != null){
            return new UserProfile(username, userPictureUrl);
        }
        return null;
    }

}
