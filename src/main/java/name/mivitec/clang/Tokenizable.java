/*
 * Yields the token array for an already parsed translation unit, given one further string
 * argument.
 */
package name.mivitec.clang;

import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;

/**
 * clang_wrapper implements this natively and names the last argument mainFileName.
 */
public interface Tokenizable {
	Token[] tokenize(TranslationUnit tu, String data);
}
