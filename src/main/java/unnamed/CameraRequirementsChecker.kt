/*
 * Combines a fine location permission check with live location and Bluetooth state streams into
 * one Boolean stream. Each time either state stream emits, combineLatest runs RequirementsCombiner
 * on the newest three values, which logs them and returns true only when all three are true.
 */
package unnamed

import timber.log.Timber

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * Emits whether the location permission is granted and location and Bluetooth are both enabled.
 */
class CameraRequirementsChecker(
    private val context: Context,
    private val observeLocationStateUseCase: ObserveLocationStateUseCase,
    private val observeBluetoothStateUseCase: ObserveBluetoothStateUseCase
) {

    @SuppressLint("BinaryOperationInTimber")
    fun observeRequirementsMet(): Observable<Boolean> {
        // The permission is read once, when this method is called, so a later grant is seen only
        // on a new call. Nothing is emitted until both state streams have emitted at least once.
        return Observable.combineLatest(
            Observable.just(context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)),
            observeLocationStateUseCase.observe(),
            observeBluetoothStateUseCase.observe(),
            RequirementsCombiner
        )
    }

    private object RequirementsCombiner : Function3<Boolean, Boolean, Boolean, Boolean> {
        override fun apply(locationPermission: Boolean, location: Boolean, bluetooth: Boolean): Boolean {
            Timber.d("CameraListRequirements: locationPermission=$locationPermission && location=$location && bluetooth=$bluetooth")
            return locationPermission && location && bluetooth
        }
    }
}
