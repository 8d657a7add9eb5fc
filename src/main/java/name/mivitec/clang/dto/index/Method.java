/*
 * Adds the return type text and the parameter list; unlike the container lists, parameters is not
 * set here and may stay null.
 */
package name.mivitec.clang.dto.index;

import java.util.List;

/**
 * A function or method; returnTypeSpelling is null for constructors and destructors.
 */
public class Method extends Entity {
	private String returnTypeSpelling;
	private List<Variable> parameters;

	public String getReturnTypeSpelling() {
		return returnTypeSpelling;
	}

	public List<Variable> getParameters() {
		return parameters;
	}
}
