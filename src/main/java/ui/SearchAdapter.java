package ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The nicks of the search dialog, one text row each.
 */
public final class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Context context, ArrayList<String> nicks) {
        // The adapter works on the given list itself, so its changes show after
        // notifyDataSetChanged.
        super(context, android.R.layout.simple_list_item_1, nicks);
    }
}
