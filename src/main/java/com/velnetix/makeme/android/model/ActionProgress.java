/*
 * Holds one action's weekly progress from the API: sort order, a per-day progress list, completed
 * and required counts and a completion ratio. It also holds the Action it belongs to, which
 * setAction can attach or replace. Parcel write and read order must match field for field.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActionProgress implements Parcelable {

    @SerializedName("sort_order")
    private int sortOrder;
    @SerializedName("daily_progress")
    private List<Integer> dailyProgress;
    @SerializedName("week_completed")
    private int weekCompleted;
    @SerializedName("week_required")
    private int weekRequired;
    @SerializedName("week_completion")
    private double weekCompletion;


    private Action action;


    public int getSortOrder() {
        return sortOrder;
    }

    public Action getAction() {
        return action;
    }

    public List<Integer> getDailyProgress() {
        return dailyProgress;
    }

    public int getWeekCompleted() {
        return weekCompleted;
    }

    public int getWeekRequired() {
        return weekRequired;
    }

    /**
     * Remaining count is required minus completed. For example, 5 required and 3 completed gives
     * 2, and it turns negative when more than required were completed.
     */
    public int getWeekLeft() {
        return weekRequired - weekCompleted;
    }


    public void setAction(Action action){
        this.action = action;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.weekCompleted);
        dest.writeInt(this.weekRequired);
        dest.writeDouble(this.weekCompletion);
        // dailyProgress follows the four scalar fields in the same order the constructor reads it.
        // A null list is read back as an empty list.
        dest.writeList(this.dailyProgress);
        dest.writeParcelable(this.action, flags);
    }

    public ActionProgress() {
    }

    protected ActionProgress(Parcel in) {
        this.sortOrder = in.readInt();
        this.weekCompleted = in.readInt();
        this.weekRequired = in.readInt();
        this.weekCompletion = in.readDouble();
        this.dailyProgress = new ArrayList<Integer>();
        in.readList(this.dailyProgress, Integer.class.getClassLoader());
        // The nested Action is read with its own class loader so its CREATOR can be found.
        this.action = in.readParcelable(Action.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActionProgress> CREATOR = new Parcelable.Creator<ActionProgress>() {
        @Override
        public ActionProgress createFromParcel(Parcel source) {
            return new ActionProgress(source);
        }

        @Override
        public ActionProgress[] newArray(int size) {
            return new ActionProgress[size];
        }
    };
}
