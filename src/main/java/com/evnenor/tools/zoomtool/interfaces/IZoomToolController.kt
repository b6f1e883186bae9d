package com.evnenor.tools.zoomtool.interfaces

/**
 * Marker interface with no members; implementations share only this type.
 */
interface IZoomToolController
