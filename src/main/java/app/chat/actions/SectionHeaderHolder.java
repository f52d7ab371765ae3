/*
 * An ItemDelegate subclass whose constructor takes a SectionHeaderDecoration and keeps nothing
 * from it.
 */
package app.chat.actions;

import recycler.ItemDelegate;

public final class SectionHeaderHolder extends ItemDelegate {

    public SectionHeaderHolder(SectionHeaderDecoration decor) {
    }
}
