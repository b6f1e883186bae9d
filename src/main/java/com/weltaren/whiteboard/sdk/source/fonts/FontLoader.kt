/*
 * Copies font files bundled as app resources into a cache directory and registers each copied file
 * with the Bindings_WhiteboardSDK binding through AddFont. initialize must run first. It stores
 * the context and directory that loadFont reads, registers loadFontFamily as the binding's
 * missing-font callback, and loads the default fonts. When the binding asks for a family by name,
 * getFontResources maps that name to its style variants, and loadFont copies each one if it is not
 * cached yet and then adds it. Failures are logged and reported as false instead of being thrown.
 */
package com.weltaren.whiteboard.sdk.source.fonts

import android.content.Context
import android.util.Log
import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.source.wrappers.Bindings_WhiteboardSDK
import com.weltaren.whiteboard.sdk.source.wrappers.RemoveUnderlayObjectCallback
import java.io.File
import java.io.FileOutputStream

internal object FontLoader {

  /**
   * Holds the resource id to open, plus the name and extension that make up the cache file name,
   * for example font_exo_regular.ttf.
   */
  private data class FontResource(
    val resourceId: Int,
    val resourceName: String,
    val extension: String
  )

  private val exoRegular = FontResource(R.font.exo_regular, "exo_regular", "ttf")
  private val exoBold = FontResource(R.font.exo_bold, "exo_bold", "ttf")
  private val exoItalic = FontResource(R.font.exo_italic, "exo_italic", "ttf")
  private val exoBoldItalic = FontResource(R.font.exo_bolditalic, "exo_bolditalic", "ttf")

  private val frederickTheGreatRegular = FontResource(R.font.frederickathegreat_regular, "frederickathegreat_regular", "ttf")

  private val greatVibesRegular = FontResource(R.font.greatvibes_regular, "greatvibes_regular", "ttf")

  private val latoRegular = FontResource(R.font.lato_regular, "lato_regular", "ttf")
  private val latoBold = FontResource(R.font.lato_bold, "lato_bold", "ttf")
  private val latoItalic = FontResource(R.font.lato_italic, "lato_italic", "ttf")
  private val latoBoldItalic = FontResource(R.font.lato_bolditalic, "lato_bolditalic", "ttf")

  private val marvelRegular = FontResource(R.font.marvel_regular, "marvel_regular", "ttf")
  private val marvelBold = FontResource(R.font.marvel_bold, "marvel_bold", "ttf")
  private val marvelItalic = FontResource(R.font.marvel_italic, "marvel_italic", "ttf")
  private val marvelBoldItalic = FontResource(R.font.marvel_bolditalic, "marvel_bolditalic", "ttf")

  private val nixieOneRegular = FontResource(R.font.nixieone_regular, "nixieone_regular", "ttf")

  private val notoSansRegular = FontResource(R.font.notosans_regular, "notosans_regular", "ttf")

  /**
   * The OpenDyslexic and LatinModernMath files are otf, so the extension is kept per resource; the
   * wrong one would give a different cache file name.
   */
  private val openDyslexicRegular = FontResource(R.font.opendyslexic_regular, "opendyslexic_regular", "otf")
  private val openDyslexicBold = FontResource(R.font.opendyslexic_bold, "opendyslexic_bold", "otf")
  private val openDyslexicItalic = FontResource(R.font.opendyslexic_italic, "opendyslexic_italic", "otf")
  private val openDyslexicBoldItalic = FontResource(R.font.opendyslexic_bolditalic, "opendyslexic_bolditalic", "otf")

  private val openSansRegular = FontResource(R.font.opensans_regular, "opensans_regular", "ttf")
  private val openSansBold = FontResource(R.font.opensans_bold, "opensans_bold", "ttf")
  private val openSansItalic = FontResource(R.font.opensans_italic, "opensans_italic", "ttf")
  private val openSansBoldItalic = FontResource(R.font.opensans_bolditalic, "opensans_bolditalic", "ttf")

  private val reshanHeader2017 = FontResource(R.font.reshanheader_2017, "reshanheader_2017", "ttf")
  private val reshanHeader2018 = FontResource(R.font.reshanheader_2018, "reshanheader_2018", "ttf")
  private val reshanMain2017 = FontResource(R.font.reshanmain_2017, "reshanmain_2017", "ttf")
  private val reshanMain2018 = FontResource(R.font.reshanmain_2018, "reshanmain_2018", "ttf")

  private val robotoRegular = FontResource(R.font.roboto_regular, "roboto_regular", "ttf")
  private val robotoBold = FontResource(R.font.roboto_bold, "roboto_bold", "ttf")
  private val robotoItalic = FontResource(R.font.roboto_italic, "roboto_italic", "ttf")
  private val robotoBoldItalic = FontResource(R.font.roboto_bolditalic, "roboto_bolditalic", "ttf")

  private val tangerineRegular = FontResource(R.font.tangerine_regular, "tangerine_regular", "ttf")
  private val tangerineBold = FontResource(R.font.tangerine_bold, "tangerine_bold", "ttf")

  private val latinModernMath = FontResource(R.font.latinmodern_math, "latinmodern_math", "otf")

  /**
   * These are loaded eagerly by initialize, before any missing-font request; both can also be
   * reached through getFontResources, and loading one again reuses its cached file.
   */
  private val defaultFonts = listOf(notoSansRegular, latinModernMath)

  /**
   * Set only by initialize; loadFont reads both inside its try block, so a call before initialize
   * is logged and returns false.
   */
  private lateinit var applicationContext: Context
  private lateinit var fontsDirectory: File

  fun initialize(
    context: Context,
    fontsCacheDirectory: File
  ) {
    // Keeping the application context rather than the caller's means this process-wide object does
    // not hold on to an Activity.
    applicationContext = context.applicationContext
    fontsDirectory = fontsCacheDirectory

    // The binding calls loadFontFamily with the requested family name when it lacks a font.
    Bindings_WhiteboardSDK.SetOnMissingFontCallback(
      RemoveUnderlayObjectCallback(::loadFontFamily)
    )

    loadDefaultFonts()
  }

  /**
   * Matching is exact and case-sensitive; an unknown name yields an empty list, so nothing is
   * loaded.
   */
  private fun getFontResources(fontName: String): List<FontResource> {
    return when (fontName) {
      "Exo" -> listOf(exoRegular, exoBold, exoItalic, exoBoldItalic)
      "FrederickatheGreat" -> listOf(frederickTheGreatRegular)
      "GreatVibes" -> listOf(greatVibesRegular)
      "Lato" -> listOf(latoRegular, latoBold, latoItalic, latoBoldItalic)
      "Marvel" -> listOf(marvelRegular, marvelBold, marvelItalic, marvelBoldItalic)
      "NixieOne" -> listOf(nixieOneRegular)
      "NotoSans" -> listOf(notoSansRegular)
      "OpenDyslexic" -> listOf(
        openDyslexicRegular,
        openDyslexicBold,
        openDyslexicItalic,
        openDyslexicBoldItalic
      )
      "OpenSans" -> listOf(openSansRegular, openSansBold, openSansItalic, openSansBoldItalic)
      "Reshanheader" -> listOf(reshanHeader2017)
      "Reshanheadernew" -> listOf(reshanHeader2018)
      "Reshanmain" -> listOf(reshanMain2017)
      "ReshanmainNew" -> listOf(reshanMain2018)
      "Roboto" -> listOf(robotoRegular, robotoBold, robotoItalic, robotoBoldItalic)
      "Tangerine" -> listOf(tangerineRegular, tangerineBold)
      "LatinModernMath" -> listOf(latinModernMath)
      else -> {
        // A name with a style suffix falls back to the part before the dash.
        if (fontName.contains('-')) {
          // For example, "Roboto-Bold" becomes "Roboto" and returns all four Roboto variants;
          // substringBefore leaves no dash, so this recurses at most once, and "-Bold" becomes ""
          // and ends in the warning.
          getFontResources(fontName.substringBefore('-'))
        } else {
          Log.w("FontLoader", "Unknown SDK font name: $fontName")
          listOf()
        }
      }
    }
  }

  private fun loadDefaultFonts() {
    // The Boolean results are ignored, so one failing default does not stop the other.
    defaultFonts.forEach { resource ->
      loadFont(resource)
    }
  }

  private fun loadFont(fontResource: FontResource): Boolean {
    return try {
      val fileInCacheForFonts = File(
        fontsDirectory, "font_${fontResource.resourceName}.${fontResource.extension}"
      )
      // The file is copied only when absent, so later calls and later launches reuse it; only
      // existence is checked, not the contents.
      if (!fileInCacheForFonts.exists()) {
        // The use blocks close both streams even when the copy throws.
        applicationContext.resources.openRawResource(fontResource.resourceId)
          .use { inputStream ->
            FileOutputStream(fileInCacheForFonts).use { fileOutputStream ->
              inputStream.copyTo(fileOutputStream)
            }
          }
      }
      // A rejected font is logged and reported as false, and the cached file is left in place.
      if (!Bindings_WhiteboardSDK.AddFont(fileInCacheForFonts.absolutePath)) {
        Log.e("FontLoader", "Failed to load font: ${fontResource.resourceName}")

        return false
      }

      return true
    } catch (e: Exception) {
      // Errors from opening the resource, writing the file or reading the lateinit fields end
      // here, so no exception reaches the caller.
      Log.e("FontLoader", "Failed to load font: ${fontResource.resourceName}", e)

      return false
    }
  }

  private fun loadFontFamily(fontName: String) {
    // Each variant is tried on its own, so one failure does not skip the rest of the family.
    getFontResources(fontName).forEach { resource ->
      loadFont(resource)
    }
  }
}
