/*
 * Factory lambda that builds a TransitionMixerHolder from the TransitionSettingsProvider and
 * MulticamMixer taken from the scope, in that order.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

val MixerAdapterFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            TransitionMixerHolder(
                  scope.get(TransitionSettingsProvider::class, null, null) as TransitionSettingsProvider,
                  scope.get(MulticamMixer::class, null, null) as MulticamMixer
          ) as TransitionMixerHolder
      }
