/*
 * Marker subtype of open params; adds no members beyond IOpenProjectBundleParams.
 */
package com.evnenor.animationprojectload

interface IOpenExternalProjectBundleParams : IOpenProjectBundleParams
