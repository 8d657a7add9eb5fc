package name.mivitec.android.clang.dto;

import java.io.Serializable;

/**
 * Marks the library index objects, which MainActivity.writeIndex/readIndex serialize to keep the
 * index across a recreated library manager.
 */
public interface LibraryDto extends Serializable {
}
