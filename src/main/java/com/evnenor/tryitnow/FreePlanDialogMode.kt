/*
 * Declares three plain enum constants: EveryAppStart, FillAccountData and Continue.
 */
package com.evnenor.tryitnow

enum class FreePlanDialogMode
{
    EveryAppStart,
    FillAccountData,
    Continue
}
