/*
 * Empty class with no members; BoardProgrammer keeps one instance in a field.
 */
package name.mivitec.android.uploader;

public class Sync {}
