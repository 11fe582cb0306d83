/*
 * Event types for adapter notifications: a bare change event, plus range change, insert, remove
 * and move events that carry their positions and counts.
 */
package com.belvofen.webtv.client.simple.util

/**
 * The adapter notifications that AdapterEventObserver republishes.
 */
sealed class EventType

class AdapterChangedEvent : EventType()

/**
 * payload is passed on as given and may be null.
 */
data class AdapterItemRangeChangedEvent(val positionStart: Int, val itemCount: Int, val payload: Any?) : EventType()

data class AdapterItemRangeInsertedEvent(val positionStart: Int, val itemCount: Int) : EventType()

data class AdapterItemRangeRemovedEvent(val positionStart: Int, val itemCount: Int) : EventType()

/**
 * Only this event carries a source and a target position.
 */
data class AdapterItemRangeMovedEvent(val fromPosition: Int, val toPosition: Int, val itemCount: Int) : EventType()
