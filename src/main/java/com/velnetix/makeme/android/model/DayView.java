/*
 * Fills one day cell of a weekly progress view from a timestamp: weekday letter, day of month and
 * up to three coloured dots for proved actions. Action numbers 0, 1 and 2 map to the green, blue
 * and purple dots, and the boolean flags record which dots proveAction has set. The given view
 * must contain the ids looked up in the constructor, or the lookups return null and later calls
 * fail.
 */
package com.velnetix.makeme.android.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetix.makeme.android.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DayView {

    /**
     * Ordered Monday first, matching the index shift in dayShortcut.
     */
    public static final String[] DAY_OF_THE_WEEK_SHORTCUT = {"M", "T", "W", "Th", "F", "S", "Su"};
    public static final int GREEN_ACTION_NUMBER = 0;
    public static final int BLUE_ACTION_NUMBER = 1;
    public static final int PURPLE_ACTION_NUMBER = 2;

    private ImageView dotOneImageView;
    private ImageView dotTwoImageView;
    private ImageView dotThreeImageView;
    private View view;
    private Long timestamp;
    private boolean actionOneProved;
    private boolean actionTwoProved;
    private boolean actionThreeProved;

    public DayView(Long timestamp, View view) {
        this.timestamp = timestamp;
        this.view = view;
        dotOneImageView = view.findViewById(R.id.dotOneImageView);
        dotTwoImageView = view.findViewById(R.id.dotTwoImageView);
        dotThreeImageView = view.findViewById(R.id.dotThreeImageView);
        TextView dayShortcutTextView = view.findViewById(R.id.dayShortcutTextView);
        TextView dayNumberTextView = view.findViewById(R.id.dayNumberTextView);
        dayShortcutTextView.setText(dayShortcut());
        dayNumberTextView.setText(dayOfTheMonth());
        actionOneProved = false;
        actionTwoProved = false;
        actionThreeProved = false;
    }

    /**
     * Numbers other than 0, 1 and 2 are ignored. This only sets the dot image and flag, and
     * showing the dot is done separately by the setDot...Visible methods.
     */
    public void proveAction(int actionNumber) {
        if (actionNumber == GREEN_ACTION_NUMBER) {
            dotOneImageView.setImageResource(R.drawable.weekly_progress_green_dot);
            actionOneProved = true;
        } else if (actionNumber == BLUE_ACTION_NUMBER) {
            dotTwoImageView.setImageResource(R.drawable.weekly_progress_blue_dot);
            actionTwoProved = true;
        } else if (actionNumber == PURPLE_ACTION_NUMBER) {
            dotThreeImageView.setImageResource(R.drawable.weekly_progress_purple_dot);
            actionThreeProved = true;
        }
    }

    /**
     * A new GregorianCalendar uses the device's default time zone, so the day number depends on
     * that zone.
     */
    private String dayOfTheMonth() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private String dayShortcut() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp);
        // Calendar numbers Sunday as 1 through Saturday as 7, and this shifts it to Monday 1
        // through Sunday 7 before indexing. For example, Tuesday 3 becomes 2, giving index 1 and
        // "T", while Sunday 1 becomes 7, giving index 6 and "Su".
        int calendarDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (calendarDay == GregorianCalendar.SUNDAY) calendarDay = 7;
        else calendarDay--;
        return DAY_OF_THE_WEEK_SHORTCUT[calendarDay - 1];
    }

    public boolean isGreenActionProved() {
        return actionOneProved;
    }

    public boolean isBlueActionProved() {
        return actionTwoProved;
    }

    public boolean isPurpleActionProved() {
        return actionThreeProved;
    }

    /**
     * Takes a packed ARGB colour value, not a colour resource id.
     */
    public void setDayColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setDotOneImageViewVisible() {
        dotOneImageView.setVisibility(View.VISIBLE);
    }

    public void setDotTwoImageViewVisible() {
        dotTwoImageView.setVisibility(View.VISIBLE);
    }

    public void setDotThreeImageViewVisible() {
        dotThreeImageView.setVisibility(View.VISIBLE);
    }
}
