package com.evnenor.portal.enums;

/**
 * Constants are matched by name against the portal, so renaming one changes what maps.
 */
public enum AccountType {
    // --- PROTOTYPE RELATED ---
    PA, // presentation only account
    FA, // folder only account

    // --- USER RELATED ---
    PESA, // Explain Everything Standard

    PEGA, // Explain Everything Group

    PEAA, // Explain Everything Administrator

    // --- BUSINESS RELATED ---
    PBSA, // Standard Account - Sponsored

    PBMA, // Multiuser Account - Sponsored

    PBAA, // Admin Multiuser Account - Sponsored
}
