/*
 * Sealed pair of permission request kinds: a plain one, and one that also takes a condition flag.
 */
package unnamed

sealed class PermissionRequest2(permission: String) {

    class SimplePermissionRequest(permission: String) : PermissionRequest2(permission)
    class ConditionalPermissionRequest(permission: String, condition: Boolean) : PermissionRequest2(permission)
}
