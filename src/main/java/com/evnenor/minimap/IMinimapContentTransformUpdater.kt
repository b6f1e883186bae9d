/*
 * Declares an empty marker interface with no members, which MinimapContentTransformUpdater
 * implements.
 */
package com.evnenor.minimap

interface IMinimapContentTransformUpdater
