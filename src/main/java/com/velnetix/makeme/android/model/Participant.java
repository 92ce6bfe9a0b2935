/*
 * Represents a challenge participant from the API, with its user, a week start date string and
 * per-activity progress in a string-keyed map. Parcelling turns that map into a Bundle through
 * CollectionUtils and rebuilds it as a new HashMap on read, after the other fields in a fixed
 * order.
 */
package com.velnetix.makeme.android.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnetix.makeme.android.utils.CollectionUtils;
import com.velnetix.makeme.android.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Participant implements Parcelable {

    private String id;
    private boolean madeId;
    @SerializedName("overall_completion")
    private double overallCompletion;
    private String role;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("week_start_date")
    private String weekStartDate;
    private User user;
    @SerializedName("activities")
    private HashMap<String, ActionProgress> actionsProgress;


    public Participant() {
    }

    /**
     * Returns 0 when no week start date is set. Otherwise it parses the string with apiDateFormat
     * through GeneralUtils into a timestamp.
     */
    public long getWeekStartDate() {
        if (weekStartDate == null) return 0;
        return GeneralUtils.getTimestampFromGivenFormat(weekStartDate, GeneralUtils.apiDateFormat);
    }

    public double getOverallCompletion() {
        return overallCompletion;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Builds a new list from the map values, so changing the list leaves the map alone, though the
     * ActionProgress objects are shared. Order follows HashMap iteration, not sortOrder, and
     * actionsProgress must be non-null.
     */
    public List<ActionProgress> getActionsProgress() {
        return new ArrayList<>(actionsProgress.values());
    }

    /**
     * Returns the live map, so changes made through it go straight into this participant.
     */
    public HashMap<String, ActionProgress> getActionsProgressHash() {
        return actionsProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.madeId ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.overallCompletion);
        dest.writeString(this.role);
        dest.writeString(this.createdAt);
        dest.writeString(this.weekStartDate);
        dest.writeParcelable(this.user, flags);
        // The map is written as a Bundle built by CollectionUtils.toBundle and read back by
        // fromBundle with ActionProgress as the value type.
        dest.writeBundle(CollectionUtils.toBundle(this.actionsProgress));
    }

    protected Participant(Parcel in) {
        this.id = in.readString();
        this.madeId = in.readByte() != 0;
        this.overallCompletion = in.readDouble();
        this.role = in.readString();
        this.createdAt = in.readString();
        this.weekStartDate = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        Bundle bundle = in.readBundle();
        // Copied into a new HashMap so the field keeps its declared HashMap type whatever map
        // fromBundle returns.
        this.actionsProgress = new HashMap<>(CollectionUtils.fromBundle(bundle, ActionProgress.class));
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
