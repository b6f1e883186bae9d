package com.weltaren.animationscreen.settings

/**
 * ISettingsPersistenceManager.
 */
interface ISettingsPersistenceManager
