package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} creates by this name. It joins the mappers of the
 * app's seven modules; each is loaded by name on the first lookup, and its own dependencies
 * (common_ui, base adapters) are added through collectDependencies. addMapper takes the module
 * package: the runtime appends ".DataBinderMapperImpl" to it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.ralvalix.multicam");
    addMapper("com.ralvalix.multicam.auth");
    addMapper("com.ralvalix.multicam.gfx");
    addMapper("com.ralvalix.multicam.settings");
    addMapper("com.ralvalix.mevo_list");
    addMapper("com.ralvalix.ce.golive");
    addMapper("com.ralvalix.ce.common_ui");
  }
}
