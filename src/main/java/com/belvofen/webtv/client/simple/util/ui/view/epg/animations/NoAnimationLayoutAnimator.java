/*
 * Applies a layout change at once instead of animating it: each moved item's view is measured
 * exactly to its new frame and laid out there, then the EPGView is told the animation finished,
 * all within animateChanges. Nothing runs afterwards, so isRunning is always false and cancel has
 * nothing to stop.
 */
package com.belvofen.webtv.client.simple.util.ui.view.epg.animations;

import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.belvofen.webtv.client.simple.util.ui.view.epg.core.EPGView;
import com.belvofen.webtv.client.simple.util.ui.view.epg.core.FreeFlowItem;
import com.belvofen.webtv.client.simple.util.ui.view.epg.core.LayoutChangeSet;

public class NoAnimationLayoutAnimator implements FreeFlowLayoutAnimator {
    /**
     * Null until animateChanges is first called; kept only so getChangeSet can return it.
     */
    private LayoutChangeSet changes;

    @Override
    public void cancel() {
    }

    @Override
    public LayoutChangeSet getChangeSet() {
        return changes;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void animateChanges(LayoutChangeSet changes, EPGView callbackTarget) {
        this.changes = changes;

        //Finishing the layout change without animation:
        for (Pair move : changes.getMoved()) {
            // Only move.first is used, as the item carrying the final frame. Example: frame (10,
            // 20, 110, 70) gives an exact 100 by 50 measure and a layout at those edges.
            Rect nf = ((FreeFlowItem) move.first).frame;
            View v = ((FreeFlowItem) move.first).view;
            //Setting the final measurements on the moved views:
            v.measure(View.MeasureSpec.makeMeasureSpec(nf.right - nf.left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(nf.bottom - nf.top, View.MeasureSpec.EXACTLY));
            //Laying out the views at their final frames:
            v.layout(nf.left, nf.top, nf.right, nf.bottom);

        }

        // Reported synchronously, before animateChanges returns.
        callbackTarget.onLayoutChangeAnimationsCompleted(this);
    }

    @Override
    public void onContainerTouchDown(MotionEvent ev) {
        cancel();
    }
}
