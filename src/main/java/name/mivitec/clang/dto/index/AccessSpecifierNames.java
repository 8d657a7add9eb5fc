/*
 * Maps access specifier numbers 0 to 3 to their names by array index.
 */
package name.mivitec.clang.dto.index;

/**
 * Indexed by libclang's CX_CXXAccessSpecifier.
 */
public class AccessSpecifierNames {
	public static final String[] names = { "Invalid", "Public", "Protected", "Private" };
}
