/*
 * Adds a string-to-string code map to the photo and text proof and parcels it after the inherited
 * fields, flattened as a count followed by alternating keys and values.
 */
package com.velnetix.makeme.android.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PostScanProofData extends PostProofData implements Parcelable {

    private Map<String, String> code;

    public PostScanProofData() {
    }

    public Map<String, String> getCode() {
        return code;
    }

    public void setCode(Map<String, String> code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The count tells the reader how many pairs follow; a two-entry map writes 2, key1,
        // value1, key2, value2 after the two inherited strings.
        dest.writeInt(this.getCode().size());

        for(Map.Entry<String, String> entry : this.getCode().entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected PostScanProofData(Parcel in) {
        super(in);

        // Always a new HashMap, so entry order after unparcelling need not match the original map.
        Map<String, String> codeMap = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            codeMap.put(key, value);
        }
        this.code = codeMap;
    }

    public static final Parcelable.Creator<PostScanProofData> CREATOR = new Parcelable.Creator<PostScanProofData>() {
        @Override
        public PostScanProofData createFromParcel(Parcel source) {
            return new PostScanProofData(source);
        }

        @Override
        public PostScanProofData[] newArray(int size) {
            return new PostScanProofData[size];
        }
    };
}
