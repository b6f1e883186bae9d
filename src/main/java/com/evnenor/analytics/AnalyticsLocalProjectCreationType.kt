/*
 * Lists how a local project was created: blank, from a template, or from a file.
 */
package com.evnenor.analytics

enum class AnalyticsLocalProjectCreationType {
    Blank,
    Template,
    File
}
