/*
 * Supplies the three keyboard layouts: symbols, shifted and lower case.
 */
package name.mivitec.android.keyboard.layout;

public interface LayoutSet {
    Layout getSymbolsLayout();

    Layout getShiftedLayout();

    Layout getLowerLayout();
}
