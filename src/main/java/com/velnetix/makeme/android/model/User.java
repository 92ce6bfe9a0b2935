/*
 * Holds a user's id, names, picture URL and teams. The JSON key picture_url is mapped onto
 * pictureUrl. The user is parceled by position, with the teams nested as Team parcels, which in
 * turn nest their challenge and participants.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable {

    private String id;
    private String name;
    private String username;
    /**
     * The JSON key is picture_url while the field is camelCase, so renaming the field does not
     * change the key.
     */
    @SerializedName("picture_url")
    private String pictureUrl;
    private List<Team> teams;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * The profile is the user's own name and picture, built anew on each call.
     */
    public UserProfile getUserProfile() {
        // Setting name or picture_url on the returned profile leaves this User's own fields
        // unchanged.
        return new UserProfile(name, pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these five writes must match the five reads in the Parcel constructor,
        // because values are stored by position.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.pictureUrl);
        dest.writeTypedList(this.teams);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.username = in.readString();
        this.pictureUrl = in.readString();
        // Team.CREATOR rebuilds each team with its nested challenge and participants.
        this.teams = in.createTypedArrayList(Team.CREATOR);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
