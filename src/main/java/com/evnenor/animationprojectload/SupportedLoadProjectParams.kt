/*
 * Holds a fixed list of four load parameter names, and the private constructor prevents instances.
 */
package com.evnenor.animationprojectload

class SupportedLoadProjectParams private constructor() {
    companion object {
        val supportedParamNames = listOf("OpenProjectParams", "OpenExternalProjectBundleParams", "OpenTemplateProjectBundleParams", "CreateProjectParams")
    }
}
