package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPagerAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.List;

/**
 * Tab strip with a row of titles above a one-line indicator row. The indicator moves by changing
 * its leftMargin, with no animation.
 */
public class OTCUnderlineTabView extends TabView {
    View indicator;
    /**
     * Width of the widest title in text pixels. It only grows across calls to setTabTitles, so a
     * later, shorter title set keeps the old width.
     */
    private int maxTextWidth;
    private int basePaddingLeft;
    LinearLayout indicatorLayout;
    LinearLayout tabContainer;
    protected List<String> titles;
    int indicatorStep;
    int currentIndex = 0;
    TabViewPager viewPager;
    protected View.OnClickListener tabClickListener = new OTCTabClickListener(this);
    protected int[] tabWidths;
    boolean ready = false;

    public OTCUnderlineTabView(Context paramContext)
    {
        super(paramContext);
    }

    public OTCUnderlineTabView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected final void initViews()
    {
        setOrientation(LinearLayout.VERTICAL);
        this.tabContainer = new LinearLayout(this.getContext());

        // -1 is MATCH_PARENT. Height 0 with weight 1 gives the title row all the height left over
        // after the fixed-height indicator row.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                -1, 0, 1.0F);
        // The view's own padding becomes margins on the title row and is then cleared, so the
        // indicator row starts at the left edge.
        localObject.leftMargin = this.getPaddingLeft();
        localObject.rightMargin = this.getPaddingRight();
        this.tabContainer.setLayoutParams(localObject);
        this.addView(this.tabContainer);
        this.addView(createIndicatorLayout());
        basePaddingLeft = this.getPaddingLeft();
        // This must run after the padding was copied into the margins and basePaddingLeft, or
        // those values would read as 0.
        this.setPadding(0, 0, 0, 0);

        getViewTreeObserver().addOnPreDrawListener(new AmountFocusListener(this));
    }

    /**
     * Builds a screen-wide horizontal row as tall as underline_tab_focus_height. It replaces the
     * indicatorLayout field, so createIndicatorView re-points it too.
     */
    private LinearLayout createIndicatorLayout() {
        indicatorLayout = new LinearLayout(
                this.getContext());
        indicatorLayout.setOrientation(0);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
                AbstractTradeActivity.screenWidth,
                getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
        indicatorLayout.setLayoutParams(localLayoutParams2);
        return indicatorLayout;
    }

    @Override
    public final void setTabTitles(List<String> paramList) {
        if (paramList != null) {
            this.titles = paramList;
            this.tabContainer.removeAllViews();
            this.tabWidths = new int[this.titles.size()];
            LinearLayout.LayoutParams layoutParams = null;
            for (int i = 0; i < this.titles.size(); ++i) {
                // spacer between two tabs
                if (i > 0) {
                    View localView = new View(this.getContext());
                    localView.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                    this.tabContainer.addView(localView);
                }

                TextView localTextView1 = createTabTextView();
                layoutParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                localTextView1.setLayoutParams(layoutParams);
                // 17 is Gravity.CENTER.
                localTextView1.setGravity(17);
                localTextView1.setText(paramList.get(i));
                localTextView1.setTag(Integer.valueOf(i));
                localTextView1.setOnClickListener(tabClickListener);
                tabContainer.addView(localTextView1);
                TextPaint localTextPaint = localTextView1.getPaint();
                // measureText gives float pixels, and the cast truncates them.
                maxTextWidth = Math.max((int)localTextPaint.measureText((String)paramList.get(i)),
                        maxTextWidth);
            }
            // This second pass replaces the weighted params from the first loop. Each title gets a
            // fixed width of screenWidth / n, for example 1080 / 3 = 360 px, while the spacers
            // keep weight 1.
            int j = tabContainer.getChildCount();
            TextView localTextView3;
            for (int k = 0; k < j; ++k) {
                View localView2 = tabContainer.getChildAt(k);
                if ((localView2 instanceof TextView)) {
                    localTextView3 = (TextView)localView2;
                    layoutParams = new LinearLayout.LayoutParams(
                            AbstractTradeActivity.screenWidth / paramList.size(),
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = 17;
                    localTextView3.setLayoutParams(layoutParams);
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
            this.indicatorLayout.removeAllViews();
            this.indicatorLayout.addView(this.indicator);
            // 0 is View.VISIBLE.
            this.indicator.setVisibility(0);

            // A single tab hides the whole strip (8 is View.GONE).
            if (paramList.size() == 1)
                setVisibility(8);
        }
    }

    /**
     * The index is stored even before ready is set, so getCurrentTab reports it. The indicator
     * position and title colours change only once ready is set.
     */
    final void selectTab(int currentIndex) {
        this.currentIndex = currentIndex;
        if (ready) {
            // The offset is indicatorStep pixels per tab. For example, a step of 360 at index 2
            // gives leftMargin 720.
            int step = this.indicatorStep * currentIndex;
            LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                    maxTextWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            localObject.gravity = 17;
            indicator.setLayoutParams(localObject);
            localObject.leftMargin = step;
            indicator.setLayoutParams(localObject);
            indicator.postInvalidate();
            int childCount = tabContainer.getChildCount();
            // index among the tab text views only, spacers are skipped
            int k = -1;
            for (int m = 0; m < childCount; ++m) {
                View localView = tabContainer.getChildAt(m);
                if ((localView instanceof TextView)) {
                    ++k;
                    if (k == currentIndex)
                        ((TextView)localView)
                                .setTextColor(getResources().getColor(
                                        R.color.red));
                    else
                        ((TextView)localView).setTextColor(getResources()
                                .getColor(R.color.black));
                }
            }
        }
    }

    @Override
    public final void setCurrentTab(int paramInt) {
        selectTab(paramInt);
        ((TabPagerAdapter)this.viewPager.getAdapter()).selectPage(paramInt);
    }

    @Override
    public final int getCurrentTab() {
        return this.currentIndex;
    }

    @Override
    public final void moveIndicator(float paramInt) {
        if (this.ready) {
            int offset = (int) (this.indicatorStep * paramInt);
            LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                    maxTextWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            localObject.gravity = 17;
            indicator.setLayoutParams(localObject);
            localObject.leftMargin = offset;
            indicator.setLayoutParams(localObject);
            indicator.postInvalidate();
        }
    }

    @Override
    protected final TextView createTabTextView()
    {
        TextView localTextView = new TextView(this.getContext());
        localTextView.setGravity(17);
        localTextView.setTextColor(getContext().getResources().getColor(
                        R.color.main_textcolor));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is used as raw pixels.
        localTextView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.t5));
        return localTextView;
    }

    @Override
    protected final View createIndicatorView()
    {
        return createIndicatorLayout();
    }

    @Override
    public final void setViewPager(TabViewPager paramTabViewPager) {
        viewPager = paramTabViewPager;
    }
}
