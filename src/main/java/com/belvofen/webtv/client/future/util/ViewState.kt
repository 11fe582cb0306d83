/*
 * Models what a screen shows (content, loading, empty or error) as one sealed hierarchy. Each
 * state carries a title and a message, each given either as text or as a string resource id, plus
 * a list of clickable actions. Only Error also holds the Throwable.
 */
package com.belvofen.webtv.client.future.util

import android.content.Context
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.findMessage

sealed class ViewState {
    abstract val title: CharSequence?
    abstract val titleResId: Int
    abstract val message: CharSequence?
    abstract val messageResId: Int
    abstract val actions: List<Action>

    /**
     * The label comes from either title or titleResId.
     */
    data class Action(val title: CharSequence? = null, @StringRes val titleResId: Int = 0, val onClick: () -> Unit)

    /**
     * The plain-content state has no title, no message and no actions.
     */
    object Content : ViewState() {
        override val title: CharSequence? = null
        override val titleResId: Int = 0
        override val message: CharSequence? = null
        override val messageResId: Int = 0
        override val actions: List<Action> = emptyList()
    }

    /**
     * Unless overridden, the title is the loading string resource.
     */
    data class Loading(
        override val title: CharSequence? = null, @StringRes override val titleResId: Int = R.string.loading,
        override val message: CharSequence? = null, @StringRes override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList()
    ) : ViewState()

    data class Empty(
        override val title: CharSequence? = null, @StringRes override val titleResId: Int = 0,
        override val message: CharSequence? = null, @StringRes override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList()
    ) : ViewState()

    data class Error(
        override val title: CharSequence? = null, @StringRes override val titleResId: Int = 0,
        val error: Throwable,
        override val message: CharSequence? = null, @StringRes override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList(),
    ) : ViewState() {
        /**
         * The message is taken from findMessage on the error. A retry action comes first, labelled
         * with actionText or, when actionText is 0, with R.string.retry, and it is followed by any
         * extra actions.
         */
        constructor(context: Context, error: Throwable, @StringRes actionText: Int = 0, onRetry: () -> Unit, actions: List<Action> = emptyList()) : this(
            message = error.findMessage(context),
            error = error,
            actions = listOf(Action(titleResId = actionText.takeIf { it != 0 } ?: R.string.retry, onClick = onRetry)) + actions
        )
    }
}
