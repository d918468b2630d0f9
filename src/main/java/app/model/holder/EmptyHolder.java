/*
 * Fieldless holder type, constructed with no arguments, holding no state.
 */
package app.model.holder;

public class EmptyHolder {

    public EmptyHolder(){
    }
}
