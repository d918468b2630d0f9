/*
 * Fieldless holder type whose no-argument constructor leaves nothing to read.
 */
package app.model.holder;

public class PlainHolder {

    public PlainHolder(){
    }
}
