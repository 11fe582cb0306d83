/*
 * Keeps track of which descendant last held focus, stored as an id, and sends focus back to it
 * when the wrapper is focused or becomes visible. requestChildFocus records that id whenever a
 * descendant gains focus, and requestFocus forwards focus to the view found by it. While focus is
 * outside, addFocusables offers only the wrapper for moves along the chosen axis, so arrow
 * navigation lands on the wrapper and then on the remembered view. The id is parcelled through
 * SavedState and cleared when the child holding it is removed; optionally the first focusable
 * descendant is preselected during adding and layout.
 */
package com.belvofen.webtv.client.simple.util.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.belvofen.webtv.client.R;

import java.util.ArrayList;

public class PersistentFocusWrapper extends FrameLayout {
    private static final String TAG = "PersistentFocusWrapper";
    private static final boolean DEBUG = false;

    /**
     * When true, onViewAdded and onLayout preselect the first focusable descendant while nothing
     * is remembered.
     */
    private boolean focusOnFirstView = false;

    /**
     * Id of the remembered view, or -1 (the same value as View.NO_ID) for none; an id rather than
     * a reference, so it can be parcelled and resolved again with findViewById.
     */
    private int mSelectedView = -1;
    /**
     * Axis on which the wrapper presents itself as a single focus target; false means left and
     * right.
     */
    private boolean mPersistFocusVertical = false;

    public PersistentFocusWrapper(Context context) {
        this(context, null);
    }

    public PersistentFocusWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersistentFocusWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Attribute index 0 picks the axis, where 0 is horizontal and any other value
            // vertical; index 1 sets focusOnFirstView, defaulting to false. Without attrs the
            // horizontal default is kept.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersistentFocusWrapper);
            switch (a.getInt(0, 0)) {
                case 0:
                    persistFocusHorizontal();
                    break;
                default:
                    persistFocusVertical();
                    break;
            }
            focusOnFirstView = a.getBoolean(1, focusOnFirstView);
            a.recycle();
        }
    }

    /**
     * Depth-first, pre-order search returning v itself if focusable, else the first focusable
     * descendant in child index order, or null when there is none or v is null.
     */
    private static View findFirstFocusable(final View v) {
        if (v == null) {
            return null;
        }

        if (v.isFocusable()) {
            return v;
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            View result;
            for (int i = 0; i < vg.getChildCount(); ++i) {
                if ((result = findFirstFocusable(vg.getChildAt(i))) != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Can be -1 to specify no last focused view.
     *
     * @return the last focused view (could be the view itself) id.
     */
    public int getSelectedViewId() {
        return mSelectedView;
    }

    /**
     * Can be null to specify no last focused view.
     *
     * @return last focused view (could be the view itself)
     */
    public View getSelectedView() {
        return findViewById(mSelectedView);
    }

    /**
     * @param view new last focused view to be remembered. Can also be null to specify no last focused view.
     */
    public void setSelectedView(View view) {
        if (view == null) {
            mSelectedView = -1;
        } else {
            // Views without an id get a generated one, changing the view's own id, so that
            // findViewById can resolve it later.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            this.mSelectedView = view.getId();
        }
    }

    /**
     * @param focusedViewId id to a new view to be an identifier of last focused view.
     *                      Specify -1 to set no last focused view.
     */
    public void setSelectedViewId(int focusedViewId, boolean lastChanceToFindFirstView) {
        // Returns early on an unchanged id even when no view with that id exists.
        if (this.mSelectedView == focusedViewId) {
            return;
        }

        if (focusedViewId == View.NO_ID) {
            setSelectedView(null);
        } else {
            View result = findViewById(focusedViewId);
            // When the id is not found and lastChanceToFindFirstView is set, the first focusable
            // view is used instead, which may be the wrapper itself; otherwise a null result
            // clears the selection.
            setSelectedView(result == null && lastChanceToFindFirstView ? firstFocusable(this) : result);
        }
    }

    private View firstFocusable(View v) {
        if (v.isFocusable()) {
            return v;
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            View result;
            // Children are searched from first to last, so of two focusable siblings the earlier one
            // is returned, as in findFirstFocusable.
            for (int i = 0; i < vg.getChildCount(); ++i) {
                if ((result = firstFocusable(vg.getChildAt(i))) != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Counts the children of the first child when it is a ViewGroup and gives 0 otherwise,
     * including when there is no child, so addFocusables never captures focus for empty content.
     */
    int getGrandChildCount() {
        int ret = 0;
        ViewGroup v;
        if (getChildAt(0) instanceof ViewGroup && (v = ((ViewGroup) getChildAt(0))) != null) {
            ret = v.getChildCount();
        } else {
            ret = 0;
        }

        return ret;
    }

    public void clearSelection() {
        mSelectedView = -1;
        if (hasFocus()) {
            clearFocus();
        }
    }

    public void persistFocusVertical() {
        mPersistFocusVertical = true;
    }

    public void persistFocusHorizontal() {
        mPersistFocusVertical = false;
    }

    /**
     * Example: in vertical mode FOCUS_UP and FOCUS_DOWN give true and FOCUS_LEFT false, and
     * horizontal mode is the reverse; FOCUS_FORWARD and FOCUS_BACKWARD give false in both.
     */
    private boolean shouldPersistFocusFromDirection(int direction) {
        return mPersistFocusVertical && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) ||
                !mPersistFocusVertical && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT);
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Reacts only when the wrapper's own visibility changes. The request is posted, and
        // reposted every 300 ms until requestFocus succeeds, for example while the view is not yet
        // focusable.
        if (changedView == this && visibility == View.VISIBLE) {
            final View view = getSelectedView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!view.requestFocus()) {
                            view.postDelayed(this, 300);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Offering only the wrapper makes the focus search pick it, and its requestFocus then
        // forwards to the remembered view; once focus is inside, children are offered normally so
        // focus can move freely within.
        if (!this.hasFocus() && getGrandChildCount() != 0 && shouldPersistFocusFromDirection(direction)) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus changes while the wrapper is not visible leave the remembered id untouched.
        if (getVisibility() != VISIBLE) {
            return;
        }

        View v = focused;

        // Walk up until reaching the view whose parent is the given child
        while (v != null && v.getParent() != child) {
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }

        // Example: for wrapper > row > cell > button, where the button has focus and child is row,
        // the walk stops at cell and findFocus returns the button. If focused is the direct child
        // itself, the walk passes the wrapper up to the root, v ends null and the selection
        // becomes NO_ID.
        View vv = v != null ? v.findFocus() : null;
        if (vv != null && vv.getId() == View.NO_ID) {
            //Will assign id to the focused view if it had none
            vv.setId(View.generateViewId());
        }
        mSelectedView = vv != null ?
                vv.getId() :
                //Setting no last focused view
                View.NO_ID;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Without a resolvable remembered view, the normal FrameLayout focus search runs.
        View focusedChildView = getSelectedView();

        return focusedChildView != null ? focusedChildView.requestFocus(direction, previouslyFocusedRect) : super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // findFirstFocusable may return null here, which leaves the selection at -1.
        if (focusOnFirstView && mSelectedView == -1) {
            setSelectedView(findFirstFocusable(child));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Repeats the search over the whole tree after each layout, covering views that were added
        // deeper or became focusable after onViewAdded.
        if (focusOnFirstView && mSelectedView == -1) {
            setSelectedView(findFirstFocusable(this));
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Clear the selection if the removed child is, or contains, the remembered view
        int childId = child.getId();
        if (childId == mSelectedView || child.findViewById(mSelectedView) != null) {
            // clearSelection also drops focus if the wrapper currently holds it.
            clearSelection();
        }
    }

    /* Save/restore state so the selection is preserved */

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState produced by onSaveInstanceState.
        SavedState ss = (SavedState) state;
        mSelectedView = ss.mSelectedId;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.mSelectedId = mSelectedView;

        return ss;
    }

    /**
     * The parcel holds the super state followed by one int; the Parcel constructor must read in
     * the same order that writeToParcel writes.
     */
    static class SavedState extends BaseSavedState {
        int mSelectedId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            mSelectedId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mSelectedId);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
