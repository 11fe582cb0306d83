// Stand-in for rxbinding2's RecyclerViewScrollEvent (see RxRecyclerView): one scroll of a
// RecyclerView by dx, dy pixels.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollEvent {
    private final RecyclerView view;
    private final int dx;
    private final int dy;

    RecyclerViewScrollEvent(RecyclerView view, int dx, int dy) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
    }

    public RecyclerView view() {
        return view;
    }

    public int dx() {
        return dx;
    }

    public int dy() {
        return dy;
    }
}
