/*
 * Three outcomes of a validation check: accepted, rejected, or already taken.
 */
package com.evnenor.userprofile.model;

public enum ValidationResult {
    Ok,
    NotOK,
    Taken
}
