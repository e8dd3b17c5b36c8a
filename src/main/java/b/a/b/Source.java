/*
 * Defines an origin of bytes read into a Buffer, with close and a Timeout.
 */
package b.a.b;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
