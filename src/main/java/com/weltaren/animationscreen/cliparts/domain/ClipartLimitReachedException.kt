/*
 * Failure type the view model checks to report TooManyCliparts instead of a generic save error.
 */
package com.weltaren.animationscreen.cliparts.domain

class ClipartLimitReachedException(message: String): Exception(message) {
}
