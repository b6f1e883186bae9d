/*
 * Marker interface with no members for containers that hold copy views.
 */
package com.evnenor.gui.views.coping

interface ICopyContainer
