/*
 * Describes a challenge from the API: dates in the API date format, state flags, a program and an
 * optional activities list. getState folds the waitingToStart and ended flags into one state, and
 * getChallengeTimeDescription turns that state into display text. getActions prefers the
 * challenge's own activities and falls back to the program's. Parcel fields are written and read
 * in one fixed order.
 */
package com.velnetix.makeme.android.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.utils.GeneralUtils;

import java.util.List;

public class Challenge implements Parcelable {

	/**
	 * State codes used only inside this class through getState.
	 */
	private static final int STATE_ACTIVE = 0;
	private static final int STATE_WAITING_TO_START = 1;
	private static final int STATE_ENDED = 2;

	private String id;
	@SerializedName("title")
	private String name;
	@SerializedName("start_date")
	private String startDate;
	@SerializedName("end_date")
	private String endDate;
	@SerializedName("waiting_to_start")
	private boolean waitingToStart;
	@SerializedName("team_points")
	private int teamPoints;
	private Program program;
	@SerializedName("activities")
	private List<Action> actions;
	private boolean ended;
	@SerializedName("friendly_start_description")
	private String friendlyStartDescription;
	private Logo logo;


	public Program getProgram() {
		return program;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * An empty but non-null actions list still wins over the program's list. Null is returned when
	 * neither source has actions.
	 */
	public List<Action> getActions() {
		if (actions != null) return actions;
		if (program != null) return program.getActions();
		return null;
	}

	/**
	 * waitingToStart is checked first, so a challenge flagged both waiting and ended reports
	 * waiting.
	 */
	private int getState() {
		if (waitingToStart) return STATE_WAITING_TO_START;
		if (ended) return STATE_ENDED;
		return STATE_ACTIVE;
	}

	public String getChallengeTimeDescription(Context context) {
		if (getState() == STATE_WAITING_TO_START) return context.getString(R.string.challenge_not_started);
		if (getState() == STATE_ENDED) return context.getString(R.string.challenge_ended);
		// For an active challenge, the total week count spans startDate to endDate. The current
		// week spans startDate to today, with today first formatted with the same apiDateFormat so
		// both dates parse alike. This gives text such as "Week 2 of 6".
		int weeksNumber = GeneralUtils.getWeeksPassedFromDate(startDate, endDate, GeneralUtils.apiDateFormat);
		String currentDate = GeneralUtils.apiDateFormat.format(System.currentTimeMillis());
		int weekNumber = GeneralUtils.getWeekInFromDate(startDate, currentDate, GeneralUtils.apiDateFormat);
		return String.format("Week %d of %d", weekNumber, weeksNumber);
	}

	public boolean isEnded() {
		return getState() == STATE_ENDED;
	}

	public String getFriendlyStartDescription() {
		return friendlyStartDescription;
	}

	public Logo getLogo() {
		return logo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeByte(this.waitingToStart ? (byte) 1 : (byte) 0);
		dest.writeInt(this.teamPoints);
		dest.writeParcelable(this.program, flags);
		// writeTypedList pairs with createTypedArrayList(Action.CREATOR) in the constructor, and a
		// null actions list is read back as null.
		dest.writeTypedList(this.actions);
		dest.writeByte(this.ended ? (byte) 1 : (byte) 0);
		dest.writeString(this.friendlyStartDescription);
		dest.writeParcelable(this.logo, flags);
	}

	public Challenge() {
	}

	protected Challenge(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.startDate = in.readString();
		this.endDate = in.readString();
		// Booleans are stored as one byte, with any non-zero value read as true.
		this.waitingToStart = in.readByte() != 0;
		this.teamPoints = in.readInt();
		this.program = in.readParcelable(Program.class.getClassLoader());
		this.actions = in.createTypedArrayList(Action.CREATOR);
		this.ended = in.readByte() != 0;
		this.friendlyStartDescription = in.readString();
		this.logo = in.readParcelable(Logo.class.getClassLoader());
	}

	public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
		@Override
		public Challenge createFromParcel(Parcel source) {
			return new Challenge(source);
		}

		@Override
		public Challenge[] newArray(int size) {
			return new Challenge[size];
		}
	};
}
