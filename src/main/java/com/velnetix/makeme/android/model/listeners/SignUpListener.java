/*
 * Sign-up outcome callbacks; only failure carries an error string.
 */
package com.velnetix.makeme.android.model.listeners;

public interface SignUpListener {
    void onSignUpSuccess();
    void onSignUpFailure(String error);
}
