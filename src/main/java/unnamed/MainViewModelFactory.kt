/*
 * Builds a MainViewModel, taking the SavedStateHandle from the call parameters and each other
 * dependency from the scope.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.ralvalix.ce.ui.main.MainViewModel
import kotlin.jvm.internal.Reflection

object MainViewModelFactory : Function2<KoinScope, KoinParameters, MainViewModel> { 
	override public fun invoke(scope: KoinScope, parametersHolder: KoinParameters):MainViewModel { 
		// Constructor arguments are passed by position, so their order must match MainViewModel's
		// constructor. The !! throws if the parameters hold no SavedStateHandle. Each scope.get
		// resolves a dependency by its class with no qualifier or parameters, and the result is
		// cast to that class.
		val mainViewModel = MainViewModel(parametersHolder.getOrNull(SavedStateHandle::class)!!,
			scope.get(Reflection.getOrCreateKotlinClass(InternetHolderRegistrar::class.java), null, null) as InternetHolderRegistrar,
			scope.get(Reflection.getOrCreateKotlinClass(RemoveNetworkHolder::class.java), null, null) as RemoveNetworkHolder,
			scope.get(Reflection.getOrCreateKotlinClass(CaptureErrorStream::class.java), null, null) as CaptureErrorStream,
			scope.get(Reflection.getOrCreateKotlinClass(CaptureStateHolder2::class.java), null, null) as CaptureStateHolder2,
			scope.get(Reflection.getOrCreateKotlinClass(StreamMonitorHolder::class.java), null, null) as StreamMonitorHolder,
			scope.get(Reflection.getOrCreateKotlinClass(ChangeAudioVolumeUseCase::class.java), null, null) as ChangeAudioVolumeUseCase,
			scope.get(Reflection.getOrCreateKotlinClass(AppSettingsProvider::class.java), null, null) as AppSettingsProvider,
			scope.get(Reflection.getOrCreateKotlinClass(AppSettingsHolder6::class.java), null, null) as AppSettingsHolder6,
			scope.get(Reflection.getOrCreateKotlinClass(ObserveMevoInputsUseCase::class.java), null, null) as ObserveMevoInputsUseCase)
		return mainViewModel }
 }
