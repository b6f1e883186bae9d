/*
 * Declares what every toolbar configuration exposes: its visible and available features, a mutable
 * set of dialogable button ids, a mutable feature list and the floating size.
 */
package com.evnenor.workspaces

interface IBaseToolbarConfiguration {
    fun getVisibleFeatures(): List<ProjectEditingFeature>
    fun getAvailableFeatures(): List<ProjectEditingFeature>
    fun getDialogableButtonIds(): MutableSet<Int>
    fun getFeatureList(): MutableList<ProjectEditingFeature>
    fun setButtonDialogable(buttonId: Int, dialogable: Boolean)
    val floatingWidth: Int
    val floatingHeight: Int
}
