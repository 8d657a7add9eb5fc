/*
 * Finishes a diagnostics run: when it was not cancelled, it stores the worker's diagnostics in the
 * file's data, clears the engine's worker slot and passes the diagnostics to the diagnostic
 * listener if one is set.
 */
package name.mivitec.clang;

class DiagnosticsCallback implements Worker.Callback {
	final SmartEngine engine;

	DiagnosticsCallback(SmartEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onFinished(Worker worker, boolean isCancelled) {
		if (!isCancelled) {
			SmartEngine.SourceFileData data;
			synchronized (engine.diagnosticsLock) {
				// The file key comes from the engine's current worker, read in the same locked
				// block that clears it.
				data = engine.state.data.get(engine.diagnosticsWorker.getFile());
				engine.diagnosticsWorker = null;
			}
			SmartEngine.DiagnosticsWorker diagnosticsWorker = (SmartEngine.DiagnosticsWorker) worker;
			data.diagnostics = diagnosticsWorker.getDiagnostics();

			synchronized (engine.diagnosticsLock) {
				if (engine.diagnosticListener != null) {
					engine.diagnosticListener.onDiagnostics(diagnosticsWorker.getFile(),
							diagnosticsWorker.getDiagnostics());
				}
			}
		} else {
			SmartEngine.log.error("diagnosticsWorker cancelled");
		}
	}
}
