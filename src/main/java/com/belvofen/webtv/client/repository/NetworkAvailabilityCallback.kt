/*
 * Forwards connectivity callbacks into a BehaviorSubject: true when a network becomes available,
 * false when it is unavailable or lost.
 */
package com.belvofen.webtv.client.repository

import android.net.ConnectivityManager
import android.net.Network

import io.reactivex.subjects.BehaviorSubject

class NetworkAvailabilityCallback(private val subject: BehaviorSubject<Boolean>) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        subject.onNext(true)
    }

    override fun onUnavailable() {
        subject.onNext(false)
    }

    override fun onLost(network: Network) {
        subject.onNext(false)
    }
}
