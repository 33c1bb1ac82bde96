/*
 * Factory lambda that builds a RecordViewModel from eight dependencies looked up by class in the
 * scope and passed positionally. The three record-settings holders arrive interleaved as
 * RecordSettingsHolder5, RecordSettingsHolder and RecordSettingsHolder3, so this lookup order must
 * keep matching the constructor's parameter order.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.record.RecordViewModel

val RecordViewModelFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            RecordViewModel(
                  scope.get(RecordSettingsHolder5::class, null, null) as RecordSettingsHolder5, 
                  scope.get(SystemStorageHolder::class, null, null) as SystemStorageHolder, 
                  scope.get(RecordSettingsHolder::class, null, null) as RecordSettingsHolder, 
                  scope.get(StreamSessionStore::class, null, null) as StreamSessionStore, 
                  scope.get(RecordSettingsHolder3::class, null, null) as RecordSettingsHolder3, 
                  scope.get(SettingsRepositories::class, null, null) as SettingsRepositories, 
                  scope.get(SdCardFormatter::class, null, null) as SdCardFormatter, 
                  scope.get(StreamStateUseCase::class, null, null) as StreamStateUseCase
          ) as RecordViewModel
      }
