/*
 * Builds an avrdude command line from the chosen board's preferences and the open serial channel,
 * then hands it to runAvrdude to flash the compiled hex file. init must run first, because it
 * fixes the folder that every tool path in uploadSketch is built from.
 */
package processing.app;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import name.mivitec.android.uploader.ContextAware;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.serial.SerialChannel;

/**
 * Uploads with avrdude, the part the install puts into the app's "avrdude" folder (bin/avrdude, etc/avrdude.conf).
 * The chosen board's preferences give the part (build.mcu), the programmer (upload.protocol) and the speed
 * (upload.speed); the port is the serial device of the channel the upload service opened.
 */
public class AvrdudeUploader extends BinaryUploader implements ContextAware {

    /**
     * Null until init runs; File with a null parent then treats bin/avrdude as a path relative to
     * the working directory.
     */
    private File avrdudeDir;

    @Override
    public void init(Context context) {
        avrdudeDir = new File(context.getFilesDir(), "avrdude");
    }

    /**
     * avrdude sets the port up and resets the board itself.
     */
    @Override
    public void initBoard(SerialChannel serial, IBoard userBoard, boolean isReset) {
    }

    @Override
    public void uploadSketch(String binDir, String primaryClassName, boolean burnBootloader, SerialChannel serialChannel,
            boolean justContinue) throws RunnerException, SerialException {
        Map<String, String> boardPreferences = Base.getBoardPreferences();
        List<String> params = new ArrayList<String>();
        params.add(new File(avrdudeDir, "bin/avrdude").getPath());
        params.add("-C" + new File(avrdudeDir, "etc/avrdude.conf").getPath());
        // Output is verbose when either this uploader's verbose flag or the upload.verbose
        // preference is set; otherwise avrdude is told to stay quiet.
        params.add(verbose || Preferences.getBoolean("upload.verbose") ? "-v" : "-q");
        params.add("-p" + boardPreferences.get("build.mcu"));
        params.add("-c" + boardPreferences.get("upload.protocol"));
        params.add("-P" + serialChannel.getDevice().getDeviceName());
        params.add("-b" + boardPreferences.get("upload.speed"));
        // -D turns off avrdude's automatic chip erase before the flash write.
        params.add("-D");
        // Writes binDir/primaryClassName.hex to flash in Intel hex format (the trailing i); for
        // example, binDir /x and class Blink give /x/Blink.hex.
        params.add("-Uflash:w:" + binDir + File.separator + primaryClassName + ".hex:i");
        runAvrdude(params);
    }
}
