/*
 * JNI side of name.mivitec.clang.clang_wrapper over libclang (clang-c/Index.h).
 *
 * The Java dto classes are the contract: objects are made with their no-arg constructors and
 * their fields are set by name. Index and TranslationUnit carry the native pointer in "pointer".
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <clang-c/Index.h>

#define DTO "name/mivitec/clang/dto/"
#define LOCATION_SIG "L" DTO "SourceLocation;"

/* ---------- small JNI helpers ---------- */

static jobject newObject(JNIEnv *env, const char *className) {
	jclass cls = (*env)->FindClass(env, className);
	jobject obj = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
	(*env)->DeleteLocalRef(env, cls);
	return obj;
}

static void setInt(JNIEnv *env, jobject obj, const char *name, jint value) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"), value);
	(*env)->DeleteLocalRef(env, cls);
}

static void setBool(JNIEnv *env, jobject obj, const char *name, jboolean value) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, cls, name, "Z"), value);
	(*env)->DeleteLocalRef(env, cls);
}

static void setLong(JNIEnv *env, jobject obj, const char *name, jlong value) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, name, "J"), value);
	(*env)->DeleteLocalRef(env, cls);
}

static jlong getLong(JNIEnv *env, jobject obj, const char *name) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	jlong value = (*env)->GetLongField(env, obj, (*env)->GetFieldID(env, cls, name, "J"));
	(*env)->DeleteLocalRef(env, cls);
	return value;
}

/* Sets an object field and drops the local reference to the value. */
static void setObject(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, name, sig), value);
	(*env)->DeleteLocalRef(env, cls);
	if (value != NULL) {
		(*env)->DeleteLocalRef(env, value);
	}
}

/* Takes ownership of the CXString. */
static jstring toJString(JNIEnv *env, CXString s) {
	const char *c = clang_getCString(s);
	jstring result = c != NULL ? (*env)->NewStringUTF(env, c) : NULL;
	clang_disposeString(s);
	return result;
}

static void setString(JNIEnv *env, jobject obj, const char *name, CXString value) {
	setObject(env, obj, name, "Ljava/lang/String;", toJString(env, value));
}

static jobject newArrayList(JNIEnv *env) {
	return newObject(env, "java/util/ArrayList");
}

/* Adds to a java.util.List and drops the local reference to the item. */
static void listAdd(JNIEnv *env, jobject list, jobject item) {
	jclass cls = (*env)->FindClass(env, "java/util/List");
	(*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), item);
	(*env)->DeleteLocalRef(env, cls);
	(*env)->DeleteLocalRef(env, item);
}

static CXTranslationUnit toUnit(JNIEnv *env, jobject unit) {
	return unit != NULL ? (CXTranslationUnit) (intptr_t) getLong(env, unit, "pointer") : NULL;
}

static CXIndex toIndex(JNIEnv *env, jobject index) {
	return index != NULL ? (CXIndex) (intptr_t) getLong(env, index, "pointer") : NULL;
}

/*
 * A SourceLocation for [start, end): file name, 1-based line and column, byte offsets. A
 * location with no file (e.g. the translation unit's) gets offset and end -1, so it never
 * matches a real offset.
 */
static jobject newLocation(JNIEnv *env, CXSourceLocation start, CXSourceLocation end) {
	CXFile file;
	unsigned line, column, offset, endOffset;
	jobject location = newObject(env, DTO "SourceLocation");
	clang_getSpellingLocation(start, &file, &line, &column, &offset);
	clang_getSpellingLocation(end, NULL, NULL, NULL, &endOffset);
	if (file != NULL) {
		setString(env, location, "file", clang_getFileName(file));
	}
	setInt(env, location, "line", line);
	setInt(env, location, "column", column);
	setInt(env, location, "offset", file != NULL ? (jint) offset : -1);
	setInt(env, location, "end", file != NULL ? (jint) endOffset : -1);
	return location;
}

/*
 * A source in UTF-8, the encoding libclang reads and counts its offsets in (JNI's own is modified
 * UTF-8, 6 bytes for a character past U+FFFF); *length takes its byte count. Freed with free.
 */
static char *toUtf8(JNIEnv *env, jstring s, unsigned long *length) {
	jsize n = (*env)->GetStringLength(env, s);
	const jchar *chars = (*env)->GetStringChars(env, s, NULL);
	char *out = malloc(n * 3 + 1), *p = out;
	jsize i;
	for (i = 0; i < n; i++) {
		unsigned int c = chars[i];
		if (c >= 0xD800 && c < 0xDC00 && i + 1 < n && chars[i + 1] >= 0xDC00 && chars[i + 1] < 0xE000) {
			c = 0x10000 + ((c - 0xD800) << 10) + (chars[++i] - 0xDC00);
			*p++ = 0xF0 | (c >> 18);
			*p++ = 0x80 | ((c >> 12) & 0x3F);
			*p++ = 0x80 | ((c >> 6) & 0x3F);
		} else if (c < 0x80) {
			*p++ = c;
			continue;
		} else if (c < 0x800) {
			*p++ = 0xC0 | (c >> 6);
		} else {
			*p++ = 0xE0 | (c >> 12);
			*p++ = 0x80 | ((c >> 6) & 0x3F);
		}
		*p++ = 0x80 | (c & 0x3F);
	}
	*p = 0;
	(*env)->ReleaseStringChars(env, s, chars);
	*length = p - out;
	return out;
}

/*
 * Unsaved files: the names stay pinned and the sources allocated until freeUnsaved. Returns the
 * count; *out is NULL when there are none.
 */
static int toUnsaved(JNIEnv *env, jobjectArray files, struct CXUnsavedFile **out, jstring **names, jstring **sources) {
	int count = files != NULL ? (*env)->GetArrayLength(env, files) : 0;
	int i;
	*out = NULL;
	*names = NULL;
	*sources = NULL;
	if (count == 0) {
		return 0;
	}
	*out = calloc(count, sizeof(struct CXUnsavedFile));
	*names = calloc(count, sizeof(jstring));
	*sources = calloc(count, sizeof(jstring));
	for (i = 0; i < count; i++) {
		jobject file = (*env)->GetObjectArrayElement(env, files, i);
		jclass cls = (*env)->GetObjectClass(env, file);
		(*names)[i] = (*env)->GetObjectField(env, file, (*env)->GetFieldID(env, cls, "filename", "Ljava/lang/String;"));
		(*sources)[i] = (*env)->GetObjectField(env, file, (*env)->GetFieldID(env, cls, "source", "Ljava/lang/String;"));
		(*out)[i].Filename = (*env)->GetStringUTFChars(env, (*names)[i], NULL);
		(*out)[i].Contents = (*sources)[i] != NULL ? toUtf8(env, (*sources)[i], &(*out)[i].Length) : "";
		(*env)->DeleteLocalRef(env, cls);
		(*env)->DeleteLocalRef(env, file);
	}
	return count;
}

static void freeUnsaved(JNIEnv *env, int count, struct CXUnsavedFile *files, jstring *names, jstring *sources) {
	int i;
	for (i = 0; i < count; i++) {
		(*env)->ReleaseStringUTFChars(env, names[i], files[i].Filename);
		if (sources[i] != NULL) {
			free((char *) files[i].Contents);
		}
	}
	free(files);
	free(names);
	free(sources);
}

/* ---------- index and translation units ---------- */

JNIEXPORT jobject JNICALL Java_name_mivitec_clang_clang_1wrapper_createIndex(JNIEnv *env, jclass cls, jboolean excludeDecl) {
	CXIndex index = clang_createIndex(excludeDecl, 0);
	jobject result = newObject(env, DTO "Index");
	setLong(env, result, "pointer", (jlong) (intptr_t) index);
	return result;
}

JNIEXPORT void JNICALL Java_name_mivitec_clang_clang_1wrapper_dispose__Lname_mivitec_clang_dto_Index_2(JNIEnv *env, jclass cls, jobject index) {
	CXIndex idx = toIndex(env, index);
	if (idx != NULL) {
		clang_disposeIndex(idx);
		setLong(env, index, "pointer", 0);
	}
}

JNIEXPORT jobject JNICALL Java_name_mivitec_clang_clang_1wrapper_parseTranslationUnit(JNIEnv *env, jclass cls,
		jobject index, jstring fileName, jobjectArray compilerArgs, jobjectArray unsavedFiles, jint options) {
	struct CXUnsavedFile *unsaved;
	jstring *names, *sources;
	int unsavedCount = toUnsaved(env, unsavedFiles, &unsaved, &names, &sources);
	int argc = compilerArgs != NULL ? (*env)->GetArrayLength(env, compilerArgs) : 0;
	const char **argv = calloc(argc + 1, sizeof(char *));
	jstring *args = calloc(argc + 1, sizeof(jstring));
	const char *file = (*env)->GetStringUTFChars(env, fileName, NULL);
	CXTranslationUnit unit = NULL;
	jobject result = NULL;
	int i;
	for (i = 0; i < argc; i++) {
		args[i] = (*env)->GetObjectArrayElement(env, compilerArgs, i);
		argv[i] = (*env)->GetStringUTFChars(env, args[i], NULL);
	}
	if (clang_parseTranslationUnit2(toIndex(env, index), file, argv, argc, unsaved, unsavedCount, options, &unit) == CXError_Success) {
		result = newObject(env, DTO "TranslationUnit");
		setLong(env, result, "pointer", (jlong) (intptr_t) unit);
	}
	for (i = 0; i < argc; i++) {
		(*env)->ReleaseStringUTFChars(env, args[i], argv[i]);
		(*env)->DeleteLocalRef(env, args[i]);
	}
	free(argv);
	free(args);
	(*env)->ReleaseStringUTFChars(env, fileName, file);
	freeUnsaved(env, unsavedCount, unsaved, names, sources);
	return result;
}

JNIEXPORT void JNICALL Java_name_mivitec_clang_clang_1wrapper_dispose__Lname_mivitec_clang_dto_TranslationUnit_2(JNIEnv *env, jclass cls, jobject unit) {
	CXTranslationUnit tu = toUnit(env, unit);
	if (tu != NULL) {
		clang_disposeTranslationUnit(tu);
		setLong(env, unit, "pointer", 0);
	}
}

JNIEXPORT void JNICALL Java_name_mivitec_clang_clang_1wrapper_reparseTranslationUnit(JNIEnv *env, jclass cls, jobject unit, jobjectArray unsavedFiles) {
	struct CXUnsavedFile *unsaved;
	jstring *names, *sources;
	CXTranslationUnit tu = toUnit(env, unit);
	int unsavedCount = toUnsaved(env, unsavedFiles, &unsaved, &names, &sources);
	if (tu != NULL && clang_reparseTranslationUnit(tu, unsavedCount, unsaved, clang_defaultReparseOptions(tu)) != 0) {
		/* a unit whose reparse failed may only be disposed: its pointer becomes 0 */
		clang_disposeTranslationUnit(tu);
		setLong(env, unit, "pointer", 0);
	}
	freeUnsaved(env, unsavedCount, unsaved, names, sources);
}

/*
 * libclang turns crash recovery on by itself unless LIBCLANG_DISABLE_CRASH_RECOVERY is set; its
 * signal handlers break a JVM, so the variable also keeps this call from turning it on.
 */
JNIEXPORT void JNICALL Java_name_mivitec_clang_clang_1wrapper_toggleCrashRecovery(JNIEnv *env, jclass cls, jboolean isEnabled) {
	if (!isEnabled || getenv("LIBCLANG_DISABLE_CRASH_RECOVERY") == NULL) {
		clang_toggleCrashRecovery(isEnabled);
	}
}

/* ---------- completion ---------- */

static jobject newCompletionResult(JNIEnv *env, CXCompletionString string, enum CXCursorKind cursorKind);

static jobjectArray newChunks(JNIEnv *env, CXCompletionString string) {
	unsigned count = clang_getNumCompletionChunks(string), i;
	jclass cls = (*env)->FindClass(env, DTO "complete/CompletionChunk");
	jobjectArray chunks = (*env)->NewObjectArray(env, count, cls, NULL);
	for (i = 0; i < count; i++) {
		enum CXCompletionChunkKind kind = clang_getCompletionChunkKind(string, i);
		jobject chunk = newObject(env, DTO "complete/CompletionChunk");
		setInt(env, chunk, "kind", kind);
		setString(env, chunk, "text", clang_getCompletionChunkText(string, i));
		if (kind == CXCompletionChunk_Optional) {
			setObject(env, chunk, "result", "L" DTO "complete/CompletionResult;",
					newCompletionResult(env, clang_getCompletionChunkCompletionString(string, i), CXCursor_NotImplemented));
		}
		(*env)->SetObjectArrayElement(env, chunks, i, chunk);
		(*env)->DeleteLocalRef(env, chunk);
	}
	(*env)->DeleteLocalRef(env, cls);
	return chunks;
}

static jobject newCompletionResult(JNIEnv *env, CXCompletionString string, enum CXCursorKind cursorKind) {
	unsigned count = clang_getCompletionNumAnnotations(string), i;
	jobject result = newObject(env, DTO "complete/CompletionResult");
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	jobjectArray annotations = (*env)->NewObjectArray(env, count, stringClass, NULL);
	for (i = 0; i < count; i++) {
		jstring annotation = toJString(env, clang_getCompletionAnnotation(string, i));
		(*env)->SetObjectArrayElement(env, annotations, i, annotation);
		(*env)->DeleteLocalRef(env, annotation);
	}
	(*env)->DeleteLocalRef(env, stringClass);
	setInt(env, result, "cursorKind", cursorKind);
	setInt(env, result, "priority", clang_getCompletionPriority(string));
	setInt(env, result, "availability", clang_getCompletionAvailability(string));
	setObject(env, result, "annotations", "[Ljava/lang/String;", annotations);
	setString(env, result, "briefComment", clang_getCompletionBriefComment(string));
	setObject(env, result, "chunks", "[L" DTO "complete/CompletionChunk;", newChunks(env, string));
	return result;
}

/*
 * options is a mask of CXCompletionContext values: the results are returned only when clang
 * finds the completion point in one of those contexts (e.g. member access after "obj."),
 * otherwise the list is empty.
 */
JNIEXPORT jobject JNICALL Java_name_mivitec_clang_clang_1wrapper_complete(JNIEnv *env, jobject self, jobject unit,
		jstring fileName, jint line, jint column, jobjectArray unsavedFiles, jint options, jboolean includeMacros) {
	struct CXUnsavedFile *unsaved;
	jstring *names, *sources;
	int unsavedCount = toUnsaved(env, unsavedFiles, &unsaved, &names, &sources);
	const char *file = (*env)->GetStringUTFChars(env, fileName, NULL);
	unsigned flags = clang_defaultCodeCompleteOptions() | CXCodeComplete_IncludeBriefComments;
	jobject list = newArrayList(env);
	CXCodeCompleteResults *results;
	unsigned i;
	if (includeMacros) {
		flags |= CXCodeComplete_IncludeMacros;
	} else {
		flags &= ~CXCodeComplete_IncludeMacros;
	}
	results = toUnit(env, unit) != NULL
			? clang_codeCompleteAt(toUnit(env, unit), file, line, column, unsaved, unsavedCount, flags) : NULL;
	if (results != NULL) {
		if ((clang_codeCompleteGetContexts(results) & (unsigned long long) (unsigned) options) != 0) {
			clang_sortCodeCompletionResults(results->Results, results->NumResults);
			for (i = 0; i < results->NumResults; i++) {
				listAdd(env, list, newCompletionResult(env, results->Results[i].CompletionString, results->Results[i].CursorKind));
			}
		}
		clang_disposeCodeCompleteResults(results);
	}
	(*env)->ReleaseStringUTFChars(env, fileName, file);
	freeUnsaved(env, unsavedCount, unsaved, names, sources);
	return list;
}

/* ---------- tokens ---------- */

static CXFile mainFile(JNIEnv *env, CXTranslationUnit tu, jstring mainFileName) {
	const char *name = (*env)->GetStringUTFChars(env, mainFileName, NULL);
	CXFile file = clang_getFile(tu, name);
	(*env)->ReleaseStringUTFChars(env, mainFileName, name);
	return file;
}

/* All tokens of the main file, comments included, each with the kind of its annotated cursor. */
JNIEXPORT jobjectArray JNICALL Java_name_mivitec_clang_clang_1wrapper_tokenize(JNIEnv *env, jobject self, jobject unit, jstring mainFileName) {
	CXTranslationUnit tu = toUnit(env, unit);
	jclass cls = (*env)->FindClass(env, DTO "Token");
	CXFile file = tu != NULL ? mainFile(env, tu, mainFileName) : NULL;
	CXToken *tokens = NULL;
	unsigned count = 0, i;
	jobjectArray result;
	if (file != NULL) {
		size_t size = 0;
		clang_getFileContents(tu, file, &size);
		clang_tokenize(tu, clang_getRange(clang_getLocationForOffset(tu, file, 0),
				clang_getLocationForOffset(tu, file, size)), &tokens, &count);
	}
	result = (*env)->NewObjectArray(env, count, cls, NULL);
	if (count > 0) {
		CXCursor *cursors = calloc(count, sizeof(CXCursor));
		clang_annotateTokens(tu, tokens, count, cursors);
		for (i = 0; i < count; i++) {
			CXSourceRange extent = clang_getTokenExtent(tu, tokens[i]);
			jobject token = newObject(env, DTO "Token");
			setInt(env, token, "kind", clang_getTokenKind(tokens[i]));
			setInt(env, token, "cursorKind", clang_getCursorKind(cursors[i]));
			setString(env, token, "spelling", clang_getTokenSpelling(tu, tokens[i]));
			setObject(env, token, "location", LOCATION_SIG, newLocation(env, clang_getRangeStart(extent), clang_getRangeEnd(extent)));
			(*env)->SetObjectArrayElement(env, result, i, token);
			(*env)->DeleteLocalRef(env, token);
		}
		free(cursors);
		clang_disposeTokens(tu, tokens, count);
	}
	(*env)->DeleteLocalRef(env, cls);
	return result;
}

/* ---------- diagnostics ---------- */

JNIEXPORT jobjectArray JNICALL Java_name_mivitec_clang_clang_1wrapper_getDiagnostics(JNIEnv *env, jobject self, jobject unit) {
	CXTranslationUnit tu = toUnit(env, unit);
	unsigned count = tu != NULL ? clang_getNumDiagnostics(tu) : 0, i, j;
	jclass cls = (*env)->FindClass(env, DTO "diag/Diagnostic");
	jclass fixClass = (*env)->FindClass(env, DTO "diag/Fix");
	jobjectArray result = (*env)->NewObjectArray(env, count, cls, NULL);
	for (i = 0; i < count; i++) {
		CXDiagnostic diag = clang_getDiagnostic(tu, i);
		CXSourceLocation location = clang_getDiagnosticLocation(diag);
		unsigned fixCount = clang_getDiagnosticNumFixIts(diag);
		jobject diagnostic = newObject(env, DTO "diag/Diagnostic");
		jobjectArray fixes = (*env)->NewObjectArray(env, fixCount, fixClass, NULL);
		for (j = 0; j < fixCount; j++) {
			CXSourceRange range;
			jobject fix = newObject(env, DTO "diag/Fix");
			setString(env, fix, "message", clang_getDiagnosticFixIt(diag, j, &range));
			setObject(env, fix, "startLocation", LOCATION_SIG, newLocation(env, clang_getRangeStart(range), clang_getRangeStart(range)));
			setObject(env, fix, "endLocation", LOCATION_SIG, newLocation(env, clang_getRangeEnd(range), clang_getRangeEnd(range)));
			(*env)->SetObjectArrayElement(env, fixes, j, fix);
			(*env)->DeleteLocalRef(env, fix);
		}
		setInt(env, diagnostic, "severity", clang_getDiagnosticSeverity(diag));
		setString(env, diagnostic, "spelling", clang_getDiagnosticSpelling(diag));
		setObject(env, diagnostic, "location", LOCATION_SIG, newLocation(env, location, location));
		setObject(env, diagnostic, "fixes", "[L" DTO "diag/Fix;", fixes);
		(*env)->SetObjectArrayElement(env, result, i, diagnostic);
		(*env)->DeleteLocalRef(env, diagnostic);
		clang_disposeDiagnostic(diag);
	}
	(*env)->DeleteLocalRef(env, cls);
	(*env)->DeleteLocalRef(env, fixClass);
	return result;
}

/* ---------- indexing ---------- */

/*
 * libclang runs the indexer callbacks on a thread of its own, where the JNIEnv is not valid, so
 * the callback only records the declarations; the Java objects are made after indexing.
 */
typedef struct {
	CXCursor cursor;
	CXIdxEntityKind kind;
	char *name;
	int isContainer;
	CXCursor semanticContainer;
	CXCursor lexicalContainer;
} Declaration;

typedef struct {
	Declaration *items;
	unsigned count;
	unsigned capacity;
} IndexClient;

static const char *entityClass(CXIdxEntityKind kind) {
	switch (kind) {
	case CXIdxEntity_Function:
	case CXIdxEntity_CXXStaticMethod:
	case CXIdxEntity_CXXInstanceMethod:
	case CXIdxEntity_CXXConstructor:
	case CXIdxEntity_CXXDestructor:
	case CXIdxEntity_CXXConversionFunction:
		return DTO "index/Method";
	case CXIdxEntity_Variable:
	case CXIdxEntity_Field:
	case CXIdxEntity_CXXStaticVariable:
		return DTO "index/Variable";
	case CXIdxEntity_EnumConstant:
		return DTO "index/EnumConst";
	case CXIdxEntity_Enum:
		return DTO "index/Enum";
	case CXIdxEntity_Struct:
	case CXIdxEntity_Union:
		return DTO "index/Struct";
	case CXIdxEntity_CXXClass:
		return DTO "index/Class";
	default:
		return DTO "index/Entity";
	}
}

/* Declarations of the main file only; ParentChildIndexable pairs them with their containers. */
static void indexDeclaration(CXClientData data, const CXIdxDeclInfo *info) {
	IndexClient *client = (IndexClient *) data;
	Declaration *item;
	if (!clang_Location_isFromMainFile(clang_getCursorLocation(info->cursor))) {
		return;
	}
	if (client->count == client->capacity) {
		client->capacity = client->capacity * 2 + 16;
		client->items = realloc(client->items, client->capacity * sizeof(Declaration));
	}
	item = &client->items[client->count++];
	item->cursor = info->cursor;
	item->kind = info->entityInfo->kind;
	item->name = info->entityInfo->name != NULL ? strdup(info->entityInfo->name) : NULL;
	/* only classes, structs, unions and enums hold members (BaseContainer on the Java side) */
	item->isContainer = info->isContainer && strstr("/Enum/Struct/Class", strrchr(entityClass(item->kind), '/')) != NULL;
	item->semanticContainer = info->semanticContainer != NULL ? info->semanticContainer->cursor : clang_getNullCursor();
	item->lexicalContainer = info->lexicalContainer != NULL ? info->lexicalContainer->cursor : clang_getNullCursor();
}

static jobject cursorLocation(JNIEnv *env, CXCursor cursor) {
	return newLocation(env, clang_getCursorLocation(cursor), clang_getRangeEnd(clang_getCursorExtent(cursor)));
}

static jobject newVariable(JNIEnv *env, CXCursor cursor) {
	jobject variable = newObject(env, DTO "index/Variable");
	setInt(env, variable, "cursorKind", clang_getCursorKind(cursor));
	setString(env, variable, "spelling", clang_getCursorSpelling(cursor));
	setString(env, variable, "typeSpelling", clang_getTypeSpelling(clang_getCursorType(cursor)));
	setObject(env, variable, "location", LOCATION_SIG, cursorLocation(env, cursor));
	return variable;
}

static jobject newEntity(JNIEnv *env, Declaration *item) {
	CXCursor cursor = item->cursor;
	const char *className = entityClass(item->kind);
	jobject entity = newObject(env, className);
	CXSourceLocation semantic = clang_getCursorLocation(item->semanticContainer);
	CXSourceLocation lexical = clang_getCursorLocation(item->lexicalContainer);
	setInt(env, entity, "cursorKind", clang_getCursorKind(cursor));
	setInt(env, entity, "kind", item->kind);
	setObject(env, entity, "name", "Ljava/lang/String;", item->name != NULL ? (*env)->NewStringUTF(env, item->name) : NULL);
	setString(env, entity, "spelling", clang_getCursorSpelling(cursor));
	setObject(env, entity, "location", LOCATION_SIG, cursorLocation(env, cursor));
	setInt(env, entity, "accessSpecifier", clang_getCXXAccessSpecifier(cursor));
	setBool(env, entity, "isContainer", item->isContainer ? JNI_TRUE : JNI_FALSE);
	setObject(env, entity, "semanticContainerLocation", LOCATION_SIG, newLocation(env, semantic, semantic));
	setObject(env, entity, "lexicalContainerLocation", LOCATION_SIG, newLocation(env, lexical, lexical));
	setInt(env, entity, "linkageKind", clang_getCursorLinkage(cursor));
	if (strcmp(className, DTO "index/Variable") == 0) {
		setString(env, entity, "typeSpelling", clang_getTypeSpelling(clang_getCursorType(cursor)));
	} else if (strcmp(className, DTO "index/Method") == 0) {
		int count = clang_Cursor_getNumArguments(cursor), i;
		jobject parameters = newArrayList(env);
		for (i = 0; i < count; i++) {
			listAdd(env, parameters, newVariable(env, clang_Cursor_getArgument(cursor, i)));
		}
		setObject(env, entity, "parameters", "Ljava/util/List;", parameters);
		if (item->kind != CXIdxEntity_CXXConstructor && item->kind != CXIdxEntity_CXXDestructor) {
			setString(env, entity, "returnTypeSpelling", clang_getTypeSpelling(clang_getResultType(clang_getCursorType(cursor))));
		}
	}
	return entity;
}

JNIEXPORT jobject JNICALL Java_name_mivitec_clang_clang_1wrapper_indexTranslationUnit(JNIEnv *env, jobject self,
		jobject index, jobject unit, jint options, jstring mainFileName) {
	IndexerCallbacks callbacks;
	IndexClient client;
	CXTranslationUnit tu = toUnit(env, unit);
	jobject list = newArrayList(env);
	unsigned i;
	memset(&client, 0, sizeof(client));
	memset(&callbacks, 0, sizeof(callbacks));
	callbacks.indexDeclaration = indexDeclaration;
	if (tu != NULL) {
		CXIndexAction action = clang_IndexAction_create(toIndex(env, index));
		clang_indexTranslationUnit(action, &client, &callbacks, sizeof(callbacks), options, tu);
		clang_IndexAction_dispose(action);
	}
	for (i = 0; i < client.count; i++) {
		listAdd(env, list, newEntity(env, &client.items[i]));
		free(client.items[i].name);
	}
	free(client.items);
	return list;
}

/* ---------- includes ---------- */

typedef struct {
	JNIEnv *env;
	jobject list;
	CXFile file;
} IncludeClient;

/*
 * Each #include of the main file, found or not, as its name without the extension: in the
 * Arduino layout "Servo.h" is the header of the library folder "Servo".
 */
static enum CXChildVisitResult visitInclude(CXCursor cursor, CXCursor parent, CXClientData data) {
	IncludeClient *client = (IncludeClient *) data;
	CXFile file;
	if (clang_getCursorKind(cursor) == CXCursor_InclusionDirective) {
		clang_getSpellingLocation(clang_getCursorLocation(cursor), &file, NULL, NULL, NULL);
		if (file != NULL && clang_File_isEqual(file, client->file)) {
			CXString spelling = clang_getCursorSpelling(cursor);
			char *name = strdup(clang_getCString(spelling));
			char *dot = strrchr(name, '.');
			if (dot != NULL && strchr(dot, '/') == NULL) {
				*dot = 0;
			}
			listAdd(client->env, client->list, (*client->env)->NewStringUTF(client->env, name));
			free(name);
			clang_disposeString(spelling);
		}
	}
	return CXChildVisit_Continue;
}

JNIEXPORT jobject JNICALL Java_name_mivitec_clang_clang_1wrapper_getIncludes(JNIEnv *env, jobject self, jobject unit, jstring mainFileName) {
	IncludeClient client;
	CXTranslationUnit tu = toUnit(env, unit);
	client.env = env;
	client.list = newArrayList(env);
	client.file = tu != NULL ? mainFile(env, tu, mainFileName) : NULL;
	if (client.file != NULL) {
		clang_visitChildren(clang_getTranslationUnitCursor(tu), visitInclude, &client);
	}
	return client.list;
}
