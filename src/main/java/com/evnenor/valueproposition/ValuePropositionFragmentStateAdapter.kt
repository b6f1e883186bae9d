/*
 * Serves a fixed list of page fragments, built in advance, to ViewPager2 by position; the item
 * count is the list size, and cancelAnimations casts every page to ValuePropositionPageFragment.
 */
package com.evnenor.valueproposition

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ValuePropositionFragmentStateAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    private val pages = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return pages.get(position)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    fun addPage(page: Fragment) {
        pages.add(page)
    }

    fun cancelAnimations() {
        pages.forEach {
            (it as ValuePropositionPageFragment).cancelAnimation()
        }
    }
}
