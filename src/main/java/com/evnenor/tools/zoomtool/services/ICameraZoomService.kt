/*
 * Declares no members; CameraZoomService is the shown class implementing it.
 */
package com.evnenor.tools.zoomtool.services

interface ICameraZoomService
