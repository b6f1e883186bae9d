package com.evnenor.tools.followme

// Types of fragments that can be displayed in the follow-me window.
enum class FollowMeFragmentType {

    // No fragment is displayed
    None,

    /**
     * Lists the session participants.
     */
    People,

    Client,

    Restrictions,

    Settings,
}
