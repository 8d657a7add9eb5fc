/*
 * Finishes a tokenize run: unless it was cancelled, it stores the raw tokens and their highlight
 * form in the file's data, clears the engine's worker slot and hands the highlight tokens to the
 * listener.
 */
package name.mivitec.clang;

class TokenizeCallback implements Worker.Callback {
	final SmartEngine engine;

	TokenizeCallback(SmartEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onFinished(Worker worker, boolean isCancelled) {
		SmartEngine.log.error("tokenize callback invoked");
		SmartEngine.TokenizeWorker tokenizeWorker = (SmartEngine.TokenizeWorker) worker;
		if (!isCancelled) {
			SmartEngine.SourceFileData data;
			// The whole update, including the listener call, runs under tokenizeLock.
			synchronized (engine.tokenizeLock) {
				data = engine.state.data.get(tokenizeWorker.getFile());
				data.tokens = tokenizeWorker.getTokens();
				
				SmartEngine.log.error("converting tokens");
				data.hlTokens = SmartEngine.toHighlightTokens(tokenizeWorker.getTokens());
				engine.tokenizeWorker = null;
				if (engine.highlightListener != null) {
					SmartEngine.log.error("running tokenize listener");
					engine.highlightListener.onHighlight(tokenizeWorker.getFile(), data.hlTokens);
				}
			}
		} else {
			SmartEngine.log.error("tokenizeWorker cancelled");
		}
	}
}
