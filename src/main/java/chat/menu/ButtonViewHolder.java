package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.q1_2;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the single button of one main menu row.
 */
public final class ButtonViewHolder extends q1_2 {

    public final MaterialButton button;

    public ButtonViewHolder(View view) {
        super(view);
        this.button = view.findViewById(R.id.item_button);
    }
}
