/*
 * Sealed marker that narrows project-load parameters, implemented by CreateProjectBundleParams.
 */
package com.weltaren.homescreen.loadproject

import kotlinx.serialization.Serializable

@Serializable
sealed interface ILoadSavableProjectBundleParams : ILoadProjectBundleParams
