/*
 * Models a screen's UI state as a sealed hierarchy: a shared Content singleton plus Error, Empty
 * and Loading classes that carry display text and a list of user actions. Default texts are string
 * resources resolved through the application context when an instance is built, so ContextProvider
 * must already be usable. toString returns each state's main text, and the is* helpers test the
 * kind of state directly.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.repository.util.findMessage

sealed class State {
    /**
     * Pairs a label with a callback. Implementing Runnable lets it be handed to any API taking a
     * Runnable, and run just invokes action.
     */
    data class Action(val title: CharSequence, val action: () -> Unit) : Runnable {
        override fun run(): Unit = action()
    }

    object Content : State() {
        override val actions: List<Action> = emptyList()
        override fun toString(): String = ""
    }

    class Error(
            val title: CharSequence = ContextProvider.getApplicationContext().getString(R.string.error_message_common),
            val cause: Throwable? = null,
            vararg actions: Action
    ) : State() {
        /**
         * The vararg actions are copied into a list, keeping their given order.
         */
        override val actions: List<Action> = actions.toList()

        /**
         * Retry-only shortcut: delegates with an empty array of extra actions.
         */
        constructor(cause: Throwable, onRetry: () -> Unit) : this(cause, emptyArray(), onRetry)

        /**
         * The title comes from findMessage on the cause. The retry action is placed first and any
         * extra actions follow, so retry is always actions[0].
         */
        constructor(cause: Throwable, actions: Array<Action>, onRetry: () -> Unit) :
                this(cause.findMessage(ContextProvider.getApplicationContext()),
                        cause,
                        Action(ContextProvider.getApplicationContext().getString(R.string.retry), onRetry),
                        *actions
                )

        override fun toString(): String = title.toString()

        class DetailsActivity : AppCompatActivity()
    }

    class Empty(
            @StringRes messageResId: Int = R.string.your_list_is_empty,
            val message: CharSequence = ContextProvider.getApplicationContext().getText(messageResId),
            vararg actions: Action
    ) : State() {
        override val actions: List<Action> = actions.toList()

        override fun toString(): String = message.toString()
    }

    class Loading(
            @StringRes titleResId: Int = 0,
            @StringRes messageResId: Int = R.string.loading,
            val title: CharSequence = if (titleResId != 0)
                ContextProvider.getApplicationContext().getText(titleResId) else "",
            val message: CharSequence = if (messageResId != 0)
                ContextProvider.getApplicationContext().getText(messageResId) else "",
            val progress: Int = 0,
            val max: Int = -1,
            vararg actions: Action
    ) : State() {
        override val actions: List<Action> = actions.toList()

        override fun toString(): String = title.toString()
    }

    /**
     * Identity comparison suffices because Content is a single object.
     */
    fun isContent() = this === Content

    fun isLoading() = this is Loading

    fun isError() = this is Error

    fun isEmpty() = this is Empty

    abstract val actions: List<Action>
}
