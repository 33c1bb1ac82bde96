package unnamed;

import com.ralvalix.multicam.BR;
import com.ralvalix.multicam.R;

import java.lang.reflect.Field;

/**
 * Base of the modules' mappers: answers the tag and field-id lookups from the app's R and BR, so
 * each module's mapper only maps its layouts to binding classes.
 */
public abstract class BinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Tags read "layout/name_0"; returns R.layout.name, or 0 for an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      return 0;
    }
    try {
      return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    for (Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    return null;
  }
}
