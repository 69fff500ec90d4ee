/*
 * Processor contract: transform returns a new string, and apply takes a string and returns
 * nothing.
 */
package app.annotation;

public interface FieldProcessor {
    public String transform(String str);

    public void apply(String str);
}
