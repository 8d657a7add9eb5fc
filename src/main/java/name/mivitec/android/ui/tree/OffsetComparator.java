/*
 * Orders entities by source offset, so AsIs sort keeps declaration order; a negative result means
 * the first entity starts earlier.
 */
package name.mivitec.android.ui.tree;

import java.util.Comparator;

import name.mivitec.clang.dto.index.Entity;

class OffsetComparator implements Comparator<Entity> {

    final EntityTreeBuilder builder;

    OffsetComparator(EntityTreeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(Entity item1, Entity item2) {
        return item1.getLocation().getOffset() - item2.getLocation().getOffset();
    }
}
