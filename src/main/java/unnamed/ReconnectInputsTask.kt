/*
 * Starts a reconnect for each stored Mevo input of type 004. It passes the camera's last used
 * password, or an empty string when the controller lacks the camera.
 */
package unnamed

class ReconnectInputsTask(
  private val parent: RecordingServices
) : RxAction {
  override fun run() {
    val controller = parent.serviceController.reconnectMevoDelegate
    Logger.debug("reconnectMevoStartInputsWithNewSettings")
    val inputs = controller.mevoInputRepository.getAll()
    val inputs004 = inputs.filter {
      val mevoId = it.mevoId
      // The type is characters 2 to 4 of the id, so AB004XY gives 004. Null ids and ids starting
      // with ZZ001 count as 001.
      val mevoType = when {
        mevoId?.startsWith("ZZ001") == true -> "001"
        mevoId != null -> mevoId.substring(2, 5)
        else -> "001"
      }
      mevoType == "004" }
    inputs004.forEach { mevoInput ->
      val mevoCamera = controller.multiCameraController.cameras[mevoInput.mevoId]
      controller.startReconnect(mevoInput.mevoId, mevoCamera?.lastUsedPassword ?: "")
    }
  }
}
