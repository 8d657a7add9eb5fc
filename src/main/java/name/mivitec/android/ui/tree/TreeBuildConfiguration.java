/*
 * Outline tree options; by default entities keep source order and show types and parameters.
 */
package name.mivitec.android.ui.tree;

/**
 * How the outline tree orders and labels entities.
 */
public class TreeBuildConfiguration {

    public enum SortType {
        AsIs, Abc, Type
    }

    public SortType sortType = SortType.AsIs;

    public boolean showTypes = true;

    public boolean showParameters = true;
}
