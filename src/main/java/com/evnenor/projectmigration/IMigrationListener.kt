/*
 * Callback interface for migration messages and for the end of migration.
 */
package com.evnenor.projectmigration

interface IMigrationListener
{
    fun onMessage(message: String?)

    fun onMigrationFinished()
}
