/*
 * Adds the spelled-out type text of the declared entity.
 */
package name.mivitec.clang.dto.index;

/**
 * A variable, field or parameter.
 */
public class Variable extends Entity {
	private String typeSpelling;

	public String getTypeSpelling() {
		return typeSpelling;
	}
}
