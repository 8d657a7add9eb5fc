/*
 * An enumerator entity that holds nothing beyond what Entity itself holds.
 */
package name.mivitec.clang.dto.index;

public class EnumConst extends Entity {
}
