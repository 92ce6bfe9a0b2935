/*
 * Describes one step, with its id, titles, quota and a nested proof option, filled by Gson from
 * JSON and passed as a Parcelable. writeToParcel and the Parcel constructor share one fixed field
 * order, and each must change whenever the other does. Only id, title and the proof option fields
 * have getters, but name, quota and quotaUnit are carried through parceling too.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Step implements Parcelable {

    private String id;
    private String name;

    @SerializedName("display_title")
    private String title;

    private Integer quota;

    @SerializedName("quota_unit")
    private String quotaUnit;

    @SerializedName("proof_option_type")
    private String proofOptionType;

    @SerializedName("proof_option_data")
    private ProofData proofOptionData;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProofOptionType() {
        return proofOptionType;
    }

    public ProofData getProofOptionData() {
        return proofOptionData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        // writeValue keeps a null quota distinct from a number.
        dest.writeValue(this.quota);
        dest.writeString(this.quotaUnit);
        dest.writeString(this.proofOptionType);
        // writeParcelable records the ProofData class name before its fields, and readParcelable
        // finds that class through ProofData's class loader; a null proof option comes back as
        // null.
        dest.writeParcelable(this.proofOptionData, flags);
    }

    protected Step(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.quota = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quotaUnit = in.readString();
        this.proofOptionType = in.readString();
        this.proofOptionData = in.readParcelable(ProofData.class.getClassLoader());
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}
