package com.evnenor.valueproposition

import androidx.viewpager2.widget.ViewPager2

/**
 * Helper class handling circular scrolling of a ViewPager.
 * It modifies the current item as the scrolling ends,
 * so that the scrolling appears to be infinite.
 */
class CircularViewPagerHandler(private val viewPager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    /**
     * Starts idle so the first idle report after launch can wrap, since the previous state then
     * counts as not settling.
     */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    private var pagePosition = 0

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        handleScrollState(state)
        // Stored after handling, so wrapIfIdle compares the new state against the previous one and
        // skips the wrap when the scroll just settled.
        scrollState = state
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        pagePosition = position
    }

    /**
     * Check the scroll state and call [wrapIfIdle] if [ViewPager2.onPageScrollStateChanged] with [ViewPager2.SCROLL_STATE_IDLE]
     */
    private fun handleScrollState(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                wrapIfIdle()
            }
        }
    }

    /**
     * With 3 items, landing on index 0 jumps to 2 and landing on 2 jumps to 0, without animation.
     * Middle items stay put; the adapter must be set, or !! throws.
     */
    private fun jumpToEdgeIfNeeded() {
        val count = viewPager.adapter!!.itemCount

        val lastItemIndex = count - 1
        val firstItemIndex = 0
        val currentItem = pagePosition

        when (currentItem) {
            firstItemIndex -> viewPager.setCurrentItem(lastItemIndex, false)
            lastItemIndex -> viewPager.setCurrentItem(firstItemIndex, false)
        }
    }

    /**
     * Whether the last reported scroll state was [ViewPager2.SCROLL_STATE_SETTLING].
     */
    private fun isSettling(): Boolean = scrollState == ViewPager2.SCROLL_STATE_SETTLING

    private fun wrapIfIdle() {
        if (!isSettling()) {
            jumpToEdgeIfNeeded()
        }
    }
}
