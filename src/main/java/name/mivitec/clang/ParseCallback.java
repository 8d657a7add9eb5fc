/*
 * Drives the work that follows a parse. In every case it clears the file's stored data and saves
 * the new unit. On success it frees the parse slot and saves the include lists. It then runs any
 * pending runnable, cancels a running tokenize worker and runs a fresh one on this thread, and
 * starts diagnostics and indexing when the state enables them. On cancel it starts the parse
 * worker left waiting in the slot, if that is a different worker.
 */
package name.mivitec.clang;

class ParseCallback implements Worker.Callback {
	final SmartEngine engine;

	ParseCallback(SmartEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onFinished(Worker worker, boolean isCancelled) {
		SmartEngine.log.error("parse callback invoked");
		SmartEngine.ParseWorker parseWorker = (SmartEngine.ParseWorker) worker;
		SmartEngine.SourceFileData data = engine.state.data.get(parseWorker.getFile());
		data.clear();

		synchronized (engine.state.data) {
			// The unit is stored while holding the data map's monitor.
			data.tu = parseWorker.getUnit();
		}
		
		if (!isCancelled) {
			synchronized (engine.parseLock) {
				engine.parseWorker = null;
			}
			
			data.fileInclusions = parseWorker.getFileIncludes();
			data.folderInclusions = parseWorker.getFolderIncludes();


			// getAndSet(null) takes the pending runnable and empties the slot in one step, so it
			// runs at most once.
			Runnable newRun = engine.pendingRunnable.getAndSet(null);
			if (newRun != null) {
				newRun.run();
			}

			if (engine.isTokenizeRunning()) {
				SmartEngine.log.error("cancelling tokenizeWorker");
				engine.tokenizeWorker.cancel();
			}
			
			SmartEngine.TokenizeWorker tokenizeWorker = engine.new TokenizeWorker(parseWorker.getUnit(),
					parseWorker.getFile(), parseWorker.getFileName(), parseWorker.getUnsavedFiles()[0].getSource());
			tokenizeWorker.setCallback(engine.tokenizeCallback);
			synchronized (engine.tokenizeLock) {
				engine.tokenizeWorker = tokenizeWorker;
			}
			SmartEngine.log.error("starting tokenize worker");
			tokenizeWorker.setPriority(engine.priority.get());
			tokenizeWorker.run();

			// Diagnostics and indexing run after the tokenize worker, on this thread too, so one
			// thread at a time reads the unit.
			if (engine.state.getAutoDiagnostics()) {
				engine.startDiagnostics(tokenizeWorker.getUnit(), tokenizeWorker.getFile(),
						tokenizeWorker.getFileName(), false);
			}
			
			if (engine.state.getAutoIndex()) {
				engine.startIndexing(parseWorker.getFile(), parseWorker.getUnit(), parseWorker.getFileName(), false);
			}
		} else {
			SmartEngine.log.error("parseWorker cancelled");
			// start a parse worker that is waiting to be run
			synchronized (engine.parseLock) {
				if (engine.parseWorker != null) {
					if (engine.parseWorker != parseWorker) {
						SmartEngine.log.error("start waiting parseWorker");
						engine.parseWorker.setPriority(engine.priority.get());
						engine.parseWorker.start();
					}
				}
			}
		}
	}
}
