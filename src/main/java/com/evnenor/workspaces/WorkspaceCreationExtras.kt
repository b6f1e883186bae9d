/*
 * Supplies CreationExtras on demand, using the given producer when present and the activity's
 * defaults otherwise.
 */
package com.evnenor.workspaces

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class WorkspaceCreationExtras(
  private val function: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  /**
   * Only a null producer triggers the fallback, because the producer's result is never null.
   */
  override fun invoke() = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
