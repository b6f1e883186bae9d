/*
 * Declares an empty interface, implemented by ProjectZipGenerator, with no members.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

interface IProjectZipGenerator
