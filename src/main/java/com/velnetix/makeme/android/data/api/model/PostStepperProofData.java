/*
 * Adds an integer value to the photo and text proof, parcelled as one int after the two inherited
 * strings.
 */
package com.velnetix.makeme.android.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostStepperProofData extends PostProofData {

    private int value;

    public PostStepperProofData() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }

    /**
     * super(in) must run before readInt so the two strings are consumed first; reading the int
     * earlier would take it from the wrong position.
     */
    protected PostStepperProofData(Parcel in) {
        super(in);
        this.value = in.readInt();
    }

    public static final Parcelable.Creator<PostStepperProofData> CREATOR = new Parcelable.Creator<PostStepperProofData>() {
        @Override
        public PostStepperProofData createFromParcel(Parcel source) {
            return new PostStepperProofData(source);
        }

        @Override
        public PostStepperProofData[] newArray(int size) {
            return new PostStepperProofData[size];
        }
    };
}
