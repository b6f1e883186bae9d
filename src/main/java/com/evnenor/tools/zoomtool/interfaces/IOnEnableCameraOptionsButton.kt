package com.evnenor.tools.zoomtool.interfaces

/**
 * Interface for triggering enabling of camera options buttons.
 */
interface IOnEnableCameraOptionsButton
