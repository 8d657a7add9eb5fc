/*
 * Data record for one indexed entity: its cursor and entity kinds, name, spelling, location,
 * access specifier, linkage, a container flag, and the locations of its lexical and semantic
 * containers. Name, spelling and location can be replaced through setters, and the other fields
 * are only read here. toString prints each integer code next to a name looked up in a table.
 */
package name.mivitec.clang.dto.index;

import java.text.MessageFormat;

import name.mivitec.clang.Idto;
import name.mivitec.clang.dto.CursorKindNames;
import name.mivitec.clang.dto.SourceLocation;

public class Entity implements Idto {
	private int cursorKind;
	private int kind;
	private String name;
	private String spelling;
	private SourceLocation location;
	private int accessSpecifier;
	private boolean isContainer;
	private SourceLocation semanticContainerLocation;
	private SourceLocation lexicalContainerLocation;
	private int linkageKind;
	
	public int getCursorKind() {
		return cursorKind;
	}
	
	public SourceLocation getLocation() {
		return location;
	}
	
	public void setLocation(SourceLocation location) {
		this.location = location;
	}
	
	public int getKind() {
		return kind;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}
	
	public String getSpelling() {
		return spelling;
	}
	
	public boolean isContainer() {
		return isContainer;
	}
	
	public int getAccessSpecifier() {
		return accessSpecifier;
	}
	
	public SourceLocation getSemanticContainerLocation() {
		return semanticContainerLocation;
	}
	
	public SourceLocation getLexicalContainerLocation() {
		return lexicalContainerLocation;
	}
	
	public int getLinkageKind() {
		return linkageKind;
	}	
	
	@Override
	public String toString() {
		// kind, accessSpecifier and linkageKind are used directly as array indexes, so each must
		// lie inside its names table or this throws. name is not printed, and the lexical
		// container is printed before the semantic one.
		return MessageFormat.format("cursorKind={0} ({1}), kind={2} ({3}), spelling=\"{4}\", location={5}, accessSpecifier={6} ({7}), isContainer={8}, lexicalContainer={9}, semanticContainer={10}, linkage={11} ({12})", cursorKind, CursorKindNames.getName(cursorKind), kind, EntityKindNames.names[kind], spelling, location, accessSpecifier, AccessSpecifierNames.names[accessSpecifier], isContainer, lexicalContainerLocation, semanticContainerLocation, linkageKind, LinkageKindNames.names[linkageKind]);
	}
}
