/*
 * Declares a tracks writer that adds no members of its own to ITracksWriter.
 */
package com.evnenor.projectstorage

class SlideTracksWriter : ITracksWriter
