/*
 * Interface for the preferences synchronizer; it declares no members.
 */
package com.evnenor.prometheanidentity.preferences

interface IPreferencesSynchronizer {


}
