/*
 * Stateless singleton callback that requests input focus on the view it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

internal object ToggleFavoriteFocusRequest : (View) -> Unit {
    override fun invoke(view: View) {
        view.requestFocus()
    }
}
