/*
 * Maps known survey answer keys to localized string resources. An unknown or null key raises a
 * debug warning and returns the given answer text unchanged.
 */
package com.evnenor.surveys

import android.content.Context

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.evnenor.R

fun localizeAnswer(context: Context, key: String?, answer: String?): String?
{
	return when (key)
	{
		"survey_describe_yourself" -> context.resources.getString(R.string.Hg)
		"survey_primary_school_teacher" -> context.resources.getString(R.string.Eg)
		"survey_high_school_teacher" -> context.resources.getString(R.string.Bg)
		"survey_higher_educator" -> context.resources.getString(R.string.Cg)
		"survey_tutor" -> context.resources.getString(R.string.Gg)
		"survey_student" -> context.resources.getString(R.string.Fg)
		"survey_other" -> context.resources.getString(R.string.Dg)
		"survey_describe_yourself_subtitle" -> context.resources.getString(R.string.Jg)
		else -> {
			// The fallback is the answer passed in, which may itself be null; the adapter then
			// leaves the button text untouched.
			DebugExceptionsUtility.warnIf(true, "Not supported key")
			answer
		}
	}
}
