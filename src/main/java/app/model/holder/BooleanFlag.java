/*
 * Defines a class whose only constructor takes one boolean argument.
 */
package app.model.holder;

public class BooleanFlag {

    public BooleanFlag(boolean value) {
    }
}
