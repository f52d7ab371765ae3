// Stands in for vanniktech Emoji's EmojiPopup: a PopupWindow with a grid of emoji that go into the edit text.
package emoji;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

/**
 * Unlike vanniktech's EmojiPopup, which pages through categories from the installed provider and
 * sizes itself to the keyboard, this one shows a fixed 24-entry grid at the bottom of the root
 * view, 250 dp high by default.
 */
public final class EmojiPopup {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34",
            "\uD83D\uDE44", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4B", "\uD83D\uDC4F",
            "\u2764\uFE0F", "\uD83D\uDC94", "\uD83D\uDD25", "\u2B50", "\uD83C\uDF39", "\uD83C\uDF89"};

    public final EmojiPanelContainer container;
    public final EditText editText;
    public final View button;

    /** Height of the popup in px; 0 or less uses 250 dp. */
    public int popupWindowHeight;

    public final PopupWindow popupWindow;

    public EmojiPopup(EmojiPanelContainer container, EditText editText, View button) {
        this.container = container;
        this.editText = editText;
        this.button = button;
        GridView grid = new GridView(editText.getContext());
        grid.setNumColumns(6);
        grid.setAdapter(new ArrayAdapter<>(editText.getContext(), android.R.layout.simple_list_item_1, EMOJI));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), EMOJI[position]);
        });
        popupWindow = new PopupWindow(grid, -1, -2, false);
    }

    /** Opens the grid at the bottom of the root view. */
    public void show() {
        int height = popupWindowHeight > 0 ? popupWindowHeight : (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 250f, editText.getResources().getDisplayMetrics());
        popupWindow.setHeight(height);
        popupWindow.showAtLocation(container.rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
