// Stands in for material's MaterialAlertDialogBuilder with its public background fields: records the calls, create() builds the real one.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Unlike MaterialAlertDialogBuilder, which extends AlertDialog.Builder and passes each setter on
 * at once, this builder only records the settings, and create() makes a real
 * MaterialAlertDialogBuilder from them.
 */
public class DialogBuilder {

    public final Context context;

    /** The dialog background; null keeps the theme's. */
    public Drawable background;

    /** The dialog theme; 0 keeps the context's. */
    public int theme;

    /** A plain background colour, used when no background drawable is set; 0 means none. */
    public int backgroundColor;

    private CharSequence title;
    private CharSequence message;
    private View view;
    private boolean cancelable = true;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Builds the dialog; it is not shown. */
    public AlertDialog create() {
        MaterialAlertDialogBuilder builder = theme != 0
                ? new MaterialAlertDialogBuilder(context, theme)
                : new MaterialAlertDialogBuilder(context);
        if (background != null) {
            builder.setBackground(background);
        } else if (backgroundColor != 0) {
            builder.setBackground(new ColorDrawable(backgroundColor));
        }
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.setCancelable(cancelable);
        return builder.create();
    }
}
