/*
 * Maps libclang cursor kind numbers to readable names and falls back to the decimal number for any
 * kind the tables do not cover. The runs are split into name arrays once, when the class loads.
 * getName then finds the run a kind falls into by scanning the run starts from the highest down.
 */
package name.mivitec.clang.dto;

/**
 * Names of libclang's cursor kinds (CXCursorKind of libclang 14), kept as runs of consecutive
 * values: names[i] lists the kinds from starts[i] on.
 */
public class CursorKindNames {
	/**
	 * Must stay in ascending order and line up index for index with runs, with the same length,
	 * because getName pairs starts[i] with names[i].
	 */
	private static final int[] starts = { 1, 70, 100, 200, 300, 400, 500, 600, 700 };

	/**
	 * Each run is one string with single spaces between names, and the name at position j stands
	 * for kind starts[i]+j; for example, in the run starting at 70, InvalidFile is 70 and
	 * InvalidCode is 73. A double space would add an empty name and shift every later kind in that
	 * run by one.
	 */
	private static final String[] runs = {
			"UnexposedDecl StructDecl UnionDecl ClassDecl EnumDecl FieldDecl EnumConstantDecl FunctionDecl VarDecl ParmDecl ObjCInterfaceDecl ObjCCategoryDecl ObjCProtocolDecl ObjCPropertyDecl ObjCIvarDecl ObjCInstanceMethodDecl ObjCClassMethodDecl ObjCImplementationDecl ObjCCategoryImplDecl TypedefDecl CXXMethod Namespace LinkageSpec Constructor Destructor ConversionFunction TemplateTypeParameter NonTypeTemplateParameter TemplateTemplateParameter FunctionTemplate ClassTemplate ClassTemplatePartialSpecialization NamespaceAlias UsingDirective UsingDeclaration TypeAliasDecl ObjCSynthesizeDecl ObjCDynamicDecl CXXAccessSpecifier ObjCSuperClassRef ObjCProtocolRef ObjCClassRef TypeRef CXXBaseSpecifier TemplateRef NamespaceRef MemberRef LabelRef OverloadedDeclRef VariableRef",
			"InvalidFile NoDeclFound NotImplemented InvalidCode",
			"UnexposedExpr DeclRefExpr MemberRefExpr CallExpr ObjCMessageExpr BlockExpr IntegerLiteral FloatingLiteral ImaginaryLiteral StringLiteral CharacterLiteral ParenExpr UnaryOperator ArraySubscriptExpr BinaryOperator CompoundAssignOperator ConditionalOperator CStyleCastExpr CompoundLiteralExpr InitListExpr AddrLabelExpr StmtExpr GenericSelectionExpr GNUNullExpr CXXStaticCastExpr CXXDynamicCastExpr CXXReinterpretCastExpr CXXConstCastExpr CXXFunctionalCastExpr CXXTypeidExpr CXXBoolLiteralExpr CXXNullPtrLiteralExpr CXXThisExpr CXXThrowExpr CXXNewExpr CXXDeleteExpr UnaryExpr ObjCStringLiteral ObjCEncodeExpr ObjCSelectorExpr ObjCProtocolExpr ObjCBridgedCastExpr PackExpansionExpr SizeOfPackExpr LambdaExpr ObjCBoolLiteralExpr ObjCSelfExpr OMPArraySectionExpr ObjCAvailabilityCheckExpr FixedPointLiteral OMPArrayShapingExpr OMPIteratorExpr CXXAddrspaceCastExpr",
			"UnexposedStmt LabelStmt CompoundStmt CaseStmt DefaultStmt IfStmt SwitchStmt WhileStmt DoStmt ForStmt GotoStmt IndirectGotoStmt ContinueStmt BreakStmt ReturnStmt GCCAsmStmt ObjCAtTryStmt ObjCAtCatchStmt ObjCAtFinallyStmt ObjCAtThrowStmt ObjCAtSynchronizedStmt ObjCAutoreleasePoolStmt ObjCForCollectionStmt CXXCatchStmt CXXTryStmt CXXForRangeStmt SEHTryStmt SEHExceptStmt SEHFinallyStmt MSAsmStmt NullStmt DeclStmt OMPParallelDirective OMPSimdDirective OMPForDirective OMPSectionsDirective OMPSectionDirective OMPSingleDirective OMPParallelForDirective OMPParallelSectionsDirective OMPTaskDirective OMPMasterDirective OMPCriticalDirective OMPTaskyieldDirective OMPBarrierDirective OMPTaskwaitDirective OMPFlushDirective SEHLeaveStmt OMPOrderedDirective OMPAtomicDirective OMPForSimdDirective OMPParallelForSimdDirective OMPTargetDirective OMPTeamsDirective OMPTaskgroupDirective OMPCancellationPointDirective OMPCancelDirective OMPTargetDataDirective OMPTaskLoopDirective OMPTaskLoopSimdDirective OMPDistributeDirective OMPTargetEnterDataDirective OMPTargetExitDataDirective OMPTargetParallelDirective OMPTargetParallelForDirective OMPTargetUpdateDirective OMPDistributeParallelForDirective OMPDistributeParallelForSimdDirective OMPDistributeSimdDirective OMPTargetParallelForSimdDirective OMPTargetSimdDirective OMPTeamsDistributeDirective OMPTeamsDistributeSimdDirective OMPTeamsDistributeParallelForSimdDirective OMPTeamsDistributeParallelForDirective OMPTargetTeamsDirective OMPTargetTeamsDistributeDirective OMPTargetTeamsDistributeParallelForDirective OMPTargetTeamsDistributeParallelForSimdDirective OMPTargetTeamsDistributeSimdDirective BuiltinBitCastExpr OMPMasterTaskLoopDirective OMPParallelMasterTaskLoopDirective OMPMasterTaskLoopSimdDirective OMPParallelMasterTaskLoopSimdDirective OMPParallelMasterDirective OMPDepobjDirective OMPScanDirective OMPTileDirective OMPCanonicalLoop OMPInteropDirective OMPDispatchDirective OMPMaskedDirective OMPUnrollDirective OMPMetaDirective OMPGenericLoopDirective",
			"TranslationUnit",
			"UnexposedAttr IBActionAttr IBOutletAttr IBOutletCollectionAttr CXXFinalAttr CXXOverrideAttr AnnotateAttr AsmLabelAttr PackedAttr PureAttr ConstAttr NoDuplicateAttr CUDAConstantAttr CUDADeviceAttr CUDAGlobalAttr CUDAHostAttr CUDASharedAttr VisibilityAttr DLLExport DLLImport NSReturnsRetained NSReturnsNotRetained NSReturnsAutoreleased NSConsumesSelf NSConsumed ObjCException ObjCNSObject ObjCIndependentClass ObjCPreciseLifetime ObjCReturnsInnerPointer ObjCRequiresSuper ObjCRootClass ObjCSubclassingRestricted ObjCExplicitProtocolImpl ObjCDesignatedInitializer ObjCRuntimeVisible ObjCBoxable FlagEnum ConvergentAttr WarnUnusedAttr WarnUnusedResultAttr AlignedAttr",
			"PreprocessingDirective MacroDefinition MacroExpansion InclusionDirective",
			"ModuleImportDecl TypeAliasTemplateDecl StaticAssert FriendDecl",
			"OverloadCandidate"
	};

	/**
	 * Sized by runs and filled in the static block, so the arrays are ready before any getName
	 * call.
	 */
	private static final String[][] names = new String[runs.length][];

	static {
		for (int i = 0; i < runs.length; i++) {
			names[i] = runs[i].split(" ");
		}
	}

	/**
	 * Never returns null; unknown kinds come back as their number, e.g. 0 gives "0" and 301 gives
	 * "301".
	 */
	public static String getName(int kind) {
		// Scanning downward stops at the greatest start not above kind; for 72, the starts 700
		// down to 100 fail and 70 matches.
		for (int i = starts.length - 1; i >= 0; i--) {
			if (kind >= starts[i]) {
				// The bound check covers kinds in the gap after a run; run 0 holds 50 names for
				// kinds 1 to 50, so 60 matches start 1, fails the check and gives "60".
				return kind - starts[i] < names[i].length ? names[i][kind - starts[i]] : String.valueOf(kind);
			}
		}
		// Reached only for kinds below the first start, i.e. 0 or negative.
		return String.valueOf(kind);
	}
}
