// Stand-in for the MagicIndicator library, which no registry here serves: only what the app calls.
package net.lucode.hackware.magicindicator.abs;

/** A navigator drawn by a MagicIndicator; it follows the pager's page changes. */
public interface IPagerNavigator {
    /**
     * The library's interface also declares attach, detach and notifyDataSetChanged methods.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
