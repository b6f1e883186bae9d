/*
 * A marker interface with no members, implemented by thumbnail updaters.
 */
package com.evnenor.animationthumbnail

interface IThumbnailsUpdater
