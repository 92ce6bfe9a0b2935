/*
 * Holds one weekly-action widget group, made up of a container layout, three labels and a progress
 * bar, all passed in by the caller. Each setter writes straight to its Android view with no
 * checks, so a null widget fails only when its setter runs.
 */
package com.velnetix.makeme.android.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionWeeklyProgressView {
    private LinearLayout parentLayout;
    private TextView descriptionTextView;
    private TextView actionsTakenTextView;
    private TextView actionsToTakeTextView;
    private ProgressBar actionProgressBar;

    public ActionWeeklyProgressView(
            LinearLayout parentLayout, TextView descriptionTextView,
            TextView actionsTakenTextView, TextView actionsToTakeTextView,
            ProgressBar actionProgressBar) {
        this.parentLayout = parentLayout;
        this.descriptionTextView = descriptionTextView;
        this.actionsTakenTextView = actionsTakenTextView;
        this.actionsToTakeTextView = actionsToTakeTextView;
        this.actionProgressBar = actionProgressBar;
    }

    public void setViewVisible(){
        parentLayout.setVisibility(View.VISIBLE);
    }

    public void setDescription(String description){
        descriptionTextView.setText(description);
    }

    public void setActionsTakenTextView(String actionsTaken) {
        actionsTakenTextView.setText(actionsTaken);
    }

    public void setActionsToTakeTextView(String actionsToTake) {
        actionsToTakeTextView.setText(actionsToTake);
    }

    /**
     * Max goes first because ProgressBar clamps progress to its current range: with an old max of
     * 100, setting 150 before raising max to 200 would leave the bar at 100.
     */
    public void setProgress(int value, int max){
        actionProgressBar.setMax(max);
        actionProgressBar.setProgress(value);
    }
}
