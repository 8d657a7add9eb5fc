/*
 * Describes one library release from the index, with derived fields for case-insensitive searching
 * and version ordering. The setters for name, sentence and paragraph keep a lower-cased copy next
 * to each value, and the version setter parses a SemanticVersion. fillLowCase reapplies all four
 * setters to values that were set by other means.
 */
package name.mivitec.android.arduinodroid.library.dto;

import semver.SemanticVersion;

import java.util.ArrayList;

import name.mivitec.android.arduinodroid.libraries.LibraryMetadata;
import name.mivitec.android.clang.dto.LibraryDto;

public class LibraryInfo implements LibraryDto, LibraryMetadata {

  public final static String ARCH_AVR = "avr";
  public final static String ARCH_ALL = "*";

  private String name;
  public String url;
  public String category;
  public ArrayList<String> architectures;
  public ArrayList<String> types;
  public String website;
  private String sentence;
  private String paragraph;
  public String author;
  public String maintainer;
  private String version;

  public String checksum;
  public int size;
  public String archiveFileName;

  // lower case copies, kept in sync by the setters
  public String nameLowerCase;
  public String sentenceLowerCase;
  public String paragraphLowerCase;

  // helper for version comparison
  public transient SemanticVersion semVersion;

  /**
   * Reapplies the setters to the current values so the lower-case copies and semVersion match
   * fields filled without them; running it twice gives the same result.
   */
  public void fillLowCase() {
    setName(getName());
    setSentence(getSentence());
    setParagraph(getParagraph());
    setVersion(getVersion());
  }

  public ArrayList<String> getArchitectures() {
    return architectures;
  }

  @Override
  public String getAuthor() {
    return author;
  }

  @Override
  public String getCategory() {
    return category;
  }

  @Override
  public String getMaintainer() {
    return maintainer;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getParagraph() {
    return paragraph;
  }

  public String getSentence() {
    return sentence;
  }

  @Override
  public ArrayList<String> getTypes() {
    return types;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String getWebsite() {
    return website;
  }

  /**
   * A null name clears nameLowerCase too, so a stale copy never survives; toLowerCase uses the
   * default locale.
   */
  public void setName(String name) {
    this.name = name;
    if (name != null) {
      this.nameLowerCase = name.toLowerCase();
    } else {
      this.nameLowerCase = null;
    }
  }

  public void setParagraph(String paragraph) {
    this.paragraph = paragraph;
    if (paragraph != null) {
      this.paragraphLowerCase = paragraph.toLowerCase();
    } else {
      this.paragraphLowerCase = null;
    }
  }

  public void setSentence(String sentence) {
    this.sentence = sentence;
    if (sentence != null) {
      this.sentenceLowerCase = sentence.toLowerCase();
    } else {
      this.sentenceLowerCase = null;
    }
  }

  /**
   * A failed parse keeps the old semVersion, which then can describe an earlier version string.
   */
  public void setVersion(String version) {
    this.version = version;
    try {
      this.semVersion = SemanticVersion.parse(version);
    } catch (Exception e) {
      // an unparseable version leaves semVersion as it was
    }
  }

  /**
   * A name Servo with version 1.1.2 gives "Servo 1.1.2"; a null part appears as "null".
   */
  @Override
  public String toString() {
    return getName()+" "+getVersion();
  }
}
