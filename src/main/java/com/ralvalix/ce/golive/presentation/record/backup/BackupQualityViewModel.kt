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
import unnamed.onIoToMainSingle
import unnamed.subscribeSafeSingle

/**
 * Loads the backup qualities once when created; qualities stays empty until that load succeeds.
 */
class BackupQualityViewModel(
    getBackupQualitiesUseCase: RecordSettingsHolder4,
    private val updateRecordToSdCardQualityUseCase: RecordingServices,
) : BaseViewModel() {

    val qualities: LiveData<List<BackupQualityItem>> = MutableLiveData()

    init {
        // A single fetch: later setting changes are not reflected until the ViewModel is
        // recreated.
        getBackupQualitiesUseCase.recordSettingsUseCase()
            .map(TransitionTypeListMapper.instance)
            .onIoToMainSingle()
            .subscribeSafeSingle(qualities::castAndSet)
            .addTo(compositeDisposable)
    }
}
