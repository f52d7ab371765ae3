package app.playback;

import app.account.listeners.ProgressActionCallback;
import app.account.listeners.ProgressUpdater;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import app.base.TaskContext;

import search.SearchQueryListener;

// Sink wrapper that counts the bytes written for a ContentSource and shows the upload progress
public final class ProgressReporter extends ForwardingSink {
    public final ContentSource source;


    public ProgressReporter(ContentSource source, Sink sink) {
        super(sink);
        this.source = source;
    }

    /**
     * Called each time content data is written: counts the bytes, posts the progress
     * in percent to the screen and passes the data on.
     *
     * @param sink The buffer the data is taken from.
     * @param count The number of new bytes being written.
     */
    @Override
    public void write(Buffer sink, long count) throws IOException {
        // The compound assignment narrows the long count into the int bytesWritten. For example,
        // 512 bytes written of length 2048 gives 25.0 percent.
        source.bytesWritten += count;
        float progress = source.bytesWritten * 100.0F / source.length;

        if (source.payload != null) {
            TaskContext taskContext = (TaskContext) ((ApiTask) ((SearchQueryListener) source.payload).target).target;
            if (taskContext.listener != null) {
                ProgressActionCallback callback = (ProgressActionCallback) taskContext.listener;
                ProgressUpdater updater = new ProgressUpdater(callback, progress);
                // write can run on whichever thread writes the body, so the update is posted to the
                // activity's UI thread.
                callback.activity.runOnUiThread(updater);
            }
        }
        // Progress is posted before the data is forwarded, so the percentage already includes
        // these bytes.
        super.write(sink, count);
    }

}
