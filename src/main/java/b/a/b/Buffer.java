package b.a.b;

/** Bytes held in a circular list of segments, starting at head. */
public final class Buffer {
    /**
     * Null when the buffer is empty; otherwise head.prev is the last segment.
     */
    Segment head;
    long size;
}
