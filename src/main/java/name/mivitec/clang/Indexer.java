/*
 * Contract for indexing a translation unit: given the index, the unit, option flags and the main
 * file name, it returns the entities found.
 */
package name.mivitec.clang;

import java.util.List;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.index.Entity;

public interface Indexer {
	List<? extends Entity> indexTranslationUnit(Index index, TranslationUnit tu, int options, String mainFileName);
}
