/*
 * Fieldless holder type; its constructor accepts a boolean and stores nothing.
 */
package app.model.holder;

public class BooleanHolder {
    public BooleanHolder(boolean value){
    }
}
