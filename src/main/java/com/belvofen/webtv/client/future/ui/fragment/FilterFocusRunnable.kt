/*
 * Runnable that, when run, moves focus to the filter view of a search-screen binding by calling
 * its postRequestFocus extension.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class FilterFocusRunnable(
    private val view: View,
    private val binding: FragmentFutureSearchBinding,
) : Runnable {
    override fun run() {
        binding.filter.postRequestFocus()
    }
}
