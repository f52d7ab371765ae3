/*
 * View holder for one main-menu row that keeps its button, found once at creation, so each bind
 * reuses it instead of searching the view again.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final MaterialButton button;

    public ButtonViewHolder(View view) {
        super(view);
        this.button = view.findViewById(R.id.item_button);
    }
}
