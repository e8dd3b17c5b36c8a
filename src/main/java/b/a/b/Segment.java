package b.a.b;

/**
 * A slice [pos, limit) of an array, linked into a buffer's circular list. A shared array is read
 * by others too; only its owner may append to it.
 */
final class Segment {
    final byte[] data;
    int pos;
    int limit;
    boolean shared;
    boolean owner;
    Segment next;
    Segment prev;

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Links segment in after this one and returns it. */
    Segment push(Segment segment) {
        // next.prev is set before next is overwritten. With one segment, next is this, and the
        // ring becomes two.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
