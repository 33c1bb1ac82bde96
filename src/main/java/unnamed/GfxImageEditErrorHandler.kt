package unnamed

import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import io.reactivex.Observable
import io.reactivex.ObservableSource

class GfxImageEditErrorHandler<T, R>(val fragment: GfxImageEditFragment) : Mapper<Observable<T>, ObservableSource<R>> {
    /**
     * Apply some calculation to the input value and return some other value.
     * @param errors the input value
     * @return the output value
     */
    override fun apply(errors: Observable<T>): ObservableSource<R> {
        // With delayErrors false, an error from any mapped source ends the output at once.
        // Int.MAX_VALUE leaves the number of concurrent inner sources unlimited.
        return errors.flatMap(GfxImageEditErrorMapper(this), false, Int.MAX_VALUE)
    }

}
