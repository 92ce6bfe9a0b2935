/*
 * Settings actions: a notification toggle with its checked state, plus avatar, name, terms and
 * logout.
 */
package com.velnetix.makeme.android.model.listeners;

public interface SettingsListener {
    void notificationsChange(boolean checked);
    void changeAvatar();
    void changeName();
    void viewTermsAndConditions();
    void logout();
}
