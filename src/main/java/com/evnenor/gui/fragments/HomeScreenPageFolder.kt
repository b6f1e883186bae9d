package com.evnenor.gui.fragments

/**
 * The folder a home screen page opens on: none (the page's own start), the Drive folder, or the
 * recovered projects.
 */
enum class HomeScreenPageFolder {
    None,
    MyDrive,
    Recovery
}
