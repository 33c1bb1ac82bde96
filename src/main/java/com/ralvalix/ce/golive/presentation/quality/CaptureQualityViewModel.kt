/*
 * Loads the bitrate options for one capture type and saves a selected preset. onStart fetches the
 * list through onIo and toMain and publishes it with QualityListSetter. selectQuality first writes
 * the preset into the streaming or recording settings and then fetches the list again, so the
 * shown list reflects the saved choice. Errors on either path are only logged.
 */
package com.ralvalix.ce.golive.presentation.quality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import unnamed.AndroidContextWrapper
import unnamed.BitrateOption
import unnamed.GoLiveSettingsHolder2
import unnamed.RecordQualityMapper
import unnamed.StreamQualityMapper
import unnamed.VideoPreset
import unnamed.castAndSet
import unnamed.onIo
import unnamed.toMain

class CaptureQualityViewModel(
    private val captureType: CaptureType,
    private val getCaptureQualitiesUseCase: AndroidContextWrapper,
    private val captureQualitySelectionUseCase: GoLiveSettingsHolder2
) : BaseViewModel() {

    val qualities: LiveData<List<BitrateOption>> = MutableLiveData()

    /**
     * Runs again on every start, and each run adds a new subscription.
     */
    override fun onStart() {
        super.onStart()
        getCaptureQualitiesUseCase
            .execute(captureType)
            .onIo()
            .toMain()
            .subscribe(
                QualityListSetter(
                    qualities
                )
            ) { Timber.e(it) }
            .addTo(compositeDisposable)
    }

    // Stores the chosen preset (row id = preset ordinal) as the stream or phone-record quality, then shows the list again.
    fun selectQuality(item: BitrateOption) {
        // item.id is used as a preset ordinal: an id of 2 picks the third VideoPreset, and an id
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        val preset = VideoPreset.values()[item.id]
        val store = captureQualitySelectionUseCase
        val save = if (captureType == CaptureType.STREAMING) {
            store.goLiveSettingsRepository.get().flatMapCompletable(StreamQualityMapper(store, preset))
        } else {
            store.recordSettingsUseCase.get().flatMapCompletable(RecordQualityMapper(store, preset))
        }
        // andThen starts the reload only after the save completes; if the save fails, the list is
        // not reloaded and the error is logged.
        save.andThen(getCaptureQualitiesUseCase.execute(captureType))
            .onIo()
            .toMain()
            .subscribe(QualityListSetter(qualities)) { Timber.e(it) }
            .addTo(compositeDisposable)
    }

    class QualityListSetter(private val data: LiveData<List<BitrateOption>>) :
        Consumer<List<BitrateOption>> {
        override fun accept(t: List<BitrateOption>) {
            data.castAndSet(t)
        }
    }
}
