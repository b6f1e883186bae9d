/*
 * Shows the search history as a popup list under a search field. A RecyclerView is built in code,
 * added hidden to the given root view, and moved below the field with layout margins whenever it
 * is shown or the field's bounds change. History data and change notices come from the view model,
 * which this object subscribes to in init and leaves in destroy, saving history as it goes.
 * Callers drive it through filterHistory as the text changes, setPopupVisible, submitQuery, and
 * isTouchOutsidePopup for closing on outside taps. destroy must be called to detach the listeners
 * and remove the popup.
 */
package com.evnenor.templates.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.templates.adapters.SearchHistoryAdapter
import com.evnenor.templates.interfaces.IChooseTemplateSearchViewModel
import com.evnenor.templates.interfaces.ISearchHistoryManager
import com.evnenor.utility.AndroidUtility

class SearchHistoryView(
    private val context: Context,
    private val rootView: ViewGroup,
    private val searchEditText: EditText,
    private val viewModel: IChooseTemplateSearchViewModel
) : ISearchHistoryManager.HistoryChangeListener {

    private var adapter: SearchHistoryAdapter? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Held in a field so destroy can remove the same listener instance that createRecyclerView
     * added.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener {
            view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

        onAnchorLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * Order matters: load runs before initialize, so the adapter is created from the loaded
     * history.
     */
    init {
        viewModel.addListener(this)
        viewModel.load()
        initialize()
    }

    fun setPopupVisible(visible: Boolean) {
        val rv = recyclerView ?: return

        // Returns early when the popup is already in the requested state, so repeated calls do not
        // reposition it.
        if (visible && rv.getVisibility() == View.VISIBLE)
            return

        if (!visible && rv.getVisibility() != View.VISIBLE)
            return

        // The popup opens only when the full history has entries, even if the filtered suggestions
        // are empty; otherwise it is hidden.
        if (visible && viewModel.getHistory().isNotEmpty()) {
            positionPopup(searchEditText)
            rv.visibility = View.VISIBLE
        } else {
            rv.visibility = View.GONE
        }
    }

    /**
     * A non-empty query shows only matching history entries. Clearing the field restores the full
     * history and runs doSearch. In both cases the popup is then opened if the field has focus.
     */
    fun filterHistory(query: String, doSearch: () -> Unit) {
        if (query.isNotEmpty()) {
            val filtered = viewModel.getSuggestions(query)
            adapter?.updateItems(filtered, true)
        } else {
            adapter?.updateItems(viewModel.getHistory(), false)
            doSearch()
        }
        if (searchEditText.hasFocus()) {
            setPopupVisible(true)
        }
    }

    fun destroy() {
        searchEditText.removeOnLayoutChangeListener(layoutChangeListener)
        viewModel.removeListener(this)
        viewModel.save()
        // After the first destroy the popup reference is null, so a second call returns here,
        // after detaching the listeners and saving again.
        val recyclerView = this.recyclerView ?: return
        val parentViewGroup = recyclerView.parent as? ViewGroup
        parentViewGroup?.removeView(recyclerView)
        this.recyclerView = null
    }

    private fun initialize() {
        createAdapter()
        createRecyclerView()
    }

    private fun onAnchorLayoutChanged(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Repositions only when the field's bounds really changed and the popup is showing.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            if (isPopupVisible()) {
                positionPopup(searchEditText)
            }
        }
    }

    fun submitQuery(query: String) {
        viewModel.addQuery(query)
    }

    fun hideKeyboard() {
        searchEditText.clearFocus()
        AndroidUtility.hideKeyboard(searchEditText)
    }

    fun isPopupVisible() = recyclerView?.visibility == View.VISIBLE

    /**
     * Compares raw screen coordinates with the screen bounds of the field and the popup; a hidden
     * popup never counts as touched outside. For a field at screen (100, 200) sized 300 by 50, a
     * touch at (150, 220) lies inside Rect(100, 200, 400, 250), so this returns false.
     */
    fun isTouchOutsidePopup(rawX: Float, rawY: Float): Boolean {
        if (!isPopupVisible()) return false

        val editTextBounds = getScreenBounds(searchEditText)
        val popupBounds = recyclerView?.let { getScreenBounds(it) } ?: return false

        val contains = editTextBounds.contains(rawX.toInt(), rawY.toInt())
                || popupBounds.contains(rawX.toInt(), rawY.toInt())
        return !contains
    }



    /**
     * Wired as the adapter's second item callback, it removes that entry from the history.
     */
    private fun onQuerySubmitted(query: String) {
        viewModel.removeQuery(query)
    }

    /**
     * Runs the search for the picked entry and puts it in the field with the cursor at the end. It
     * then closes the popup and the keyboard.
     */
    private fun onQuerySelected(query: String) {
        viewModel.search(query)
        searchEditText.setText(query)
        searchEditText.setSelection(query.length)
        setPopupVisible(false)
        hideKeyboard()
    }

    private fun createAdapter() {
        adapter = SearchHistoryAdapter(
            viewModel.getHistory(),
            { item -> onQuerySelected(item) },
            { item -> onQuerySubmitted(item) }
        )
    }

    private fun createRecyclerView() {
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchHistoryView.adapter
            setBackgroundResource(R.drawable.l2)
            elevation = 8f
            visibility = View.GONE

            // Uses FrameLayout layout params, which positionPopup later reads back to set the
            // margins.
            this@SearchHistoryView.rootView.addView(
                this,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // Added once here and removed in destroy.
        searchEditText.addOnLayoutChangeListener(layoutChangeListener)
    }

    // Places the popup directly below the anchor, in the root view's coordinates.
    private fun positionPopup(anchorView: View) {
        val recyclerView: RecyclerView = this.recyclerView ?: return

        val anchorLocation = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorLocation)

        val rootLocation = intArrayOf(0, 0)
        rootView.getLocationOnScreen(rootLocation)

        // Converts the anchor's screen position into the root's coordinates. With the anchor at
        // (40, 300), the root at (0, 80) and an anchor height of 56, the popup goes to x 40, y
        // 276.
        val x = anchorLocation[0] - rootLocation[0]
        val y = anchorLocation[1] - rootLocation[1] + anchorView.height

        (recyclerView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // The popup's width is matched to the field's. If the popup's params are not
            // FrameLayout params, this block is skipped and the popup does not move.
            width = anchorView.width
            leftMargin = x
            topMargin = y
            recyclerView.layoutParams = this
        }
    }

    private fun getScreenBounds(view: View): Rect {
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = location[0]
        val y = location[1]
        return Rect(x, y, x + view.width, y + view.height)
    }

    override fun onHistoryChanged(history: List<String>) {
        // Returns early when called before createAdapter has run, for example from the load in
        // init.
        val adapter = this.adapter ?: return
        adapter.updateItems(history, searchEditText.text.isNotEmpty())
        // An emptied history closes the popup.
        if (history.isEmpty()) {
            setPopupVisible(false)
        }
    }
}
