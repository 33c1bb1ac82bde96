/*
 * Builds one dependency-injection module for each declaration block in CoreModuleDeclarations and
 * gathers them into a list of 19 modules, with DatabaseModule.module placed between the viewModel
 * and recording modules. Each module is built once, when the CoreModules object is first accessed.
 * The list refers to those same module instances.
 */
package unnamed

import unnamed.Module
import org.koin.dsl.module

object CoreModules {

    /**
     * Each property passes the declaration block of the same name to Koin's module builder. That
     * gives 18 modules, one for each declaration block used here.
     */
    val coreModule: Module = module(moduleDeclaration = CoreModuleDeclarations.core)
    val networkModule: Module = module(moduleDeclaration = CoreModuleDeclarations.network)
    val storageModule: Module = module(moduleDeclaration = CoreModuleDeclarations.storage)
    val cameraModule: Module = module(moduleDeclaration = CoreModuleDeclarations.camera)
    val streamingModule: Module = module(moduleDeclaration = CoreModuleDeclarations.streaming)
    val audioModule: Module = module(moduleDeclaration = CoreModuleDeclarations.audio)
    val encoderModule: Module = module(moduleDeclaration = CoreModuleDeclarations.encoder)
    val overlayModule: Module = module(moduleDeclaration = CoreModuleDeclarations.overlay)
    val settingsModule: Module = module(moduleDeclaration = CoreModuleDeclarations.settings)
    val destinationModule: Module = module(moduleDeclaration = CoreModuleDeclarations.destination)
    val billingModule: Module = module(moduleDeclaration = CoreModuleDeclarations.billing)
    val authModule: Module = module(moduleDeclaration = CoreModuleDeclarations.auth)
    val analyticsModule: Module = module(moduleDeclaration = CoreModuleDeclarations.analytics)
    val viewModelModule: Module = module(moduleDeclaration = CoreModuleDeclarations.viewModel)
    val recordingModule: Module = module(moduleDeclaration = CoreModuleDeclarations.recording)
    val notificationModule: Module = module(moduleDeclaration = CoreModuleDeclarations.notification)
    val permissionModule: Module = module(moduleDeclaration = CoreModuleDeclarations.permission)
    /**
     * Keep these properties above the list. Object properties are initialised top to bottom, so a
     * list declared before them would capture nulls.
     */
    val mixerModule: Module = module(moduleDeclaration = CoreModuleDeclarations.mixer)

    /**
     * All modules, including the database module.
     */
    val modules = listOf(
        coreModule,
        networkModule,
        storageModule,
        cameraModule,
        streamingModule,
        audioModule,
        encoderModule,
        overlayModule,
        settingsModule,
        destinationModule,
        billingModule,
        authModule,
        analyticsModule,
        viewModelModule,
        DatabaseModule.module,
        recordingModule,
        notificationModule,
        permissionModule,
        mixerModule
    )
}
