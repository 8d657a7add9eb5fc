/*
 * Keeps one shared instance of each supported board type in a public static array for other code
 * to scan. The array is built once when the class loads, and each detector object gets its own
 * logger.
 */
package name.mivitec.android.uploader.board;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoardDetector {

    public static IBoard[] boards = new IBoard[] {
            new Duemilanove_328(),
            new Duemilanove_168(),
            new Uno(),
            new Uno_r3(),
            new Nano_328(),
            new Nano_168(),
            new Mega2560(),
            new Leonardo(),
            new Micro(),
            new Pro_33_168(),
            new Pro_33_328(),
            new Pro_5_168(),
            new Pro_5_328()
    };

	private Logger logger = LoggerFactory.getLogger("BoardDetector");
}
