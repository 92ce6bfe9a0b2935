/*
 * Holds a proof's photo URL and text and makes them Parcelable so Android can pass the object
 * between components. writeToParcel and the Parcel constructor handle the same two strings in the
 * same order, and subclasses append their own fields after them, so that order must not change.
 */
package com.velnetix.makeme.android.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostProofData implements Parcelable {

    private String photo_url;

    private String text;

    public PostProofData() {
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photo_url);
        dest.writeString(this.text);
    }

    /**
     * Reads in the exact order writeToParcel wrote; a subclass calls this first, then reads its
     * own additions.
     */
    protected PostProofData(Parcel in) {
        this.photo_url = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<PostProofData> CREATOR = new Parcelable.Creator<PostProofData>() {
        @Override
        public PostProofData createFromParcel(Parcel source) {
            return new PostProofData(source);
        }

        @Override
        public PostProofData[] newArray(int size) {
            return new PostProofData[size];
        }
    };
}
