/*
 * Builds an AudioVolumeHolder from the Context and PreferencesStore resolved from the Scope,
 * ignoring parameters; the companion keeps one shared instance.
 */
package unnamed

import android.content.Context

class ContextServiceFactory8 : Function2<Scope, ParametersHolder, AudioVolumeHolder> {

  override fun invoke(factory: Scope, parameters: ParametersHolder): AudioVolumeHolder = AudioVolumeHolder(factory.get(Context::class, null, null),
      factory.get(PreferencesStore::class, null, null))

  companion object {

    val instance: ContextServiceFactory8 = ContextServiceFactory8()
  }
}
