/*
 * Forwards every RecyclerView adapter notification into a BehaviorSubject as an event object, so
 * subscribers can follow data changes as a stream. A new subscriber also gets the most recent
 * event at once, as BehaviorSubject replays its latest value.
 */
package com.belvofen.webtv.client.simple.util

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.BehaviorSubject

class AdapterEventObserver(private val subject: BehaviorSubject<EventType>) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        subject.onNext(AdapterChangedEvent())
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Delegates to the payload overload with a null payload, so both kinds of range change
        // reach subscribers as one event type.
        onItemRangeChanged(positionStart, itemCount, null)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        subject.onNext(AdapterItemRangeChangedEvent(positionStart, itemCount, payload))
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        subject.onNext(AdapterItemRangeInsertedEvent(positionStart, itemCount))
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        subject.onNext(AdapterItemRangeRemovedEvent(positionStart, itemCount))
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        subject.onNext(AdapterItemRangeMovedEvent(fromPosition, toPosition, itemCount))
    }
}
