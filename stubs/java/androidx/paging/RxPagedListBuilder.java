// Stand-in for androidx.paging.RxPagedListBuilder (paging-rxjava2, not served here), on the
// served paging-runtime 2.1.2: an Observable of PagedLists that builds a new list from the
// factory's new DataSource each time the current one is invalidated.
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /**
     * Notifications always go to the main-thread executor and fetches to the IO executor; the
     * library's builder also lets callers set their own schedulers, an initial load key and a
     * boundary callback, and build a Flowable, none of which this stub offers.
     */
    public Observable<PagedList<Value>> buildObservable() {
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        return Observable.create(new OnSubscribe<>(dataSourceFactory, config, notifyExecutor, fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor))
                .subscribeOn(Schedulers.from(fetchExecutor));
    }

    private static final class OnSubscribe<Key, Value>
            implements ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback, Runnable {
        private final DataSource.Factory<Key, Value> factory;
        private final PagedList.Config config;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;
        private ObservableEmitter<PagedList<Value>> emitter;

        OnSubscribe(DataSource.Factory<Key, Value> factory, PagedList.Config config, Executor notifyExecutor, Executor fetchExecutor) {
            this.factory = factory;
            this.config = config;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(() -> {
                if (dataSource != null) dataSource.removeInvalidatedCallback(this);
            });
            emitter.onNext(createPagedList());
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isDisposed()) fetchExecutor.execute(this);
        }

        @Override
        public void run() {
            emitter.onNext(createPagedList());
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            Key initialKey = list != null ? (Key) list.getLastKey() : null;
            do {
                if (dataSource != null) dataSource.removeInvalidatedCallback(this);
                dataSource = factory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(initialKey)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}
