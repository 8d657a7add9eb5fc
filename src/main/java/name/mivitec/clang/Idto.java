package name.mivitec.clang;

import java.io.Serializable;

/**
 * Marks the objects clang_wrapper's native code creates (no-arg constructor, fields set by name).
 */
public interface Idto extends Serializable {
}
