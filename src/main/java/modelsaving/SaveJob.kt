package modelsaving

import com.evnenor.projectsave.modelsave.ISavableModelComponent
import com.evnenor.projectsave.modelsave.ProjectModelSaveService
import com.evnenor.utility.CrashlyticsUtility
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One save of the service, run on its save thread: writes the components one after another into
 * dir and reports AllSaved, or Cancel when the task was cancelled, or Fail at the first component
 * that could not be written. Components left unwritten are marked modified again, so the next
 * save writes them.
 */
class SaveJob(
    val service: ProjectModelSaveService,
    private val components: List<ISavableModelComponent>,
    private val dir: File,
    private val callback: (ProjectModelSaveService.ResultCode) -> Unit
) : (AtomicBoolean) -> Unit {

    override fun invoke(cancelled: AtomicBoolean) {
        var result = ProjectModelSaveService.ResultCode.AllSaved
        val unsaved = ArrayList(components)
        for (component in components) {
            if (cancelled.get() || Thread.currentThread().isInterrupted) {
                result = ProjectModelSaveService.ResultCode.Cancel
                break
            }
            // A component whose writer throws counts as failed like one that returns a failure.
            val saved = runCatching { component.save(dir) }.getOrElse { Result.failure(it) }
            val error = saved.exceptionOrNull()
            if (error != null) {
                CrashlyticsUtility.logException(error)
                result = ProjectModelSaveService.ResultCode.Fail
                break
            }
            unsaved.remove(component)
        }
        unsaved.forEach { it.setPaused(true) }
        callback(result)
    }
}
