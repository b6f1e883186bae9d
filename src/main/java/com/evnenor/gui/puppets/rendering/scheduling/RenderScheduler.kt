/*
 * Admits one submitted task per group, counting main and background tasks alike. dispatch hands a
 * task to executor when its group is idle. Otherwise a main task takes the group's single deferred
 * slot and a background task joins the group's FIFO queue. When a task ends, or is cancelled
 * before starting, its AfterCallback clears it under the scheduler lock and passes the group first
 * to the deferred task, then to the queue. Public methods and callbacks share this object's
 * monitor, which Java lets a thread re-enter.
 */
package com.evnenor.gui.puppets.rendering.scheduling

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

// Runs at most one task per group at a time; further tasks of a busy group
// are queued (background) or deferred (main)
class RenderScheduler : IRenderScheduler {

    /**
     * Holds each task from creation until its AfterCallback runs; cancel ignores ids no longer
     * here.
     */
    private val tasksById = mutableMapOf<IRenderScheduler.TaskId, Task>()
    /**
     * Together with mainTasks, holds the one submitted task per group; an entry here marks the
     * group as running.
     */
    private val backgroundTasks = mutableMapOf<String, Task>()
    private val mainTasks = mutableMapOf<String, Task>()

    private val queuedTasks = mutableMapOf<String, Queue<Task>>()
    /**
     * One waiting main task per group; a later one overwrites it.
     */
    private val deferredTasks = mutableMapOf<String, Task>()


    /**
     * Set by PuppetsViewsProvider; submit does nothing until an executor is present; clearAll resets it
     * to null.
     */
    @JvmField var executor: ScheduledExecutorService? = null

    @Synchronized
    override fun scheduleOnMain(tasksGroupId: String, runnable: Runnable) =
        createTask(tasksGroupId, runnable.asCallback(), true).dispatch().id

    @Synchronized
    override fun scheduleBackground(tasksGroupId: String, function: () -> Unit) =
        createTask(tasksGroupId, function, false).dispatch().id

    /**
     * A queued task has no future, so only the queue removal below takes it out; a submitted task
     * that had not started is finished at once through onAfter.
     */
    @Synchronized
    override fun cancel(taskId: IRenderScheduler.TaskId) {
        val task = tasksById[taskId] ?: return

        task.cancel(true)

        queuedTasks[task.tasksGroupId]?.also {
            it.remove(task)
            if (it.isEmpty()) queuedTasks.remove(task.tasksGroupId)
        }
        deferredTasks[task.tasksGroupId]?.takeIf { it === task }
            ?.also { deferredTasks.remove(task.tasksGroupId) }
    }

    /**
     * Collects first because each cancel changes these maps; a waiting task that an earlier
     * cancel's AfterCallback submits is then cancelled through its new future.
     */
    @Synchronized
    fun cancelGroup(tasksGroupId: String) {
        val tasks = mutableListOf<Task>()
        backgroundTasks[tasksGroupId]?.also { tasks.add(it) }
        mainTasks[tasksGroupId]?.also { tasks.add(it) }
        queuedTasks[tasksGroupId]?.also { tasks.addAll(it) }
        deferredTasks[tasksGroupId]?.also { tasks.add(it) }

        tasks.forEach { cancel(it.id) }
    }

    @Synchronized
    fun clearAll(){
        tasksById.clear()
        queuedTasks.clear()
        deferredTasks.clear()
        // Iterates a copy because each cancel can run AfterCallback, which removes from mainTasks.
        mainTasks.values.toList().forEach { it.cancel(false) }
        mainTasks.clear()
        executor?.shutdown()
        executor = null
    }

    /**
     * The map is picked here so the callbacks remove the task from the map it will occupy once
     * submitted.
     */
    private fun createTask(tasksGroupId: String, function: () -> Unit, main: Boolean): Task {
        val targetTasks = if (main) mainTasks else backgroundTasks

        return Task(tasksGroupId, function, main).also { newTask ->
            newTask.onCanceled = RenderStateListener(this, newTask, targetTasks, tasksGroupId)
            newTask.onError = CallbackLambda { it.printStackTrace() }
            newTask.onAfter = AfterCallback(this, newTask, targetTasks, tasksGroupId)

            tasksById[newTask.id] = newTask
        }
    }

    private fun Task.dispatch() = this.also { dispatch(this@RenderScheduler, it) }

    private fun isGroupRunning(group: String) =
        backgroundTasks.containsKey(group) || mainTasks.containsKey(group)

    /**
     * Callers hold the scheduler lock, so even a task that ends at once cannot clear its entry
     * before it is stored.
     */
    private fun submit(task: Task, taskSource: MutableMap<String, Task>) {
        executor?.let {
            val future = it.schedule(task, 0, TimeUnit.MILLISECONDS)
            task.future = future
            taskSource[task.tasksGroupId] = task
        }
    }

    /**
     * started lets only one of run and cancel claim the task, so onAfter runs at most once.
     */
    private class Task(
        val tasksGroupId: String, //for cancelling all tasks related to context
        private val work: () -> Unit,
        val mainThread: Boolean
    ) : Runnable {

        lateinit var onCanceled: RenderStateListener
        lateinit var onError: CallbackLambda
        lateinit var onAfter: AfterCallback

        val id = IRenderScheduler.TaskId()

        private val cancelled = AtomicBoolean(false)
        private val cancelRequested = AtomicBoolean(false)
        private val started = AtomicBoolean(false)

        var future: ScheduledFuture<*>? = null

        /**
         * onCanceled gets true only when run began after the request and skipped the work, which
         * also drops the group's queue and deferred task.
         */
        fun cancel(interruptIfRunning: Boolean) {
            cancelRequested.getAndSet(true)
            if (future?.cancel(interruptIfRunning) == true && started.compareAndSet(false, true)) onAfter()
            onCanceled(cancelled.get())
        }

        override fun run() {
            if (!started.compareAndSet(false, true)) return
            val alreadyCancelled =
                cancelRequested.get() || future?.isCancelled == true
            cancelled.getAndSet(alreadyCancelled)

            try {
                if (!alreadyCancelled) {
                    try {
                        work.invoke()
                    } catch (e: Exception) {
                        // Only Exceptions reach onError; the finally block still runs onAfter for
                        // anything thrown.
                        onError(e)
                    }
                }
            } finally {
                onAfter()
            }
        }

    }

    private class RenderStateListener(
        val scheduler: RenderScheduler,
        val task: Task,
        val tasks: MutableMap<String, Task>,
        val groupId: String
    ) {
        operator fun invoke(isCancelled: Boolean) {
            if (isCancelled) {
                removeTask()
                scheduler.queuedTasks.remove(groupId)
                scheduler.deferredTasks.remove(groupId)
            }
        }

        private fun removeTask() {
            task.takeIf { it === tasks[groupId] }?.also { tasks.remove(groupId) }
        }
    }

    private class CallbackLambda(val invocation: (t: Throwable) -> Unit) {
        operator fun invoke(t: Throwable) = invocation(t)
    }

    private class AfterCallback(
        val scheduler: RenderScheduler,
        val task: Task,
        val tasks: MutableMap<String, Task>,
        val groupId: String
    ) {
        /**
         * Runs on the worker thread after run, or inside cancel; the lock orders it with dispatch.
         */
        operator fun invoke() {
            synchronized(scheduler) {
                scheduler.tasksById.remove(task.id)
                removeTask()
                dispatchDeferred()
            }
        }

        private fun removeTask() {
            task.takeIf { it === tasks[groupId] }?.also { tasks.remove(groupId) }
        }

        /**
         * The deferred main task is dispatched first; otherwise the next queued background task is started.
         */
        private fun dispatchDeferred() {
            scheduler.deferredTasks.remove(groupId)?.let { dispatch(scheduler, it) }
            // If the deferred task was submitted, the group is running again, so the queue waits
            // for its turn.
            if (!scheduler.isGroupRunning(groupId)) {
                scheduler.queuedTasks[groupId]?.poll()?.let { dispatch(scheduler, it) }
                if (scheduler.queuedTasks[groupId]?.isEmpty() == true) scheduler.queuedTasks.remove(groupId)
            }
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
        /**
         * Example: while group A runs, a main task fills A's deferred slot, a second main task
         * replaces it, and a background task is queued.
         */
        private fun dispatch(scheduler: RenderScheduler, task: Task) {
            val group = task.tasksGroupId
            when {
                task.mainThread ->
                    if (scheduler.isGroupRunning(group)) {
                        //(Worker) + Main, (Main) + Main
                        scheduler.deferredTasks[group] = task
                    } else {
                        scheduler.submit(task, scheduler.mainTasks)
                    }

                scheduler.isGroupRunning(group) -> //Main + Worker, Worker + Worker
                    scheduler.queuedTasks
                        .getOrPut(group) { LinkedList() }
                        .add(task)

                else -> scheduler.submit(task, scheduler.backgroundTasks)
            }
        }
    }


}
