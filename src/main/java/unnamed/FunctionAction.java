/*
 * Back-press receiver whose execute passes the receiver itself to the wrapped Kotlin function;
 * only the enabled flag reaches the superclass.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionAction
extends BackPressedReceiver {
    public final Function1 function;

    public FunctionAction(Function1 function, boolean capturedEnabled, boolean enabled) {
        super(enabled);
        this.function = function;
    }

    @Override
    public void execute() {
        this.function.invoke(this);
    }
}
