/*
 * Mutable holder for one long, set at construction, reassignable afterward.
 */
package app.model.holder;

public class LongHolder {
    public long value;

    public LongHolder(long value){
        this.value = value;
    }
}
