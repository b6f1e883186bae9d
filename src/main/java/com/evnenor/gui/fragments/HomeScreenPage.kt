package com.evnenor.gui.fragments

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.evnenor.evnenor.R

/**
 * The pages of the home screen, in the order the view model cycles through them (and of the
 * Ctrl+1..3 shortcuts), each with the fragment class that shows it and the navigation bar tab
 * that is selected for it (the search page belongs to the library tab).
 */
enum class HomeScreenPage(@JvmField val fragmentClass: Class<out Fragment>, @IdRes val tabId: Int) {
    Home(HomePageFragment::class.java, R.id.Pd),
    Library(LibraryPageFragment::class.java, R.id.Td),
    Search(SearchPageFragment::class.java, R.id.Td),
    Learn(LearnPageFragment::class.java, R.id.de)
}
