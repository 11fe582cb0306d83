/*
 * Pages for a ViewPager, each backed by one fragment from a list that setFragments replaces; only
 * the current page is resumed.
 */
package com.belvofen.webtv.client.future.util.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of a ViewPager, one fragment each; setFragments replaces them all.
 */
class FragmentsAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<Fragment> = emptyList()

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount() = fragments.size

    /**
     * A position outside the list throws.
     */
    override fun getItem(position: Int) = fragments[position]

    /**
     * POSITION_NONE makes the pager drop and re-create every page after notifyDataSetChanged, so a
     * new list shows even when its size is unchanged.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
