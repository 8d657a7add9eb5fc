// Stand-in for the tree-view library pl.polidea.treeview (not served by any registry): a node's id and level.
package pl.polidea.treeview;

public class TreeNodeInfo<T> {

    private final T id;
    private final int level;

    public TreeNodeInfo(T id, int level) {
        this.id = id;
        this.level = level;
    }

    public T getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }
}
