package unnamed

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel
import com.ralvalix.multicam.gfx.editor.ImageEditViewModel
import com.ralvalix.multicam.gfx.gallery.ImageGalleryViewModel
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import com.ralvalix.multicam.gfx.type.GfxTypeViewModel

/**
 * Registers the graphics screens' view models as factories, so every lookup gets a new instance.
 */
object GfxViewModelsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Each definition follows the same three steps: build it, add it to the registry, then
        // mark it as a view model.
        val imageGalleryDefinition = BeanDefinition(module.scopeRegistry, ImageGalleryViewModel::class, null, ImageGalleryViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, imageGalleryDefinition)
        // Marking happens after adding, on the same definition object that the registry now holds.
        ModuleHelpers.markAsViewModel(imageGalleryDefinition)
        // plain factory, not registered as a view model
        val imageLoadingDefinition = BeanDefinition(module.scopeRegistry, ImageLoadingTask::class, null, ImageLoadingTaskFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, imageLoadingDefinition)
        val logoDetailDefinition = BeanDefinition(module.scopeRegistry, LogoDetailViewModel::class, null, LogoDetailViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, logoDetailDefinition)
        ModuleHelpers.markAsViewModel(logoDetailDefinition)
        val overShoulderDetailDefinition = BeanDefinition(module.scopeRegistry, OverShoulderDetailViewModel::class, null, OverShoulderDetailViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, overShoulderDetailDefinition)
        ModuleHelpers.markAsViewModel(overShoulderDetailDefinition)
        val lowerThirdDetailDefinition = BeanDefinition(module.scopeRegistry, LowerThirdDetailViewModel::class, null, LowerThirdDetailViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, lowerThirdDetailDefinition)
        ModuleHelpers.markAsViewModel(lowerThirdDetailDefinition)
        // GfxTypeViewModel is built by GfxTypeDefinition rather than a factory named after the
        // class.
        val gfxTypeDefinition = BeanDefinition(module.scopeRegistry, GfxTypeViewModel::class, null, GfxTypeDefinition, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, gfxTypeDefinition)
        ModuleHelpers.markAsViewModel(gfxTypeDefinition)
        val imageEditDefinition = BeanDefinition(module.scopeRegistry, ImageEditViewModel::class, null, ImageEditViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, imageEditDefinition)
        ModuleHelpers.markAsViewModel(imageEditDefinition)
        val colorPickerDefinition = BeanDefinition(module.scopeRegistry, ColorPickerViewModel::class, null, ColorPickerViewModelFactory, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, colorPickerDefinition)
        ModuleHelpers.markAsViewModel(colorPickerDefinition)
        // GfxLayoutViewModel is built by GfxLayoutViewModelDefinition rather than a factory named
        // after the class.
        val gfxLayoutDefinition = BeanDefinition(module.scopeRegistry, GfxLayoutViewModel::class, null, GfxLayoutViewModelDefinition, DefinitionKind.Factory, emptyList(), module.options(false, false))
        ModuleHelpers.addDefinition(module.registry, gfxLayoutDefinition)
        ModuleHelpers.markAsViewModel(gfxLayoutDefinition)
    }
}
