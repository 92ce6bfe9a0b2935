/*
 * Carries a logo URL as a Parcelable; the one url string is written to a Parcel and read back from
 * it.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoData implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    /**
     * This is the only constructor declared, so within the shown code url is set only by
     * unparceling.
     */
    protected LogoData(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<LogoData> CREATOR = new Parcelable.Creator<LogoData>() {
        @Override
        public LogoData createFromParcel(Parcel source) {
            return new LogoData(source);
        }

        @Override
        public LogoData[] newArray(int size) {
            return new LogoData[size];
        }
    };
}
