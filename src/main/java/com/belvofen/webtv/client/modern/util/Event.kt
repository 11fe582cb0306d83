/*
 * LiveData that hands each value set on it to each observer at most once. Every observer is
 * wrapped, and the wrappers are recorded per lifecycle owner. Setting a value first marks every
 * recorded wrapper pending and then dispatches, and a wrapper forwards only while pending. A value
 * delivered again, such as when an owner becomes active again, is dropped, and so is the current
 * value for an observer added after it was set.
 */
package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

open class Event<T> : MutableLiveData<T>() {

    /**
     * Holds the wrappers for each owner, so setValue can flag them and removeObserver can find
     * them from the caller's observer.
     */
    private val observers = ConcurrentHashMap<LifecycleOwner, MutableSet<Observer<in T>>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.getOrPut(owner) { HashSet() }.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
        super.removeObservers(owner)
    }

    override fun removeObserver(observer: Observer<in T>) {
        for ((owner, set) in observers) {
            // A match is either the wrapper itself or the wrapper around the given observer; the
            // sets hold only wrappers.
            val matches = set.filter { it === observer || (it as ObserverWrapper<*>).wraps(observer) }
            for (match in matches) {
                set.remove(match)
                super.removeObserver(match)
            }
            if (matches.isNotEmpty() && set.isEmpty()) {
                observers.remove(owner)
            }
        }
        // The observer is also passed to the base class, to cover observers registered without a
        // wrapper.
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        // Flags must be set before dispatch, because the base class calls onChanged synchronously
        // from setValue.
        observers.values.forEach { it.forEach { ob -> (ob as ObserverWrapper<*>).newValue() } }
        super.setValue(value)
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {

        private val pending = AtomicBoolean()

        override fun onChanged(value: T?) {
            // compareAndSet makes the flag one-shot: the first delivery clears it, and later
            // deliveries see false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>) = observer === other
    }
}
