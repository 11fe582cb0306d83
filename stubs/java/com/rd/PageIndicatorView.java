// Stand-in for com.rd.PageIndicatorView (the PageIndicatorView library, not served here): a row
// of dots, one per page, the selected one in selectedColor; it follows a ViewPager when given one.
// Only the members and XML attributes this project uses.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.R;

/**
 * Draws a row of plain circles and moves the highlighted one when the followed ViewPager selects a
 * page, with no animation of any kind in this stub, unlike the library, whose main feature is
 * animated transitions between dots.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int selectedColor;
    private int unselectedColor;
    private float radius;
    private float padding;
    private int viewPagerId;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null && viewPager.getAdapter() != null) setCount(viewPager.getAdapter().getCount());
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        count = a.getInt(R.styleable.PageIndicatorView_piv_count, 0);
        selection = a.getInt(R.styleable.PageIndicatorView_piv_select, 0);
        selectedColor = a.getColor(R.styleable.PageIndicatorView_piv_selectedColor, 0xFFFFFFFF);
        unselectedColor = a.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, 0x66FFFFFF);
        radius = a.getDimension(R.styleable.PageIndicatorView_piv_radius, 3 * density);
        padding = a.getDimension(R.styleable.PageIndicatorView_piv_padding, 8 * density);
        viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null && viewPagerId != View.NO_ID && getParent() instanceof View) {
            View pager = ((View) getParent()).getRootView().findViewById(viewPagerId);
            if (pager instanceof ViewPager) setViewPager((ViewPager) pager);
        }
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        observe(null);
        viewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        observe(pager.getAdapter());
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(adapterObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count < 0) count = 0;
        if (this.count == count) return;
        this.count = count;
        if (selection >= count) selection = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        if (position < 0 || (count > 0 && position >= count)) return;
        selection = position;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + radius + i * (2 * radius + padding);
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    /**
     * Scroll progress is ignored in this stub, so the highlight jumps only when a page is
     * selected; the library can use this callback to animate the indicator while the user drags.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        observe(newAdapter);
        setCount(newAdapter != null ? newAdapter.getCount() : 0);
    }
}
