/*
 * Holds the root, last and current paths of an opened project. Only a real change of currentPath
 * notifies every registered listener with the new value.
 */
package com.evnenor.projectstorage

class OpenedProjectPaths {

    var rootPath: String? = null

    var lastPath: String? = null

    var currentPath: String? = null
        set(value) {
            if (field != value) {
                field = value
                listeners.forEach { it.onPathChanged(field) }
            }
        }

    val listeners: MutableSet<IChangeListener> = mutableSetOf()

    interface IChangeListener {

        fun onPathChanged(newPath: String?)
    }
}
