// Stands in for appcompat's PopupMenu item-click listener, with the two no-op hooks merged into it.
package androidx.appcompat.widget;

public interface PopupItemClickListener extends PopupMenu.OnMenuItemClickListener {

    default void b(int position) {
    }

    default void g(int value) {
    }
}
