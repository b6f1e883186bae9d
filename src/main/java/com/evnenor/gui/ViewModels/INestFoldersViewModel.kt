/*
 * Marker interface for the nested folders view model, with no members.
 */
package com.evnenor.gui.ViewModels

interface INestFoldersViewModel{
}
