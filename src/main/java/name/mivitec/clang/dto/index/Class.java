/*
 * A container type with no fields of its own beyond BaseContainer's member lists.
 */
package name.mivitec.clang.dto.index;

public class Class extends BaseContainer {
}
