/*
 * Empty interface implemented by IntentFilterService; it declares no members.
 */
package com.evnenor.deeplinking

interface IIntentFilterService {
}
