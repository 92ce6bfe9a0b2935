/*
 * Two no-argument actions, one to start login and one to start sign-up.
 */
package com.velnetix.makeme.android.model.listeners;

public interface SignInUpListener {
    void doLogin();
    void doSignUp();
}
