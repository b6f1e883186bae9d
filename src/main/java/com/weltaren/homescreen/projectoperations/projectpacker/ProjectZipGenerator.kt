/*
 * Implements IProjectZipGenerator with no members and an empty nested AsyncWork class.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

class ProjectZipGenerator : IProjectZipGenerator {
    class AsyncWork {
    }
}
