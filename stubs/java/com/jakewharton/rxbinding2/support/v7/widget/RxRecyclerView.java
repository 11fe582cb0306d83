// Stand-in for com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView (rxbinding2's
// support-library module, built only on the old support library, not served here): scroll
// events of an androidx RecyclerView as an Observable.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxRecyclerView {

    private RxRecyclerView() {
    }

    /** Emits a RecyclerViewScrollEvent on each scroll of the view; subscribe on the main thread. */
    public static Observable<RecyclerViewScrollEvent> scrollEvents(final RecyclerView view) {
        return new Observable<RecyclerViewScrollEvent>() {
            @Override
            protected void subscribeActual(Observer<? super RecyclerViewScrollEvent> observer) {
                Listener listener = new Listener(view, observer);
                observer.onSubscribe(listener);
                view.addOnScrollListener(listener.scrollListener);
            }
        };
    }

    private static final class Listener extends MainThreadDisposable {
        private final RecyclerView view;
        final RecyclerView.OnScrollListener scrollListener;

        Listener(final RecyclerView view, final Observer<? super RecyclerViewScrollEvent> observer) {
            this.view = view;
            this.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!isDisposed()) observer.onNext(new RecyclerViewScrollEvent(recyclerView, dx, dy));
                }
            };
        }

        @Override
        protected void onDispose() {
            view.removeOnScrollListener(scrollListener);
        }
    }
}
