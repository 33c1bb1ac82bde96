/*
 * Bridges a Play services Task to a coroutine Continuation. A successful task resumes it with its
 * result, which may be null, and a failed one resumes it with the task's exception.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TaskContinuationListener<ResultT>(
    private val continuation: Continuation<ResultT?>
) : OnCompleteListener<ResultT?> {

  override fun onComplete(task: Task<ResultT?>) {
    if (task.isSuccessful) {
      val result = task.result
      continuation.resume(result)
    } else {
      // A failed task with no exception, such as a canceled one, gets an IllegalStateException, so
      // the continuation is resumed in every case.
      val exception = task.exception ?: IllegalStateException("Task is not successful")
      continuation.resumeWithException(exception)
    }
  }

}
