/*
 * A Runnable that moves focus to the filter view of the given SearchFragment's binding through
 * postRequestFocus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class SearchFilterFocusRunnable(
    private val view: View,
    private val fragment: SearchFragment,
) : Runnable {
    /**
     * The fragment's binding must be a FragmentEllasSearchBinding, or the cast throws when this
     * runs.
     */
    override fun run() {
        (fragment.binding as FragmentEllasSearchBinding).filter.postRequestFocus()
    }
}
