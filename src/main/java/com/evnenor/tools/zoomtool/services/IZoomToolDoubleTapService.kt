package com.evnenor.tools.zoomtool.services

/**
 * Marker interface with no members.
 */
interface IZoomToolDoubleTapService
