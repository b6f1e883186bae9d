/*
 * Declares an empty marker interface with no members, which MinimapPositionHelper implements.
 */
package com.evnenor.minimap

interface IMinimapPositionHelper
