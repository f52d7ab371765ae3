// Stands in for appcompat's PopupMenu item-click listener (obfuscated y2_2), with the two no-op hooks merged into it.
package androidx.appcompat.widget;

public interface y2_2 extends PopupMenu.OnMenuItemClickListener {

    default void b(int position) {
    }

    default void g(int value) {
    }
}
