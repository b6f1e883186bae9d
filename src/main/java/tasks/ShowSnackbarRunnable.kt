package tasks

import com.google.android.material.snackbar.Snackbar

/**
 * Posted to the main looper (index 16): shows the prepared snackbar.
 */
class ShowSnackbarRunnable(private val snackbar: Snackbar, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            16 -> snackbar.show()
        }
    }
}
