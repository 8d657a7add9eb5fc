/*
 * Finishes an index run: under indexLock it stores the worker's entities in the file's data and
 * clears the engine's worker slot, then passes the entities to the entity listener if one is set.
 */
package name.mivitec.clang;

class IndexCallback implements Worker.Callback {
	final SmartEngine engine;

	IndexCallback(SmartEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onFinished(Worker worker, boolean isCancelled) {
		SmartEngine.IndexWorker indexWorker = (SmartEngine.IndexWorker) worker;
		SmartEngine.SourceFileData data;
		synchronized (engine.indexLock) {
			data = engine.state.data.get(engine.indexWorker.getFile());
			data.entities = indexWorker.getEntities();
			engine.indexWorker = null;
		}

		// The listener is called after the lock is released.
		if (engine.entityListener != null) {
			engine.entityListener.onEntities(indexWorker.getFile(), indexWorker.getEntities());
		}
	}
}
