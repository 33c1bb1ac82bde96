/*
 * Only holds a CameraSceneController, exposed as multicamServiceController.
 */
package unnamed

class MulticamServiceHolder3(val multicamServiceController: CameraSceneController)
