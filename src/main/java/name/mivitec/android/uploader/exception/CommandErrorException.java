/*
 * Signals a failed protocol command and carries the Command, so a handler can see which one
 * failed.
 */
package name.mivitec.android.uploader.exception;

import name.mivitec.android.uploader.protocol.stk500.Command;

public class CommandErrorException extends UploadException {

	private Command command;
	public Command getCommand() {
		return command;
	}
	
	public CommandErrorException(Command command) {
		this.command = command;
	}
}
