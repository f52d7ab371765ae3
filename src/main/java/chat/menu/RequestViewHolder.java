/*
 * Holds a request row's accept and cancel buttons, found once at creation, so an adapter can set
 * their handlers on each bind without new lookups.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public final MaterialButton accept;
    public final MaterialButton cancel;

    public RequestViewHolder(View view) {
        super(view);
        this.accept = view.findViewById(R.id.request_accept);
        this.cancel = view.findViewById(R.id.request_cancel);
    }
}
