package com.evnenor.gui.fragments

import androidx.fragment.app.Fragment

/**
 * The pages of the home screen, in the order the view model cycles through them (and of the
 * Ctrl+1..3 shortcuts), each with the fragment class that shows it.
 */
enum class HomeScreenPage(@JvmField val fragmentClass: Class<out Fragment>) {
    Home(HomePageFragment::class.java),
    Library(LibraryPageFragment::class.java),
    Search(SearchPageFragment::class.java),
    Learn(LearnPageFragment::class.java)
}
