/*
 * An empty class implementing IProjectChildFilesProvider, adding no members or state.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

class ProjectChildFilesProvider : IProjectChildFilesProvider {
}
