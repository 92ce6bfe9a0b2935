/*
 * Turns incoming OneSignal pushes that carry a team_id into custom notifications built from
 * RemoteViews layouts. onNotificationProcessing filters each push on its payload and stored
 * preferences, stamps the receive time into notificationTime, then hands off to
 * getPostAndSendNotification. When a feed_item_id is present, the team and feed item are fetched
 * together on an IO thread and shown as a post notification with author, text and an optional
 * picture. Otherwise, or if either fetch fails, the push title and body are shown as a reply
 * notification. Both paths end in createNotification, which picks the activity to open, registers
 * the channel on Android O and up, and posts the notification.
 */
package com.velnetix.makeme.android.services.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.util.Pair
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.utils.GeneralUtils
import com.velnetix.makeme.android.utils.ViewsUtils
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult

import java.io.IOException

import javax.inject.Inject

import org.json.JSONException

import rx.Observable
import rx.Subscriber
import rx.functions.Func2
import rx.schedulers.Schedulers

class NotificationReceivedService : NotificationExtenderService() {


    /**
     * Filled by the injection in onCreate. The methods below dereference it with !!, so injection
     * has to happen before any notification is processed.
     */
    @JvmField
    @Inject
    var teamRepository: TeamRepository? = null

    /**
     * Time text shown on the notification. It is captured when the push arrives, so a post
     * notification built later on the IO thread still shows the receive time. Both builders fall
     * back to the current time when it is null or empty.
     */
    private var notificationTime: String? = null

    override fun onCreate() {
        super.onCreate()
        MakeMe.getInstance().component.injectReceiver(this)
    }

    /**
     * Returning true keeps OneSignal from showing its own notification. Every early exit below
     * therefore drops the push silently, and only the path through getPostAndSendNotification
     * posts anything.
     */
    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {

        val data = receivedResult.payload.additionalData

        var teamId: String? = null
        var feedItemId: String? = null
        // getString throws if a key is absent. A missing team_id leaves teamId null and ends
        // processing below. A missing feed_item_id leaves feedItemId null, and the notification
        // is built from the push payload alone.
        try {
            teamId = data.getString(FROM_NOTIFICATION_TEAM_ID)
            feedItemId = data.getString(FROM_NOTIFICATION_TEAM_FEED_ITEM_ID)
        } catch (e: JSONException) {
            Log.e(NotificationReceivedService.TAG, "Problem while parsing team_id $e")
        }

        Log.e(NotificationReceivedService.TAG, "Received notification!$data")
        Log.e(NotificationReceivedService.TAG, "teamId = $teamId")

        // Pushes without a team, with no stored credentials, or with notifications turned off in
        // preferences are dropped.
        if (teamId == null) return true
        if (!PreferencesService.getInstance().haveCredentials()) return true
        if (!PreferencesService.getInstance().notificationsMode) return true

        notificationTime = GeneralUtils.getCurrentTimeString()

        val payload = receivedResult.payload
        getPostAndSendNotification(teamId, feedItemId, payload)

        return true
    }

    /**
     * With no feed item id, the reply layout is built right away from the payload. Otherwise the
     * two lookups are zipped into one pair. Because subscribeOn(Schedulers.io()) moves the work
     * off the main thread, the synchronous picture load in createPostNotification can block there.
     */
    private fun getPostAndSendNotification(teamId: String,
                                           teamFeedItemId: String?,
                                           payload: OSNotificationPayload) {

        if (teamFeedItemId == null) return createReplyNotification(payload, teamId, null)
        val teamFeedItem = teamRepository!!.getTeamFeedItem(teamId, teamFeedItemId)
        val team = teamRepository!!.getTeamById(teamId)

        Observable.zip<TeamFeedItem, Team, Pair<Team, TeamFeedItem>>(teamFeedItem,
                team,
                Func2 { item, team1 ->
                    Pair(team1, item)
                })
                .subscribeOn(Schedulers.io())
                .subscribe(object : Subscriber<Pair<Team, TeamFeedItem>>() {
                    override fun onNext(teamTeamFeedItemPair: Pair<Team, TeamFeedItem>) {
                        createPostNotification(teamTeamFeedItemPair.first,
                                teamTeamFeedItemPair.second)
                    }

                    // If either lookup fails, the push text is shown instead. The feed item id is
                    // still passed on, so tapping the notification opens the same target.
                    override fun onError(e: Throwable) {
                        createReplyNotification(payload, teamId, teamFeedItemId)
                    }

                    override fun onCompleted() {}
                })
    }

    /**
     * Builds the post layout from fetched data: the title is the team_new_post string plus the
     * team name, and the author is the participant's user name followed by a colon. participant is
     * dereferenced with !!, so an item without one throws here inside onNext.
     */
    private fun createPostNotification(team: Team,
                                       teamFeedItem: TeamFeedItem) {
        val context = applicationContext
        val title = context.getString(R.string.team_new_post) + " " + team.name
        val author = teamFeedItem.participant!!.user.name + ": "

        var text: String? = teamFeedItem.comment
        val pictureUrl = teamFeedItem.pictureUrl
        val withPhoto = pictureUrl != null && pictureUrl.isNotEmpty()

        // For a ProofPost, the item title replaces the comment. Otherwise && binds before ||, so a
        // null comment, or an empty comment on a post with a picture, becomes the photo_post
        // string. An empty comment without a picture stays empty.
        if ("ProofPost" == teamFeedItem.type)
            text = teamFeedItem.title else if (text == null || text.isEmpty() && withPhoto)
            text = context.getString(R.string.photo_post)

        var notificationView: RemoteViews
        // Devices below API 24 (N) get a separate layout, and both layouts are filled through the
        // same view ids below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notificationView = RemoteViews(packageName, R.layout.notification_view_below_api_24)
        } else {
            notificationView = RemoteViews(packageName, R.layout.notification_view)
        }

        if (notificationTime == null) {
            notificationTime = GeneralUtils.getCurrentTimeString()
        } else if (notificationTime!!.isEmpty()) {
            notificationTime = GeneralUtils.getCurrentTimeString()
        }
        notificationView.setTextViewText(R.id.titleTextView, title)
        notificationView.setTextViewText(R.id.timeTextView, notificationTime)
        notificationView.setTextViewText(R.id.authorTextView, author)
        notificationView.setTextViewText(R.id.textTextView, text)

        // The picture is downloaded synchronously and resized to a square whose side comes from
        // getNotificationImageSize. An IOException is only logged, and the notification is still
        // posted without the bitmap.
        if (withPhoto) {
            try {
                val picturePreviewSize = ViewsUtils.getNotificationImageSize(context)
                notificationView.setImageViewBitmap(R.id.postPictureImageView,
                        ViewsUtils.getPicasso(context)
                                .load(pictureUrl)
                                .resize(picturePreviewSize, picturePreviewSize)
                                .get())
            } catch (e: IOException) {
                Log.e(NotificationReceivedService.TAG, e.toString())
            }

        }
        createNotification(context, notificationView, title, team.id, teamFeedItem.id, false)
    }

    /**
     * Fallback layout that depends only on the payload: the title is the push title plus a colon,
     * and the text is the push body.
     */
    private fun createReplyNotification(payload: OSNotificationPayload,
                                        teamId: String?,
                                        teamFeedItemId: String?) {
        val context = applicationContext
        val notificationView: RemoteViews

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notificationView = RemoteViews(packageName,
                    R.layout.notification_reply_view_below_api_24)
        } else {
            notificationView = RemoteViews(packageName, R.layout.notification_reply_view)
        }

        if (notificationTime == null) {
            notificationTime = GeneralUtils.getCurrentTimeString()
        } else if (notificationTime!!.isEmpty()) {
            notificationTime = GeneralUtils.getCurrentTimeString()
        }

        val title = payload.title + ":"

        notificationView.setTextViewText(R.id.titleTextView, title)
        notificationView.setTextViewText(R.id.timeTextView, notificationTime)
        notificationView.setTextViewText(R.id.textTextView, payload.body)

        createNotification(context, notificationView, title, teamId, teamFeedItemId, true)
    }

    /**
     * Shared end of both paths. reply tells the opened activity whether the notification came from
     * the payload-only layout or from a loaded post.
     */
    private fun createNotification(context: Context,
                                   notificationView: RemoteViews,
                                   title: String,
                                   teamId: String?,
                                   teamFeedItemId: String?,
                                   reply: Boolean) {
        val resultIntent: Intent

        // A stored auth0 token sends the tap to MainActivity. Without one, the user lands on
        // SignInUpActivity, with the same extras either way.
        if (PreferencesService.getInstance().auth0Token != null) {
            resultIntent = Intent(context, MainActivity::class.java)
        } else {
            resultIntent = Intent(context, SignInUpActivity::class.java)
        }

        // The extras reuse the payload key names, so the opened activity reads team_id, reply and
        // feed_item_id.
        resultIntent.putExtra(FROM_NOTIFICATION_TEAM_ID, teamId)
        resultIntent.putExtra(FROM_NOTIFICATION_REPLY, reply)
        resultIntent.putExtra(FROM_NOTIFICATION_TEAM_FEED_ITEM_ID, teamFeedItemId)
        // The same value serves as both the PendingIntent request code and the notification id, so
        // each notification keeps its own intent. Dividing by 13 means pushes within the same 13
        // ms share an id: the later notification replaces the earlier one, and FLAG_UPDATE_CURRENT
        // rewrites its extras. toInt keeps only the low 32 bits of the quotient.
        val id = (System.currentTimeMillis() / 13).toInt()
        val resultPending = PendingIntent
                .getActivity(context,
                        id,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = getString(R.string.notifications_channel)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on, and this block registers the channel under the
        // same id for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH)

            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            // This runs before registration, so the channel is created with default importance
            // rather than the high value passed to the constructor.
            channel.importance = NotificationManager.IMPORTANCE_DEFAULT
            notificationManager.createNotificationChannel(channel)

            Log.e(NotificationReceivedService.TAG, "Setting chanel....")
        }

        // The builder gets the channel id on all versions. Versions below O do not use it and rely
        // on the high priority and vibration defaults instead.
        val notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setCustomContentView(notificationView)
                .setContentIntent(resultPending)
                .build()
        notificationManager.notify(id, notification)
    }

    companion object {

        val TAG: String = NotificationReceivedService::class.java.simpleName

        /**
         * These keys are read from the push additionalData and also written as intent extras, so
         * the push sender and the receiving activity both depend on them.
         */
        const val FROM_NOTIFICATION_TEAM_ID = "team_id"
        const val FROM_NOTIFICATION_REPLY = "reply"
        const val FROM_NOTIFICATION_TEAM_FEED_ITEM_ID = "feed_item_id"

    }
}
