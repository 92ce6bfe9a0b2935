/*
 * Static helpers over the PreferencesService instance, so PreferencesService.createInstance must
 * have run before either is called.
 */
package com.velnetix.makeme.android.services;

import com.velnetix.makeme.android.model.UserProfile;

public class UserService {
    private static final String TAG = UserService.class.getSimpleName();

    /**
     * Clears the stored tokens, the selected team and the cached profile. It also turns off
     * auto-login and the push user-registration flag.
     */
    public static void logout() {
        PreferencesService.getInstance().deleteCredentials();
        PreferencesService.getInstance().deleteCurrentTeam();
        PreferencesService.getInstance().saveAutoLogin(false);
        PreferencesService.getInstance().saveUserProfile(null);
        PreferencesService.getInstance().saveOneSignalUserRegistration(false);
    }

    public static UserProfile getUserProfile(){
        return PreferencesService.getInstance().getUserProfile();
    }


}
