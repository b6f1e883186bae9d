/*
 * Declares an internal class whose only member is an empty companion object.
 */
package com.evnenor.collaboration

internal class FeatureFlags {
    companion object
}
