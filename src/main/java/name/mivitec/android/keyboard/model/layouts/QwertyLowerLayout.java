/*
 * Defines the lowercase keyboard as two rows: a row of 28 digits and punctuation, then the 26
 * letters. The letters are listed column by column (q,a,z then w,s,x and so on). Their second
 * argument is 0, 1 or 2, matching the top, home or bottom QWERTY row of each letter. A few keys
 * pass extra values through the longer Key constructor. The scale is applied only after super has
 * received the key arrays.
 */
package name.mivitec.android.keyboard.model.layouts;

import name.mivitec.android.keyboard.layout.Key;
import name.mivitec.android.keyboard.layout.KeyboardLayout;

public class QwertyLowerLayout extends KeyboardLayout {

	public QwertyLowerLayout(float scale) {
		super(
				new Key[][] { 
						new Key[] {new Key('1'), new Key('2'), new Key('3'), new Key('4'), new Key('5'), new Key('6'), new Key('7'), new Key('8'),
								new Key('9'), new Key('0'), new Key(':'), new Key(';'), new Key('\''), new Key('\"'), new Key('@'), new Key('#', 0, false, 0.3f, 0),
								new Key('('), new Key(')'), new Key('_'), new Key('!'), new Key(','), new Key('.'), new Key('?'), new Key('-'),
								new Key('/'), new Key('{'), new Key('}'), new Key('=')},
						new Key[] { new Key('q', 0), new Key('a', 1, false, 0.1f, 0), new Key('z', 2), new Key('w', 0), new Key('s', 1),
								new Key('x', 2), new Key('e', 0), new Key('d', 1, false, 0.1f, 0), new Key('c', 2), new Key('r', 0),
								new Key('f', 1), new Key('v', 2), new Key('t', 0), new Key('g', 1), new Key('b', 2, false, 0.2f, 0),
								new Key('y', 0), new Key('h', 1, false, 0.1f, 0), new Key('n', 2, false, 0.1f, 0), new Key('u', 0), new Key('j', 1),
								new Key('m', 2), new Key('i', 0), new Key('k', 1, false, 0.1f, 0), new Key('o', 0, false, 0.2f, 0), new Key('l', 1),
								new Key('p', 0)
						}
		});
		setScale(scale);
	}

}
