/*
 * Declares an empty singleton object in the asset cache package.
 */
package com.evnenor.collab.assetscache

object AssetDatabaseKt
