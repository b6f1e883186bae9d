package com.weltaren.whiteboard.sdk.api.i18n

import java.text.DecimalFormatSymbols
import java.util.Locale

internal object LocaleUtils {
  /**
   * Follows the default locale at call time, so a locale change shows on the next call.
   */
  fun preferedDecimalSeparator(): String {
    val locale = Locale.getDefault()
    return DecimalFormatSymbols.getInstance(locale).decimalSeparator.toString()
  }

  /**
   * @return true if the locale predominantly uses units such as miles or feet
   */
  fun prefersImperialUnits(): Boolean {
    val locale = Locale.getDefault()

    // Only the country code is checked; a locale with no country gives false.
    return setOf("US", "LR", "MM").contains(
      locale.country
    )
  }
}
