/*
 * Receives the entities indexed for one source file as a single list.
 */
package name.mivitec.clang;

import java.util.List;

import name.mivitec.clang.dto.index.Entity;

public interface EntityListener {
	void onEntities(SourceFile sourceFile, List<? extends Entity> entities);
}
