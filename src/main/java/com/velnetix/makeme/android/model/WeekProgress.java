/*
 * Fills a week's day views and its per-action progress views from action progress data, all within
 * the constructor.
 */
package com.velnetix.makeme.android.model;

import com.velnetix.makeme.android.ui.view.ActionWeeklyProgressView;

import java.util.List;

public class WeekProgress {
    private List<ActionWeeklyProgressView> weekProgressViews;
    private List<ActionProgress> actionsProgress;
    private List<DayView> days;

    public WeekProgress(List<DayView> days, List<ActionWeeklyProgressView> weekProgressViews, List<ActionProgress> actionsProgress) {
        this.weekProgressViews = weekProgressViews;
        this.days = days;
        this.actionsProgress = actionsProgress;
        setupProgressView();
    }

    /**
     * Index i ties three lists together: actionsProgress entry i fills weekProgressViews entry i
     * and is the index passed to proveAction. weekProgressViews therefore needs at least as many
     * entries as actionsProgress, and days at least as many entries as the longest dailyProgress
     * list.
     */
    private void setupProgressView() {
        for(int i = 0; i < actionsProgress.size(); i++) {
            ActionProgress actionProgress = actionsProgress.get(i);
            List<Integer> dailyProgress = actionProgress.getDailyProgress();
            // Example: action 1 with daily progress [0, 2, 1] calls proveAction(1) on days 1 and
            // 2.
            for(int n = 0; n < dailyProgress.size(); n++) {
                if (dailyProgress.get(n) > 0) {
                    days.get(n).proveAction(i);
                }
            }

            Action action = actionProgress.getAction();
            ActionWeeklyProgressView weeklyProgressView = weekProgressViews.get(i);
            weeklyProgressView.setDescription(action.getTitle());
            weeklyProgressView.setActionsTakenTextView(String.valueOf(actionProgress.getWeekCompleted()));
            weeklyProgressView.setActionsToTakeTextView(String.valueOf(actionProgress.getWeekRequired()));
            weeklyProgressView.setProgress(actionProgress.getWeekCompleted(), actionProgress.getWeekRequired());

        }
    }
}
