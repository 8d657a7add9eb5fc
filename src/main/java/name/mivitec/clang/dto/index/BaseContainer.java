/*
 * Common base that holds the members indexed for a type: constructors in a list, a single
 * destructor, and lists of methods and variables.
 */
package name.mivitec.clang.dto.index;

import java.util.ArrayList;
import java.util.List;

/**
 * A class, struct or enum; ParentChildIndexable fills the member lists.
 */
public class BaseContainer extends Entity {
	/**
	 * Lists start empty, so callers can add to them without null checks; the getters return these
	 * very lists, not copies, so callers change them in place.
	 */
	private List<Method> constructor = new ArrayList<Method>();
	private Method destructor;
	private List<Method> methods = new ArrayList<Method>();
	private List<Variable> variables = new ArrayList<Variable>();

	public List<Method> getConstructor() {
		return constructor;
	}

	public Method getDestructor() {
		return destructor;
	}

	public void setDestructor(Method destructor) {
		this.destructor = destructor;
	}

	public List<Method> getMethods() {
		return methods;
	}

	public List<Variable> getVariables() {
		return variables;
	}
}
