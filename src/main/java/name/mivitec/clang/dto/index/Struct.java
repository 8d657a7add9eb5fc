package name.mivitec.clang.dto.index;

/**
 * A struct or union.
 */
public class Struct extends BaseContainer {
}
