/*
 * Signals that a protocol command got no answer in time. It carries the Command and the timeout
 * value used, both fixed at construction.
 */
package name.mivitec.android.uploader.exception;

import name.mivitec.android.uploader.protocol.stk500.Command;

public class CommandTimeoutException extends UploadException{

	private Command command;
	public Command getCommand() {
		return command;
	}
	
	private int timeOut;
	public int getTimeOut() {
		return timeOut;
	}
	
	public CommandTimeoutException(Command command, int timeOut) {
		this.command = command;
		this.timeOut = timeOut;
	}
}
