/*
 * Orders entities by the rank their exact runtime class was registered with in the builder, e.g.
 * an Enum sorts before a Method under Type sort.
 */
package name.mivitec.android.ui.tree;

import java.util.Comparator;

import name.mivitec.clang.dto.index.Entity;

class TypeOrderComparator implements Comparator<Entity> {

    final EntityTreeBuilder builder;

    TypeOrderComparator(EntityTreeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(Entity item1, Entity item2) {
        return builder.typeOrder.get(item1.getClass()).compareTo(builder.typeOrder.get(item2.getClass()));
    }

}
