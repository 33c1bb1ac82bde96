/*
 * Builds a new ContextAwareHelper on each get() call, taking the Context from the injected
 * provider, which must be a ContextProvider or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextAwareFactory implements Provider {
  public final Provider<Context> contextProvider;

  public ContextAwareFactory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
        Context context = ((ContextProvider) contextProvider).get();
    return new ContextAwareHelper(context);
  }
}
