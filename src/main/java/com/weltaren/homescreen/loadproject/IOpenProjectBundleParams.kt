/*
 * A sealed, serializable subtype of ILoadSavableProjectBundleParams, whose implementations form a
 * closed set.
 */
package com.weltaren.homescreen.loadproject

import kotlinx.serialization.Serializable

@Serializable
sealed interface IOpenProjectBundleParams : ILoadSavableProjectBundleParams
