/*
 * Adds to the container members a list of enum constants, which starts out empty.
 */
package name.mivitec.clang.dto.index;

import java.util.ArrayList;
import java.util.List;

public class Enum extends BaseContainer {
	private List<EnumConst> constants = new ArrayList<EnumConst>();

	public List<EnumConst> getConstants() {
		return constants;
	}
}
