package com.evnenor.gui.fragments

/**
 * The pages of the home screen, in the order the view model cycles through them (and of the
 * Ctrl+1..3 shortcuts).
 */
enum class HomeScreenPage {
    Home,
    Library,
    Search,
    Learn
}
