/*
 * Completes a blur on the UI thread by re-selecting the current mode, so the new blurred input is
 * shown.
 */
package com.zaltevan.activity.activity;

public class ProcessResultCallback implements Runnable {

    public ProcessResultCallback(ProcessImageTask processImageTask) {
        task = processImageTask;
    }
    public final ProcessImageTask task;

    @Override
    public void run() {
        // Only runs started with showFocus, as the first one is, reset the overlay shapes.
        if (task.showFocus) {
            task.activity.updateCircleFocus();
            task.activity.focusImageView.setDisplayFocus(true);
        }
        if (task.activity.selectedView == task.activity.circleButton) {
            task.activity.selectCircleMode();
        } else {
            task.activity.selectLinearMode();
        }
    }
}
