/*
 * RxJava consumer that post-translates each received Matrix by fixed dx and dy, so the shift
 * applies after its existing transform; other input throws ClassCastException.
 */
package unnamed;

import android.graphics.Matrix;

public final class TranslateMatrixConsumer implements io.reactivex.functions.Consumer {
    public final float dx;
    public final float dy;

    @Override
    public final void accept(Object object) {
        float x = this.dx;
        float y = this.dy;
        ((Matrix)object).postTranslate(x, y);
    }
    public TranslateMatrixConsumer(float x, float y) {
        this.dx = x;
        this.dy = y;
    }
}
