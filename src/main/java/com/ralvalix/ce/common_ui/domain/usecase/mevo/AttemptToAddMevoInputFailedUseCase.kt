package com.ralvalix.ce.common_ui.domain.usecase.mevo

import unnamed.CameraLookup
import unnamed.CameraState2
import unnamed.ConnectionFailureReporter
import unnamed.StreamAnalyticsReporter

/**
 * Records a connect attempt refused because of the camera's state: the camera is read from the
 * cache, then the attempt and the refusal go to analytics.
 */
class AttemptToAddMevoInputFailedUseCase(
    val getCachedMevoUseCase: CameraLookup,
    val analyticsReporter: StreamAnalyticsReporter,
    val wrongStateHandler: ConnectionFailureReporter
) {
    /**
     * The camera state that refused the attempt, reported as the failure.
     */
    class WrongMevoState(val state: CameraState2) : Throwable()
}
