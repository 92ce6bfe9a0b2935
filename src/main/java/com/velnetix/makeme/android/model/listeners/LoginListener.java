/*
 * Login outcome callbacks; only the failure callback carries a string, the error.
 */
package com.velnetix.makeme.android.model.listeners;

public interface LoginListener {
    void onLoginSuccess();
    void onLoginFailure(String error);
}
