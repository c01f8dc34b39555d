/*
 * Draws a tab strip as two vertical rows: title text views separated by weighted spacers, above a
 * thin row holding a red underline as wide as the widest title. A tap goes through
 * OTCTabClickListener to the view pager and then to selectTab, which recolours the titles and
 * shifts the underline. While the pager moves, moveIndicator shifts the underline by a fractional
 * position. Both act only while ready is true and use indicatorStep as the distance per tab.
 * setTabTitles must run after initViews, because it fills tabContainer and indicatorLayout, which
 * initViews creates.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPagerAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.List;

public class OTCUnderlineTabView extends TabView {
    /**
     * The underline view; each setTabTitles call creates a new one, and it is moved by changing
     * its left margin.
     */
    View indicator;
    /**
     * Widest measured title, in pixels. Nothing here resets it, so after a second setTabTitles
     * call it holds the widest title of both lists.
     */
    private int maxTextWidth;
    /**
     * The view's own left padding, captured in initViews before the padding is cleared.
     */
    private int basePaddingLeft;
    LinearLayout indicatorLayout;
    LinearLayout tabContainer;
    protected List<String> titles;
    /**
     * Pixels the underline moves per tab; selectTab multiplies it by the tab index and
     * moveIndicator by the page position.
     */
    int indicatorStep;
    /**
     * Updated by selectTab even while not ready, so getCurrentTab reflects a selection made before
     * the strip is drawn.
     */
    int currentIndex = 0;
    TabViewPager viewPager;
    /**
     * One listener is shared by all titles; it tells them apart by each view's index tag.
     */
    protected View.OnClickListener tabClickListener = new OTCTabClickListener(this);
    /**
     * Allocated in setTabTitles with one slot per title.
     */
    protected int[] tabWidths;
    /**
     * Guards selectTab and moveIndicator; while it is false, they only record the index or do
     * nothing.
     */
    boolean ready = false;

    public OTCUnderlineTabView(Context context)
    {
        super(context);
    }

    public OTCUnderlineTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Moves any padding set on this view onto the title row as margins and then clears the
     * padding, so the indicator row, added second, is not indented by it.
     */
    @Override
    protected final void initViews()
    {
        setOrientation(LinearLayout.VERTICAL);
        this.tabContainer = new LinearLayout(this.getContext());

        // Height 0 with weight 1 gives the title row all the height left over after the
        // fixed-height indicator row.
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        titleRowParams.leftMargin = this.getPaddingLeft();
        titleRowParams.rightMargin = this.getPaddingRight();
        this.tabContainer.setLayoutParams(titleRowParams);
        this.addView(this.tabContainer);
        this.addView(createIndicatorLayout());
        // Read before setPadding clears it; reversing the two lines would always store 0.
        basePaddingLeft = this.getPaddingLeft();
        this.setPadding(0, 0, 0, 0);

        // Registered last, after both rows have been added to the view.
        getViewTreeObserver().addOnPreDrawListener(new OTCTabPreDrawListener(this));
    }

    /**
     * Builds the indicator row at full screen width and underline height and stores it in
     * indicatorLayout; calling it again replaces that field.
     */
    private LinearLayout createIndicatorLayout() {
        indicatorLayout = new LinearLayout(
                this.getContext());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AbstractTradeActivity.screenWidth,
                getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
        indicatorLayout.setLayoutParams(layoutParams);
        return indicatorLayout;
    }

    /**
     * Rebuilds the title row and the underline from the list. Each title gets a text view tagged
     * with its index, and every title but the first is preceded by a weighted spacer, so n titles
     * give 2n - 1 children. The text views are then given a fixed width of screenWidth / n, so
     * only the spacers stay weighted.
     */
    @Override
    public final void setTabTitles(List<String> tabTitles) {
        // A null list is ignored and the previous tabs stay.
        if (tabTitles != null) {
            this.titles = tabTitles;
            this.tabContainer.removeAllViews();
            this.tabWidths = new int[this.titles.size()];
            LinearLayout.LayoutParams layoutParams = null;
            for (int i = 0; i < this.titles.size(); ++i) {
                // spacer between two tabs
                if (i > 0) {
                    View spacer = new View(this.getContext());
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                    this.tabContainer.addView(spacer);
                }

                TextView titleView = createTabTextView();
                layoutParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                titleView.setLayoutParams(layoutParams);
                titleView.setGravity(Gravity.CENTER);
                titleView.setText(tabTitles.get(i));
                titleView.setTag(Integer.valueOf(i));
                titleView.setOnClickListener(tabClickListener);
                tabContainer.addView(titleView);
                TextPaint paint = titleView.getPaint();
                // Measured with the view's own paint, so the width reflects the t5 pixel size set
                // in createTabTextView.
                maxTextWidth = Math.max((int)paint.measureText(tabTitles.get(i)),
                        maxTextWidth);
            }
            // Second pass: with 1080 px and 3 titles, each text view is 360 px wide, and the two
            // spacers keep weight 1 for any space left over.
            int childCount = tabContainer.getChildCount();
            for (int k = 0; k < childCount; ++k) {
                View child = tabContainer.getChildAt(k);
                if ((child instanceof TextView)) {
                    layoutParams = new LinearLayout.LayoutParams(
                            AbstractTradeActivity.screenWidth / tabTitles.size(),
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    child.setLayoutParams(layoutParams);
                }
            }
            // The indicator is as wide as the widest title, in pixels.
            layoutParams = new LinearLayout.LayoutParams(
                    maxTextWidth,
                    getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
            this.indicator = new View(this.getContext());
            this.indicator.setLayoutParams(layoutParams);
            this.indicator.setBackgroundColor(getResources().getColor(
                    R.color.red));
            // The indicator row also spans the screen width; the margins below decide where the
            // underline starts.
            layoutParams = new LinearLayout.LayoutParams(
                    AbstractTradeActivity.screenWidth,
                    getResources().getDimensionPixelSize(
                            R.dimen.underline_tab_focus_height));
            // These margins centre the indicator under the first tab: half a tab width minus half
            // of maxTextWidth. With 1080 px and 3 tabs, each side is 180 - maxTextWidth / 2, in
            // integer division.
            layoutParams.leftMargin = ((AbstractTradeActivity.screenWidth / titles.size()) / 2 - maxTextWidth / 2);
            layoutParams.rightMargin = ((AbstractTradeActivity.screenWidth / titles.size()) / 2 - maxTextWidth / 2);
            this.indicatorLayout.setLayoutParams(layoutParams);
            // The old underline is removed before the new one is added, so repeated calls leave a
            // single child.
            this.indicatorLayout.removeAllViews();
            this.indicatorLayout.addView(this.indicator);
            this.indicator.setVisibility(View.VISIBLE);

            // A single tab hides the whole strip.
            if (tabTitles.size() == 1)
                setVisibility(View.GONE);
        }
    }

    /**
     * Records the index and, once ready, places the underline at indicatorStep * index and colours
     * the matching title red and the others black. For example, indicatorStep 360 and index 2 give
     * a left margin of 720.
     */
    final void selectTab(int currentIndex) {
        this.currentIndex = currentIndex;
        if (ready) {
            int step = this.indicatorStep * currentIndex;
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    maxTextWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            indicatorParams.gravity = Gravity.CENTER;
            indicator.setLayoutParams(indicatorParams);
            indicatorParams.leftMargin = step;
            indicator.setLayoutParams(indicatorParams);
            // postInvalidate asks for a redraw and may be called from any thread.
            indicator.postInvalidate();
            int childCount = tabContainer.getChildCount();
            // index among the tab text views only, spacers are skipped
            int k = -1;
            for (int m = 0; m < childCount; ++m) {
                View child = tabContainer.getChildAt(m);
                if ((child instanceof TextView)) {
                    ++k;
                    // k counts titles only, so currentIndex is a tab index, not a child index:
                    // title i is child 2i.
                    if (k == currentIndex)
                        ((TextView)child)
                                .setTextColor(getResources().getColor(
                                        R.color.red));
                    else
                        ((TextView)child).setTextColor(getResources()
                                .getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Moves the underline and tells the pager's adapter to select the page. This needs
     * setViewPager to have been called with a pager whose adapter is a TabPagerAdapter.
     */
    @Override
    public final void setCurrentTab(int index) {
        selectTab(index);
        ((TabPagerAdapter)this.viewPager.getAdapter()).selectPage(index);
    }

    @Override
    public final int getCurrentTab() {
        return this.currentIndex;
    }

    /**
     * Follows paging: position is the fractional tab offset. With indicatorStep 360, position 1.5
     * gives a margin of 540, and the int cast truncates toward zero. Title colours are not changed
     * here.
     */
    @Override
    public final void moveIndicator(float position) {
        if (this.ready) {
            int offset = (int) (this.indicatorStep * position);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    maxTextWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            indicatorParams.gravity = Gravity.CENTER;
            indicator.setLayoutParams(indicatorParams);
            indicatorParams.leftMargin = offset;
            indicator.setLayoutParams(indicatorParams);
            indicator.postInvalidate();
        }
    }

    /**
     * Titles start in main_textcolor; selectTab later switches them to red or black.
     */
    @Override
    protected final TextView createTabTextView()
    {
        TextView textView = new TextView(this.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getContext().getResources().getColor(
                        R.color.main_textcolor));
        // The dimension is used as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t5));
        return textView;
    }

    /**
     * Delegates to createIndicatorLayout, which also reassigns indicatorLayout.
     */
    @Override
    protected final View createIndicatorView()
    {
        return createIndicatorLayout();
    }

    /**
     * Must be called before taps can switch pages and before setCurrentTab is used.
     */
    @Override
    public final void setViewPager(TabViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
