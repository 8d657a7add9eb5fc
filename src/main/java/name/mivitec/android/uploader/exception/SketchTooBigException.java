/*
 * Reports that a sketch exceeds a board's limit. It keeps the sketch size and the board, so a
 * handler can compare the size with getMaxSketchSize.
 */
package name.mivitec.android.uploader.exception;

import name.mivitec.android.uploader.board.IBoard;

public class SketchTooBigException extends UploadException {

	private int sketchSize;
	private IBoard board;

	public IBoard getBoard() {
		return board;
	}

	public int getSketchSize() {
		return sketchSize;
	}
	
	public SketchTooBigException(int sketchSize, IBoard board) {
		this.sketchSize = sketchSize;
		this.board = board;
	}

}
