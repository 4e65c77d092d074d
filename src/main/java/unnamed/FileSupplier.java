/*
 * Hands back the File fixed at construction from every get call.
 */
package unnamed;

import java.io.File;

public final class FileSupplier implements FileSource {
    public final File file;

    public FileSupplier(Module module, File file) {
        this.file = file;
    }

    @Override
    public final File get() {
        return this.file;
    }
}
