/*
 * Contract to save data under a key and look up its file.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    interface Options {

    }

    interface Callback {
    }

    void save(Key options, Callback callback);

    File fileFor(Key options);
}
