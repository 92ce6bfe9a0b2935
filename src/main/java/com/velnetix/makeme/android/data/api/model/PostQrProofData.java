/*
 * Proof data that adds one string value to what PostProofData carries and moves it through a
 * Parcel.
 */
package com.velnetix.makeme.android.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostQrProofData extends PostProofData {

    private String value;

    public PostQrProofData() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, so the parcel constructor must read it after
        // super(in); changing either order misreads the parcel.
        dest.writeString(this.value);
    }

    protected PostQrProofData(Parcel in) {
        super(in);
        this.value = in.readString();
    }

    /**
     * Android's Parcelable contract looks for this static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<PostQrProofData> CREATOR = new Parcelable.Creator<PostQrProofData>() {
        @Override
        public PostQrProofData createFromParcel(Parcel source) {
            return new PostQrProofData(source);
        }

        @Override
        public PostQrProofData[] newArray(int size) {
            return new PostQrProofData[size];
        }
    };
}
