/*
 * Callback through which a caller reports a changed integer index.
 */
package ui.adapters;

public interface IndexListener {
    void onIndexChanged(int index);
}
