/*
 * Declares an interface with no members.
 */
package com.evnenor.tools.texttool

interface ITextPuppetLinksClassifier
