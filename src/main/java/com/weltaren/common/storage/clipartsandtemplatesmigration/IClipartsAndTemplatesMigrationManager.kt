/*
 * Contract for starting the clipart and template cache migration in a given coroutine scope.
 */
package com.weltaren.common.storage.clipartsandtemplatesmigration

import kotlinx.coroutines.CoroutineScope

interface IClipartsAndTemplatesMigrationManager {
    fun migrate(ioScope: CoroutineScope)
}
