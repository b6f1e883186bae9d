/*
 * Declares a class with no body, so it has only a default constructor.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

class ProjectFilesPackerFactory
