/*
 * Result subtype that BlankProjectResultConverterCommand wraps each loaded project in.
 */
package com.evnenor.animationprojectload

import com.evnenor.core.interfaces.IProject

class BlankProjectLoadResult(project: IProject) : LoadProjectResult(project)
