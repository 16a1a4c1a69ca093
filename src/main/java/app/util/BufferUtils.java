/*
 * Holds a shared scratch array reference, plus a type that describes where a buffer's bytes sit
 * inside an array.
 */
package app.util;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils {
    /**
     * A scratch array that buffer copies may reuse.
     */
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    /**
     * The constructor is private, because the class holds only static members and cannot be
     * instantiated from outside.
     */
    private BufferUtils() {
    }

    /**
     * The backing array of a buffer, with the offset and limit of the buffer's bytes in it.
     */
    public static final class ArrayView {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArrayView(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
