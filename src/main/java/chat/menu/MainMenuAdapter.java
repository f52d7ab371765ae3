package chat.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.q1_2;

import app.chat.actions.ChatHost;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

import app.model.MenuItem;

import compat.ColorResolver;

import util.AppUiUtils;

import java.util.ArrayList;

/**
 * Main menu shown as a list of buttons; the dark theme flag is read once at construction.
 */
public final class MainMenuAdapter extends q0_2 {

    public final Context context;

    public final ArrayList<MenuItem> items;
    public final ChatHost host;
    public final boolean darkTheme;

    public MainMenuAdapter(Context context, ArrayList<MenuItem> arrayList, ChatHost chatHost) {
        this.context = context;
        this.items = arrayList;
        this.host = chatHost;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Context applicationContext = context.getApplicationContext();
        // The default comes from a string resource parsed as a boolean, so both key and default
        // follow app resources.
        this.darkTheme = defaultSharedPreferences.getBoolean(applicationContext.getString(R.string.key_dark_theme), Boolean.parseBoolean(applicationContext.getString(R.string.default_dark_theme)));
    }

    @Override
    public final void f(int position, q1_2 holder) {
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        MenuItem menuItem = this.items.get(position);
        String label = menuItem.text;
        MaterialButton materialButton = buttonViewHolder.button;
        materialButton.setText(label);
        materialButton.setIcon(ColorResolver.getDrawable(this.context, menuItem.icon));
        materialButton.setOnClickListener(new MenuClickListener(this, position, buttonViewHolder));
        materialButton.setOnLongClickListener(new MenuLongClickListener(this, position, buttonViewHolder));
        AppUiUtils.styleButton(this.context, materialButton, this.darkTheme);
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final q1_2 g(RecyclerView recyclerView, int viewType) {
        return new ButtonViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_main_menu, recyclerView, false));
    }
}
