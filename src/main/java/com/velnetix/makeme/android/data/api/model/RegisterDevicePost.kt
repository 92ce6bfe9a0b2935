/*
 * Carries the onesignal_id string used to register this device.
 */
package com.velnetix.makeme.android.data.api.model

data class RegisterDevicePost(
        val onesignal_id: String
)
