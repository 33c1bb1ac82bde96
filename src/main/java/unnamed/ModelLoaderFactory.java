/*
 * Builds a ModelLoader from T to Y, given the registry passed in.
 */
package unnamed;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> transform(ModelLoaderRegistry registry);
}
