/*
 * Declares an empty interface that ProjectChildFilesProvider implements.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

interface IProjectChildFilesProvider
