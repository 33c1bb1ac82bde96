/*
 * A shared two-argument function that returns its first argument cast to String. The second
 * argument is cast to a byte array but does not affect the result.
 */
package unnamed;

import com.bridalio.mevo.client.controller.api.ble.BleResponseReader;

public final class ResponseDecoder implements PairFunction {
    public static final ResponseDecoder INSTANCE = new ResponseDecoder();

    @Override
    public final Object apply(Object value, Object obj) {
        // A non-null argument of the wrong type fails here with a ClassCastException.
        String text = (String) value;
        byte[] bytes = (byte[]) obj;
        int i = BleResponseReader.state;
        return text;
    }
}
