/*
 * Holds a team's id, name, challenge and participants, and moves them through a Parcel. The
 * challenge is nested as a Parcelable and the participants as a typed list.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Team implements Parcelable {

    private String id;
    private String name;
    private Challenge challenge;
    private List<Participant> participants;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, name, challenge, participants) must match the read order in the
        // Parcel constructor, because a Parcel stores values by position, not by name.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.challenge, flags);
        dest.writeTypedList(this.participants);
    }

    protected Team(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // readParcelable needs a class loader to find Challenge's CREATOR; this uses the loader of
        // the Challenge class.
        this.challenge = in.readParcelable(Challenge.class.getClassLoader());
        // Uses Participant.CREATOR to rebuild each list element; a list that was null when written
        // comes back as null.
        this.participants = in.createTypedArrayList(Participant.CREATOR);
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
