/*
 * Mutable holder of three int values with no behaviour of its own.
 */
package app.insets;

public final class ViewState {
    public int primary;
    public int secondary;
    public int tertiary;
}
