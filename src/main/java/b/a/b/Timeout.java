package b.a.b;

/** The time limit of a Sink or Source. */
public class Timeout {
}
