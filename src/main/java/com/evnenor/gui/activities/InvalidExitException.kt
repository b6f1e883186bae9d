/*
 * Turns an ApplicationExitInfo record into an exception whose message is one line of
 * semicolon-separated fields, and decides which recorded exits are worth reporting. The
 * constructor passes the record straight to buildDescription, which calls reasonName, signalName
 * and importanceName to render the numeric codes as text. shouldReport works only on raw reason,
 * importance and description values, so callers can filter records before building an exception
 * from them.
 */
package com.evnenor.gui.activities

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build
import android.system.OsConstants

/**
 * The message is fixed at construction, and exitInfo is read once and not stored, so the exception
 * carries only its text.
 */
class InvalidExitException(exitInfo: ApplicationExitInfo) :
  java.lang.Exception(buildDescription(exitInfo)) {
  companion object {
    /**
     * Fields appear in a fixed order: reason, the optional description, the signal only for
     * signalled exits, then importance, PSS and RSS, each but the last ending in a semicolon. A
     * signalled exit with status 11 and no description reads "reason= REASON_SIGNALED;
     * signal=SIGSEGV: Invalid memory reference (11); importance=...".
     */
    private fun buildDescription(exitInfo: ApplicationExitInfo): String {
      val builder = StringBuilder()
      builder.append("reason= ${reasonName(exitInfo.reason)};")
      // A null or empty description leaves the field out entirely.
      exitInfo.description?.takeIf { it.isNotEmpty() }?.also {
        builder.append(" description=${exitInfo.description};")
      }
      // For signalled exits the status field holds the signal number, so it is rendered through
      // signalName.
      if (exitInfo.reason == ApplicationExitInfo.REASON_SIGNALED) {
        builder.append(" signal=${signalName(exitInfo.status)}")
        // When the platform cannot report low-memory kills separately, the message notes that a
        // SIGKILL may stand for one.
        if (!ActivityManager.isLowMemoryKillReportSupported()
          && exitInfo.status == OsConstants.SIGKILL
        ) {
          builder.append(" (could actually be REASON_LOW_MEMORY)")
        }
        builder.append(";")
      }
      builder.append(" importance=${importanceName(exitInfo.importance)};")
      builder.append(" memoryPss=${exitInfo.pss};")
      builder.append(" memoryRss=${exitInfo.rss}")

      return builder.toString()
    }

    /**
     * Only seven reason codes are named, and any other code, such as the crash or user-stop
     * reasons, prints as REASON_UNKNOWN with its number.
     */
    fun reasonName(reason: Int): String {
      return when (reason) {
        ApplicationExitInfo.REASON_ANR -> "REASON_ANR"
        ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "REASON_DEPENDENCY_DIED"
        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "REASON_EXCESSIVE_RESOURCE_USAGE"
        ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "REASON_INITIALIZATION_FAILURE"
        ApplicationExitInfo.REASON_LOW_MEMORY -> "REASON_LOW_MEMORY"
        ApplicationExitInfo.REASON_OTHER -> "REASON_OTHER"
        ApplicationExitInfo.REASON_SIGNALED -> "REASON_SIGNALED"
        else -> "REASON_UNKNOWN ($reason)"
      }
    }

    /**
     * Both sleeping-top constants map to the same text, and unlisted values print with their
     * number.
     */
    fun importanceName(importance: Int): String {
      return when (importance) {
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED -> "cached, not actively running any code"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE -> "can't save state and be killed in background"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> "running the foreground UI"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE -> "running a foreground service"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING,
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING_PRE_28 -> "running the foreground UI, but the device is asleep"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE -> "process does not exist"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE -> "not visible to user, but still perceptible"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE -> "running background services"
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> "actively visible to the user, but not in immediate foreground"
        else -> "unknown ($importance)"
      }
    }

    /**
     * Names signals 1 to 31 and always appends the number, so 6 gives "SIGABRT: Abort signal from
     * abort(3) (6)".
     */
    fun signalName(signal: Int): String {
      val description = when (signal) {
        1 -> "SIGHUP: Hangup detected on controlling terminal or death of controlling process"
        2 -> "SIGINT: Interrupt from keyboard"
        3 -> "SIGQUIT: Quit from keyboard"
        4 -> "SIGILL: Illegal Instruction"
        5 -> "SIGTRAP: Trace/breakpoint trap"
        6 -> "SIGABRT: Abort signal from abort(3)"
        7 -> "SIGBUS: Bus error (bad memory access)"
        8 -> "SIGFPE: Floating-point exception"
        9 -> "SIGKILL: Kill signal"
        10 -> "SIGUSR1: User-defined signal 1"
        11 -> "SIGSEGV: Invalid memory reference"
        12 -> "SIGUSR2: User-defined signal 2"
        13 -> "SIGPIPE: Broken pipe: write to pipe with no readers"
        14 -> "SIGALRM: Timer signal from alarm(2)"
        15 -> "SIGTERM: Termination signal"
        16 -> "SIGSTKFLT: Stack fault on coprocessor"
        17 -> "SIGCHLD: Child stopped or terminated"
        18 -> "SIGCONT: Continue if stopped"
        19 -> "SIGSTOP: Stop process"
        20 -> "SIGTSTP: Stop typed at terminal"
        21 -> "SIGTTIN: Terminal input for background process"
        22 -> "SIGTTOU: Terminal output for background process"
        23 -> "SIGURG: Urgent condition on socket"
        24 -> "SIGXCPU: CPU time limit exceeded"
        25 -> "SIGXFSZ: File size limit exceeded"
        26 -> "SIGVTALRM: Virtual alarm clock"
        27 -> "SIGPROF: Profiling timer expired"
        28 -> "SIGWINCH: Window resize signal"
        29 -> "SIGIO: I/O now possible"
        30 -> "SIGPWR: Power failure"
        31 -> "SIGSYS: Bad system call"
        else -> "Unknown or invalid signal ($signal)"
      }

      return "$description ($signal)"
    }

    /**
     * Substrings matched case-sensitively against the description of REASON_OTHER exits; a match
     * anywhere marks the exit as not reportable.
     */
    private val cleanReasons = arrayOf(
      "empty",
      "isolated not needed",
      "No entry in mProcessNames",
      "MiuiMemoryService",
      "SwipeUpClean",
      "OneKeyClean",
      "PeriodicCleaner",
      "o-kill",
      "o-stop",
      "rampolicy",
      "CachedClean",
      "GarbageClean",
      "UserDefined",
      "remove task",
      "Permission related app op changed",
      "K|M:",
      "J:"
    )

    /**
     * Checks run in order and the first match wins. A cached process is never reported, whatever
     * its reason. REASON_OTHER is reported unless its description holds an entry of cleanReasons.
     * The API-gated reasons and the crash, self-exit, permission and user reasons are dropped, and
     * everything else, such as ANR, low memory or signals, is reported.
     */
    @JvmStatic
    fun shouldReport(
      reason: Int,
      importance: Int,
      description: String?
    ): Boolean {
      if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
        return false
      }
      if (reason == ApplicationExitInfo.REASON_OTHER) {
        description?.also {
          // A description containing "remove task" returns false here, while a null description
          // skips the check and returns true.
          if (cleanReasons.any { substr -> description.contains(substr) }) {
            return false
          }
        }
        return true
      }
      // These reasons are tested only on API 34 and above; below that they fall through to the
      // final true.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        when (reason) {
          ApplicationExitInfo.REASON_PACKAGE_STATE_CHANGE,
          ApplicationExitInfo.REASON_PACKAGE_UPDATED -> return false
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        when (reason) {
          ApplicationExitInfo.REASON_FREEZER -> return false
        }
      }
      when (reason) {
        ApplicationExitInfo.REASON_CRASH,
        ApplicationExitInfo.REASON_CRASH_NATIVE,
        ApplicationExitInfo.REASON_EXIT_SELF,
        ApplicationExitInfo.REASON_PERMISSION_CHANGE,
        ApplicationExitInfo.REASON_USER_REQUESTED,
        ApplicationExitInfo.REASON_USER_STOPPED -> return false
      }

      return true
    }
  }
}
