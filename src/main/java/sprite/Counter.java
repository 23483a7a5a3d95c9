package sprite;

/**
 * The type of Lookup.counter, which nothing reads.
 */
public class Counter {
}
