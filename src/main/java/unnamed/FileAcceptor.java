package unnamed;

import java.io.File;

/**
 * A filter that decides which files to accept
 */
public interface FileAcceptor {
    /**
     * Returns true if this file should be accepted.
     */
    boolean accept(File file);
}
