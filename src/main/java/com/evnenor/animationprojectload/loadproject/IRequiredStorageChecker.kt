/*
 * Reports whether enough storage is available, as one yes-or-no check.
 */
package com.evnenor.animationprojectload.loadproject

interface IRequiredStorageChecker {

    fun hasEnoughStorage(): Boolean

}
