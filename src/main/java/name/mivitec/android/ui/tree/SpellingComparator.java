/*
 * Orders entities by spelling with String.compareTo, which is case-sensitive, so uppercase names
 * sort before lowercase ones, e.g. Zeta before alpha.
 */
package name.mivitec.android.ui.tree;

import java.util.Comparator;

import name.mivitec.clang.dto.index.Entity;

class SpellingComparator implements Comparator<Entity> {

    final EntityTreeBuilder builder;

    SpellingComparator(EntityTreeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(Entity item1, Entity item2) {
        return item1.getSpelling().compareTo(item2.getSpelling());
    }
}
