package unnamed

/**
 * Reports this message through CrashTrigger, as a non-fatal error.
 */
fun String.crash() = CrashTrigger.crash(this)
