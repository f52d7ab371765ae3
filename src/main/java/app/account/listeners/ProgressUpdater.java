/*
 * Writes one progress value to the activity's progress bar and percentage label: the bar gets the
 * value truncated to int while the label rounds it, so 42.6 sets the bar to 42 and shows "43%".
 */
package app.account.listeners;

public final class ProgressUpdater implements Runnable {
    public final ProgressActionCallback holder;
    public final float progress;

    public ProgressUpdater(ProgressActionCallback holder, float progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.activity.progressBar.setProgress((int) progress);
        holder.activity.progressText.setText(Math.round(progress) + "%");
    }
}
