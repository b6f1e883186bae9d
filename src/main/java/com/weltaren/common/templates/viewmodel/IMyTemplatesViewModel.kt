/*
 * Exposes the call that starts a template save gated by a limit check.
 */
package com.weltaren.common.templates.viewmodel

interface IMyTemplatesViewModel {
    fun checkSaveLimit()
}
