/*
 * A rounded-corner progress bar with a text label, made from an inflated layout that holds a
 * background LinearLayout, a progress LinearLayout and a label TextView. Two styleables supply the
 * radius, padding, max, progress, colours and label styling. In edit mode a centred placeholder
 * showing the class name is built instead. onSizeChanged applies everything that depends on size:
 * the background drawable and padding, the progress width and the label's text, size, margins and
 * colour. The setters clamp their values and recompute the width. Because the width comes from
 * viewWidth, the bar stays zero wide until the first size change.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

/**
 * It registers itself as a global-layout listener so the label can be repositioned once, after the
 * first layout pass.
 */
public class MyTextRoundCornerProgress extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private LinearLayout backgroundLayout;
    private LinearLayout progressLayout;
    private TextView progressText;

    /**
     * The progress colour is painted on progressLayout and the background colour on
     * backgroundLayout, each through its own new GradientDrawable.
     */
    private int progressColor;
    private int backgroundColor;
    private int progressTextColor;

    /**
     * setProgress and setMax keep progress within 0..max. The value read from attributes is stored
     * as given.
     */
    private float progress;

    /**
     * Both values are in pixels. getDimension returns pixels and the int cast truncates them.
     */
    private int cornerRadius;
    private int backgroundPadding;

    private float max;

    private int progressTextSize;//TextView字号
    private int progressTextMargin;//TextView Margin左右间隔

    /**
     * viewWidth is set only in onSizeChanged and is 0 before the first layout.
     */
    private int viewWidth;

    private String progressLabel;//TextView展示字符

    //外部监听器
    private ProgressChangedListener progressListener;

    public MyTextRoundCornerProgress(Context context) {
        super(context);
        // In the layout editor no attributes are read and no layout is inflated, so the other view
        // fields stay null there.
        if (isInEditMode())
            initEditModeView(context);
        else
            initAttributes(context, null);
    }

    public MyTextRoundCornerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            initEditModeView(context);
        else
            initAttributes(context, attrs);
    }

    @TargetApi(11)
    public MyTextRoundCornerProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode())
            initEditModeView(context);
        else
            initAttributes(context, attrs);      }

    /**
     * The edit-mode placeholder is a full-size TextView with white text on the default colour,
     * showing the simple class name.
     */
    private void initEditModeView(Context context) {
        setGravity(Gravity.CENTER);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(getClass().getSimpleName());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(getResources().getColor(R.color.otc_transction_default));

        addView(textView);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);//加载RoundCornerProgress的自定义属性值
        // The fallback values go through CommonUtils.dipToPx, so the defaults are 6dp radius, 0dp
        // padding, max 100 and progress 0.
        cornerRadius = (int) a.getDimension(R.styleable.RoundCornerProgress_rcRadius, CommonUtils.dipToPx(6.0F));
        backgroundPadding = (int) a.getDimension(R.styleable.RoundCornerProgress_rcBackgroundPadding,
        		CommonUtils.dipToPx(0.0F));
        max = a.getFloat(R.styleable.RoundCornerProgress_rcMax, 100);
        progress = a.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0);

        int defaultBackgroundColor = context.getResources().getColor(R.color.gray_font);
        backgroundColor = a.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor,
                defaultBackgroundColor);
        int defaultProgressColor = context.getResources().getColor(R.color.white);
        progressColor = a.getColor(R.styleable.RoundCornerProgress_rcProgressColor,
                defaultProgressColor);
        // The first TypedArray must be recycled before the second styleable is obtained into the
        // same variable.
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.TextRoundCornerProgress);//加载自定义TextRoundCornerProgress属性值
        progressTextColor = a.getColor(R.styleable.TextRoundCornerProgress_rcTextProgressColor, Color.WHITE);
        progressTextSize = (int) a.getDimension(R.styleable.TextRoundCornerProgress_rcTextProgressSize,
        		CommonUtils.dipToPx(16.0F));
        progressTextMargin = (int) a.getDimension(R.styleable.TextRoundCornerProgress_rcTextProgressMargin,
        		CommonUtils.dipToPx(10.0F));
        // progressLabel is null when the attribute is absent. It is only applied to the TextView
        // in onSizeChanged.
        progressLabel = a.getString(R.styleable.TextRoundCornerProgress_rcTextProgress);

       a.recycle();


        // Existing children are removed so that only the inflated layout's three parts remain
        // inside this view.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.layout_text_round_corner_progress_bar, this);
        backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before adjusting, so the adjustment runs once per registration,
        // not after every later layout.
        progressText.getViewTreeObserver().removeGlobalOnLayoutListener(this);//注销
        adjustTextPosition();
    }

    private void adjustTextPosition() {

        // The cast requires tv_progress to sit inside a RelativeLayout in the inflated layout. Any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        // Passing 0 to addRule clears each of the four horizontal anchors, so no earlier anchor
        // survives before the label is pinned again.
        lp.addRule(RelativeLayout.ALIGN_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        progressText.setLayoutParams(lp);

        int measureWidth = progressText.getMeasuredWidth();

        lp = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        // The label's left edge is then aligned with the left edge of the progress layout.
        lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_progress);
        progressText.setLayoutParams(lp);
    }

    public final void setMax(float max) {
        // A negative max is ignored, but any existing progress above the kept max is still lowered
        // to it.
        if (max >= 0) {
            this.max = max;
        }

        if (progress > this.max) {
            progress = this.max;
        }

        updateProgressWidth();
    }

    public final void setProgress(float progress) {
        // Example with max 100: setProgress(150) stores 100, setProgress(-5) stores 0 and
        // setProgress(40) stores 40. Each call resizes the bar and re-anchors the label.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }

        updateProgressWidth();
        adjustTextPosition();
        if (progressListener != null) {
            getId();
        }
    }

    public final void reset() {
    	// The attribute default: 6dp converted by dipToPx.
    	cornerRadius = CommonUtils.dipToPx(6.0F);
        updateBackground();
        updateProgressWidth();
    }

    public final void setProgressColor(int color) {
        progressColor = color;
        updateProgressWidth();
    }

    public final void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            // w is the new width in pixels and is the base that updateProgressWidth divides.
            viewWidth = w;//Int值，此处不用getLayoutParams()

            // The background drawable is rebuilt before the padding is applied, and the padding is
            // the same on all four sides.
            updateBackground();
            backgroundLayout.setPadding(backgroundPadding, backgroundPadding, backgroundPadding,
                    backgroundPadding);//设置间隙background

            updateProgressWidth();//设置progress宽度

            progressText.setText(progressLabel);
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);//设置TextView中字号大小
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) progressText.getLayoutParams();
            marginLayoutParams.setMargins(progressTextMargin, 0, progressTextMargin, 0);//设置TextView左右边距

            progressText.setLayoutParams(marginLayoutParams);
            // The label's margins and text size are set before it is re-anchored, so the position
            // uses the new layout params.
            adjustTextPosition();//获取TextView实际大小然后调整好位置

            progressText.setTextColor(progressTextColor);//设置TextView字体颜色

            // A ProgressLayoutRunnable built with this view is queued to run 5 ms later, after
            // this size pass.
            postDelayed(new ProgressLayoutRunnable(this), 5);
        }
    }

    public final void updateProgressWidth() {
        LinearLayout view = progressLayout;
        float max = this.max;
        float progress = this.progress;
        float width = viewWidth;
        int radius = cornerRadius;
        int padding = backgroundPadding;

        GradientDrawable gd = createDrawable(progressColor);
        	// padding / 2 is integer division. For example, a radius of 18 and a padding of 3 give
        	// r = 18 - 1 = 17. The eight values are the x and y radius for each of the four
        	// corners.
        	float r = radius - padding / 2;
            gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        
        view.setBackgroundDrawable(gd);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The width is (width - 2 * padding) / (max / progress). For example, viewWidth 300,
        // padding 0, max 100 and progress 25 give percent 4 and 75 px. With progress 0, float
        // division gives Infinity and the width becomes 0. If max is also 0 the result is NaN,
        // which casts to 0.
        float percent = max / progress;
        lp.width = (int) ((width - padding * 2) / percent);
        view.setLayoutParams(lp);
    }

    private void updateBackground() {
        GradientDrawable gd = createDrawable(backgroundColor);
        int radius = cornerRadius;
        int padding = backgroundPadding;

        // The int cast changes nothing here, because both operands are already ints.
        float r = (int) (radius - padding / 2);
        gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        backgroundLayout.setBackgroundDrawable(gd);
    }

    /**
     * Each call returns a new drawable, so the progress and background layers never share colour
     * or radius state.
     */
    private static GradientDrawable createDrawable(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        return gd;
    }
}
