package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a challenge's list of Action objects, read from the JSON key "activities", and moves the
 * list through a Parcel as a typed list.
 */
public class Program implements Parcelable {

    /**
     * The JSON key stays "activities" even though the field and getter say actions, so renaming
     * the field does not change the wire format.
     */
    @SerializedName("activities")
    private List<Action> actions;

    public List<Action> getActions() {
        return actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.actions);
    }

    protected Program(Parcel in) {
        // Reads what writeTypedList wrote; if the list was null when it was written, it comes back
        // as null here.
        this.actions = in.createTypedArrayList(Action.CREATOR);
    }

    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };
}
