/*
 * Password reset outcome callbacks; only failure carries an error string.
 */
package com.velnetix.makeme.android.model.listeners;

public interface PasswordResetListener {
    void passwordReset();
    void passwordNotReset(String error);
}
