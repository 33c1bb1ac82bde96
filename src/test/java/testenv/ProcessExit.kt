package testenv

import java.security.Permission

/**
 * Runs [block] with the process exit refused (the JVM of the tests must live on): the first System.exit call
 * runs [atExit] where it happens and throws there. Returns whether an exit was called. The manager lives in
 * this package because Robolectric does not instrument it (an instrumented manager recurses into itself).
 */
fun catchingProcessExit(atExit: () -> Unit, block: () -> Unit): Boolean {
    var exited = false
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            if (!exited) {
                exited = true
                atExit()
            }
            throw SecurityException("exit($status) refused in a test")
        }
    })
    try {
        runCatching(block)
    } finally {
        System.setSecurityManager(previous)
    }
    return exited
}
