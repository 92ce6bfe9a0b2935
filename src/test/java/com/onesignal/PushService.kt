package com.onesignal

import org.json.JSONObject

/**
 * The push service, a host: what it hands the app through OneSignal 3's SDK, entered where the SDK itself takes it in
 * (hence this package).
 */
object PushService {

    /** The device's push id, as the SDK takes it in once the service has registered the device. */
    fun registersDevice(pushId: String) = OneSignal.updateUserIdDependents(pushId)

    /** A notification, handed to the app's extender service as the SDK hands on a received payload. */
    fun delivers(service: NotificationExtenderService, title: String, body: String, data: JSONObject): Boolean =
            service.onNotificationProcessing(OSNotificationReceivedResult().also {
                it.payload = OSNotificationPayload().apply { this.title = title; this.body = body; additionalData = data }
            })
}
