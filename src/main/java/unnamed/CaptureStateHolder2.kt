package unnamed

/**
 * Only exposes the repository; it holds no state of its own.
 */
class CaptureStateHolder2(val captureStateRepository: CaptureStateRepository2) {

}
