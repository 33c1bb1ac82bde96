/*
 * Loads the backup quality list once at init and reloads it after each change. Both paths map
 * settings through TransitionTypeListMapper and publish the result into qualities.
 */
package com.ralvalix.ce.golive.presentation.record.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

import io.reactivex.rxkotlin.addTo

import unnamed.BackupQualityItem
import unnamed.RecordSettingsHolder4
import unnamed.RecordingServices
import unnamed.TransitionTypeListMapper
import unnamed.castAndSet
import io.reactivex.Completable
import unnamed.ReconnectInputsTask
import unnamed.RecordingInfo
import unnamed.onIoToMain
import unnamed.subscribeSafe

class BackupQualityViewModel(
    getBackupQualitiesUseCase: RecordSettingsHolder4,
    private val updateRecordToSdCardQualityUseCase: RecordingServices,
) : BaseViewModel() {

    /**
     * Empty until the first load; the fragment ignores null.
     */
    val qualities: LiveData<List<BackupQualityItem>> = MutableLiveData()

    init {
        // Subscription added to compositeDisposable like the update chain below.
        getBackupQualitiesUseCase.recordSettingsUseCase()
            .map(TransitionTypeListMapper)
            .onIoToMain()
            .subscribeSafe(qualities::castAndSet)
            .addTo(compositeDisposable)
    }

    // Stores the tapped quality (row id = RecordingInfo ordinal), reconnects the cameras that take it at connect, shows the list again.
    fun updateRecordToSdCardQuality(item: BackupQualityItem) {
        val services = updateRecordToSdCardQualityUseCase
        // item.id indexes RecordingInfo.values() directly: id 2 picks the third constant. An id
        // outside that range throws here, before anything is subscribed. Through andThen,
        // reconnection starts only after the write completes and the re-read only after
        // reconnection. An error at any step skips the rest and leaves qualities unchanged.
        services.recordSettingsRepository.setBackupQuality(RecordingInfo.values()[item.id])
            .andThen(Completable.fromAction(ReconnectInputsTask(services)))
            .andThen(services.recordSettingsRepository.get())
            .map(TransitionTypeListMapper)
            .onIoToMain()
            .subscribeSafe(qualities::castAndSet)
            .addTo(compositeDisposable)
    }
}
