/*
 * Carries the address of a native index as a plain long for the native side to read back.
 */
package name.mivitec.clang.dto;

import name.mivitec.clang.Idto;

/**
 * Holds the native CXIndex until clang_wrapper.dispose(Index).
 */
public class Index implements Idto {
	private long pointer;

	public long getPointer() {
		return pointer;
	}
}
