/*
 * Holds one logo in five renditions, each a LogoData. They are parcelled as original, large,
 * medium, small, then thumbnail, and any of them may be null because writeParcelable and
 * readParcelable carry null through.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Logo implements Parcelable {

    private LogoData original;
    private LogoData large;
    private LogoData medium;
    private LogoData small;
    private LogoData thumbnail;

    public LogoData getOriginal() {
        return original;
    }

    public LogoData getLarge() {
        return large;
    }

    public LogoData getMedium() {
        return medium;
    }

    public LogoData getSmall() {
        return small;
    }

    public LogoData getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.original, flags);
        dest.writeParcelable(this.large, flags);
        dest.writeParcelable(this.medium, flags);
        dest.writeParcelable(this.small, flags);
        dest.writeParcelable(this.thumbnail, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes. All five fields share one type, so a
     * mismatch would silently swap sizes rather than fail.
     */
    protected Logo(Parcel in) {
        this.original = in.readParcelable(LogoData.class.getClassLoader());
        this.large = in.readParcelable(LogoData.class.getClassLoader());
        this.medium = in.readParcelable(LogoData.class.getClassLoader());
        this.small = in.readParcelable(LogoData.class.getClassLoader());
        this.thumbnail = in.readParcelable(LogoData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Logo> CREATOR = new Parcelable.Creator<Logo>() {
        @Override
        public Logo createFromParcel(Parcel source) {
            return new Logo(source);
        }

        @Override
        public Logo[] newArray(int size) {
            return new Logo[size];
        }
    };
}
