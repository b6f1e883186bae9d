/*
 * Holds a home screen page together with its folder as read-only properties.
 */
package com.evnenor.gui.fragments

class HomeScreenPageData(val page: HomeScreenPage, val folder: HomeScreenPageFolder)
