// Stands in for androidx.viewpager's PagerAdapter with its members renamed: getPageCount, getPagePosition,
// addPage, removePage and isPageView are getCount, getItemPosition, instantiateItem, destroyItem and
// isViewFromObject; notifyChanged is notifyDataSetChanged.
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PageAdapter extends PagerAdapter {

    public abstract int getPageCount();

    /** The position of any page: PagerAdapter.POSITION_UNCHANGED or POSITION_NONE. */
    public abstract int getPagePosition();

    public abstract Object addPage(ViewGroup container, int position);

    public abstract void removePage(ViewGroup container, int position, Object object);

    public abstract boolean isPageView(View view, Object object);

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return getPageCount();
    }

    @Override
    public final int getItemPosition(Object object) {
        return getPagePosition();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return addPage(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        removePage(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return isPageView(view, object);
    }
}
