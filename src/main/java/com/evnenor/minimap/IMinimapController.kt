/*
 * Declares an empty marker interface with no members, which MinimapController implements.
 */
package com.evnenor.minimap

interface IMinimapController
