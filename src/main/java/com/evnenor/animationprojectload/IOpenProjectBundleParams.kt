/*
 * Marker subtype of ILoadProjectBundleParams for opening projects; declares no members of its own.
 */
package com.evnenor.animationprojectload

interface IOpenProjectBundleParams : ILoadProjectBundleParams
