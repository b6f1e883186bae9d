/*
 * A text field that suggests remembered codes for the current user. loadCurrentUserEntries reads
 * the user's codes from RememberedCodeCache, and loadEntries then fetches fresh names and
 * thumbnails for the first few, one request after another. Each result is saved back to the cache.
 * When the chain ends, the codes are read again and shown in the dropdown on the main thread.
 * Input is limited to uppercase text without images, and the dropdown opens on touch or click.
 */
package com.evnenor.codeautocomplete

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.FragmentActivity

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.SnapshotObject
import com.evnenor.projectDetails.SnapshotLoader
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.StringUtility
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.evnenor.gui.dialogs.DialogFactory

import retrofit2.Call
import retrofit2.Response

class RememberingAutoCompleteTextView : MaterialAutoCompleteTextView {
	/**
	 * All three constructors call configureInput, so filters, IME options and the touch listener
	 * apply however the view is inflated or created.
	 */
	constructor(_Context: Context, _AttrSet: AttributeSet?) : super(_Context, _AttrSet) {
		configureInput()
	}

	constructor(_Context: Context, _AttrSet: AttributeSet?, _DefStyleAttr: Int) : super(_Context, _AttrSet,
	                                                                                    _DefStyleAttr) {
		configureInput()
	}

	constructor(_Context: Context) : super(_Context) {
		configureInput()
	}

	// Filter even when no text has been entered.
	override fun enoughToFilter(): Boolean {
		// Returning true lets the dropdown filter and show even when the field is empty, so the
		// remembered codes appear before any typing.
		return true
	}

	// Accept image content so that committed images can be rejected with a message.
	override fun onCreateInputConnection(_OutAttrs: EditorInfo): InputConnection {
		// Declaring image MIME types makes keyboards send images to the commit callback, which
		// shows a message and returns true to mark the content as handled, so nothing is inserted.
		val ic = super.onCreateInputConnection(_OutAttrs);
		val ims = arrayOf("image/*", "image/png", "image/gif", "image/jpeg")
		EditorInfoCompat.setContentMimeTypes(_OutAttrs, ims);
		val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
			Snackbar.make(this, R.string.H4, Snackbar.LENGTH_LONG).show()
			true
		}
		return InputConnectionCompat.createWrapper(ic, _OutAttrs, callback)
	}


	// Force dropdown to display in all cases.
	override fun performClick(): Boolean {
		// The check stops the dropdown from being reopened while it is already showing, and stops
		// an empty popup from being shown when there is no adapter or no entries.
		if (!isPopupShowing && adapter != null && !adapter.isEmpty) {
			showDropDown()
		}
		return super.performClick()
	}

	companion object {
		/**
		 * This counter lives in the companion object, so every instance of this view shares it. It
		 * counts how many entries loadEntries has already refreshed.
		 */
		private var index = 0
		/**
		 * This is the most entries that are refreshed in one pass; the rest keep the name and
		 * thumbnail they had.
		 */
		private const val maxEntries = 5
	}

	internal fun replaceEntry(_OldEntry: RememberedCodeEntry, _NewName: String?, _NewThumbnailPath: String?) {
		// The entry is saved only when the server gave both a name and a thumbnail. The new entry
		// is created with id 0.
		if (_NewName != null && _NewThumbnailPath != null) {
			val newEntry = RememberedCodeEntry(0, _OldEntry.userId, _OldEntry.code, _OldEntry.codeType, _NewName,
			                                   _NewThumbnailPath)
			RememberedCodeCache.saveCodeAsync(_OldEntry.userId, newEntry)
		}
	}

	/**
	 * Each step handles one entry and calls this method again from the async callback, so requests
	 * run one at a time, never in parallel. With 3 entries, there are three callbacks, and index
	 * goes 0, 1, 2, 3; then the cache is read again.
	 */
	internal fun loadEntries(_UserId: Long, _Entries: List<RememberedCodeEntry>) {
		// Get titles and images if not already obtained.
		if (index < maxEntries && index < _Entries.size) {
			val entry = _Entries[index]

			if (entry.codeType === RememberedCodeType.Project) {
				// Check if project is still available.
				val presentationsClient = PresentationsClient()
				presentationsClient.getPresentation(entry.code,
				                                    object : ErrorFriendlyRestCallback<PresentationObject>() {
					                                    override fun onSuccess(_Call: Call<PresentationObject>,
					                                                           _Response: Response<PresentationObject>) {
						                                    replaceEntry(entry, _Response.body()?.name,
						                                                 _Response.body()?.thumbnailUrl)
						                                    index++
						                                    loadEntries(_UserId, _Entries)
					                                    }

					                                    override fun onFail(_StatusCode: Int, _ErrorMsg: String) {
						                                    // A 404 means the project is gone and is not
						                                    // reported; in either failure case the index is
						                                    // advanced, so the chain continues and the adapter is
						                                    // refreshed.
						                                    if (_StatusCode != 404) {
							                                    val errData = ErrorData(
								                                    KnownError.PresentationDetailsFailed, null, null,
								                                    "", "RememberingAutoCompleteTextView: $_ErrorMsg")
							                                    UserErrorService().reportError(errData)

							                                    (AndroidUtility.getActivity(
								                                    context) as? FragmentActivity)?.getSupportFragmentManager()
								                                                                   ?.let {
									                                                                   DialogFactory.showErrorDialog(
										                                                                   it, errData)
								                                                                   }
						                                    }
						                                    index++
						                                    loadEntries(_UserId, _Entries)
					                                    }
				                                    })
			} else {
				val snapshotLoader = SnapshotLoader()
				snapshotLoader.loadSnapshot(entry.code, object : SnapshotLoader.ILoadListener {
					// A failed snapshot load leaves this entry as it is and moves on to the next,
					// so the dropdown is still updated.
					override fun onLoadFailed() {
						index++
						loadEntries(_UserId, _Entries)
					}

					override fun onLoaded(_SnapshotObj: SnapshotObject) {
						replaceEntry(entry, _SnapshotObj.snapshotName, _SnapshotObj.thumbnailUrl)
						index++
						loadEntries(_UserId, _Entries)
					}
				})
			}
		} else {
			// Reload the updated entries from the cache and show them.
			RememberedCodeCache.loadCodesAsync(_UserId) { rememberedCodeEntries ->
				postUpdateAdapter(rememberedCodeEntries)
			}
		}
	}

	private fun postUpdateAdapter(_Entries: List<RememberedCodeEntry>) {
		val handler = Handler(Looper.getMainLooper())
		val r = Runnable {
			// Each update builds a new adapter from a fresh copy of the cached list rather than
			// changing the old one.
			val adapter = RememberedCodeAdapter(context, R.layout.D, _Entries.toMutableList())
			setAdapter(adapter)
			if (!isPopupShowing && getAdapter() != null && !getAdapter().isEmpty()) {
				showDropDown()
			}
		}
		// Posting to the main looper keeps the adapter swap and showDropDown on the UI thread,
		// whichever thread the cache callback runs on.
		handler.post(r)

	}

	// Load user entries.
	fun loadCurrentUserEntries() {
		val userId = DiscoverUserManager.getUserId()
		RememberedCodeCache.loadCodesAsync(
			userId) { rememberedCodeEntries ->
			loadEntries(userId, ArrayList(rememberedCodeEntries.toList()))
		}
	}


	private fun configureInput() {
		// Disable emoticon, image, sticker and GIF input.
		this.setPrivateImeOptions(
			"disableEmoticonInput=" + true + ";" + "disableImage" + "=" + true + ";disableSticker=" + true + ";disableGifKeyboard=" + true)

		setMinimumHeight(resources.getDimensionPixelSize(R.dimen.H))

		// Always uppercase.
		filters = arrayOf(*filters, InputFilter.AllCaps(), StringUtility.alphanumericFilter())

		setOnTouchListener { _View, _MotionEvent -> // Show dropdown list.
			_View.performClick()
			// Returning false leaves the event unconsumed, so the view still handles the touch
			// normally after the dropdown check.
			false
		}
	}
}
