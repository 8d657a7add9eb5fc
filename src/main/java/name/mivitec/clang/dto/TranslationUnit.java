/*
 * Wraps the address of a native parse result as a long; the object is only a handle to it.
 */
package name.mivitec.clang.dto;

import name.mivitec.clang.Idto;

/**
 * Holds the native CXTranslationUnit until clang_wrapper.dispose(TranslationUnit).
 */
public class TranslationUnit implements Idto {
	private long pointer;

	public long getPointer() {
		return pointer;
	}
}
