/*
 * Declares four plain enum constants: FillAccountData, Skip, ShowUserProfile and None.
 */
package com.evnenor.tryitnow

enum class ActionOnComingBackToHomeScreen
{
    FillAccountData,
    Skip,
    ShowUserProfile,
    None
}
