package com.evnenor.gui.fragments.welcome

/**
 * The scenes of the welcome screen; each has its own title data and list of bodies.
 */
enum class WelcomeScreenScene {
    OVERVIEW_SCENE,
    PWB_SCENE,
    MULTIMEDIA_SCENE
}
