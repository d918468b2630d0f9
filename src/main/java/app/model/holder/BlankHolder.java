/*
 * Fieldless holder type whose no-argument constructor sets no state.
 */
package app.model.holder;

public class BlankHolder {

    public BlankHolder(){
    }
}
