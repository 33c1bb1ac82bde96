/*
 * Factory lambda that creates a new GfxTypeViewModel without reading the scope.
 */
package unnamed

import com.ralvalix.multicam.gfx.type.GfxTypeViewModel

val GfxTypeDefinition = { scope: KoinScope, parametersHolder: ScopeParameters -> 
                        GfxTypeViewModel() as GfxTypeViewModel
      }
