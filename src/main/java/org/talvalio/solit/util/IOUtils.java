/*
 * Meant for finally blocks, where an exception thrown by close would replace one already on its
 * way out.
 */
package org.talvalio.solit.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for finally blocks.
 */
public class IOUtils {
    /**
     * Closes the stream if there is one, logging a failure instead of throwing it.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // getMessage() can be null; Logger.e then logs the text "null".
                Logger.e(IOUtils.class, e.getMessage());
            }
        }
    }
}
