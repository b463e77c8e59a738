/*
 * Timer task that updates MainActivity's elapsed-time label once per tick. Work is posted to the
 * label's thread.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.view.View;

import cc.inet.vpn.presentation.utils.CommonUtils;

import java.util.TimerTask;

class TimeUpdateTask extends TimerTask {
    final MainActivity activity;

    TimeUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run executes on the Timer thread, so view changes are posted to the label.
        activity.timeText.post(() -> {
            if (activity.connectingTime != null) {
                // Integer division truncates. For example, a start 125900 ms ago gives 125
                // seconds.
                int seconds = (int) ((System.currentTimeMillis() - activity.connectingTime) / 1000);
                if(activity.timeText.getVisibility() != View.VISIBLE) {
                    activity.timeText.setVisibility(View.VISIBLE);
                }
                activity.timeText.setText(CommonUtils.formatTimeFromSecond(seconds));
            } else {
                activity.timeText.setVisibility(View.INVISIBLE);
            }
        });
    }
}
