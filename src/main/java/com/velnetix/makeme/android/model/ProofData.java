/*
 * Holds the settings of one proof option, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, because Parcel data carries no field names. equals and hashCode
 * look at the title alone.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProofData implements Parcelable {

    /**
     * Proof kind names kept as exact strings; PHOTO alone is written with a capital letter and no
     * underscore.
     */
    public static final String NUMBER_STEPPER = "number_stepper";
    public static final String PHOTO = "Photo";
    public static final String PHOTO_TEXT = "photo_text";
    public static final String QUESTIONNAIRE = "questionnaire";
    public static final String SCAN_CODE = "scan_code";
    public static final String QR_CODE = "qr_code";

    private Integer quota;
    private String label;
    private String title;

    @SerializedName("button_title")
    private String buttonTitle;

    @SerializedName("text_placeholder")
    private String textPlaceholder;

    private List<String> questions;

    /**
     * Each map is one code entry of string keys and values; Gson fills the list from a JSON array
     * of objects.
     */
    private List<Map<String, String>> codes;

    private String value;

    @SerializedName("require_text")
    private boolean requireText;

    @SerializedName("require_photo")
    private boolean requirePhoto;

    public Integer getQuota() {
        return quota;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getTextPlaceholder() {
        return textPlaceholder;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public List<Map<String, String>> getCodes() {
        return codes;
    }

    public String getValue() {
        return value;
    }

    public boolean isTextRequired() {
        return requireText;
    }

    public boolean isPhotoRequired() {
        return requirePhoto;
    }

    /**
     * Two ProofData objects are equal when their titles match or are both null, and every other
     * field is ignored, so objects that differ only in quota or codes still count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }

        if(!(o instanceof ProofData)) {
            return false;
        }

        ProofData proofData = (ProofData) o;

        if(title != null) {
            return title.equals(proofData.title);
        }

        return proofData.title == null;
    }

    /**
     * Agrees with equals: equal titles give equal hashes, and a null title hashes to 0.
     */
    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format that the Parcel constructor reads back. quota goes
        // through writeValue so that a null Integer survives the round trip.
        dest.writeValue(this.quota);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeStringList(this.questions);

        // codes are written as a count, then for each map its size followed by its key and value
        // pairs. A null list is written as count 0 and comes back as an empty list, not null.
        // Example: [{a=1}] writes 1, 1, a, 1.
        if(codes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(codes.size());
            for(Map<String, String> map : codes) {
                dest.writeInt(map.size());
                for(Map.Entry<String, String> entry : map.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
        }

        dest.writeString(this.value);
        dest.writeString(this.buttonTitle);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.requireText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requirePhoto ? (byte) 1 : (byte) 0);
        dest.writeString(this.textPlaceholder);
    }

    protected ProofData(Parcel in) {
        this.quota = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.label = in.readString();
        this.questions = in.createStringArrayList();

        // Each map is rebuilt as a fresh HashMap, so entry order may differ from the writer's map.
        List<Map<String, String>> codes = new ArrayList<>();
        int codesSize = in.readInt();
        for(int i = 0; i < codesSize; i++) {
            Map<String, String> map = new HashMap<>();
            int mapSize = in.readInt();
            for(int j = 0; j < mapSize; j++) {
                String key = in.readString();
                String value = in.readString();
                map.put(key, value);
            }

            codes.add(map);
        }
        this.codes = codes;

        this.value = in.readString();
        this.buttonTitle = in.readString();
        this.requireText = in.readByte() != 0;
        this.requirePhoto = in.readByte() != 0;
        this.textPlaceholder = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild a ProofData from a Parcel, including when Step calls
     * readParcelable.
     */
    public static final Creator<ProofData> CREATOR = new Creator<ProofData>() {
        @Override
        public ProofData createFromParcel(Parcel source) {
            return new ProofData(source);
        }

        @Override
        public ProofData[] newArray(int size) {
            return new ProofData[size];
        }
    };
}
