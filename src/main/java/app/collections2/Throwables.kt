package app.collections2

fun isProcessCanceledException(e: Throwable): Boolean {
    var aClass: Class<*>? = e.javaClass

    // Matches by class name, so the class itself need not be loadable; superclasses are checked
    // too.
    do {
        if ("com.intellij.openapi.progress.ProcessCanceledException" == aClass?.canonicalName) {
            return true
        }
        aClass = aClass?.superclass
    } while (aClass != null)
    return false
}

/**
 * Rethrows [throwable] unchanged; the return type lets callers write `throw throwUnchecked(e)`.
 */
fun throwUnchecked(throwable: Throwable): RuntimeException {
    throw throwable
}
