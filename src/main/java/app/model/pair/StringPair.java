/*
 * Groups two public String fields, set at construction and reassignable.
 */
package app.model.pair;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
