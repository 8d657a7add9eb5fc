/*
 * SmartEngine connects a code editor to clang. It keeps one SourceFileData per SourceFile in the
 * shared State map, parses the current file on a background ParseWorker, and offers the tokens,
 * entities and diagnostics that the tokenize, index and diagnostics workers store. Every parse
 * sends clang an in-memory image of each known file, with prefixText prepended. The parse first
 * waits until no other worker is running, then parses or reparses. Each SourceFileData wraps the
 * clang_wrapper in chains that shift reported locations back by the prefix, so highlighting,
 * bracket matching, completion, hints and diagnostic messages line up with the user's text.
 * ensureInitialized loads the native libraries, creates the index and links clang; dispose and
 * clearAll undo that.
 */
package name.mivitec.clang;

import android.graphics.Point;
import android.os.SystemClock;
import android.text.Editable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import name.mivitec.android.ui.editor.CodeEditText;
import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.android.ui.editor.Highlighter;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.UnsavedFile;
import name.mivitec.clang.completion.CompletionRenderer;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;
import name.mivitec.clang.dto.diag.Diagnostic;
import name.mivitec.clang.dto.index.Entity;
import name.mivitec.clang.highlight.CommentRule;
import name.mivitec.clang.highlight.HighlightRule;
import name.mivitec.clang.highlight.KeywordRule;
import name.mivitec.clang.highlight.LiteralRule;
import name.mivitec.clang.highlight.NumericSpellingRule;
import name.mivitec.clang.highlight.OperatorRule;
import name.mivitec.clang.highlight.PreprocessorRule;
import name.mivitec.clang.highlight.TypeRule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The editor reaches this class through three roles: cursor listener, highlighter and source-file
 * listener. Each role reads or updates the per-file data kept in state.
 */
public class SmartEngine implements CodeEditText.CursorListener, Highlighter, SourceFile.SourceFileListener {
	
	/**
	 * ParseWorker reads the mode. ALL includes every folder in state.libFolders. ARDUINO and
	 * PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED start from the file's remembered inclusions and
	 * parse again from scratch when clang reports different includes; of these two, only ARDUINO
	 * turns the includes into library folder paths. NOTHING passes no inclusions.
	 */
	public static enum InclusionMode {
		ARDUINO,		
		
		ALL,
		
		PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED,
		
		NOTHING
		
	}

	static Logger log = LoggerFactory.getLogger("SmartEngine");

	
	/**
	 * Written under indexLock and read under it in notifyListeners, so it never changes while an
	 * IndexWorker holds that lock.
	 */
	EntityListener entityListener;
	
	/**
	 * Written under tokenizeLock, the lock that also guards tokenizeWorker.
	 */
	HighlightListener highlightListener;
	
	/**
	 * Set without a lock; onCursorChanged clears it and then reports the block and bracket pair
	 * around the caret.
	 */
	private BracketListener openCloseListener;

	DiagnosticListener diagnosticListener;

	
	/**
	 * Inner end of every SourceFileData chain; relinkClang replaces it and relinks all chains.
	 */
	private clang_wrapper clang;
	/**
	 * currentFile and currentData are switched together in setCurrentFile; currentData is the
	 * state.data entry for currentFile.
	 */
	private SourceFile currentFile;
	private SourceFileData currentData;

	/**
	 * prefixText is prepended to every unsaved file. lineCount and prefixLength are its newline
	 * count and length, used to shift the locations of the primary file and completion lines.
	 */
	private String prefixText;
	private int lineCount;
	private int prefixLength;

    /**
     * Order matters: findHighlightRule returns the first rule that matches, so earlier rules win
     * over later ones.
     */
    private static List<HighlightRule> highlightRules;

    static {
    	initRules();
    }

    /**
     * Non-null while a parse is pending or running; isParseRunning reads it under parseLock, and
     * the other workers quit early while it is set.
     */
    ParseWorker parseWorker;
    Object parseLock = new Object();
    private Worker.Callback parseCallback = new ParseCallback(this);    
    /**
     * Thread priority given to workers that run asynchronously.
     */
    AtomicInteger priority = new AtomicInteger(Thread.NORM_PRIORITY);
    
    /**
     * Becomes true once setState installs a saved State.
     */
    private boolean loaded;    
    
    /**
     * Holds only the most recent runnable; each setPendingRunnable call replaces the one before.
     */
    AtomicReference<Runnable> pendingRunnable = new AtomicReference<Runnable>();
	
	/**
	 * Each worker field is non-null while that kind of worker is active, and is read under its own
	 * lock by the isTokenizeRunning, isDiagnosing and isIndexRunning checks.
	 */
	TokenizeWorker tokenizeWorker;
    Object tokenizeLock = new Object();
    DiagnosticsWorker diagnosticsWorker;    
    Object diagnosticsLock = new Object();
    
    Worker.Callback tokenizeCallback = new TokenizeCallback(this);
    private Worker.Callback diagnosticsCallback = new DiagnosticsCallback(this);

    /**
     * indexLock also serialises completion requests and entity listener updates with indexing.
     */
    IndexWorker indexWorker;
    Object indexLock = new Object();    
    private Worker.Callback indexCallback = new IndexCallback(this);
    
    /**
     * Serializable, so getState and setState can save and restore the engine's settings and
     * per-file data.
     */
    State state = new State();            
    
	/**
	 * Per-file results plus the wrapper chains that produce them. The chain ends are transient, so
	 * a deserialized instance needs link again; relinkClang does this for every entry.
	 */
	public static class SourceFileData implements Serializable {
    	/**
    	 * Null until the first successful parse; ParseWorker does a full parse when it is null and
    	 * a reparse otherwise.
    	 */
    	TranslationUnit tu;

    	private CorrectLocationTokenizable correctLocationTokenizable;
    	private CorrectLocationUtfTokenizable correctLocationUtfTokenizable;
    	private OpenCloseTokenizableWrapper blocksWrapper;
    	private OpenCloseTokenizableWrapper bracketsWrapper;

    	private FilenameFilterIndexable filterIndexable;
    	private CorrectLocationIndexable correctLocationIndexable;
    	private ParentChildIndexable parentChildIndexable;

    	private FilenameFilterDiagnosticable filterDiagnosticable;
    	private CorrectLocationDiagnosticable correctLocationDiagnosticable;

    	/**
    	 * Set only by link; after deserialization these three are null until link runs.
    	 */
    	private transient Tokenizable finalTokenizable;
    	private transient Indexer finalIndexable;
    	private transient DiagnosticsProvider finalDiagnosticable;
    	
    	/**
    	 * Inclusions remembered from an earlier parse; ParseWorker treats null as an empty list in
    	 * ARDUINO and PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED modes.
    	 */
    	List<String> fileInclusions;

    	List<String> folderInclusions;
    	
    	/**
    	 * Latest worker results for this file; clear drops them when a parse starts over with new
    	 * inclusions.
    	 */
    	Token[] tokens;
    	List<HighlightToken> hlTokens;
    	List<? extends Entity> entities;
    	Diagnostic[] diagnostics;
    	
    	/**
    	 * Must run before link, because link only wires together objects that already exist.
    	 */
    	private void alloc() {
    		correctLocationTokenizable = new CorrectLocationTokenizable();
    		correctLocationUtfTokenizable = new CorrectLocationUtfTokenizable();
    		blocksWrapper = new OpenCloseTokenizableWrapper("{", "}", true);
    		bracketsWrapper = new OpenCloseTokenizableWrapper("(", ")", false);
    		
    		filterIndexable = new FilenameFilterIndexable();
    		correctLocationIndexable = new CorrectLocationIndexable();
    		parentChildIndexable = new ParentChildIndexable();
    		
    		filterDiagnosticable = new FilenameFilterDiagnosticable();
    		correctLocationDiagnosticable = new CorrectLocationDiagnosticable();
    	}
    	
    	/**
    	 * Tokens flow clang → location correction → UTF correction → block map → bracket map;
    	 * entities flow clang → filename filter → location correction → parent/child; diagnostics
    	 * flow clang → filename filter → location correction. Calling it again with a new clang
    	 * only swaps the inner end.
    	 */
    	public void link(clang_wrapper clang) {
    		correctLocationTokenizable.setTokenizable(clang);
    		correctLocationUtfTokenizable.setTokenizable(correctLocationTokenizable);
    		blocksWrapper.setTokenizable(correctLocationUtfTokenizable);
    		bracketsWrapper.setTokenizable(blocksWrapper);
    		finalTokenizable = bracketsWrapper;
    		
    		filterIndexable.setIndexable(clang);
    		correctLocationIndexable.setIndexable(filterIndexable);
    		parentChildIndexable.setIndexable(correctLocationIndexable);
    		finalIndexable = parentChildIndexable;
    		
    		filterDiagnosticable.setDiagnosticable(clang);
    		correctLocationDiagnosticable.setDiagnosticable(filterDiagnosticable);
    		finalDiagnosticable = correctLocationDiagnosticable;
    	}

		/**
		 * Only the primary file gets non-zero deltas: with a 2-line, 40-character prefix, each
		 * corrector gets a line delta of -2 and an offset delta of -40. Other files get 0 because
		 * they are not prefixed in their own units.
		 */
		public void initArduinoInclusions(boolean isPrimary, int lineCount, int prefixLength) {
			int lineDelta = isPrimary ? -lineCount : 0;
			int offsetDelta = isPrimary ? -prefixLength : 0;
			correctLocationTokenizable.setLineDelta(lineDelta);
			correctLocationTokenizable.setOffsetDelta(offsetDelta);
			correctLocationIndexable.setLineDelta(lineDelta);
			correctLocationIndexable.setOffsetDelta(offsetDelta);
			correctLocationDiagnosticable.setLineDelta(lineDelta);
			correctLocationDiagnosticable.setOffsetDelta(offsetDelta);
		}

		/**
		 * Keeps tu and the inclusion lists and drops only the derived results.
		 */
		public void clear() {
			entities = null;
	    	tokens = null;
	    	hlTokens = null;
	    	diagnostics = null;
		}
    	
    }
    
    /**
     * Engine settings plus the per-file map; the getters and setters do no checking.
     */
    public static class State implements Serializable {
		/**
		 * Set by ensureInitialized on success and reset by dispose, disposeAll and clearAll paths.
		 */
		private boolean isInit;

        /**
         * collectUnsavedFiles and setCurrentFile compare keys by reference.
         */
        Map<SourceFile, SourceFileData> data;

        /**
         * Handed to clang_wrapper.loadLibraries by both createIndex and relinkClang.
         */
        private File clang_path;

        /**
         * Base folder for toLibFolderPaths; when it is null, no library folders are added.
         */
        private File libFolder;

        /**
         * recomputePrefix joins prefix and then const_prefix into prefixText.
         */
        private String prefix;
        private String const_prefix;
        /**
         * Removed from the includes clang reports before they are compared with the previous ones,
         * so these never trigger a fresh parse.
         */
        private String[] const_inclusions;
        private InclusionMode inclusionMode;

        private boolean autoDiagnostics;
        private boolean autoIndex;

        /**
         * Created in createIndex and disposed last in disposeAll, after every unit.
         */
        private Index index;

        /**
         * Used as inclusion names only in ALL mode.
         */
        private List<String> libFolders;
        private List<String> linkInclusions;
        private List<String> linkLibraries;
        
        /**
         * Appended after all -I, -L and -l flags; buildArguments calls addAll on it, so it must be
         * set before any parse.
         */
        private List<String> cmdLineArguments;

        /**
         * Emitted first as -I flags, ahead of the library folders.
         */
        private List<String> inclusions;

        public void setClang_path(File clang_path) {
			this.clang_path = clang_path;
		}

		public String[] getConst_inclusions() {
			return const_inclusions;
		}

		public void setConst_inclusions(String[] const_inclusions) {
			this.const_inclusions = const_inclusions;
		}

		public String getConst_prefix() {
			return const_prefix;
		}

		public void setConst_prefix(String const_prefix) {
			this.const_prefix = const_prefix;
		}

		public InclusionMode getInclusionMode() {
			return inclusionMode;
		}

		public void setInclusionMode(InclusionMode inclusionMode) {
			this.inclusionMode = inclusionMode;
		}

		public List<String> getInclusions() {
			return inclusions;
		}

		public void setInclusions(List<String> inclusions) {
			this.inclusions = inclusions;
		}

		public File getLibFolder() {
			return libFolder;
		}

		public void setLibFolder(File libFolder) {
			this.libFolder = libFolder;
		}

		public List<String> getLibFolders() {
			return libFolders;
		}

		public void setLibFolders(List<String> libFolders) {
			this.libFolders = libFolders;
		}

		public void setLinkInclusions(List<String> linkInclusions) {
			this.linkInclusions = linkInclusions;
		}

		public List<String> getLinkInclusions() {
			return linkInclusions;
		}

		public void setLinkLibraries(List<String> linkLibraries) {
			this.linkLibraries = linkLibraries;
		}

		public List<String> getLinkLibraries() {
			return linkLibraries;
		}

		public boolean isInit() {
			return isInit;
		}

		public void setInit(boolean isInit) {
			this.isInit = isInit;
		}

		public List<String> getCmdLineArguments() {
			return cmdLineArguments;
		}

		public void setCmdLineArguments(List<String> cmdLineArguments) {
			this.cmdLineArguments = cmdLineArguments;
		}

		public boolean getAutoDiagnostics() {
			return autoDiagnostics;
		}

		public void setAutoDiagnostics(boolean autoDiagnostics) {
			this.autoDiagnostics = autoDiagnostics;
		}
		
		public boolean getAutoIndex() {
			return autoIndex;
		}

		public void setAutoIndex(boolean autoIndex) {
			this.autoIndex = autoIndex;
		}

		public String getPrefix() {
			return prefix;
		}
    }
    

    /**
     * Takes the entry out of the map without disposing its unit; putData can put it back.
     */
    public Object removeData(SourceFile sourceFile) {
    	Object d = state.data.get(sourceFile);
    	state.data.remove(sourceFile);
		return d;
	}

	/**
	 * Anything other than a SourceFileData fails the cast with a ClassCastException.
	 */
	public void putData(SourceFile sourceFile, Object data) {
		state.data.put(sourceFile, (SourceFileData) data);
	}

	/**
	 * The file must already have data (see hasData).
	 */
	public boolean hasTranslationUnit(SourceFile sourceFile) {
		SourceFileData d = state.data.get(sourceFile);
		return d.tu != null;
	}

	/**
	 * Defaults only: nothing native is loaded until ensureInitialized.
	 */
	public SmartEngine() {
    	
    	state.inclusionMode = InclusionMode.ARDUINO;
        state.data = new HashMap<SourceFile, SourceFileData>();
        state.isInit = false;
        state.autoDiagnostics = true;
        state.autoIndex = true;
        loaded = false;
    }

	
	/**
	 * The locks let a listener be swapped while the matching worker runs without the swap landing
	 * halfway through a notification.
	 */
	public void setEntityListener(EntityListener entityListener) {
		synchronized (indexLock) {
			this.entityListener = entityListener;
		}
	}

	public void setHighlightListener(HighlightListener highlightListener) {
		synchronized (tokenizeLock) {
			this.highlightListener = highlightListener;
		}
	}

	public void setBracketListener(BracketListener openCloseListener) {
		this.openCloseListener = openCloseListener;
	}

	public void setDiagnosticListener(DiagnosticListener diagnosticListener) {
		synchronized (diagnosticsLock) {
			this.diagnosticListener = diagnosticListener;
		}
	}

	/**
	 * Any Throwable from loading or linking makes this return false with isInit still false, so a
	 * later call tries again; once initialized it returns true at once.
	 */
	public boolean ensureInitialized() {
    	if(!state.isInit) {
    		try {
    			createIndex();
    			relinkClang();
    			state.isInit = true;
    		} catch (Throwable e) {
    			return false;
    		}
    	} 
		return true;
	}

	private void createIndex() {
		clang_wrapper.loadLibraries(state.clang_path);
        state.index = clang_wrapper.createIndex(false);
        log.error("created index (#{})", state.index.getPointer());
	}

	/**
	 * Does nothing unless initialized.
	 */
	public void dispose() {
    	if(state.isInit) {
			log.warn("dispose from release");
    		disposeAll();
    		state.isInit = false;
    	}
	}

    /**
     * Runs under the state.data lock. The entry must exist; it is removed only when it had a unit,
     * otherwise it stays and false is returned.
     */
    public boolean disposeTranslationUnit(SourceFile key) {
        log.error("remove for {}", key);
        synchronized(state.data) {
            TranslationUnit tu = state.data.get(key).tu;
            if(tu == null) {
                log.error("tu not found for {}", key);
                return false;
            } else {
            	log.error("dispose tu (#{})", tu.getPointer());
                clang_wrapper.dispose(tu);
                state.data.remove(key);
                return true;
            }
        }
    }

	/**
	 * Iterates over a copy because disposeTranslationUnit removes map entries, which would
	 * otherwise break iteration over the live key set. Entries without a unit stay in the map.
	 */
	private void disposeAll() {
		Set<SourceFile> sourceFiles = new HashSet<SourceFile>(state.data.keySet());
		for(SourceFile sourceFile : sourceFiles) {
			disposeTranslationUnit(sourceFile);
		}
		sourceFiles.clear();
		
		if(state.index != null) {
			log.error("dispose index (#{})", state.index.getPointer());
			clang_wrapper.dispose(state.index);
			state.index = null;
		}

    	state.isInit = false;
	}

	/**
	 * Every source-file notification starts a new parse of that file.
	 */
	@Override
	public void onSourceFile(SourceFile sourceFile) {
		parseAsync(sourceFile);
	}

	/**
	 * Also forgets the current file, so the next setCurrentFile looks up or creates fresh data.
	 */
	public void clearAll() {
    	if(state.isInit) {
			log.warn("dispose from clear");
    		disposeAll();
    		currentFile = null;
    		currentData = null;
    	}
    }

	/**
	 * The three public variants differ only in the flags value they pass through to
	 * clang.complete.
	 */
	public List<CompletionResult> completeAt(SourceFile sourceFile, Point point) {
		return completeAt(sourceFile, point, 3123);
	}

	public List<CompletionResult> completeAtAlt(SourceFile sourceFile, Point point) {
		return completeAt(sourceFile, point, 3155);
	}

	public List<CompletionResult> completeAll(SourceFile sourceFile, Point point) {
		return completeAt(sourceFile, point, 1060723);
	}

	private List<CompletionResult> completeAt(SourceFile sourceFile, Point point, int flags) {
		synchronized (indexLock) {
			int line = point.x + lineCount;
			int column = point.y;

			return completeAtLocation(sourceFile, line, column, flags);
		}
	}


	/**
	 * Sends clang the current text of every known file, so completion sees unsaved edits
	 * everywhere; the file's unit must already exist.
	 */
	private List<CompletionResult> completeAtLocation(SourceFile sourceFile, int line, int column, int flags) {
		TranslationUnit tu = state.data.get(sourceFile).tu;
		UnsavedFile unsaved = createUnsavedFile(sourceFile);
		List<UnsavedFile> list = collectUnsavedFiles(sourceFile, unsaved);
		UnsavedFile[] unsavedFiles = list.toArray(new UnsavedFile[list.size()]);
        return clang.complete(tu, unsaved.getFilename(), line, column, unsavedFiles, flags, true);
	}

	public void setPrefix(String prefix) {
		state.prefix = prefix;
		recomputePrefix();
	}
	
	/**
	 * Example: prefix "a\nb\n" and const_prefix "c\n" give prefixLength 6 and lineCount 3; when
	 * both are null, the text is empty and both counts are 0.
	 */
	public void recomputePrefix() {
		StringBuilder sb = new StringBuilder();
		if(state.prefix != null) {
			sb.append(state.prefix);
		}
		if(state.const_prefix != null) {
			sb.append(state.const_prefix);
		}
		prefixText = sb.toString();
		prefixLength = prefixText.length();
		lineCount = 0;
		for(int i = 0; i < prefixLength; i++) {
			char c = prefixText.charAt(i);
			if(c == '\n') {
				lineCount++;
			}
		}
	}

	public boolean isParseRunning() {
    	synchronized(parseLock) {
    		return parseWorker != null;
    	}
    }

	/**
	 * With doAsync false, the index runs on the caller's thread before this returns.
	 */
	void startIndexing(SourceFile currentFile, TranslationUnit tu, String fileName, boolean doAsync) {
		indexWorker = new IndexWorker(currentFile, tu, fileName);
        indexWorker.setCallback(indexCallback);
        log.error("starting indexing worker");
        if(doAsync) {
        	indexWorker.setPriority(priority.get());
            indexWorker.start();
        } else {
            indexWorker.run();
        }
	}

	public void setPendingRunnable(Runnable r) {
		pendingRunnable.set(r);
	}

	/**
	 * True while any worker field is set; queryHint and reparse both check this before using or
	 * releasing the unit.
	 */
	public boolean isBusy() {
		return isParseRunning() || isTokenizeRunning() || isDiagnosing() || isIndexRunning();
	}

	/**
	 * The worker is published under diagnosticsLock before it starts, so isDiagnosing, and with it
	 * a waiting ParseWorker, sees it at once.
	 */
	void startDiagnostics(TranslationUnit tu, SourceFile currentFile, String fileName, boolean doAsync) {
		DiagnosticsWorker nextWorker = new DiagnosticsWorker(tu, currentFile, fileName);
		nextWorker.setCallback(diagnosticsCallback);
		synchronized(diagnosticsLock) {
			diagnosticsWorker = nextWorker;
		}
		
		log.error("starting diagnostics worker");
		if(doAsync) {
        	nextWorker.setPriority(priority.get());
			nextWorker.start();
		} else {
			nextWorker.run();
		}
	}
	
	// options bitmask passed to parseTranslationUnit
	public static int getParseFlags() {
		return 7;
	}

	final boolean isTokenizeRunning() {
		synchronized(tokenizeLock) {
			return tokenizeWorker != null;
		}
	}

	private boolean isDiagnosing() {
		synchronized (diagnosticsLock) {
			return diagnosticsWorker != null;
		}
	}


	/**
	 * Produces one HighlightToken per token, spanning the token's offset to its end. The first
	 * matching rule picks the kind, and a token no rule matches becomes UNKNOWN. Null input gives
	 * an empty list.
	 */
	public static List<HighlightToken> toHighlightTokens(Token[] tokens) {
		List<HighlightToken> hlTokens = new ArrayList<HighlightToken>();
		if (tokens != null) {
			for(int i = 0; i < tokens.length; i++) {						
				HighlightRule rule = findHighlightRule(tokens, i);
				HighlightTokenKind kind = rule != null ? rule.getHighlightKind(tokens, i) : HighlightTokenKind.UNKNOWN;
				HighlightToken hlt = new HighlightToken(tokens[i].getLocation().getOffset(), tokens[i].getLocation().getEnd(), kind);
				hlTokens.add(hlt);
			}						
		}
		return hlTokens;
	}

	private boolean isIndexRunning() {
		synchronized(indexLock) {
			return indexWorker != null;
		}
	}

	/**
	 * Switches to the file and applies the primary-file deltas. It builds the unsaved images
	 * before taking parseLock, then takes the lock to cancel any pending worker and store the new
	 * one.
	 */
	public void parseAsync(SourceFile sourceFile) {
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
		}

		setCurrentFile(sourceFile);
		currentData.initArduinoInclusions(true, lineCount, prefixLength);

		UnsavedFile unsavedFile = createUnsavedFile(sourceFile);
		List<UnsavedFile> list = collectUnsavedFiles(sourceFile, unsavedFile);
		
		synchronized (parseLock) {
			// When a worker already existed, the new one is only stored in parseWorker; nothing
			// here starts it.
			boolean parseWorkerWasted = parseWorker != null;
			if (parseWorkerWasted) {
				log.error("cancelling parseWorker");
				parseWorker.cancel();
			}

			log.error("creating parseWorker"); 
			UnsavedFile[] unsavedFiles = list.toArray(new UnsavedFile[list.size()]);
			ParseWorker nextWorker = new ParseWorker(currentData.tu, sourceFile, state.index, unsavedFile.getFilename(), unsavedFiles);
			nextWorker.setCallback(parseCallback);
			nextWorker.setPriority(Thread.MAX_PRIORITY);
			synchronized (parseLock) {
				parseWorker = nextWorker;
			}
			
			if (!parseWorkerWasted) {
				log.error("starting parseWorker");
				nextWorker.setPriority(priority.get());
				nextWorker.start();
			} else {
				log.error("saved waiting parseWorker");
			}
		}


	}
	
	/**
	 * Replacing each character above 127 with a space keeps the text the same length, so offsets
	 * stay aligned one-for-one: "é" at index 3 becomes ' ' at index 3.
	 */
	protected UnsavedFile createUnsavedFile(SourceFile sourceFile) {
		UnsavedFile unsaved = new UnsavedFile();        		            
		unsaved.setFilename(toFileName(sourceFile.getFileName()));
		StringBuilder sb = new StringBuilder();
        if(prefixText != null) {
        	sb.append(prefixText);
        }				
		if(sourceFile.getProgram() != null) { 
			sb.append(sourceFile.getProgram());   			
		}
		// replace non-ASCII characters with spaces
		for (int i = 0; i < sb.length(); i++) {
			int c = sb.charAt(i);
			if (c > 127) {
				sb.setCharAt(i, ' ');
			}
		}
		unsaved.setSource(sb.toString());        		
		return unsaved;
	}

	/**
	 * Pushes the current file's stored diagnostics and entities; either may still be null if that
	 * worker has not finished.
	 */
	public void notifyListeners() {
		SourceFileData data = state.data.get(currentFile);
		if(data != null) {
			if(diagnosticListener != null) {
				diagnosticListener.onDiagnostics(currentFile, data.diagnostics);
			}
			synchronized (indexLock) {
				if(entityListener != null) {
					entityListener.onEntities(currentFile, data.entities);
				}
			}
		}
	}

	/**
	 * Returns an empty list when libFolder is null. Otherwise each name resolves against
	 * libFolder: "/libs" and "Servo" give "/libs/Servo".
	 */
	private List<String> toLibFolderPaths(List<String> fileInclusions) {
		List<String> result = new ArrayList<String>();
		// Names are joined to the folder as given; no check is made that the folder exists.
		if(state.libFolder != null) {
			for(String currentFileInclusion : fileInclusions) {
				File file = new File(state.libFolder, currentFileInclusion);
				result.add(file.getPath());
			}
		}
		return result;
	}

	/**
	 * Ignores order, and counts equal only when the sizes match and neither set has extra members.
	 * So ["a","a","b"] and ["a","b","b"] count as equal, while ["a"] and ["a","a"] do not, because
	 * their sizes differ.
	 */
	private boolean sameElements(List<String> l1, List<String> l2) {													
		boolean result = false;
		
		if(l1.size() == l2.size()) {
			if(l1.size() == 0 && l2.size() == 0){
				result = true;
			} else {					
				Set<String> set1 = new HashSet<String>(l2);
				set1.removeAll(l1);
				if(set1.size() == 0) {
					
					Set<String> set2 = new HashSet<String>(l1);
					set2.removeAll(l2);
					if(set2.size() == 0) {
						result = true;
					}
				}					
			}
		}
			            
		return result;
	}

	/**
	 * "util.h" becomes "./util.h", "Blink" becomes "./Blink.cpp" and "sketch.ino" becomes
	 * "./sketch.ino.cpp".
	 */
	protected String toFileName(String source) {
		if(source.endsWith(".c") || source.endsWith(".cpp") || source.endsWith(".h")) {
			return "./" + source;
		} else {				
			return "./" + source + ".cpp";
		}
	}
	
	/**
	 * The requested file comes first, followed by an image of every other known file, each rebuilt
	 * with the prefix.
	 */
	protected List<UnsavedFile> collectUnsavedFiles(SourceFile sourceFile, UnsavedFile unsavedFile) {
		List<UnsavedFile> list = new ArrayList<UnsavedFile>();
		list.add(unsavedFile);
		Set<SourceFile> keySet = state.data.keySet();
		for(SourceFile key : keySet) {
			if(key != sourceFile) {
				list.add(createUnsavedFile(key));
			}
		}
		return list;
	}
	
	private static final String INC_FLAG = "-I";

	private void addIncludeFlag(List<String> list, String inclusion) {
    	list.add(INC_FLAG + inclusion);
    }
    
    private void addLinkFlag(List<String> list, String linkInclusion) {
    	list.add("-L" + linkInclusion);
    }

	/**
	 * Order: -I for state.inclusions, -I for the folders, -L, -l, then cmdLineArguments.
	 * Inclusions ["/core"], folders ["/libs/Servo"] and libraries ["m"] give "-I/core",
	 * "-I/libs/Servo", "-lm", followed by the command-line arguments.
	 */
	private String[] buildArguments(SourceFile sourceFile, List<String> foldersInclusion) {
		List<String> list = new ArrayList<String>();
		if(state.inclusions != null) {    			    			    				
			for(String inclusion : state.inclusions) {
				addIncludeFlag(list, inclusion);
			}
		}
		if(foldersInclusion != null) {
			for(String inclusion : foldersInclusion) {
	    		addIncludeFlag(list, inclusion);
			}    			
		}
		if(state.linkInclusions != null) {
			for(String linkInclusion : state.linkInclusions) {        							
				addLinkFlag(list, linkInclusion);
			}
		}
		if(state.linkLibraries != null) {
			for(String linkLibrary : state.linkLibraries) {        							
				list.add("-l" + linkLibrary);
			}
		}

		list.addAll(state.cmdLineArguments);
		String[] args = new String[list.size()];
		list.toArray(args);
		return args;
	}

	public SourceFile getCurrentFile() {
		return currentFile;
	}

	/**
	 * Uses currentFile.isPrimary() rather than asking sourceFile, so currentFile must already be
	 * the same file, as setCurrentFile arranges. The new data becomes currentData and replaces any
	 * map entry.
	 */
	public void createData(SourceFile sourceFile) {
		currentData = new SourceFileData();
		currentData.alloc();
		currentData.link(clang);
    	currentData.initArduinoInclusions(currentFile.isPrimary(), lineCount, prefixLength);
		state.data.put(sourceFile, currentData);
	}

	public boolean hasData(SourceFile sourceFile) {
		return state.data.containsKey(sourceFile);
	}

	/**
	 * The same reference leaves everything as it is; any other file becomes current, and its data
	 * is created on first use.
	 */
	public void setCurrentFile(SourceFile sourceFile) {
		if(sourceFile != null && currentFile != null && sourceFile == currentFile) {
			log.error("currentSourceFile not changed: " + sourceFile.getFileName());
		} else {
			log.error("setting currentSourceFile: " + sourceFile.getFileName());
			currentFile = sourceFile;
			currentData = state.data.get(sourceFile);
			if(currentData == null) {
				createData(sourceFile);
			}
		}
	}

	@Override
	public void onCursorChanged(int startOffset, int endOffset) {
		if(state.isInit && currentFile != null && startOffset == endOffset && openCloseListener != null) {
			openCloseListener.clear();
			SourceFileData d = state.data.get(currentFile);

			OpenCloseMap.IOpenClosable block = d.blocksWrapper.getOpenClosable(startOffset);
			if(block != null) {
				openCloseListener.onOpenClosable(currentFile, block);
			}

			OpenCloseMap.IOpenClosable brackets = d.bracketsWrapper.getOpenClosable(startOffset);
			if(brackets != null) {
				openCloseListener.onOpenClosable(currentFile, brackets);
			}
		}
	}
    
    @Override
	public List<HighlightToken> tokenize(Editable source) {
		log.error("parse() get HighlightToken for " + currentFile.getFileName());
		List<HighlightToken> hlTokens = currentData.hlTokens;
		log.error("{} tokens", hlTokens != null ? hlTokens.size() : "null");        		
		return hlTokens != null ? hlTokens : Collections.<HighlightToken>emptyList();	
	}

    private static void initRules() {
        highlightRules = new ArrayList<HighlightRule>();
        highlightRules.add(new CommentRule());
        highlightRules.add(new NumericSpellingRule());

        highlightRules.add(new TypeRule());
        highlightRules.add(new PreprocessorRule());
        highlightRules.add(new KeywordRule());

        highlightRules.add(new OperatorRule());
        highlightRules.add(new LiteralRule());
    }

    /**
     * Null when no rule matches; toHighlightTokens then uses UNKNOWN.
     */
    private static HighlightRule findHighlightRule(Token[] tokens, int i) {
        for (HighlightRule rule : highlightRules) {
            if (rule.matches(tokens, i)) {
                return rule;
            }
        }
        return null;
        
    }    

	@Override
	public int getTokenColor(HighlightToken token, Theme theme, Editable source) {
		return theme.getTokenKindColor(token.getKind());
	}

	/**
	 * Nesting depth from the current file's block map; the current file must have data.
	 */
	public int getBlockLevel(int charOffset) {
		return state.data.get(currentFile).blocksWrapper.getLevel(charOffset);
	}

	public void setConstPrefix(String const_prefix) {
		state.setConst_prefix(const_prefix);
		recomputePrefix();
	}


	public State getState() {
		return state;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * The new state's SourceFileData objects have no chain ends until relinkClang runs.
	 */
	public void setState(State state) {
		this.state = state;
		this.loaded = true;
	}

    /**
     * Loads the libraries again, builds a new wrapper with crash recovery on, and relinks every
     * stored SourceFileData, including ones just restored by setState.
     */
    public void relinkClang() {
    	clang_wrapper.loadLibraries(state.clang_path);
        clang = new clang_wrapper();
        clang_wrapper.toggleCrashRecovery(true);
        for(SourceFileData d : state.data.values()) {
        	d.link(clang);
        }
    }


    /**
     * Nothing here turns the block highlight off.
     */
    public boolean isBlockHighlightDisabled() {
    	return false;
    }

    /**
     * Parses the file again from scratch, so changed compiler arguments take effect. While
     * workers still read the old unit it is kept and only reparsed.
     */
    public void reparse(SourceFile sourceFile) {
    	synchronized (state.data) {
    		SourceFileData d = state.data.get(sourceFile);
    		if (d != null && d.tu != null && !isBusy()) {
    			// With tu nulled, the next ParseWorker takes the full-parse branch and uses
    			// freshly built arguments.
    			clang_wrapper.dispose(d.tu);
    			d.tu = null;
    		}
    	}
    	parseAsync(sourceFile);
    }

    /**
     * The diagnostics on the caret's line, or else the hint.
     */
    public String queryForToast(SourceFile sourceFile, int offset) {
    	String diagnostics = describeDiagnostics(sourceFile, offset, false);
    	return diagnostics != null ? diagnostics : queryHint(sourceFile, offset);
    }

    /**
     * The diagnostics on the caret's line with their fix-its, then the hint.
     */
    public String queryForDialog(SourceFile sourceFile, int offset) {
    	String diagnostics = describeDiagnostics(sourceFile, offset, true);
    	String hint = queryHint(sourceFile, offset);
    	// When only one part exists, it is returned alone, and both missing gives null; otherwise
    	// the diagnostics come first and the hint goes on the next line.
    	if (diagnostics == null || hint == null) {
    		return diagnostics != null ? diagnostics : hint;
    	}
    	return diagnostics + "\n" + hint;
    }

    /**
     * The declarations clang completes for the identifier at the caret, or for the called one
     * when the caret is inside a call's brackets: "int twice(int v)", one line per overload.
     * Null when there is none, or while workers use the unit.
     */
    public String queryHint(SourceFile sourceFile, int offset) {
    	SourceFileData d = state.data.get(sourceFile);
    	if (!state.isInit || d == null || d.tokens == null || d.tu == null || isBusy()) {
    		return null;
    	}
    	// Scans backward from the last token. A kind-2 token spanning the offset (end included)
    	// wins. Otherwise, ")" tokens before the caret raise depth, and the first unmatched "("
    	// preceded by a kind-2 token names the callee. For "f(g(1), |", the ")" makes depth 1, g's
    	// "(" brings it back to 0, and f's "(" matches, so f is chosen.
    	Token identifier = null;
    	int depth = 0;
    	for (int i = d.tokens.length - 1; i >= 0 && identifier == null; i--) {
    		Token token = d.tokens[i];
    		boolean before = token.getLocation().getEnd() <= offset;
    		if (token.getKind() == 2 && token.getLocation().getOffset() <= offset && offset <= token.getLocation().getEnd()) {
    			identifier = token;
    		} else if (before && token.getKind() == 0 && token.getSpelling().equals(")")) {
    			depth++;
    		} else if (before && token.getKind() == 0 && token.getSpelling().equals("(") && depth-- == 0 && i > 0 && d.tokens[i - 1].getKind() == 2) {
    			identifier = d.tokens[i - 1];
    		}
    	}
    	if (identifier == null) {
    		return null;
    	}
    	StringBuilder sb = new StringBuilder();
    	CompletionRenderer renderer = new CompletionRenderer();
    	Point point = new Point(identifier.getLocation().getLine(), identifier.getLocation().getColumn());
    	// Keeps only results with a kind-1 chunk whose text equals the spelling; the last kind-15
    	// chunk's text goes before the rendered result.
    	for (CompletionResult result : completeAt(sourceFile, point, 1060723)) {
    		String type = null;
    		boolean named = false;
    		for (CompletionChunk chunk : result.getChunks()) {
    			type = chunk.getKind() == 15 ? chunk.getText() : type;
    			named |= chunk.getKind() == 1 && identifier.getSpelling().equals(chunk.getText());
    		}
    		if (named) {
    			sb.append(sb.length() > 0 ? "\n" : "").append(type != null ? type + " " : "").append(renderer.toPlainText(result));
    		}
    	}
    	return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Spellings of the diagnostics on the caret's line, each with its fix-its when asked. Null
     * when there are none.
     */
    private String describeDiagnostics(SourceFile sourceFile, int offset, boolean withFixes) {
    	SourceFileData d = state.data.get(sourceFile);
    	if (d == null || d.diagnostics == null || sourceFile.getProgram() == null) {
    		return null;
    	}
    	String program = sourceFile.getProgram();
    	int line = 1;
    	for (int i = 0; i < offset && i < program.length(); i++) {
    		line += program.charAt(i) == '\n' ? 1 : 0;
    	}
    	StringBuilder sb = new StringBuilder();
    	for (Diagnostic diagnostic : d.diagnostics) {
    		if (diagnostic.getLocation().getLine() == line) {
    			sb.append(sb.length() > 0 ? "\n" : "").append(diagnostic.getSpelling());
    			for (int i = 0; withFixes && diagnostic.getFixes() != null && i < diagnostic.getFixes().length; i++) {
    				sb.append("\n  -> ").append(diagnostic.getFixes()[i].getMessage());
    			}
    		}
    	}
    	return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Skips its work entirely when a parse is pending, leaving diagnostics null; otherwise it
     * filters to fileName so only this file's diagnostics are kept.
     */
    class DiagnosticsWorker extends Worker {
        private TranslationUnit tu;
		private SourceFile currentFile;
		private String fileName;
		private Diagnostic[] diagnostics;

		public DiagnosticsWorker(TranslationUnit tu, SourceFile currentFile, String fileName) {
			this.tu = tu;
			this.currentFile = currentFile;
			this.fileName = fileName;
		}

        @Override
        protected void doWork() {
        	if(isParseRunning()) {
        		log.error("exiting diagnostics worker as parseWorker is not null");
        		return;
        	}
        	SourceFileData d = state.data.get(currentFile);
        	d.filterDiagnosticable.setFilename(fileName);
    		log.error("getDiagnostics()");
    		diagnostics = d.finalDiagnosticable.getDiagnostics(tu);
    		log.error("getDiagnostics() done: {}", diagnostics.length);
		}

		final SourceFile getFile() {
			return currentFile;
		}

		final Diagnostic[] getDiagnostics() {
			return diagnostics;
		}
        
    }

    /**
     * Indexes while holding indexLock, so completions and entity listener updates wait until it
     * finishes; it exits early when a parse is pending.
     */
    class IndexWorker extends Worker {

    	private SourceFile currentFile;
		private TranslationUnit tu;
		private List<? extends Entity> entities;
		private String fileName;

		public IndexWorker(SourceFile currentFile, TranslationUnit tu, String fileName) {
			this.currentFile = currentFile;
			this.tu = tu;
			this.fileName = fileName;
		}

        @Override
        protected void doWork() {
        	if(isParseRunning()) {
        		log.error("exiting tokenize worker as parseWorker is not null");
        		return;
        	}
			synchronized (indexLock) {
				SourceFileData d = state.data.get(currentFile);
				d.filterIndexable.setFilename(fileName);

				log.error("indexSourceFile()");
            	entities = d.finalIndexable.indexTranslationUnit(state.index, tu, 0, fileName);
	    		log.error("indexSourceFile() done: {}", entities.size());        				
			}
		}

		final SourceFile getFile() {
			return currentFile;
		}

		final List<? extends Entity> getEntities() {
			return entities;
		}
        
    }

    /**
     * The source text is handed to the UTF corrector before the chain runs, so token offsets can
     * be mapped against it.
     */
    class TokenizeWorker extends Worker {

    	private SourceFile currentFile;
		private TranslationUnit tu;
		private String fileName;
		private Token[] tokens;
		private String source;
		
		public TokenizeWorker(TranslationUnit tu, SourceFile currentFile, String fileName, String source) {
			this.tu = tu;
			this.currentFile = currentFile;
			this.fileName = fileName;
			this.source = source;
		}

        @Override
        protected void doWork() {        		
        	if(isParseRunning()) {
        		log.error("exiting tokenize worker as parseWorker is not null");
        		return;
        	}
        	SourceFileData d = state.data.get(currentFile);
    		log.error("tokenize()");
    		
    		d.correctLocationUtfTokenizable.setSource(source);
    		tokens = d.finalTokenizable.tokenize(tu, fileName);
    		
    		log.error("tokenize() done: {} tokens", tokens.length);        				        		    		
		}

		final SourceFile getFile() {
			return currentFile;
		}

		final Token[] getTokens() {
			return tokens;
		}

		final TranslationUnit getUnit() {
			return tu;
		}

		final String getFileName() {
			return fileName;
		}
        
    }

    /**
     * Chooses inclusions by mode and waits for the other workers to finish. It then parses or
     * reparses and, in the include-tracking modes, parses again from scratch when the includes
     * changed. Cancellation is checked before the work starts, while waiting, and after parsing.
     */
    class ParseWorker extends Worker {

    	private SourceFile currentFile;
		private TranslationUnit tu;
		private Index index;
		private String fileName;
		private UnsavedFile[] unsavedFiles;
		private String[] args;
		
		private List<String> fileInclusions;
		
		private List<String> folderIncludes;

		public ParseWorker(TranslationUnit tu, SourceFile currentFile, Index index, String fileName, UnsavedFile[] unsavedFiles) {
			this.tu = tu;
			this.currentFile = currentFile;
			this.index = index;
			this.fileName = fileName;
			this.unsavedFiles = unsavedFiles;
		}

        @Override
        protected void doWork() {
        	SourceFileData d = state.data.get(currentFile);        			        	        	        	
        	// the unit the file holds now: a worker cancelled before this one started may have replaced it
        	tu = d.tu;
        	if(cancelled.get()) {
        		return;
        	}

        	// ALL copies state.libFolders as names and resolves them against libFolder; a null
        	// list becomes empty.
        	if(state.inclusionMode == InclusionMode.ALL) {
        		fileInclusions = state.libFolders != null ? new ArrayList<String>(state.libFolders) : null;
        		if(fileInclusions == null) {
        			fileInclusions = Collections.emptyList();
        		}
        		folderIncludes = toLibFolderPaths(fileInclusions);
			} else if(state.inclusionMode == InclusionMode.ARDUINO || state.inclusionMode == InclusionMode.PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED) {
        		fileInclusions = d.fileInclusions;
        		if(fileInclusions == null) {
        			fileInclusions = Collections.emptyList();
        		}
        		folderIncludes = d.folderInclusions;
        		if(folderIncludes == null) {
        			folderIncludes = Collections.emptyList();
        		}
			} else {
        		fileInclusions = Collections.emptyList();
        		folderIncludes = Collections.emptyList();
			}
    		// The arguments are built before the wait, so settings changed while waiting are not
    		// picked up.
    		args = buildArguments(currentFile, folderIncludes);
    		
			// Polls every 10 ms until the tokenize, diagnostics and index workers have all gone,
			// so clang never sees the unit used by two workers at once; cancellation ends the
			// wait.
			while (isTokenizeRunning() || isDiagnosing() || isIndexRunning()) {
				SystemClock.sleep(10);
	        	if(cancelled.get()) {
	        		return;
	        	}
				log.error("waiting for workers");
			}

			// A failed full parse is tried once more after 100 ms; if that also fails, tu stays
			// null.
			if (tu == null) {
		    	log.error("parseTranslationUnit()");
		    	try {
		    		tu = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
		    	} catch(Throwable t) {
		    		t.printStackTrace();
		    		SmartEngine.log.error("failed to parse", t);
		    	}
	    		if (tu != null) {
		    		log.error("parseTranslationUnit() done (#{})", tu.getPointer());
		    	} else {
		    		log.error("parsing failed, trying again in 100 ms");
		    		SystemClock.sleep(100);
		    		tu = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
		    		if (tu == null) {
			    		log.error("failed to parse again");
			    	}
		    	}
    		} else {
	    		log.error("reparseTranslationUnit()");
	        	clang_wrapper.reparseTranslationUnit(tu, unsavedFiles);
	        	log.error("reparseTranslationUnit() #{} done", tu.getPointer());        	
	        	if (tu.getPointer() == 0) {
	        		// the reparse failed and the unit is gone (the file was renamed since): parsed afresh under its name
	        		tu = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
	        	}
    		}

        	if(cancelled.get()) {
        		return;
        	}        		        	        	
			// both full parses may have failed: no unit to take includes from
			if(tu != null && (state.inclusionMode == InclusionMode.ARDUINO || state.inclusionMode == InclusionMode.PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED)) {
				// remove deletes only the first occurrence of each constant inclusion.
				List<String> newFileInclusions = clang.getIncludes(tu, fileName);
				if(state.const_inclusions != null) {
	    			for(String const_inclusion : state.const_inclusions) {
	    				newFileInclusions.remove(const_inclusion);
	    			}
	    		}
				
				// Compares with the inclusions this parse started from. If the previous list was
				// [] and clang now reports ["Servo.h"] in ARDUINO mode with libFolder "/libs", the
				// parse is redone with "-I/libs/Servo.h".
				boolean reparseRequired = !sameElements(newFileInclusions, fileInclusions);
				
				if(reparseRequired) {
					fileInclusions = newFileInclusions;
					// PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED parses again but adds no
					// library folders.
					folderIncludes = state.inclusionMode == InclusionMode.ARDUINO ? toLibFolderPaths(newFileInclusions) : Collections.<String>emptyList();
					args = buildArguments(currentFile, folderIncludes);
					
				    // Results are dropped before the old unit is disposed, so nothing keeps tokens
				    // or entities from a unit that no longer exists.
				    d.clear();
					clang_wrapper.dispose(tu);
			    	log.error("parseTranslationUnit() with changed inclusions");
			    	tu = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
			    	log.error("parseTranslationUnit() done");
				}
			}
		}

		public SourceFile getFile() {
			return currentFile;
		}

		final String getFileName() {
			return fileName;
		}

		final UnsavedFile[] getUnsavedFiles() {
			return unsavedFiles;
		}

		public TranslationUnit getUnit() {
			return tu;
		}

		/**
		 * The inclusions this parse ended with, updated when the includes changed.
		 */
		final List<String> getFileIncludes() {
			return fileInclusions;
		}

		final List<String> getFolderIncludes() {
			return folderIncludes;
		}
        
    }


}
