/*
 * Shows the main menu as a recycler list of buttons, one per menu item, with its label, icon and
 * theme styling. The dark-theme flag is read once from the default preferences when the adapter is
 * built. Each bind gives the button a click and a long-click listener that hold the row position
 * and the holder; they act on the host's chat activity and use that position to choose the action,
 * so the order of items decides what each button does.
 */
package chat.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.actions.ChatHost;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

import app.model.MenuItem;

import androidx.core.content.ContextCompat;

import util.AppUiUtils;

import java.util.ArrayList;

public final class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final ArrayList<MenuItem> items;
    public final ChatHost host;
    /**
     * Read only in the constructor, so a theme change shows up only in an adapter built
     * afterwards.
     */
    public final boolean darkTheme;

    public MainMenuAdapter(Context context, ArrayList<MenuItem> items, ChatHost host) {
        this.context = context;
        this.items = items;
        this.host = host;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Context applicationContext = context.getApplicationContext();
        // A stored preference wins; the resource default is parsed as a boolean only when the key
        // is absent.
        this.darkTheme = defaultSharedPreferences.getBoolean(applicationContext.getString(R.string.key_dark_theme), Boolean.parseBoolean(applicationContext.getString(R.string.default_dark_theme)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        MenuItem menuItem = this.items.get(position);
        String label = menuItem.text;
        MaterialButton materialButton = buttonViewHolder.button;
        materialButton.setText(label);
        materialButton.setIcon(ContextCompat.getDrawable(this.context, menuItem.icon));
        // Listeners are set again on every bind, so a recycled button always acts for the position
        // it now shows.
        materialButton.setOnClickListener(new MenuClickListener(this, position, buttonViewHolder));
        materialButton.setOnLongClickListener(new MenuLongClickListener(this, position, buttonViewHolder));
        AppUiUtils.styleButton(this.context, materialButton, this.darkTheme);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because the recycler view adds the row to itself.
        return new ButtonViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_main_menu, recyclerView, false));
    }
}
