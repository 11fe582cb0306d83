/*
 * Sets up a category row so that its name, icon and chevron are selected exactly while the row
 * holds focus.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.databinding.PresenterTvCategoryBinding

internal object PlaylistPresenterAction : Function1<PresenterTvCategoryBinding, Unit> {
    override fun invoke(binding: PresenterTvCategoryBinding) {
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.name.isSelected = hasFocus
            binding.icon.isSelected = hasFocus
            binding.chevron.isSelected = hasFocus
        }
    }
}
