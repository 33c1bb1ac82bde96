/*
 * Factory lambda that builds a CaptureDurationFormatter from four scope lookups: MulticamMixer,
 * CaptureStateUseCase, StorageSpaceChecker and MevoInputRepository, passed positionally in that
 * order. Each result is cast to its class, so a lookup returning another type throws
 * ClassCastException.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

val MulticamMixerFactory5 = { scope: KoinScope, parametersHolder: ScopeParameters -> 
                      CaptureDurationFormatter(
                              scope.get(MulticamMixer::class, null, null) as MulticamMixer,
                              scope.get(CaptureStateUseCase::class, null, null) as CaptureStateUseCase,
                              scope.get(StorageSpaceChecker::class, null, null) as StorageSpaceChecker,
                              scope.get(MevoInputRepository::class, null, null) as MevoInputRepository
                      ) as CaptureDurationFormatter
      }
