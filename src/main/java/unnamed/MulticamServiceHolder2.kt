/*
 * Holds a single CameraSceneController reference and has no behaviour of its own.
 */
package unnamed

class MulticamServiceHolder2(
                             val multicamServiceController: CameraSceneController)
