package chat.amor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.Dispatcher;

/**
 * The profile photo. While previewEnabled is set, a tap is reported to clickCallback;
 * loadCallback is told when a photo load ends.
 */
public class ProfileImageView extends AppCompatImageView implements View.OnClickListener {

    public Dispatcher clickCallback;
    public boolean previewEnabled;
    public Dispatcher loadCallback;

    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the previous photo before a new load. */
    public void prepare() {
        // Clearing the drawable keeps the previous photo from showing while the new one loads.
        setImageDrawable(null);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View view) {
        // This runs only while the view is registered as a click listener. Without preview or a
        // callback, taps are ignored.
        if (previewEnabled && clickCallback != null) {
            clickCallback.onSuccess();
        }
    }
}
