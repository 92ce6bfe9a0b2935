/*
 * Models one feed entry parsed by Gson, mapping snake_case JSON keys to fields. It adds helpers
 * that format the entry's timestamp, check who created or bumped it, and change its bump count in
 * place. bumpsCount, replies and bumpers are mutable, so a displayed item can be updated locally.
 */
package com.velnetix.makeme.android.model

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.velnetix.makeme.android.utils.GeneralUtils
import java.util.TimeZone

data class TeamFeedItem(
        val id: String? = null,
        val type: String? = null,

        @SerializedName(value = "created_at")
        val createdAt: String? = null,

        @SerializedName(value = "bumps_count")
        var bumpsCount: Int = 0,
        val comment: String? = null,

        @SerializedName(value = "picture_url")
        val pictureUrl: String? = null,

        @SerializedName(value = "cropped_picture_url_format")
        val croppedPictureUrlFormat: String? = null,

        @SerializedName(value = "replies_count")
        val repliesCount: Int? = null,
        val title: String? = null,
        val participant: Participant? = null,
        var replies: List<TeamFeedItem>? = null,
        var bumpers: List<Participant>? = null) {

    companion object {
        const val TYPE_PROOF_POST = "ProofPost"
    }


    // Turns created_at into "day, time" and, if parsable, reformats it shifted to the local time zone
    fun createdAtString(): String {
        // For createdAt "2020-03-05T14:07:09.123Z", day is "2020-03-05" and time is "14:07:09". A
        // null createdAt or one without "T" throws here.
        val day = Regex("T").split(createdAt!!).toTypedArray()[0]
        val time = Regex("\\.").split(Regex("T").split(createdAt).toTypedArray()[1]).toTypedArray()[0]

        var date = "$day, $time"

        val timestamp = GeneralUtils.getTimestampFromGivenFormat(date, GeneralUtils.teamFeedInDateFormat)

        // -1 means the string did not parse, and the raw "day, time" text is returned unchanged.
        if (timestamp != -1L) {
            // The offset is taken for the post's own time, so a daylight-saving change in between
            // does not shift it.
            date = GeneralUtils.getDateStringFromGivenFormat(timestamp + TimeZone.getDefault().getOffset(timestamp), GeneralUtils.teamFeedOutDateFormat)
        }

        return date
    }

    /**
     * Matches by user name and returns on the first hit. A null or empty name, or a null bumpers
     * list, gives false.
     */
    fun isBumpedBy(name: String?): Boolean {
        if (name == null || name.length < 1) {
            return false
        }
        val bumpers = bumpers ?: return false

        val bumperCount = bumpers.size
        for (i in 0 until bumperCount) {
            if (name == bumpers[i].user.name) {
                Log.e(name, bumpers[i].user.name)
                return true;
            }
        }

        return false
    }

    fun isPostCreatedBy(name: String?): Boolean {
        if (name == null || name.length < 1) {
            return false
        }

        participant?.let {
            // This return exits the whole function, not just the let block.
            return name == participant.user.name
        }

        return false
    }

    /**
     * Only the count changes; the bumpers list is left as is, so isBumpedBy does not reflect a
     * local bump or unbump.
     */
    fun bump() {
        bumpsCount++
    }

    fun unbump() {
        // The count never drops below zero, so an extra unbump at 0 does nothing.
        if (bumpsCount > 0){
            bumpsCount-=1
        }
    }
}
