/*
 * Registers the graphics screens' dependencies in a module: nine root-scope Factory definitions,
 * each built from its own factory function. Eight of them are view models; ImageLoadingTask is the
 * only plain entry. Every entry goes through the same sequence: the definition is built, then
 * added to the module's definitions, and then, for view models, marked as such. None of them use a
 * qualifier or secondary types, and all of them share the same makeOptions(false, false) call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel
import com.ralvalix.multicam.gfx.editor.ImageEditViewModel
import com.ralvalix.multicam.gfx.gallery.ImageGalleryViewModel
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import com.ralvalix.multicam.gfx.type.GfxTypeViewModel

object GfxViewModelsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The pattern repeated below: root scope, the class as the lookup key, no qualifier, the
        // factory that builds the instance, Factory kind, an empty list of secondary types, and
        // options from makeOptions. The definition is added first and marked second, so the marked
        // object is the same one stored in the module.
        val imageGalleryDefinition = BeanDefinition(module.rootScope, ImageGalleryViewModel::class, null, ImageGalleryViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, imageGalleryDefinition)
        ModuleHelpers.markAsViewModel(imageGalleryDefinition)
        // plain factory, not registered as a view model
        val imageLoadingDefinition = BeanDefinition(module.rootScope, ImageLoadingTask::class, null, ImageLoadingTaskFactory(), DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, imageLoadingDefinition)
        val logoDetailDefinition = BeanDefinition(module.rootScope, LogoDetailViewModel::class, null, LogoDetailViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, logoDetailDefinition)
        ModuleHelpers.markAsViewModel(logoDetailDefinition)
        val overShoulderDetailDefinition = BeanDefinition(module.rootScope, OverShoulderDetailViewModel::class, null, OverShoulderDetailViewModelModule, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, overShoulderDetailDefinition)
        ModuleHelpers.markAsViewModel(overShoulderDetailDefinition)
        val lowerThirdDetailDefinition = BeanDefinition(module.rootScope, LowerThirdDetailViewModel::class, null, LowerThirdDetailViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, lowerThirdDetailDefinition)
        ModuleHelpers.markAsViewModel(lowerThirdDetailDefinition)
        val gfxTypeDefinition = BeanDefinition(module.rootScope, GfxTypeViewModel::class, null, GfxTypeDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, gfxTypeDefinition)
        ModuleHelpers.markAsViewModel(gfxTypeDefinition)
        val imageEditDefinition = BeanDefinition(module.rootScope, ImageEditViewModel::class, null, ImageEditViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, imageEditDefinition)
        ModuleHelpers.markAsViewModel(imageEditDefinition)
        // ColorPickerViewModel comes from the common UI package, yet it is registered here next to
        // the graphics view models, with the same Factory kind and view-model marking.
        val colorPickerDefinition = BeanDefinition(module.rootScope, ColorPickerViewModel::class, null, ColorPickerViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, colorPickerDefinition)
        ModuleHelpers.markAsViewModel(colorPickerDefinition)
        val gfxLayoutDefinition = BeanDefinition(module.rootScope, GfxLayoutViewModel::class, null, GfxLayoutViewModelDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
        ModuleHelpers.addDefinition(module.definitions, gfxLayoutDefinition)
        // The definitions are added in this order; any new graphics view model needs the same add
        // and mark pair to be treated like the others.
        ModuleHelpers.markAsViewModel(gfxLayoutDefinition)
    }
}
