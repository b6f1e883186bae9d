/*
 * Declares an empty marker interface with no members, which MinimapContentUpdater implements.
 */
package com.evnenor.minimap

interface IMinimapContentUpdater
