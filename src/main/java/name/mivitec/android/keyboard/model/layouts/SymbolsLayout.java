/*
 * Defines the symbol keyboard as two rows built only with single-character keys. The first row
 * holds 23 symbols and the second holds 17 keys: the ten digits followed by dashes, slashes,
 * colons and brackets. The scale is applied after super receives the arrays.
 */
package name.mivitec.android.keyboard.model.layouts;

import name.mivitec.android.keyboard.layout.Key;
import name.mivitec.android.keyboard.layout.KeyboardLayout;

public class SymbolsLayout extends KeyboardLayout {

	public SymbolsLayout(float scale) {
		super(
				new Key[][] {
						new Key[] {new Key('~'), new Key('$'), new Key('%'), new Key('^'), new Key('&'), new Key('*'), new Key('+'), new Key('='),
								new Key('<'), new Key('>'), new Key('|'), new Key(';'), new Key('\''), new Key('"'), new Key('@'), new Key('#'),
								new Key('('), new Key(')'), new Key('_'), new Key('!'), new Key(','), new Key('.'), new Key('?')},
						new Key[] {new Key('1'), new Key('2'), new Key('3'), new Key('4'), new Key('5'), new Key('6'), new Key('7'), new Key('8'),
								new Key('9'), new Key('0'), new Key('-'), new Key('/'), new Key(':'), new Key('{'), new Key('}'), new Key('['), new Key(']')}
				});
		setScale(scale);
	}

}
