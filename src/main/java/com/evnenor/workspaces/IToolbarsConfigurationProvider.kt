/*
 * Merges the static, floating, control bar and navigation bar configurations into one provider. It
 * adds bulk hiding and bulk enabling of editing features.
 */
package com.evnenor.workspaces

interface IToolbarsConfigurationProvider : IStaticToolbarConfiguration, IFloatingToolbarConfiguration,
    IControlBarConfiguration, INavigationBarConfiguration {
    fun setFeaturesHidden(features: Collection<ProjectEditingFeature>, hide: Boolean)
    fun setFeaturesEnabled(features: List<ProjectEditingFeature>, enable: Boolean)
}
