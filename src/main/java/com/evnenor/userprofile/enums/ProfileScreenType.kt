/*
 * Declares four plain enum constants: Main, EmailAndPassword, ChangePassword and Device.
 */
package com.evnenor.userprofile.enums

enum class ProfileScreenType
{
    Main,
    EmailAndPassword,
    ChangePassword,
    Device
}
