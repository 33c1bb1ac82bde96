package unnamed;

import android.content.Context;

/**
 * Transforms a resource holder for a given context and target output width and height.
 */
public interface ResourceTransformation<T> extends CacheKey {
	ResourceHolder<T> transform(Context context, ResourceHolder<T> resource, int outWidth, int outHeight);
}
