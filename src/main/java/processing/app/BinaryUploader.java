/*
 * Runs an external upload program for a sketch and turns its exit code and output text into
 * progress events and exceptions. upload and finishUpload take the sketch's directory and base
 * name from its path and pass them to the subclass's uploadSketch, finishUpload with the continue
 * flag set. Subclasses call runAvrdude, which starts the process, sends each stdout and stderr
 * line through processOutputLine and on to the listener, and waits for the process and both
 * readers. It then throws any error recognised in the output before it looks at the exit code. The
 * listener, errorSeen and pendingError fields are instance state shared by these steps, and
 * runAvrdude resets the last two each time it is called.
 */
package processing.app;

import java.io.File;
import java.util.Collection;

import name.mivitec.android.helper.stream.LineListener;
import name.mivitec.android.helper.stream.LineReader;
import name.mivitec.android.uploader.Programmer;
import name.mivitec.android.uploader.Sketch;
import name.mivitec.android.uploader.listener.UploadProgressListener;
import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.exception.UploadException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BinaryUploader implements Programmer {

    protected Logger logger = LoggerFactory.getLogger("BinaryUploader");

    private static final String bugUrl = I18n.tr("https://developer.berlios.de/bugs/?group_id=3590");
    private static final String compilerErrorMessage = I18n.format(I18n.tr("Compiler error, please submit this code to {0}"),
            new Object[]{bugUrl});

    /**
     * Both callers shown pass false for burnBootloader; justContinue is false from upload and true
     * from finishUpload.
     */
    public abstract void uploadSketch(String binDir, String primaryClassName, boolean burnBootloader,
                             SerialChannel serialChannel, boolean justContinue) throws RunnerException, SerialException;

    public void upload(SerialChannel channel, IBoard board, Sketch sketch, UploadProgressListener listener) throws UploadException {
        // Stored before the process starts because the output handlers read this field for every
        // line while the process runs.
        this.listener = listener;

        logger.debug("Start uploading ...");
        listener.onUploadStarted();

        File sketchFile = new File(sketch.getPath());
        try {
            // The base name runs up to the last dot, so "Blink.cpp.hex" gives "Blink.cpp"; a name
            // with no dot gives -1 here, substring throws, and the catch below wraps that in
            // UploadException.
            int dotIndex = sketchFile.getName().lastIndexOf(".");
            String name = sketchFile.getName().substring(0, dotIndex);
            uploadSketch(sketchFile.getParent(), name, false, channel, false);
        } catch (NeedContinueException nce) {
            // Caught before Throwable so that the request to continue reaches callers as its own
            // exception type rather than wrapped in an UploadException.
            throw new name.mivitec.android.uploader.exception.NeedContinueException();
        } catch (Throwable t) {
            // When any failure ends up here, onUploadFinished is not called.
            throw new UploadException(t);
        }

        logger.debug("Finish uploading ...");
        listener.onUploadFinished();
    }

    public void finishUpload(SerialChannel channel, IBoard board, Sketch sketch, UploadProgressListener listener) throws UploadException {
        // Unlike upload, this method has no separate NeedContinueException catch, so a second
        // request to continue comes back wrapped in UploadException.
        this.listener = listener;

        logger.debug("Continue uploading ...");
        listener.onUploadContinued();

        File sketchFile = new File(sketch.getPath());
        try {
            int dotIndex = sketchFile.getName().lastIndexOf(".");
            String name = sketchFile.getName().substring(0, dotIndex);
            uploadSketch(sketchFile.getParent(), name, false, channel, true);
        } catch (Throwable t) {
            throw new UploadException(t);
        }

        logger.debug("Finish uploading ...");
        listener.onUploadFinished();
    }

    boolean verbose = true;
    protected UploadProgressListener listener;


    /**
     * Each line is checked for error text first, then passed to the listener and echoed to the
     * console.
     */
    private LineListener stdoutHandler = new LineListener() {
        public void onLine(String line) {
            processOutputLine(line);
            listener.onOutMessage(line);
            System.out.print(line);
        }
    };

    private LineListener stderrHandler = new LineListener() {
        public void onLine(String line) {
            processOutputLine(line);
            listener.onErrorMessage(line);
            System.err.print(line);
        }
    };


    private LineReader stdoutReader;

    private LineReader stderrReader;


    /**
     * Set by a line containing "Error" so that the next line is read as the serial port name.
     */
    private boolean errorSeen;

    /**
     * Error recognised from the output; a later match replaces an earlier one, and it is thrown
     * only after the process and both readers have finished.
     */
    private RunnerException pendingError;

    /**
     * params is the full command line with the program first; toArray into a String array needs
     * every element to be a String.
     */
    protected void runAvrdude(Collection params) throws RunnerException, NeedContinueException {
        // Reset so that an error recorded in a previous run is not thrown for this one.
        errorSeen = false;
        pendingError = null;
        int result = 0;

        try {
            String[] pieces = new String[params.size()];
            params.toArray(pieces);

            if (verbose || Preferences.getBoolean("upload.verbose")) {
                for (int i = 0; i < pieces.length; i++) {
                    System.out.print(pieces[i] + " ");
                }
                System.out.println();
            }

            System.out.println("avrdude exec:");
            for (String param : pieces) {
                System.out.println(param);
            }

            ProcessBuilder builder = new ProcessBuilder(pieces);

            Process process = builder.start();

            stdoutReader = new LineReader(process.getInputStream(), stdoutHandler);
            stderrReader = new LineReader(process.getErrorStream(), stderrHandler);

            boolean wait = true;
            // An interrupt is only logged and waitFor is called again, so this method does not
            // return until the process has exited.
            while (wait) {
                try {
                    result = process.waitFor();
                    wait = false;
                } catch (InterruptedException e) {
                    logger.debug("uploading interrupted");
                }
            }

            // Both readers must finish before pendingError is checked, or an error line still
            // being read could be missed.
            stdoutReader.waitForFinish();
            stderrReader.waitForFinish();

            if (pendingError != null) {
                // An error found in the output wins over the exit code, and its message is shown
                // without a stack trace.
                pendingError.hideStackTrace();
                throw pendingError;
            }

            // avrdude exits with 156 when the upload has to be continued
            if (result != 0) {
                if (result == 156) {
                    throw new NeedContinueException();
                } else {
                    throw new RunnerException("Process returned not zero result code: " + result);
                }
            }
        } catch (NeedContinueException nce) {
            // Rethrown before the generic catch so that it is not wrapped in a RunnerException.
            throw nce;
        } catch (RunnerException re) {
            // thrown above as it stands, not wrapped again
            throw re;
        } catch (Exception e) {
            // Other failures, such as an IOException from start when the program cannot be run,
            // become a RunnerException.
            throw new RunnerException(e);
        }

        if (pendingError != null)
            throw pendingError;

        if (result != 0 && result != 1) {
            pendingError = new RunnerException(compilerErrorMessage);
            throw pendingError;
        }
    }


    /**
     * Example: a line "avrdude: Error opening port" followed by the line "COM3" yields the port
     * message naming "COM3".
     */
    public void processOutputLine(String line) {
        // Outside verbose mode, known status lines are blanked in this local copy so that they
        // match none of the text checks below.
        if (!Preferences.getBoolean("upload.verbose")) {
            if (line.indexOf("Connecting to programmer:") != -1 ||
                    line.indexOf("Found programmer: Id = \"CATERIN\"; type = S") != -1 ||
                    line.indexOf("Software Version = 1.0; No Hardware Version given.") != -1 ||
                    line.indexOf("Programmer supports auto addr increment.") != -1 ||
                    line.indexOf("Programmer supports buffered memory access with buffersize=128 bytes.") != -1 ||
                    line.indexOf("Programmer supports the following devices:") != -1 ||
                    line.indexOf("Device code: 0x44") != -1) {
                line = "";
            }
        }

        // The check is case-sensitive, so lower-case lines such as "protocol error" do not set
        // errorSeen and fall to the checks in the else branch.
        if (line.indexOf("Error") != -1) {
            errorSeen = true;
        } else {
            if (errorSeen) {
                // only the line right after the error names the port
                errorSeen = false;
                pendingError = new RunnerException(I18n.format(I18n.tr("the selected serial port {0} does not exist or your board is not connected"),
                        new Object[]{line}));
            } else {
                // The first branch that matches decides the message for a line.
                if (line.indexOf("Device is not responding") != -1) {
                    pendingError = new RunnerException(I18n.tr("Device is not responding, check the right serial port is selected or RESET the board right before exporting"));
                } else if (line.indexOf("Programmer is not responding") != -1
                        || line.indexOf("programmer is not responding") != -1
                        || line.indexOf("protocol error") != -1
                        || line.indexOf("avrdude: ser_open(): can't open device") != -1
                        || line.indexOf("avrdude: ser_drain(): read error") != -1
                        || line.indexOf("avrdude: ser_send(): write error") != -1
                        || line.indexOf("avrdude: error: buffered memory access not supported.") != -1) {
                    pendingError = new RunnerException(I18n.tr("Problem uploading to board"));
                } else {
                    if (line.indexOf("Expected signature") != -1) {
                        pendingError = new RunnerException(I18n.tr("Wrong microcontroller found.  Did you select "
                                        + "the right board from the Tools > Board menu?"));
                    }
                }
            }
        }
    }
}
