/*
 * Implements the empty interface with a class that only keeps the puppet views provider it is
 * given, visible within the module.
 */
package com.evnenor.tools.texttool

import com.evnenor.core.PuppetsViewsProvider

class TextPuppetLinksClassifier(internal val puppetsViewsProvider: PuppetsViewsProvider):
    ITextPuppetLinksClassifier {
}
