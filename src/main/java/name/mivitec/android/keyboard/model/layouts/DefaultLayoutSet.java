/*
 * Builds the three layouts once, with the same scale, and returns the same instances on every
 * call. The uppercase QWERTY layout serves as the shifted one.
 */
package name.mivitec.android.keyboard.model.layouts;

import name.mivitec.android.keyboard.layout.Layout;
import name.mivitec.android.keyboard.layout.LayoutSet;

public class DefaultLayoutSet implements LayoutSet {

	private Layout upperLayout;
	private Layout lowerLayout;
	private Layout symbolsLayout;	

	public DefaultLayoutSet(float scale) {
		upperLayout = new QwertyUpperLayout(scale);
		lowerLayout = new QwertyLowerLayout(scale);
		symbolsLayout = new SymbolsLayout(scale);
	}

	@Override
	public Layout getSymbolsLayout() {
		return symbolsLayout;
	}

	@Override
	public Layout getShiftedLayout() {
		return upperLayout;
	}

	@Override
	public Layout getLowerLayout() {
		return lowerLayout;
	}

}
