/*
 * Maps indexer entity kind numbers to names by array position, so the order must follow the enum
 * exactly, from Unexposed at 0 to CXXInterface at 26.
 */
package name.mivitec.clang.dto.index;

/**
 * Indexed by libclang's CXIdxEntityKind.
 */
public class EntityKindNames {
	public static final String[] names = { "Unexposed", "Typedef", "Function", "Variable", "Field", "EnumConstant",
			"ObjCClass", "ObjCProtocol", "ObjCCategory", "ObjCInstanceMethod", "ObjCClassMethod", "ObjCProperty",
			"ObjCIvar", "Enum", "Struct", "Union", "CXXClass", "CXXNamespace", "CXXNamespaceAlias",
			"CXXStaticVariable", "CXXStaticMethod", "CXXInstanceMethod", "CXXConstructor", "CXXDestructor",
			"CXXConversionFunction", "CXXTypeAlias", "CXXInterface" };
}
