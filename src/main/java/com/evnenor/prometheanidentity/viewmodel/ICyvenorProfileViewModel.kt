/*
 * Contract for profile view models, exposing a single profile refresh operation.
 */
package com.evnenor.prometheanidentity.viewmodel

interface ICyvenorProfileViewModel {

    fun refreshProfile()
}
