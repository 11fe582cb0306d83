package com.belvofen.webtv.client.simple.util.ui

import android.util.Log
import android.view.View
import com.belvofen.webtv.client.simple.util.bind as bindNext
import io.reactivex.Observable

/**
 * bind with an onNext that takes the view and the value, `view.bind(observable) { view, value -> }`;
 * like simple.util's bind, each call adds a binding, so one view can follow several streams. It
 * lives apart from the receiver forms of simple.util and modern.util: Kotlin tells them apart by
 * the lambda's parameter count only when they come from different packages.
 */
fun <T, V : View> V.bind(observable: Observable<T>, onNext: (V, T) -> Unit) =
    bindNext(observable, { onNext(this, it) }, { Log.e("bind", "Bound stream emitted an error", it) }, {})
