/*
 * Declares a marker interface with no members and only an empty companion object.
 */
package com.evnenor.projectstorage.manipulation

interface ICopier {

    companion object
}
