// Stands in for ViewPager.OnPageChangeListener with its methods renamed: onItemScrolled,
// onItemSelected and onItemRemoved are onPageScrolled, onPageSelected and onPageScrollStateChanged.
package pager;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onItemScrolled(float positionOffset, int position);

    void onItemSelected(int position);

    void onItemRemoved(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onItemScrolled(positionOffset, position);
    }

    @Override
    default void onPageSelected(int position) {
        onItemSelected(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        onItemRemoved(state);
    }
}
