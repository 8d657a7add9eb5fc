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
import name.mivitec.android.ui.editor.Highlighter;
import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.UnsavedFile;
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

public class SmartEngine implements CodeEditText.CursorListener, Highlighter, SourceFile.SourceFileListener {
    
    private static Logger LOG = LoggerFactory.getLogger("SmartEngine");
    
    private EntityListener entityListener;       
    private HighlightListener highlightListener;
    private BracketListener bracketListener;    
    private DiagnosticListener diagnosticListener;
    private clang_wrapper clang;

    private String prefixText;
    private int prefixLength;
    private int lineCount;
    
    public Object removeData(SourceFile file) {
		Object data = state.data.get(file);
		state.data.remove(file);
		return data;
	}
    
    /**
     * Values that are not SourceFileData fail the cast with ClassCastException.
     */
    public void putData(SourceFile file, Object data) {
    	state.data.put(file, (SourceFileData)data);
	}
    
    /**
     * Requires an entry for file.
     */
    public boolean hasTranslationUnit(SourceFile file) {
    	return state.data.get(file).tu != null;
    }
    
    public enum InclusionMode {
		ARDUINO, 
		ALL, 
		PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED,
		NOTHING
	};
    
    public static class SourceFileData implements Serializable {
    	TranslationUnit tu;
    	List<? extends Entity> entities;
    	Token[] tokens;
    	List<HighlightToken> hlTokens;
    	Diagnostic[] diagnostics;
    	/**
    	 * Inclusions from the last parse; ARDUINO and the from-scratch mode start the next parse
    	 * from them.
    	 */
    	List<String> fileInclusions;
    	List<String> folderInclusions;						
    	
    	private CorrectLocationTokenizable correctLocationTokenizable;
    	private CorrectLocationUtfTokenizable correctLocationUtfTokenizable;
    	
    	// used to find blocks { }
    	private OpenCloseTokenizableWrapper blocksWrapper;
    	// used to find brackets ( )
    	private OpenCloseTokenizableWrapper bracketsWrapper;
    	
    	/**
    	 * Transient, so it is null after deserialization until link runs again.
    	 */
    	private transient Tokenizable finalTokenizable;
    	
    	private FilenameFilterIndexable filterIndexable;
		private CorrectLocationIndexable correctLocationIndexable;
    	private ParentChildIndexable parentChildIndexable;
    	
    	private transient Indexer finalIndexable;
    	
    	private FilenameFilterDiagnosticable filterDiagnosticable;
    	private CorrectLocationDiagnosticable correctLocationDiagnosticable;
		
		private transient DiagnosticsProvider finalDiagnosticable;
		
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
    	 * Wires the chains, each stage wrapping the one before it, with the final* fields holding
    	 * the outermost stage. Tokens pass through clang, location correction, UTF correction,
    	 * blocks, then brackets. Index passes through clang, file-name filter, location
    	 * correction, then parent-child. Diagnostics pass through clang, file-name filter, then
    	 * location correction. Call it after alloc, and again after deserialization.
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
		
    	public void initArduinoInclusions(boolean isPrimary, int lineCount, int prefixLength) {
			// For a primary file, locations are shifted back by the prefix that createUnsavedFile
			// prepends; otherwise both deltas are zero. Example: a prefix "a\nbc\n" gives
			// lineCount 2 and prefixLength 5, so the deltas are -2 and -5.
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
    	 * Drops the results but keeps the unit and the inclusion lists, which the next parse
    	 * starts from.
    	 */
    	public void clear() {
    		entities = null;
	    	tokens = null;
	    	hlTokens = null;
	    	diagnostics = null;
    	}
     }
    
    public void setEntityListener(EntityListener set) {
        synchronized (indexLock) {
            entityListener = set;
        }
    }
    
    public void setHighlightListener(HighlightListener set) {
        synchronized (tokenizeLock) {
            highlightListener = set;
        }
    }
    
    public void setBracketListener(BracketListener set) {
    	bracketListener = set; 
    }
    	
	public void setDiagnosticListener(DiagnosticListener set) {
        synchronized (diagnosticsLock) {
            diagnosticListener = set;
        }
    }

    /**
     * Any failure while loading or creating leaves isInit false and returns false, so a later call
     * tries again.
     */
    public boolean ensureInitialized() {
            if (!state.isInit) {
                try {
                    createIndex();
                    relinkClang();
                    state.isInit = true;
                } catch (Throwable exception) {
                    return false;
                }
            }
            
            return true;
	}

	private void createIndex() {
            // load the native libraries first
            clang_wrapper.loadLibraries(state.clang_path);
            
            state.index = clang_wrapper.createIndex(false);
            LOG.error("created index (#{})", state.index.getPointer());
	}

	public void dispose() {
            if (!state.isInit)
                return;
            
            LOG.warn("dispose from release");
            
            disposeAll();
            state.isInit = false;
	}
	
	/**
	 * Requires an entry for file. It disposes the native unit and removes the whole entry under
	 * the map's lock. With no unit it returns false and keeps the entry.
	 */
	public boolean disposeTranslationUnit(SourceFile file) {
		LOG.error("remove for {}", file);
		
		synchronized (state.data) {
			SourceFileData data = state.data.get(file);
			TranslationUnit unit = data.tu;
			
			if (unit == null) {
				LOG.error("tu not found for {}", file);
				return false;					
			}
			
			LOG.error("dispose tu (#{})", unit.getPointer());
			clang_wrapper.dispose(unit);
			state.data.remove(file);
			
			return true;
		}		
	}

	/**
	 * Iterates over a copy of the keys because disposeTranslationUnit removes entries while the
	 * loop runs. Entries with no unit stay in the map.
	 */
	private void disposeAll() {
            Set<SourceFile> files = new HashSet<SourceFile>(state.data.keySet());
                    
            for (SourceFile file : files) {
            	disposeTranslationUnit(file);
			}
            
            files.clear();
        
            if (state.index != null) {
            	LOG.error("dispose index (#{})", state.index.getPointer()); 
                clang_wrapper.dispose(state.index);
                state.index = null;
            }

            state.isInit = false;
	}

	@Override
	public void onSourceFile(SourceFile file) {
		parseAsync(file);			
	}

	/**
	 * Like dispose, but also forgets the current file and its data. Does nothing before
	 * initialization.
	 */
	public void clearAll() {
		if (!state.isInit)
			return;
		
		LOG.warn("dispose from clear");
        
        disposeAll();
        
        currentFile = null;
        currentData = null;			
	}

	public boolean hasData(SourceFile sourceFile) {
		return state.data.containsKey(sourceFile);
	}

    public List<CompletionResult> completeAt(SourceFile sourceFile, Point p) {
        return completeAt(sourceFile, p, 3123);
    }
    
    public List<CompletionResult> completeAtAlt(SourceFile sourceFile, Point p) {
        return completeAt(sourceFile, p, 3155);
    }
    
    public List<CompletionResult> completeAll(SourceFile sourceFile, Point p) {
        return completeAt(sourceFile, p, 1060723);
    }

	private List<CompletionResult> completeAt(SourceFile sourceFile, Point p, int flags) {
        List<CompletionResult> results;
        // p.x is taken as the line and p.y as the column.
        int line = p.x;
        int column = p.y;
        
        synchronized (indexLock) {
            // shift by the lines of the prefix prepended to the source
            results = completeAtLocation(sourceFile, line + lineCount, column, flags);
        }
        
        return results;
    }
    
    private List<CompletionResult> completeAtLocation(SourceFile sourceFile, int line, int column, int flags) {
        TranslationUnit unit = state.data.get(sourceFile).tu;
        UnsavedFile unsavedFile = createUnsavedFile(sourceFile);
        List<UnsavedFile> unsavedFiles = collectUnsavedFiles(sourceFile, unsavedFile);           
        return clang.complete(unit, unsavedFile.getFilename(), line, column,
                unsavedFiles.toArray(new UnsavedFile[unsavedFiles.size()]), flags, true);
    }
    
    public void setPrefix(String prefix) {
    	state.prefix = prefix;
    	recomputePrefix();
	}

	public void setConstPrefix(String constPrefix) {
		state.setConst_prefix(constPrefix);
    	recomputePrefix();
	}
    
    /**
     * Joins prefix and then const prefix, either of which may be null, and counts the newlines.
     * Example: "x\n" and "y\nz\n" give "x\ny\nz\n", with prefixLength 6 and lineCount 3.
     */
    public void recomputePrefix() {
    	int i;
    	
    	StringBuilder prefix = new StringBuilder();
    	if (state.prefix != null)
    		prefix.append(state.prefix);
    	if (state.const_prefix != null)
    		prefix.append(state.const_prefix);
    	
    	this.prefixText = prefix.toString();
    	
    	this.prefixLength = this.prefixText.length();
    	
    	// count '\n'
    	int lineCount = 0;
    	for (i = 0; i < prefixLength; i++)
    		if (prefixText.charAt(i) == '\n')
    			lineCount++;
    	
    	this.lineCount = lineCount;        	
    }

    private ParseWorker parseWorker;
    private Object parseLock = new Object();
    
	public boolean isParseRunning() {
		synchronized (parseLock) {
			return parseWorker != null;
		}		
	}
    
    private AtomicInteger priority;

	/**
	 * Defaults are ARDUINO mode, automatic diagnostics and indexing, and normal priority for
	 * workers started later.
	 */
	public SmartEngine() {
        priority = new AtomicInteger(Thread.NORM_PRIORITY);
            state.inclusionMode = InclusionMode.ARDUINO;
            state.data = new HashMap<SourceFile, SourceFileData>();
            state.isInit = false;
            state.autoDiagnostics = true;
            state.autoIndex = true;
            loaded = false;
    }
    
    /**
     * Runs when a parse worker ends. On success it clears parseWorker before the follow-up workers
     * are created, because the tokenize, diagnostics and index workers return at once while a
     * parse worker is registered. Those follow-ups are invoked through run(), not start(), one
     * after another in this callback.
     */
    private Worker.Callback parseCallback = new Worker.Callback(){
    	@Override
		public void onFinished(Worker worker, boolean isCancelled) {
	    	LOG.error("parse callback invoked");
	    	
			ParseWorker parseWorker = (ParseWorker) worker;
            SourceFile sourceFile = parseWorker.getFile();
			SourceFileData data = state.data.get(sourceFile);
            
	        data.clear();	        

	        synchronized (state.data) {
				data.tu = parseWorker.getUnit();
			}
	        
            if (!isCancelled) {
            	synchronized (parseLock) {
					SmartEngine.this.parseWorker = null;
				}
            	
                data.fileInclusions = parseWorker.getFileIncludes();
                data.folderInclusions = parseWorker.getFolderIncludes();

                // The pending runnable is taken and cleared in one atomic step, so it runs at most
                // once. It runs after a successful parse and before tokenizing.
                Runnable runnable = pendingRunnable.getAndSet(null);

                if (runnable != null)
                	runnable.run();

                if (isTokenizeRunning()) {
                    LOG.error("cancelling tokenizeWorker");
                    tokenizeWorker.cancel();
                }

                // Index 0 is the edited file's own source, because collectUnsavedFiles always puts
                // that file first.
                TokenizeWorker worker = new TokenizeWorker(parseWorker.getUnit(), parseWorker.getFile(),
                        parseWorker.getFileName(), parseWorker.getUnsavedFiles()[0].getSource());

                worker.setCallback(tokenizeCallback);
                synchronized (tokenizeLock) {
					tokenizeWorker = worker;
				}
                
                LOG.error("starting tokenize worker");
                worker.setPriority(priority.get());
                worker.run();

                if (state.getAutoDiagnostics()) {
                    startDiagnostics(worker.getUnit(), worker.getFile(), worker.getFileName(), false);
                }

                if (state.getAutoIndex()) {
                    startIndexing(parseWorker.getFile(), parseWorker.getUnit(), parseWorker.getFileName(), false);
                }
            }
            else {
                LOG.error("parseWorker cancelled");

                // parseAsync registers a replacement worker and leaves it unstarted while another
                // parse runs, so it is started here. Comparing against this worker keeps the
                // callback from restarting the worker that just ended.
                synchronized (parseLock) {

	                // start the parse worker that was queued while this one was running
	                if (SmartEngine.this.parseWorker != null && SmartEngine.this.parseWorker != parseWorker)
	                {
	                	LOG.error("start waiting parseWorker");
	                	SmartEngine.this.parseWorker.setPriority(priority.get());
		                SmartEngine.this.parseWorker.start();
	                }
				}
            }            
		}
    };

    /**
     * With isAsync false the worker is invoked through run() on the caller; only the async path
     * applies the shared priority.
     */
    private void startIndexing(SourceFile file, TranslationUnit unit, String fileName, boolean isAsync) {	        
        indexWorker = new IndexWorker(file, unit, fileName);
        indexWorker.setCallback(indexCallback);

        LOG.error("starting indexing worker");
        
        if (isAsync) {
        	indexWorker.setPriority(priority.get());
            indexWorker.start();
        }
        else
            indexWorker.run();
	}

	/**
	 * True while any of the four worker fields is set.
	 */
	public boolean isBusy() {
		return isParseRunning() || isTokenizeRunning() || isDiagnosing() || isIndexRunning();
	}

    public void setPendingRunnable(Runnable runnable) {
        pendingRunnable.set(runnable);
    }

    private AtomicReference<Runnable> pendingRunnable = new AtomicReference<Runnable>();
    
    private void startDiagnostics(TranslationUnit unit, SourceFile file, String fileName, boolean isAsync) {
	        DiagnosticsWorker worker = new DiagnosticsWorker(unit, file, fileName);
            worker.setCallback(diagnosticsCallback);
	        
	        synchronized (diagnosticsLock) {
		        diagnosticsWorker = worker;
			}
	
	        LOG.error("starting diagnostics worker");
	        
	        if (isAsync) {
	        	worker.setPriority(priority.get());
	            worker.start();
	        }
	        else
	            worker.run();
	}

	private class ParseWorker extends Worker {
        private SourceFile file;
        private Index index;
        private String fileName;
        private String[] args;

        public SourceFile getFile() {
			return file;
		}

		private String getFileName() {
			return fileName;
		}

		private UnsavedFile[] getUnsavedFiles() {
			return unsavedFiles;
		}

		public TranslationUnit getUnit() {
			return unit;
		}

        private List<String> getFileIncludes() {
			return fileInclusions;
		}

		private List<String> getFolderIncludes() {
			return folderIncludes;
		}

		private UnsavedFile[] unsavedFiles;
        private TranslationUnit unit;
        private List<String> fileInclusions;
        private List<String> folderIncludes;

        public ParseWorker(TranslationUnit unit, SourceFile file, Index index, String fileName, UnsavedFile[] unsavedFiles) {
            this.unit = unit;
            this.file = file;
            this.index = index;
            this.fileName = fileName;
            this.unsavedFiles = unsavedFiles;
        }

        @Override
        protected void doWork() {
            if (cancelFlag.get())
                return;

            SourceFileData data = state.data.get(file);

        	// ALL uses every configured library folder. ARDUINO and the from-scratch mode use the
        	// saved lists, and NOTHING adds no includes.
        	if (state.inclusionMode == InclusionMode.ALL) {
            	fileInclusions = state.libFolders != null ? new ArrayList<String>(state.libFolders) : null;
            	if (fileInclusions == null)
            		fileInclusions = Collections.emptyList();                        	
                folderIncludes = toLibFolderPaths(fileInclusions);
            }
            else if (state.inclusionMode == InclusionMode.ARDUINO || state.inclusionMode == InclusionMode.PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED) {
            	// start with the inclusions saved by the previous parse
            	fileInclusions = data.fileInclusions;                
                if (fileInclusions == null)
                	fileInclusions = Collections.emptyList();
                
                folderIncludes = data.folderInclusions;
                if (folderIncludes == null)
                	folderIncludes = Collections.emptyList();
            }
            else {
            	fileInclusions = Collections.emptyList();
            	folderIncludes = Collections.emptyList();
            }
            
            args = buildArguments(file, folderIncludes);
            
            // wait until the other workers are done
            while (isTokenizeRunning() || isDiagnosing() || isIndexRunning()) {
            	// Polls every 10 ms. Cancellation is checked on every pass, so a replaced worker
            	// leaves without parsing.
            	SystemClock.sleep(10);
            	
            	if (cancelFlag.get())
                    return;
            	
            	LOG.error("waiting for workers");
            }

            // A null unit means a first parse; otherwise the existing unit is reparsed with the
            // current unsaved files. A failed first parse is retried once after 100 ms, and a
            // second failure leaves unit null.
            if (unit == null)
            {
                LOG.error("parseTranslationUnit()");
                
                try {
                    unit = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
				} catch (Throwable exception) {
					exception.printStackTrace();
					LOG.error("failed to parse", exception);
				}
                
                if (unit != null)
                	LOG.error("parseTranslationUnit() done (#{})", unit.getPointer());
                else {
                	LOG.error("parsing failed, trying again in 100 ms");
                	SystemClock.sleep(100);
                	unit = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
                	if (unit == null)
                		LOG.error("failed to parse again");
                }
                
            }
            else
            {
                LOG.error("reparseTranslationUnit()");
                clang_wrapper.reparseTranslationUnit(unit, unsavedFiles);
                LOG.error("reparseTranslationUnit() #{} done", unit.getPointer());
            }
            
            if (cancelFlag.get())
                return;
            
            // In these two modes the includes reported after parsing, minus const_inclusions, are
            // compared with the ones this parse started from. On any difference the unit is
            // disposed and parsed from scratch with rebuilt arguments. ARDUINO turns the new
            // includes into library folder paths; the other mode uses no folders.
            if (state.inclusionMode == InclusionMode.ARDUINO || state.inclusionMode == InclusionMode.PARSE_FROM_SCRATCH_IF_INCLUDED_FILES_CHANGED) {
        		List<String> fileInclusions2 = clang.getIncludes(unit, fileName);
        		
        		if (state.const_inclusions != null)
        			for (String inc : state.const_inclusions)
        				fileInclusions2.remove(inc);
                
                if (!sameElements(fileInclusions2, fileInclusions))
                {
                	fileInclusions = fileInclusions2;
                	folderIncludes = state.inclusionMode == InclusionMode.ARDUINO ? toLibFolderPaths(fileInclusions2) : Collections.<String>emptyList();
                	args = buildArguments(file, folderIncludes);
                	
                	data.clear();
                	
                	// dispose and parse again
                	clang_wrapper.dispose(unit);
                	
                	LOG.error("parseTranslationUnit() with changed inclusions");
                	unit = clang_wrapper.parseTranslationUnit(index, fileName, args, unsavedFiles, getParseFlags());
                	LOG.error("parseTranslationUnit() done");
                }       
            }            
        }
	}
    
    public static int getParseFlags() {
        return 7;
    }

    private class TokenizeWorker extends Worker {
        private SourceFile file;
        private String fileName;
        private Token[] tokens;
        private TranslationUnit unit;

        public TokenizeWorker(TranslationUnit unit, SourceFile file, String fileName, String source) {
            this.unit = unit;
            this.file = file;
            this.fileName = fileName;
            this.source = source;
        }

        private String source;

        private SourceFile getFile() {
			return file;
		}

		private Token[] getTokens() {
			return tokens;
		}

		private TranslationUnit getUnit() {
			return unit;
		}

		private String getFileName() {
			return fileName;
		}


        @Override
        protected void doWork() {
            // Returns without tokens while a parse worker is registered.
            if (isParseRunning()) {
            	LOG.error("exiting tokenize worker as parseWorker is not null");
                return;
            }

            SourceFileData data = state.data.get(file);
            
            LOG.error("tokenize()");
            // The UTF stage is given the source the unit was parsed from, before tokenizing.
            data.correctLocationUtfTokenizable.setSource(source);
            tokens = data.finalTokenizable.tokenize(unit, file.getFileName());
            LOG.error("tokenize() done: {} tokens", tokens.length);
        }
    }

    private Object tokenizeLock = new Object();

    private boolean isTokenizeRunning() {
    	synchronized (tokenizeLock) {
        	return tokenizeWorker != null;
		}
	}

	private Object diagnosticsLock = new Object();

	private boolean isDiagnosing() {
		synchronized (diagnosticsLock) {
			return diagnosticsWorker != null;
		}		
	}

	private TokenizeWorker tokenizeWorker;
	/**
	 * Stores both token lists, clears the worker field and notifies the listener, all under
	 * tokenizeLock, which also guards highlightListener.
	 */
	private Worker.Callback tokenizeCallback = new Worker.Callback(){
		@Override
		public void onFinished(Worker worker, boolean isCancelled) {
			LOG.error("tokenize callback invoked");

			TokenizeWorker tokenizeWorker = (TokenizeWorker) worker;

            if (!isCancelled) {
            	synchronized (tokenizeLock) {
            		SourceFileData data = state.data.get(tokenizeWorker.getFile());
					data.tokens = tokenizeWorker.getTokens();
					
					LOG.error("converting tokens");
					data.hlTokens = toHighlightTokens(tokenizeWorker.getTokens());

					SmartEngine.this.tokenizeWorker = null;

					if (highlightListener != null) {
						LOG.error("running tokenize listener");
						
                	    highlightListener.onHighlight(tokenizeWorker.getFile(), data.hlTokens);
					}
            	}
            }
            else {
            	LOG.error("tokenizeWorker cancelled");
            }
		}
	};		

	/**
	 * Produces one highlight token per clang token, using the token's offset and end. A token
	 * matching no rule becomes UNKNOWN, and null input gives an empty list.
	 */
	public static List<HighlightToken> toHighlightTokens(Token[] tokens) {
		List<HighlightToken> hlTokens = new ArrayList<HighlightToken>();
		
		if (tokens != null) {
			for (int i = 0; i < tokens.length; i++) {
				HighlightRule rule = findHighlightRule(tokens, i);
				
				HighlightTokenKind kind = rule != null ? rule.getHighlightKind(tokens, i) : HighlightTokenKind.UNKNOWN;
				
				hlTokens.add(new HighlightToken(tokens[i].getLocation().getOffset(), tokens[i].getLocation().getEnd(), kind));
			}
		}
		
		return hlTokens;
	}

	private DiagnosticsWorker diagnosticsWorker;
	/**
	 * Reads the file from the engine's field before clearing it, then notifies under
	 * diagnosticsLock, which also guards diagnosticListener.
	 */
	private Worker.Callback diagnosticsCallback = new Worker.Callback(){
		@Override
		public void onFinished(Worker worker, boolean isCancelled) {
	        if (!isCancelled) {
	        	SourceFileData data;
	            synchronized (diagnosticsLock) {
		            data = state.data.get(diagnosticsWorker.getFile());
	                diagnosticsWorker = null;
				}

	            DiagnosticsWorker diagnosticsWorker = (DiagnosticsWorker) worker;
	            data.diagnostics = diagnosticsWorker.getDiagnostics2();
	            
                synchronized (diagnosticsLock) {
					if (diagnosticListener != null)
						diagnosticListener.onDiagnostics(diagnosticsWorker.getFile(), diagnosticsWorker.getDiagnostics2());
				}
            }
            else {
            	LOG.error("diagnosticsWorker cancelled");
            }
		}
	};		

	private class DiagnosticsWorker extends Worker {
        private SourceFile file;
        private String fileName;
        private TranslationUnit unit;
        private Diagnostic[] diagnostics;
        
        private SourceFile getFile() {
			return file;
		}

		private Diagnostic[] getDiagnostics2() {
			return diagnostics;
		}

		public DiagnosticsWorker(TranslationUnit unit, SourceFile file, String fileName) {
            this.unit = unit;
            this.file = file;
            this.fileName = fileName;
        }

        @Override
        protected void doWork() {
            if (isParseRunning()) {
            	LOG.error("exiting diagnostics worker as parseWorker is not null");

                return;
            }

            SourceFileData data = state.data.get(file);

            data.filterDiagnosticable.setFilename(fileName);
            
            LOG.error("getDiagnostics()");
            diagnostics = data.finalDiagnosticable.getDiagnostics(unit);

            LOG.error("getDiagnostics() done: {}", diagnostics.length);
        }				
	}

	private IndexWorker indexWorker;
	private Object indexLock = new Object();
	/**
	 * Reads the file from the engine's field and clears it under indexLock. The listener is called
	 * after the lock is released.
	 */
	private Worker.Callback indexCallback = new Worker.Callback(){
		@Override
		public void onFinished(Worker worker, boolean isCancelled) {
	            IndexWorker indexWorker = (IndexWorker) worker;

	            synchronized (indexLock) {
					SourceFileData data = state.data.get(SmartEngine.this.indexWorker.getFile());
					data.entities = indexWorker.getEntities();
					SmartEngine.this.indexWorker = null;
				}

	            if (entityListener != null)
                    entityListener.onEntities(indexWorker.getFile(), indexWorker.getEntities());
		}
	};	

	private class IndexWorker extends Worker {
        private SourceFile file;
        private String fileName;
        private List<? extends Entity> entities;
        private TranslationUnit unit;

        private SourceFile getFile() {
			return file;
		}

		private List<? extends Entity> getEntities() {
			return entities;
		}

		public IndexWorker(SourceFile file, TranslationUnit unit, String fileName) {
            this.file = file;
            this.unit = unit;
            this.fileName = fileName;
        }

        @Override
        protected void doWork() {
            if (isParseRunning()) {
            	LOG.error("exiting tokenize worker as parseWorker is not null");
                return;
            }

            // Indexing holds indexLock throughout, so completion and setEntityListener, which take
            // the same lock, wait for it.
            synchronized (indexLock) {
	            SourceFileData data = state.data.get(file);

                data.filterIndexable.setFilename(fileName);
                
                LOG.error("indexSourceFile()");
                entities = data.finalIndexable.indexTranslationUnit(state.index, unit, 0, fileName);

                LOG.error("indexSourceFile() done: {}", entities.size());
			}
        }
    }

	private boolean isIndexRunning() {
		synchronized (indexLock) {
			return indexWorker != null;
		}		
	}		

	private SourceFile currentFile;
	private SourceFileData currentData;
    
    public void parseAsync(SourceFile file) {
		try {
			Thread.sleep(1);
		} catch (InterruptedException exception) {
		}

        setCurrentFile(file);
        
        currentData.initArduinoInclusions(true, lineCount, prefixLength);
        
        UnsavedFile unsavedFile = createUnsavedFile(file);
        List<UnsavedFile> unsavedFiles = collectUnsavedFiles(file, unsavedFile);

        // A running worker is cancelled and replaced rather than run alongside the new one. The
        // replacement waits for the cancelled worker's callback to start it.
        synchronized (parseLock) {
            boolean isNotRunning = parseWorker == null;

            if (!isNotRunning) {
            	LOG.error("cancelling parseWorker");
                parseWorker.cancel();
            }
            
            LOG.error("creating parseWorker");

            ParseWorker parseWorker2 = new ParseWorker(currentData.tu, file, state.index, unsavedFile.getFilename(), unsavedFiles.toArray(new UnsavedFile[unsavedFiles.size()]));
            parseWorker2.setCallback(parseCallback);
            parseWorker2.setPriority(Thread.MAX_PRIORITY);
            
            synchronized (parseLock) {
				parseWorker = parseWorker2;
			}
            
            if (isNotRunning)
            {
                LOG.error("starting parseWorker");

                parseWorker2.setPriority(priority.get());
                parseWorker2.start();
            }
            else
            {
            	// started by the parse callback once the cancelled worker finishes
            	LOG.error("saved waiting parseWorker");
            }
        }
	}
    
    /**
     * Builds the text clang sees: the prefix text followed by the file's program. Either part may
     * be null.
     */
    protected UnsavedFile createUnsavedFile(SourceFile file) {
    	UnsavedFile unsavedFile = new UnsavedFile();                    
        unsavedFile.setFilename(toFileName(file.getFileName()));
        
        StringBuilder program = new StringBuilder();
        if (prefixText != null)
        	program.append(prefixText);
        if (file.getProgram() != null)
        	program.append(file.getProgram());
        // replace non-ASCII characters with spaces
        for (int i = 0; i < program.length(); i++)
    	{
    		// One character is swapped for one character, so the length and every offset match the
    		// prefixed text.
    		if (program.charAt(i) > 127)
    			program.setCharAt(i, ' ');
    	}
                    
        unsavedFile.setSource(program.toString());
        
        return unsavedFile;    	
    }

    public void notifyListeners() {
    	SourceFileData data = state.data.get(currentFile);
    	
    	if (data != null) {
    		if (diagnosticListener != null)
                diagnosticListener.onDiagnostics(currentFile, data.diagnostics);

             synchronized (indexLock) {
	             if (entityListener != null)
	                 entityListener.onEntities(currentFile, data.entities);
			}
    	}    			
	}

	/**
	 * Each name is resolved under libFolder. The result is empty whenever state.libFolders is
	 * null, whatever the argument holds.
	 */
	private List<String> toLibFolderPaths(List<String> libFolders) {
		List<String> folderInclusions = new ArrayList<String>();                    
        if (state.libFolders != null) {
            for (String libFolder : libFolders) {
                folderInclusions.add(new File(state.libFolder, libFolder).getPath());
            }
        }
        
        return folderInclusions;
	}

	/**
	 * Compares as sets after a size check, so order and duplicates are ignored once the sizes
	 * match. Example: [a, a, b] and [a, b, b] count as equal. Two empty lists are equal.
	 */
	private boolean sameElements(List<String> fileIncludes, List<String> fileIncludes2) {
		if (fileIncludes.size() != fileIncludes2.size())
			return false;
		
		if (fileIncludes.size() == 0 && fileIncludes2.size() == 0)
			return true;		
		
		{
			Set<String> set = new HashSet<String>(fileIncludes2);
			set.removeAll(fileIncludes);			
			if (set.size() != 0)
				return false;
		}
		
		{
			Set<String> set = new HashSet<String>(fileIncludes);
			set.removeAll(fileIncludes2);			
			if (set.size() != 0)
				return false;
		}
		
		return true;
	}

	/**
	 * Names not ending in .c, .cpp or .h get .cpp appended. "sketch" becomes "./sketch.cpp" and
	 * "lib.ino" becomes "./lib.ino.cpp", while "a.h" stays "./a.h".
	 */
	protected String toFileName(String fileName) {
		if (!fileName.endsWith(".c") && !fileName.endsWith(".cpp") && !fileName.endsWith(".h"))
			return "./" + fileName + ".cpp";
		else
			return "./" + fileName;
	}

	/**
	 * The given file comes first. Every other file that has data follows, matched by identity,
	 * each rebuilt from its current program and the prefix.
	 */
	protected List<UnsavedFile> collectUnsavedFiles(SourceFile file, UnsavedFile unsavedFile) {
		List<UnsavedFile> unsavedFiles = new ArrayList<UnsavedFile>();

        unsavedFiles.add(unsavedFile);

        for (SourceFile file2 : state.data.keySet())
        	if (file2 != file) {
        		UnsavedFile unsavedFile2 = createUnsavedFile(file2);
        		unsavedFiles.add(unsavedFile2);
        	}
		
		return unsavedFiles;
	}
	
	private static final String INC_FLAG = "-I";

    private void addIncludeFlag(List<String> args, String path) {
        args.add(INC_FLAG + path);
    }
    
    private void addLinkFlag(List<String> args, String path) {
        args.add("-L" + path);
    }

    /**
     * Arguments come in this order: -I for global inclusions, -I for the given folders, -L, -l,
     * then the raw command-line arguments. cmdLineArguments must be non-null, since addAll throws
     * on null.
     */
    private String[] buildArguments(SourceFile file, List<String> folders) {
    	List<String> args = new ArrayList<String>();

        if (state.inclusions != null)
            for (String path : state.inclusions)
                addIncludeFlag(args, path);
        
        if (folders != null)
            for (String path : folders)
                addIncludeFlag(args, path);
            
        if (state.linkInclusions != null)
            for (String path : state.linkInclusions)
                addLinkFlag(args, path);
        
        if (state.linkLibraries != null)
            for (String library : state.linkLibraries)
                args.add("-l" + library);

        args.addAll(state.cmdLineArguments);

        return args.toArray(new String[args.size()]);
	}

	public SourceFile getCurrentFile() {
		return currentFile;
	}

	/**
	 * Reads isPrimary from currentFile, not from file, so currentFile must already be the file
	 * being added. setCurrentFile assigns it before calling here.
	 */
	public void createData(SourceFile file) {
		currentData = new SourceFileData();
		currentData.alloc();
    	currentData.link(clang);
		currentData.initArduinoInclusions(currentFile.isPrimary(), lineCount, prefixLength);
		state.data.put(file, currentData);
	}

	/**
	 * Compares by identity; the same instance returns early and keeps its data. Otherwise the data
	 * is looked up and created when missing.
	 */
	public void setCurrentFile(SourceFile file) {
		if (file != null && currentFile != null && file == currentFile) {
			LOG.error("currentSourceFile not changed: " + file.getFileName());
			return;
		}			

		LOG.error("setting currentSourceFile: " + file.getFileName());
        currentFile = file;
		currentData = state.data.get(currentFile);
        if (currentData == null)
        	createData(file);			
	}

	/**
	 * Matches are looked up only when both caret values are equal. The block match is reported
	 * before the parenthesis match.
	 */
	public void onCursorChanged(int caret0, int caret) {
		if (!state.isInit || currentFile == null)
			return;
		
		if (caret0 == caret && bracketListener != null) {
			// remove previous brackets before setting new ones
			bracketListener.clearBrackets();
			
			SourceFileData data = state.data.get(currentFile);
			int pos = caret;
    		
    		OpenCloseMap.IOpenClosable openClosable = data.blocksWrapper.getOpenClosable(pos);
    		if (openClosable != null)
    			bracketListener.onOpenClosable(currentFile, openClosable);

    		openClosable = data.bracketsWrapper.getOpenClosable(pos);
    		if (openClosable != null)
    			bracketListener.onOpenClosable(currentFile, openClosable);
	        }
		}

	/**
	 * Returns an empty list until tokenizing has stored results for the current file.
	 */
	@Override
	public List<HighlightToken> tokenize2(Editable document) {
		LOG.error("parse() get HighlightToken for "+currentFile.getFileName());
		List<HighlightToken> tokens = currentData.hlTokens;
		
		LOG.error((tokens != null ? tokens.size() : "null") + " tokens");
		
		return tokens != null ? tokens : Collections.<HighlightToken> emptyList();
	}

    private static List<HighlightRule> highlightRules;
    			
	static {
		initRules();
	}
	
	private static void initRules() {
		highlightRules = new ArrayList<HighlightRule>();
		
		// the first matching rule wins, so the order matters
		highlightRules.add(new CommentRule());
		highlightRules.add(new NumericSpellingRule());
		
		highlightRules.add(new TypeRule());
		
		highlightRules.add(new PreprocessorRule());
		
		highlightRules.add(new KeywordRule());
		
		highlightRules.add(new OperatorRule());
		
		highlightRules.add(new LiteralRule());  
	}

	/**
	 * Returns the first rule in highlightRules order that matches, or null.
	 */
	private static HighlightRule findHighlightRule(Token tokens[], int idx)
	{
		for (HighlightRule rule : highlightRules)
			if (rule.matches(tokens, idx))
				return rule;

		return null;
	}

	@Override
	public int getTokenColor(HighlightToken token, Theme theme, Editable document) {
		return theme.getTokenKindColor(token.getKind());
	}

	/**
	 * Requires data for the current file.
	 */
	public int getBlockLevel(int offset) {
		return state.data.get(currentFile).blocksWrapper.getLevel(offset);
	}
	
	public static class State implements Serializable {
		private Map<SourceFile, SourceFileData> data;
    	
    	private File clang_path;
    	private String[] const_inclusions;
    	
    	private String const_prefix;
    	
    	private InclusionMode inclusionMode;
    	
    	private List<String> inclusions;
    	
    	private File libFolder;
    	private List<String> libFolders;
    	
    	private List<String> linkInclusions;
    	private List<String> linkLibraries;
    	
    	private boolean isInit;
    	
    	private List<String> cmdLineArguments;
    	
    	private boolean autoDiagnostics;
    	private boolean autoIndex;
    	
    	private Index index;
    	
    	private String prefix;
    	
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
	
	private State state = new State();
	private boolean loaded;

	public State getState() {
		return state;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Replaces all settings and data and marks the engine loaded. The transient chain fields of
	 * restored data stay null until relinkClang.
	 */
	public void setState(State state) {
		this.state = state;
		this.loaded = true;
	}
	
	/**
	 * Loads the libraries, creates a new wrapper, enables crash recovery and relinks every file's
	 * chains. ensureInitialized calls this after createIndex.
	 */
	public void relinkClang() {
    	clang_wrapper.loadLibraries(state.clang_path);
    	
    	clang = new clang_wrapper();
		clang_wrapper.toggleCrashRecovery(true);
		
		// the transient chain members are not persisted, so link them again
		for (SourceFileData data : state.data.values()) {
			data.link(clang); 
		}
    }

	
}
