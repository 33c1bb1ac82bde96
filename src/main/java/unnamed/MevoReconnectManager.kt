/*
 * Reconnects cameras whose connection drops, keeping one retry job per serial number. From
 * construction on, camera events are flattened and watched. startReconnect marks the camera as
 * reconnecting, removes its source and schedules a delayed connect attempt. A failed attempt
 * reschedules itself with one fewer attempt left, and when none remain the camera is marked as
 * lost. stopReconnect cancels and forgets the pending job.
 */
package unnamed

import android.annotation.SuppressLint
import com.ralvalix.ce.MulticamMixer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class MevoReconnectManager(
  val multiCameraController: CameraManager,
  private val connectMevoInputUseCase: ConnectMevoHelper,
  private val disconnectMevoInputUseCase: SourceRemover,
  private val multicamMixer: MulticamMixer,
  val mevoInputRepository: MevoInputRepository,
  private val streamHealthCalculator: CaptureStateHolder,
) {
  private val disposables = CompositeDisposable()
  /**
   * Pending retry job per serial number; a new attempt replaces the entry for the same camera.
   */
  private val reconnectJobs = mutableMapOf<String, Disposable>()

  init {
    // Every connected camera's connection is watched: a lost one is reconnected.
    disposables.add(multiCameraController.cameraEvents
      .flatMap { CameraDataFlatMapper(this).apply(it) as Observable<*> }
      .subscribe({}, { Logger.e(it) }))
  }

  /**
   * Each call waits 5 seconds, then connects silently with reconnect = false. With the default of
   * 12, the count goes 12, 11, … 1, and the failure at 1 gives up, so at most 12 attempts run.
   */
  @SuppressLint("BinaryOperationInTimber")
  fun startReconnect(
    serialNumber: String,
    password: String = "",
    attemptsUntilGiveUp: Int = 12,
  ) {
    Logger.info("startReconnect: reconnect to $serialNumber attemptsUntilGiveUp=$attemptsUntilGiveUp")
    mevoInputRepository.setConnectionState(serialNumber, ConnectionState.RECONNECTING)
    disconnectMevoInputUseCase.removeSource(serialNumber)

    reconnectJobs.remove(serialNumber)

    reconnectJobs[serialNumber] =
      Single.just(true).delay(5, TimeUnit.SECONDS)
        .applySchedulers()
        .flatMapCompletable {
          connectMevoInputUseCase.connectMevo(serialNumber,
            reconnect = false,
            password = password,
            silent = true,
          )
        }
        .subscribeBy(
          onError = {
            Logger.error(it, "startReconnect: reconnecting to $serialNumber failed")
            val newAttemptsUntilGiveUp = attemptsUntilGiveUp - 1
            if (newAttemptsUntilGiveUp > 0) {
              // The recursive call sets RECONNECTING again and replaces this job in reconnectJobs.
              startReconnect(serialNumber, password, newAttemptsUntilGiveUp)
            } else {
              Logger.info("startReconnect: give up for $serialNumber")
              stopReconnect(serialNumber)
              mevoInputRepository.setConnectionState(serialNumber, ConnectionState.CONNECTION_LOST)
            }
          },
          onComplete = {
            Logger.info("startReconnect: $serialNumber connected")
          }
        )
  }

  /**
   * Disposing cancels a pending delay or connect, so no further retry is scheduled; an unknown
   * serial number is ignored.
   */
  fun stopReconnect(serialNumber: String) {
    val removed = reconnectJobs[serialNumber]
    if (removed != null) {
      Logger.info("stopReconnect to $serialNumber")
      if (false == removed.isDisposed) {
        removed.dispose()
      }
    }
    reconnectJobs.remove(serialNumber)
  }
}
