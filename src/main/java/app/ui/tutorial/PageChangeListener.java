package app.ui.tutorial;

/**
 * Two callbacks for paging: the newly selected position and a scroll state code.
 */
public interface PageChangeListener {
  void onPageSelected(int pos);

  void onPageScrollStateChanged(int state);
}
