package com.evnenor.animationprojectload

/**
 * A request to open a project, as ProjectLoadViewModel.openRequest carries it.
 */
interface IOpenProjectRequest
