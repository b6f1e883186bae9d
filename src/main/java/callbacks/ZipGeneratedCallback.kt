package callbacks

import com.evnenor.utility.LambdaP

/**
 * Index 5: told by a project zip generator when its zip run has ended; passes the end on to the
 * success callback, and an exception the success callback throws to the error callback.
 */
class ZipGeneratedCallback(
    private val index: Int,
    private val successCallback: LambdaP<Unit>,
    private val errorCallback: LambdaP<Exception>
) : () -> Unit {
    override fun invoke() {
        when (index) {
            5 -> try {
                successCallback.invoke(Unit)
            } catch (e: Exception) {
                errorCallback.invoke(e)
            }
            else -> throw IllegalStateException("no zip callback of index $index")
        }
    }
}
