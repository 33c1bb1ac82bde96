/*
 * Abstract registrar with an empty registerComponents, leaving Glide's registry unchanged unless a
 * subclass overrides it.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * This a Glide component registry
 */
public abstract class GlideComponentRegistry implements ComponentRegistrar {
    @Override
    public void registerComponents(final Context context, final Glide glide, final Registry registry) {
    }
}
