/*
 * Holds the loaded project; open so subclasses such as BlankProjectLoadResult can tag the result
 * kind.
 */
package com.evnenor.animationprojectload

import com.evnenor.core.interfaces.IProject

open class LoadProjectResult(val project: IProject)
