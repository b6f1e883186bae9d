/*
 * Read access to clipart categories by index, plus a refresh that reports back through
 * IClipartsRefreshListener.
 */
package com.evnenor.gui.fragments.cliparts

interface IInternalClipartsProvider {
    fun refresh(listener: IClipartsRefreshListener)

    fun getCategoryCount(): Int

    fun getCategoryName(categoryId: Int): String

    fun getCliparts(categoryId: Int): List<String>

    fun getClipartUrl(categoryId: Int, clipartId: Int): String

    fun getCategoryIcon(categoryId: Int): String
}
