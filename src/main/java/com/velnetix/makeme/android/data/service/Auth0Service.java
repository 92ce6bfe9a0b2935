/*
 * Wraps the Auth0 Android client in a shared singleton that performs password login, Facebook web
 * login, sign-up, token renewal and password-reset requests. Login, sign-up and renewal save the
 * returned credentials through PreferencesService, and later steps read tokens back from there, so
 * renewal and auto-login rely on some earlier flow having stored credentials. The login and
 * sign-up flows bracket their network work with processStart and processEnd on the given
 * ProcessListener and report the result to their own listener. createInstance or
 * getInstance(Context) must run before getInstance(), which otherwise returns null.
 */
package com.velnetix.makeme.android.data.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.AuthenticationCallback;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.listeners.LoginListener;
import com.velnetix.makeme.android.model.listeners.PasswordResetListener;
import com.velnetix.makeme.android.model.listeners.ProcessListener;
import com.velnetix.makeme.android.model.listeners.RenewAuthenticationListener;
import com.velnetix.makeme.android.model.listeners.SignUpListener;
import com.velnetix.makeme.android.services.PreferencesService;

public class Auth0Service {

    public static final String LOGIN_PROCESS_TAG = "login";
    public static final String SIGN_UP_PROCESS_TAG = "signup";
    /**
     * Doubles as the Auth0 connection name in doFacebookLoginSignUp, so changing it changes which
     * identity provider the web flow opens.
     */
    public static final String FACEBOOK_PROCESS_TAG = "facebook";
    /**
     * The offline_access scope asks for a refresh token, which renewAuthentication and
     * renewTokenSync need to renew without a new login.
     */
    public static final String AUTH_O_SCOPE = "openid profile offline_access";

    /**
     * Shared instance; createInstance replaces it every time, while getInstance(Context) creates
     * it only when it is still null.
     */
    private static Auth0Service instance = null;
    /**
     * Database connection used by password login, sign-up and password reset.
     */
    private static final String CONNECTION_NAME = "eastwood-user-db";
    /**
     * Seconds before expiry at which renewTokenIfExpired refreshes early; 64800 seconds is 18
     * hours.
     */
    private static final int RENEW_AUTHENTICATION_NO_DOCUMENTATION_CORRECTION = 64800;
    private static final String TAG = "Auth0Service";

    private Auth0 auth0;
    private AuthenticationAPIClient authenticationAPIClient;

    /**
     * The API client is built from this same Auth0 object after OIDC conformance is switched on.
     */
    private Auth0Service(Context context) {
        auth0 = new Auth0(context);
        auth0.setOIDCConformant(true);
        authenticationAPIClient = new AuthenticationAPIClient(auth0);
    }

    private Auth0Service() {
    }

    /**
     * Always builds a fresh instance and discards any earlier one.
     */
    public static void createInstance(Context context) {
        instance = new Auth0Service(context);
    }

    /**
     * Returns null until createInstance or getInstance(Context) has run.
     */
    public static Auth0Service getInstance() {
        return instance;
    }

    public static Auth0Service getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * Fails at once, without calling processStart, when nothing is stored; otherwise it renews the
     * token if close to expiry and then confirms the stored access token by fetching the user
     * profile, counting any profile returned as success.
     */
    public void autoLogin(final Context context, final LoginListener listener, final ProcessListener processListener) {
        if (!PreferencesService.getInstance().haveCredentials()) {
            listener.onLoginFailure(context.getString(R.string.auto_login_fail));
            return;
        }

        processListener.processStart(LOGIN_PROCESS_TAG);

        renewTokenIfExpired(new RenewAuthenticationListener() {
            @Override
            public void authenticationRenewed(String auth0Token) {
                // The access token is read from preferences rather than taken from the callback
                // argument, which works because renewAuthentication saves the new credentials
                // before calling back.
                String accessToken = PreferencesService.getInstance().getCredentials().getAccessToken();

                authenticationAPIClient.userInfo(accessToken)
                        .start(new BaseCallback<UserProfile, AuthenticationException>() {
                            @Override
                            public void onSuccess(UserProfile userProfile) {
                                processListener.processEnd();
                                listener.onLoginSuccess();
                            }

                            @Override
                            public void onFailure(AuthenticationException error) {
                                processListener.processEnd();
                                listener.onLoginFailure(context.getString(R.string.auto_login_fail));
                            }
                        });

            }

            @Override
            public void authenticationNotRenewed() {
                processListener.processEnd();
                listener.onLoginFailure(context.getString(R.string.refresh_authentication_fail));
            }
        });
    }

    public void doLogin(final Context context, final LoginListener loginListener, final ProcessListener processListener, String username, String password) {
        processListener.processStart(LOGIN_PROCESS_TAG);

        authenticationAPIClient.login(username, password, CONNECTION_NAME)
                .setScope(AUTH_O_SCOPE)
                .setAudience(String.format("https://%s/userinfo", context.getString(R.string.com_auth0_domain)))
                .start(new BaseCallback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(Credentials credentials) {
                        // Saved before the listener runs, so the success handler can read the
                        // credentials from preferences straight away.
                        PreferencesService.getInstance().saveCredentials(credentials);

                        Log.e("Succes", "Login");
                        processListener.processEnd();
                        loginListener.onLoginSuccess();
                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        Log.e("Fail", error.getDescription());
                        processListener.processEnd();
                        // The library's error description is passed to the listener as the failure
                        // message.
                        loginListener.onLoginFailure(error.getDescription());
                    }
                });
    }

    /**
     * Browser-based Auth0 flow on the Facebook connection with the same audience and scope as
     * password login; results are reported through signUpListener.
     */
    public void doFacebookLoginSignUp(final Activity activity, final SignUpListener signUpListener, final ProcessListener processListener) {
        processListener.processStart(FACEBOOK_PROCESS_TAG);

        WebAuthProvider.init(auth0)
                .withConnection(FACEBOOK_PROCESS_TAG)
                .withAudience(String.format("https://%s/userinfo", activity.getString(R.string.com_auth0_domain)))
                .withScope(AUTH_O_SCOPE)
                .start(activity, new AuthCallback() {
                    @Override
                    public void onFailure(final Dialog dialog) {
                        processListener.processEnd();
                        dialog.show();
                    }

                    @Override
                    public void onFailure(AuthenticationException exception) {
                        processListener.processEnd();
                        signUpListener.onSignUpFailure(exception.getDescription());
                    }

                    @Override
                    public void onSuccess(Credentials credentials) {
                        PreferencesService.getInstance().saveCredentials(credentials);

                        processListener.processEnd();
                        signUpListener.onSignUpSuccess();
                    }
                });
    }

    /**
     * Parameters arrive as email, password, username, but the library call takes email, username,
     * password; keep that mapping when editing.
     */
    public void doSignUp(final Context context, final SignUpListener signUpListener, final ProcessListener processListener, String email, String password, String username) {
        processListener.processStart(SIGN_UP_PROCESS_TAG);

        authenticationAPIClient.signUp(email, username, password, CONNECTION_NAME)
                .setScope(AUTH_O_SCOPE)
                .setAudience(String.format("https://%s/userinfo", context.getString(R.string.com_auth0_domain)))
                .start(new BaseCallback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(Credentials credentials) {
                        PreferencesService.getInstance().saveCredentials(credentials);

                        Log.e("Succes", "Login");
                        processListener.processEnd();
                        signUpListener.onSignUpSuccess();
                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        processListener.processEnd();
                        signUpListener.onSignUpFailure(error.getDescription());
                    }
                });
    }

    /**
     * Compares stored attain time plus lifetime with the current time in seconds. For example,
     * attained at 1000 with expiresIn 86400 gives expiry 87400; at now 20000, 67400 seconds
     * remain, above 64800, so the stored token is returned with no network call; at now 23000 only
     * 64400 remain and a refresh starts. Expects credentials to be stored.
     */
    public void renewTokenIfExpired(RenewAuthenticationListener listener) {
        long tokenAttainedAt = PreferencesService.getInstance().getTokenAttainedAt();
        long tokenExpiresIn = PreferencesService.getInstance().getCredentials().getExpiresIn();
        long currentTime = System.currentTimeMillis() / 1000;

        long tokenValidSeconds = (tokenAttainedAt + tokenExpiresIn) - currentTime;

        Log.e(TAG, "Token valid seconds = " + tokenValidSeconds);

        // Renew ahead of time once the token is within this many seconds of expiring
        if (tokenValidSeconds <= RENEW_AUTHENTICATION_NO_DOCUMENTATION_CORRECTION) {
            Log.e(TAG, "Refreshing token!");
            renewAuthentication(listener);
        } else {
            listener.authenticationRenewed(PreferencesService.getInstance().getAuth0Token());
        }
    }

    /**
     * Blocking renewal: execute() does the network call on the current thread, so call it off the
     * main thread. Returns null when no refresh token is stored; a failed refresh surfaces as the
     * exception from execute(), not as null.
     */
    public String renewTokenSync() {
        String refreshToken = PreferencesService.getInstance().getCredentials().getRefreshToken();

        if (refreshToken == null) {
            return null;
        }

        Credentials credentials = authenticationAPIClient.renewAuth(refreshToken).execute();
        // Saved before reading back so getAuth0Token returns the renewed token.
        PreferencesService.getInstance().saveCredentials(credentials);

        return PreferencesService.getInstance().getAuth0Token();
    }

    /**
     * Asynchronous counterpart of renewTokenSync used by renewTokenIfExpired; the listener hears
     * one of authenticationRenewed or authenticationNotRenewed.
     */
    private void renewAuthentication(final RenewAuthenticationListener listener) {
        String refreshToken = PreferencesService.getInstance().getCredentials().getRefreshToken();

        // No refresh token stored
        if (refreshToken == null) {
            listener.authenticationNotRenewed();
            return;
        }

        authenticationAPIClient.renewAuth(refreshToken)
                .start(new BaseCallback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(Credentials credentials) {

                        Log.e(TAG, "Authentication refreshed!");

                        // Saving first matters: the callback reads the new token from preferences,
                        // and autoLogin then reads the access token there as well.
                        PreferencesService.getInstance().saveCredentials(credentials);
                        listener.authenticationRenewed(PreferencesService.getInstance().getAuth0Token());

                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        Log.e(TAG, "Authentication not refreshed! = " + error.getDescription());

                        // Any refresh error is reported the same way and leaves the stored
                        // credentials untouched.
                        listener.authenticationNotRenewed();
                    }
                });
    }

    /**
     * Returns without any callback for a null or empty email, so a caller waiting on the listener
     * hears nothing in that case; unlike login it does not use a ProcessListener.
     */
    public void resetPassword(final PasswordResetListener listener, final String email) {
        if (email == null || email.isEmpty()) {
            return;
        }

        authenticationAPIClient.resetPassword(email, CONNECTION_NAME)
                .start(new AuthenticationCallback<Void>() {
                    @Override
                    public void onSuccess(Void ignored) {
                        listener.passwordReset();
                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        listener.passwordNotReset(error.getDescription());
                    }
                });
    }
}
