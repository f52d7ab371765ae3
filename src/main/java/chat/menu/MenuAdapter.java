/*
 * Supplies rows for a list-style view in one of two modes fixed at construction: mode 0 shows menu
 * items with an optional icon, and any other mode shows user items with a name and an icon. The
 * items list has no element type, so the mode must match its contents; getLabel and getView cast
 * each element according to the mode. Rows are recycled through the view's tag, which holds the
 * text and icon views found when the row was inflated, and every shown icon is tinted for the
 * dark-theme flag read from preferences at construction.
 */
package chat.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.R;

import app.model.MenuItem;
import model.UserItem;

import util.AppUiUtils;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

    /**
     * 0 means the list holds MenuItem objects, any other value UserItem objects.
     */
    public final int mode;

    public final ArrayList<?> items;
    public final Context context;
    /**
     * Taken from the stored preference, or from the resource default when the key is absent, and
     * then fixed for the adapter's life.
     */
    public final boolean darkTheme;

    public MenuAdapter(Context context, ArrayList<?> items, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.items = items;
                this.context = context;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                Context applicationContext = context.getApplicationContext();
                this.darkTheme = defaultSharedPreferences.getBoolean(applicationContext.getString(R.string.key_dark_theme), Boolean.parseBoolean(applicationContext.getString(R.string.default_dark_theme)));
                return;
            default:
                this.context = context;
                this.items = items;
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                Context applicationContext2 = context.getApplicationContext();
                this.darkTheme = defaultSharedPreferences2.getBoolean(applicationContext2.getString(R.string.key_dark_theme), Boolean.parseBoolean(applicationContext2.getString(R.string.default_dark_theme)));
                return;
        }
    }

    public final String getLabel(int position) {
        // A menu row's label is its text, and a user row's label is its name.
        return this.mode != 0 ? ((UserItem) this.items.get(position)).name : ((MenuItem) this.items.get(position)).text;
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return getLabel(position);
            default:
                return getLabel(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Mode 0 uses the position as the id; user mode gives 0 for every row, so ids cannot tell
        // user rows apart.
        switch (mode) {
            case 0:
                return position;
            default:
                return 0L;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                MenuItem menuItem = (MenuItem) this.items.get(position);
                MenuViewHolder menuViewHolder = null;
                View rowView;
                // A null convertView means there is no row to recycle: the row is inflated, its
                // two child views are looked up once, and the holder is stored in the tag for
                // later reuse.
                if (convertView == null) {
                    menuViewHolder = new MenuViewHolder();
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.adapter_menu, parent, false);
                    menuViewHolder.name = rowView.findViewById(R.id.item_name);
                    menuViewHolder.icon = rowView.findViewById(R.id.item_icon);
                    rowView.setTag(menuViewHolder);
                } else {
                    rowView = convertView;
                    menuViewHolder = (MenuViewHolder) rowView.getTag();
                }
                menuViewHolder.name.setText(menuItem.text);
                Integer icon = menuItem.icon;
                // An icon of -1 means no icon, and the view is hidden; any other icon shows it
                // again, as a recycled row may come hidden.
                if (icon.intValue() != -1) {
                    menuViewHolder.icon.setImageResource(icon.intValue());
                    menuViewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    menuViewHolder.icon.setVisibility(View.GONE);
                }
                // Tinting comes after the image is set, so it applies to the drawable the icon
                // view now holds.
                AppUiUtils.tintDrawable(this.context, menuViewHolder.icon.getDrawable(), this.darkTheme);
                return rowView;
            default:
                UserItem userItem = (UserItem) this.items.get(position);
                UserRowViews userRowViews = null;
                View userView;
                // User rows follow the same recycling pattern, with their own holder type kept in
                // the tag.
                if (convertView == null) {
                    UserRowViews newRowViews = new UserRowViews();
                    userView = LayoutInflater.from(this.context).inflate(R.layout.adapter_user, parent, false);
                    newRowViews.title = userView.findViewById(R.id.item_name);
                    newRowViews.icon = userView.findViewById(R.id.item_icon);
                    userView.setTag(newRowViews);
                    userRowViews = newRowViews;
                } else {
                    userView = convertView;
                    userRowViews = (UserRowViews) userView.getTag();
                }
                userRowViews.title.setText(userItem.name);
                // User rows have no hidden-icon case: the icon resource is always set and tinted.
                userRowViews.icon.setImageResource(userItem.icon);
                AppUiUtils.tintDrawable(this.context, userRowViews.icon.getDrawable(), this.darkTheme);
                return userView;
        }
    }
}
