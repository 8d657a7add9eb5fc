/*
 * Turns the flat entity list from a wrapped Indexer into a two-level structure. An entity whose
 * semantic container is a container seen earlier in the list is attached to that container; all
 * others form the returned list. Containers are keyed by their own location offset and matched
 * against each entity's semantic container offset. A container must therefore come before its
 * members, or the members stay at the top level. The wrapped indexer is transient and must be set
 * before use.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.index.BaseContainer;
import name.mivitec.clang.dto.index.Entity;
import name.mivitec.clang.dto.index.EnumConst;
import name.mivitec.clang.dto.index.Method;
import name.mivitec.clang.dto.index.Variable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParentChildIndexable implements Serializable, Indexer {

    private final static transient Logger log = LoggerFactory.getLogger("INDEXABLE");

    private transient Indexer indexable;

    public Indexer getIndexable() {
        return indexable;
    }

    public void setIndexable(Indexer indexable) {
        this.indexable = indexable;
    }

    public ParentChildIndexable() {
    }

    public ParentChildIndexable(Indexer indexable) {
        this();
        this.indexable = indexable;
    }

    @Override
    public List<? extends Entity> indexTranslationUnit(Index idx, TranslationUnit tu, int indexOptions, String mainFileName) {

        log.error("ParentChildIndexable init");
        List<? extends Entity> items = indexable.indexTranslationUnit(idx, tu, indexOptions, mainFileName);
        log.error("started ParentChildIndexable");

        // returned list should not have children!

        List<Entity> targetList = new ArrayList<Entity>();

        // fetch container offsets
        Map<Integer, BaseContainer> containersMap = new HashMap<Integer, BaseContainer>();
        for (Entity item : items) {

            // add methods & constants: they are children
            BaseContainer container = containersMap.get(item.getSemanticContainerLocation().getOffset());
            if (container != null) {

                if (item instanceof Method) {
                    Method method = (Method) item;
                    // 22 = constructor, 23 = destructor
                    if (method.getKind() == 22) {
                        container.getConstructor().add(method);
                    } else if (method.getKind() == 23) {
                        // A later destructor for the same container replaces an earlier one.
                        container.setDestructor(method);
                    } else {
                        container.getMethods().add(method);
                    }
                } else if (item instanceof EnumConst) {
                    ((name.mivitec.clang.dto.index.Enum) container).getConstants().add((EnumConst) item);
                } else if (item instanceof Variable) {
                    Variable variable = (Variable) item;
                    container.getVariables().add(variable);
                } else {
                    // a nested class, struct or typedef: containers hold no such children
                    targetList.add(item);
                }
            } else {
                // add element as first level
                targetList.add(item);
            }

            // Each entity registers as a container only after its own lookup. A nested container
            // therefore joins the top-level list yet still collects its own members. A later
            // container at the same offset replaces the earlier one.
            if (item.isContainer()) containersMap.put(item.getLocation().getOffset(), (BaseContainer) item);
        }

        // clear map
        containersMap.clear();

        log.error("finished ParentChildIndexable");
        // Example: for [container A at offset 100, method f and variable v with semantic offset
        // 100, function g with semantic offset 0], the result is [A, g]; f goes into A's methods
        // and v into A's variables.
        return targetList;
    }
}
