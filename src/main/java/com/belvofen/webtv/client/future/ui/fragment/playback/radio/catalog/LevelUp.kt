/*
 * Wraps one title; data-class equality and hashing depend only on that title's own equals and
 * hashCode.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

data class LevelUp(val title: CharSequence)
