/*
 * Models an action read by Gson from the API fields named in SerializedName, with an optional list
 * of steps and an index into it. getCurrentStep, getProofOptionData and getToSendId return
 * step-level data when steps exist and fall back to the action's own fields when steps is null or
 * empty. writeToParcel and the Parcel constructor handle the fields in one fixed order, so both
 * must change together.
 */
package com.velnetix.makeme.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Action implements Parcelable {

    public static final String EXTRAS = "Extras";

    public static final int MAXIMAL_ACTIONS_NUMBER = 3;

    public static final int MAXIMAL_SUBSTEPS_NUMBER = 6;

    private String id;
    private String name;
    @SerializedName("display_title")
    private String title;
    private Integer quota;
    @SerializedName("quota_unit")
    private String quotaUnit;
    private int frequency;
    @SerializedName("short_description")
    private String description;
    @SerializedName("proof_option_type")
    private String proofOptionType;
    @SerializedName("proof_option_data")
    private ProofData proofOptionData;
    /**
     * Index into steps. setCurrentStep keeps it valid by storing 0 whenever the requested index is
     * out of range or there are no steps.
     */
    private int currentStep;


    private List<Step> steps;

    public Action(String id, String name, String title, String description) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        this.currentStep = 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFrequencyString() {
        return String.valueOf(frequency);
    }

    public String getDescription() {
        return description;
    }

    /**
     * An out-of-range value resets to 0 rather than to the nearest bound. With 3 steps,
     * setCurrentStep(2) stores 2, while setCurrentStep(5) or setCurrentStep(-1) stores 0.
     */
    public void setCurrentStep(int step) {
        if (steps == null || steps.isEmpty() || step < 0 || step >= steps.size()) this.currentStep = 0;
        else this.currentStep = step;
    }

    /**
     * Uses the current step's proof data when one exists. Only with no steps is the action-level
     * proofOptionData returned.
     */
    public ProofData getProofOptionData() {
        Step currentStep = getCurrentStep();
        if (currentStep == null) return proofOptionData;
        return currentStep.getProofOptionData();
    }

    /**
     * Returns null when there are no steps. Otherwise it relies on currentStep being a valid
     * index, which setCurrentStep maintains.
     */
    public Step getCurrentStep() {
        if (steps == null || steps.isEmpty()) return null;
        return this.steps.get(this.currentStep);
    }

    /**
     * Falls back to the title when proofOptionType is null or empty.
     */
    public String getProofOptionType() {
        if (proofOptionType == null || proofOptionType.length() < 1) return title;
        return this.proofOptionType;
    }

/*
    To get a real value to send to the server, let's scan through all action's steps and return a matching step id.
    Without steps the action's own id is used.
 */
    public String getToSendId(ProofData proofData) {
        if (this.steps == null || this.steps.isEmpty()) return id;
        for (int i = 0; i < this.steps.size(); i++) {
            Step step = this.steps.get(i);
            // The first step whose proof data equals the argument wins, and null is returned if
            // none matches. proofData must be non-null here because equals is called on it.
            if (proofData.equals(step.getProofOptionData())) {
                Log.e("Same titles!", "id = " + step.getId());
                return step.getId();
            }
        }
        return null;
    }


    public List<Step> getSteps() {
        return steps;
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
        // writeValue keeps a null quota distinct from zero, which a plain writeInt could not.
        dest.writeValue(this.quota);
        dest.writeString(this.quotaUnit);
        dest.writeInt(this.frequency);
        dest.writeString(this.description);
        dest.writeString(this.proofOptionType);
        dest.writeParcelable(this.proofOptionData, flags);
        // A null steps list is written with no elements. The constructor always builds a fresh
        // list, so it comes back empty, and getCurrentStep still returns null.
        dest.writeList(this.steps);
        dest.writeInt(this.currentStep);
    }

    protected Action(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.quota = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quotaUnit = in.readString();
        this.frequency = in.readInt();
        this.description = in.readString();
        this.proofOptionType = in.readString();
        this.proofOptionData = in.readParcelable(ProofData.class.getClassLoader());
        this.steps = new ArrayList<Step>();
        in.readList(this.steps, Step.class.getClassLoader());
        this.currentStep = in.readInt();
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
