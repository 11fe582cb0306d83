// Stand-in for com.kennyc.view.MultiStateView (the MultiStateView library, not served here):
// a FrameLayout that holds a content, a loading, an error and an empty view and shows only the
// one of its current viewState. Only the members and XML attributes this project uses.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvofen.webtv.client.R;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ViewState viewState = ViewState.CONTENT;
    private boolean animateLayoutChanges;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        int loading = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        if (loading != 0) setViewForState(inflater.inflate(loading, this, false), ViewState.LOADING);
        int error = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        if (error != 0) setViewForState(inflater.inflate(error, this, false), ViewState.ERROR);
        int empty = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        if (empty != 0) setViewForState(inflater.inflate(empty, this, false), ViewState.EMPTY);
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        animateLayoutChanges = a.getBoolean(R.styleable.MultiStateView_msv_animateViewChanges, false);
        a.recycle();
        updateVisibility(false);
    }

    public ViewState getViewState() {
        return viewState;
    }

    /**
     * No state listener is told of the change here; the library's view calls its StateListener
     * whenever the state changes.
     */
    public void setViewState(ViewState state) {
        if (state == viewState) return;
        viewState = state;
        updateVisibility(animateLayoutChanges);
    }

    /** The view shown for the given state, or null when that state has none. */
    public View getView(ViewState state) {
        switch (state) {
            case LOADING: return loadingView;
            case ERROR: return errorView;
            case EMPTY: return emptyView;
            default: return contentView;
        }
    }

    public void setViewForState(View view, ViewState state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(View view, ViewState state, boolean switchToState) {
        View old = getView(state);
        if (old != null && old != view) removeView(old);
        switch (state) {
            case LOADING: loadingView = view; break;
            case ERROR: errorView = view; break;
            case EMPTY: emptyView = view; break;
            default: contentView = view; break;
        }
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
        if (switchToState) viewState = state;
        updateVisibility(false);
    }

    public boolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public void setAnimateLayoutChanges(boolean animate) {
        animateLayoutChanges = animate;
    }

    /** A child added from XML (or by addView) that is no state view becomes the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (contentView == null && child != loadingView && child != errorView && child != emptyView) {
            contentView = child;
        }
        updateVisibility(false);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * When animating, only the newly shown view fades in, over 250 ms, and every other view is
     * hidden at once; the library's view fades the previous view out before showing the new one.
     */
    private void updateVisibility(boolean animate) {
        View shown = getView(viewState);
        View[] all = {contentView, loadingView, errorView, emptyView};
        for (View v : all) {
            if (v == null) continue;
            if (v == shown) {
                if (animate && v.getVisibility() != VISIBLE) {
                    v.setAlpha(0f);
                    v.setVisibility(VISIBLE);
                    v.animate().alpha(1f).setDuration(250L).start();
                } else {
                    v.setVisibility(VISIBLE);
                }
            } else {
                v.animate().cancel();
                v.setAlpha(1f);
                v.setVisibility(GONE);
            }
        }
    }
}
