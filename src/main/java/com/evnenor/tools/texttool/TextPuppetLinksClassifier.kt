package com.evnenor.tools.texttool

import com.evnenor.core.PuppetsViewsProvider

class TextPuppetLinksClassifier(private val puppetsViewsProvider: PuppetsViewsProvider):
    ITextPuppetLinksClassifier {
}
