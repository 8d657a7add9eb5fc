package name.mivitec.android.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * pages and titles are parallel arrays. The visible lists are rebuilt from visibleFlags.
 */
public class TabPagerAdapter extends PagerAdapter {

    private String[] titles;
    private View[] pages;

    private boolean[] visibleFlags;
    private List<View> visiblePages;
    private List<String> visibleTitles;

    /**
     * titleIds must have at least pages.length entries, since titles[i] is read for every visible
     * page i.
     */
    private void filterVisiblePages() {
        visiblePages = new ArrayList<View>(pages.length);
        visibleTitles = new ArrayList<String>(pages.length);
        for (int i = 0; i < pages.length; i++) {
            if (visibleFlags[i]) {
                visiblePages.add(pages[i]);
                visibleTitles.add(titles[i]);
            }
        }
    }

    private void showAllPages() {
        visibleFlags = new boolean[pages.length];
        for (int i = 0; i < pages.length; i++) visibleFlags[i] = true;
    }

    public TabPagerAdapter(Context context, View[] pages, int[] titleIds) {
        this.pages = pages;
        this.titles = new String[titleIds.length];
        for (int i = 0; i < titleIds.length; i++) {
            titles[i] = context.getString(titleIds[i]);
        }
        initPages();
    }

    /**
     * Flags must exist before filtering reads them.
     */
    private void initPages() {
        showAllPages();
        filterVisiblePages();
    }

    @Override
    public int getCount() {
        return visiblePages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys because instantiateItem returns the View itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The position is the page's index in the visible list.
        return visiblePages.indexOf(object);
    }

    /**
     * Create the page for the given position. The adapter is responsible for adding the view to the
     * container given here.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page. This does not need to be a View, but can
     *         be some other container of the page.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // The same View instance is reused for a position. It must be removed in destroyItem
        // before being added again, or addView throws.
        View page = visiblePages.get(position);
        ((ViewGroup) container).addView(page, 0);
        return page;
    }

    /**
     * Remove a page for the given position. The adapter is responsible for removing the view from
     * its container.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by {@link #instantiateItem(View,
     *                  int)}.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        View page = visiblePages.get(position);
        ((ViewPager) container).removeView(page);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return visibleTitles.get(position);
    }
}
