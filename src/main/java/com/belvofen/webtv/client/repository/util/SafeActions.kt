/*
 * Runs fallback actions in order and stops at the first one that finishes without throwing. A
 * builder collects the actions and a callback for the case where every one failed.
 */
package com.belvofen.webtv.client.repository.util

object SafeActions {

    fun builder() = Builder()

    class Builder : Runnable {

        // The linked set keeps insertion order and ignores a second add of the same lambda
        // instance.
        private val actions = linkedSetOf<() -> Unit>()
        private var failCallback: (List<Throwable>) -> Unit = {}

        fun addAction(action: () -> Unit): Builder {
            actions.add(action)
            return this
        }

        fun whenAllFailed(callback: (List<Throwable>) -> Unit): Builder {
            failCallback = callback
            return this
        }

        // Runs the actions in order until one succeeds; the fail callback only fires if none did.
        override fun run() {
            val exceptions = ArrayList<Throwable>()

            for (action in actions) {
                val result = runCatching { action() }

                if (result.isSuccess) return

                result.exceptionOrNull()?.let(exceptions::add)
            }

            // With no actions, the list stays empty, so the callback does not fire.
            if (exceptions.isNotEmpty()) {
                failCallback(exceptions)
            }
        }

    }

}
