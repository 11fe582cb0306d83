package com.belvofen.webtv.client.repository

import java.util.concurrent.CountDownLatch

// Holds a value that is set once; reading blocks until it has been set
class FutureValue<T : Any> {
    private lateinit var mValue: T
    var value: T
        get() {
            if (latch.count > 0) latch.await()
            return mValue
        }
        set(value) {
            mValue = value
            // After the first set, reads return at once; later sets just replace the value.
            if (latch.count > 0) latch.countDown()
        }
    private val latch = CountDownLatch(1)
}
