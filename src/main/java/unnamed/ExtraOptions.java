package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds named option values. */
public final class ExtraOptions {

  /**
   * Returns the boolean stored under "usingExtractorStream", or false if there is none.
   */
  public synchronized boolean isUsingExtractorStream() {
    if (extras.containsKey("usingExtractorStream")) {
      Object value = extras.get("usingExtractorStream");
      if (value instanceof Boolean) {
        return (boolean) value;
      }
    }
    return false;
  }

  public final Map<String, Object> extras = new HashMap<>();
}
