/*
 * Flattens a list of indexed entities into a two-level tree through the tree view library's
 * sequential builder. refresh clears the tree and sorts the top-level entities with the comparator
 * chosen by the configuration's sort type. It then hands each entity to the first strategy that
 * accepts it. Enums and containers add themselves at level 0, followed by their sorted members at
 * level 1; every other entity becomes a lone level-0 node. setConfiguration must come before a
 * refresh that has entities to sort.
 */
package name.mivitec.android.ui.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import name.mivitec.clang.dto.index.BaseContainer;
import name.mivitec.clang.dto.index.Entity;
import name.mivitec.clang.dto.index.EnumConst;
import name.mivitec.clang.dto.index.Method;
import name.mivitec.clang.dto.index.Struct;
import name.mivitec.clang.dto.index.Variable;

public class EntityTreeBuilder {

    private List<? extends Entity> entities;
    private List<Strategy> strategies = new ArrayList<Strategy>();
    private pl.polidea.treeview.TreeBuilder<Entity> treeBuilder;
    private TreeBuildConfiguration configuration;

    /**
     * Keyed by sort type: AsIs sorts by source offset, Abc by spelling, and Type by the registered
     * type rank.
     */
    private Map<TreeBuildConfiguration.SortType, Comparator> comparators = new HashMap<TreeBuildConfiguration.SortType, Comparator>();
    private Comparator<Entity> offsetComparator = new OffsetComparator(this);
    private Comparator<Entity> spellingComparator = new SpellingComparator(this);

    /**
     * Static, so the counter keeps rising across builder instances; each instance still assigns
     * its ranks in the same relative order.
     */
    private static int nextTypeOrder = 0;

    /**
     * Package-visible so TypeOrderComparator can look up ranks by exact runtime class.
     */
    Map<Class<? extends Entity>, Integer> typeOrder = new HashMap<Class<? extends Entity>, Integer>();
    private Comparator<Entity> typeComparator = new TypeOrderComparator(this);

    /**
     * A strategy adds one top-level entity and any children to the tree; accepts decides which
     * strategy handles a given entity.
     */
    private interface Strategy {

        boolean accepts(Entity item);

        void addChildren(Entity item);
    }

    // Container (class/struct) items strategy
    private class ContainerStrategy implements Strategy {

        @Override
        public boolean accepts(Entity entity) {
            return entity instanceof BaseContainer;
        }

        @Override
        public void addChildren(Entity entity) {

            BaseContainer item = (BaseContainer) entity;

            // The container goes in at level 0 first, so the members appended after it at level 1
            // become its children.
            treeBuilder.sequentiallyAddNextNode(entity, 0);

            // Constructors, variables, methods and destructor
            List<Entity> subItems = new ArrayList<Entity>();
            if (item.getConstructor() != null) {
                for (Method constructor : item.getConstructor()) {
                    subItems.add(constructor);
                }
            }
            if (item.getVariables() != null){
                for (Variable variable : item.getVariables()) {
                    subItems.add(variable);
                }
            }
            if (item.getMethods() != null){
                for (Method method : item.getMethods()) {
                    subItems.add(method);
                }
            }
            if (item.getDestructor() != null) {
                subItems.add(item.getDestructor());
            }

            // Collections.sort is stable, so members the chosen comparator ranks as equal keep the
            // gathering order: constructors, variables, methods, then the destructor.
            Collections.sort(subItems, comparators.get(configuration.sortType));
            for (Entity subItem : subItems)
                treeBuilder.sequentiallyAddNextNode(subItem, 1);
        }
    }


    // Enum strategy
    private class EnumStrategy implements Strategy {

        @Override
        public boolean accepts(Entity entity) {
            // Exact class match, so subclasses of Enum fall through to later strategies.
            return entity.getClass().equals(name.mivitec.clang.dto.index.Enum.class);
        }

        @Override
        public void addChildren(Entity entity) {

            treeBuilder.sequentiallyAddNextNode(entity, 0);

            // Copied before sorting so the enum's own constants list keeps its order.
            List<EnumConst> constants = new ArrayList<EnumConst>(((name.mivitec.clang.dto.index.Enum) entity).getConstants());
            Collections.sort(constants, comparators.get(configuration.sortType));
            for (EnumConst child : constants)
                treeBuilder.sequentiallyAddNextNode(child, 1);
        }
    }

    // Default strategy
    private class DefaultStrategy implements Strategy {

        @Override
        public boolean accepts(Entity entity) {
            // Accepts everything, which is why it is registered last.
            return true;
        }

        @Override
        public void addChildren(Entity entity) {
            treeBuilder.sequentiallyAddNextNode(entity, 0);
        }
    }


    public EntityTreeBuilder(pl.polidea.treeview.TreeBuilder<Entity> treeBuilder) {
        this.treeBuilder = treeBuilder;

        registerTypeOrder();
        registerComparators();
        registerStrategies();
    }

    /**
     * The first accepting strategy wins, so the exact-class enum check runs before the container
     * check and the catch-all runs last.
     */
    private void registerStrategies() {
        strategies.add(new EnumStrategy());
        strategies.add(new ContainerStrategy());
        strategies.add(new DefaultStrategy());
    }

    private void registerComparators() {
        comparators.put(TreeBuildConfiguration.SortType.AsIs, offsetComparator);
        comparators.put(TreeBuildConfiguration.SortType.Abc, spellingComparator);
        comparators.put(TreeBuildConfiguration.SortType.Type, typeComparator);
    }

    private void registerType(Class<? extends Entity> type) {
        this.typeOrder.put(type, nextTypeOrder++);
    }

    /**
     * Ranks follow registration order: Enum, EnumConst, Struct, Variable, Method, then Class.
     * Under Type sort, an enum therefore lists before a struct and a variable before a method.
     */
    private void registerTypeOrder() {
        registerType(name.mivitec.clang.dto.index.Enum.class);
        registerType(EnumConst.class);
        registerType(Struct.class);
        registerType(Variable.class);
        registerType(Method.class);
        registerType(name.mivitec.clang.dto.index.Class.class);
    }

    public void setConfiguration(TreeBuildConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEntities(List<? extends Entity> entities) {
        this.entities = entities;
    }

    /**
     * Drops the entity list as well, so a later refresh leaves the tree empty until setEntities is
     * called again.
     */
    public void clear() {
        treeBuilder.clear();
        setEntities(null);
    }

    public void refresh() {
        treeBuilder.clear();
        if (entities != null) {
            // Sorting a copy leaves the caller's list untouched.
            List<Entity> toplevelItems = new ArrayList<Entity>(entities);
            Collections.sort(toplevelItems, comparators.get(configuration.sortType));
            for (Entity entity : toplevelItems) {
                // Never null, as the default strategy accepts every entity.
                Strategy strategy = findStrategy(entity);
                strategy.addChildren(entity);
            }
        }
    }

    private Strategy findStrategy(Entity item) {
        for (Strategy strategy : strategies) {
            if (strategy.accepts(item)) {
                return strategy;
            }
        }
        return null;
    }
}
