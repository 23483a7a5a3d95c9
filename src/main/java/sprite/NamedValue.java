/*
 * Mutable pair of a public name string and an int value.
 */
package sprite;

public final class NamedValue {
    public String name;
    public int value;

    public NamedValue() {
    }
}
