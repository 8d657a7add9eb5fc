/*
 * Maps linkage numbers 0 to 4 to their names by array index.
 */
package name.mivitec.clang.dto.index;

/**
 * Indexed by libclang's CXLinkageKind.
 */
public class LinkageKindNames {
	public static final String[] names = { "Invalid", "NoLinkage", "Internal", "UniqueExternal", "External" };
}
