/*
 * Acts as a job handler: when its job is cancelled, it cancels the given continuation with the
 * job's cancellation exception.
 */
package unnamed

class CancellableResumeHandler(job: CoroutineJob, @JvmField val cancellableContinuation: CancellableContinuationHandle<*>) : JobHandlerNode<CoroutineJob>(job) {
  override fun onCancellation(cause: Throwable?) {
    val continuation = cancellableContinuation
    val cancellationCause = job.getCancellationException()
    var postponed = false
    // Mode 2: a reusable continuation may still be claimed by its dispatcher
    if (continuation.resumeMode == 2) {
      val dispatched = continuation.delegate as? ReusableDispatchedContinuation
      if (dispatched != null) {
        // Retries on a failed compare-and-set. If the slot is claimed, the cause is stored there
        // and cancellation is postponed. If the slot holds no throwable, it is cleared and
        // cancellation proceeds here. If it already holds a throwable, cancellation is postponed.
        while (true) {
          val state = dispatched._reusableCancellableContinuation
          val claimed = DispatchedContinuationSymbols.REUSABLE_CLAIMED
          if (state == claimed) {
            if (!ReusableDispatchedContinuation.reusableContinuationUpdater.compareAndSet(dispatched, claimed, cancellationCause)) {
              continue
            }
            postponed = true
          } else if (state !is Throwable) {
            if (!ReusableDispatchedContinuation.reusableContinuationUpdater.compareAndSet(dispatched, state, null)) {
              continue
            }
            postponed = false
          } else {
            postponed = true
          }
          break
        }
      }
    }
    if (!postponed) {
      continuation.cancel(cancellationCause)
      continuation.detachChild()
    }
  }
}
