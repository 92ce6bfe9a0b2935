package com.velnetix.makeme.android.model

/**
 * The user's editable profile, also sent as the body of the profile update.
 */
data class UserProfile(var name: String?, var picture_url: String?)
