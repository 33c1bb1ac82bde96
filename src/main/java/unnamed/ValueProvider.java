package unnamed;

/** Supplies a value when requested. */
public interface ValueProvider<T extends Object> {
  T get();
}
