package unnamed

import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the store library's task completes; a failed task is thrown from here.
 */
suspend fun <T> awaitTask(task: Task<T>): T = suspendCoroutine { continuation ->
    task.addOnCompleteListener {
        if (it.isSuccessful) {
            continuation.resume(it.result)
        } else {
            continuation.resumeWithException(it.exception ?: IllegalStateException("Task is not successful"))
        }
    }
}
