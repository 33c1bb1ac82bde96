package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} creates by this name. It joins the mappers of the
 * app's seven modules; each is loaded by name on the first lookup, and its own dependencies
 * (common_ui, base adapters) are added through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.ralvalix.multicam.DataBinderMapperImpl");
    addMapper("com.ralvalix.multicam.auth.DataBinderMapperImpl");
    addMapper("com.ralvalix.multicam.gfx.DataBinderMapperImpl");
    addMapper("com.ralvalix.multicam.settings.DataBinderMapperImpl");
    addMapper("com.ralvalix.mevo_list.DataBinderMapperImpl");
    addMapper("com.ralvalix.ce.golive.DataBinderMapperImpl");
    addMapper("com.ralvalix.ce.common_ui.DataBinderMapperImpl");
  }
}
