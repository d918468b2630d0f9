/*
 * Wraps one public String field that callers can read or reassign.
 */
package app.model.holder;

public class StringHolder {
    public String value;

    public StringHolder(String value){
        this.value = value;
    }
}
