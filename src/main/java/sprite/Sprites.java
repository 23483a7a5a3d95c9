package sprite;

/**
 * The type of Lookup.sprites, which nothing reads.
 */
public class Sprites {
}
