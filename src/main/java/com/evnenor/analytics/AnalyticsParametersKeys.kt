/*
 * Pairs each constant with a fixed key string, so callers take the text from key instead of
 * writing literals. Section comments and shared name prefixes such as Status_, LoginType_ or
 * InsertObjectType group the entries, but they have no effect at runtime. Only declaration order
 * matters, because it sets ordinal and the order of entries. The key is often shorter than the
 * constant name or spelled differently from it, and several keys repeat. Code that needs the text
 * must read key, because name and valueOf work on the constant identifiers.
 */
package com.evnenor.analytics

import androidx.annotation.Size

enum class AnalyticsParametersKeys(@Size val key: String) {
	// ============================================= Projects =============================================
	AnimationScreen("AnimationScreen"),
	/**
	 * Unlike AnimationScreen, this and the next four drop the Screen suffix from the key, so
	 * DiscoverDownloadScreen.key is DiscoverDownload.
	 */
	DiscoverDownloadScreen("DiscoverDownload"),
	UploadToDiscoverScreen("UploadToDiscover"),
	SubscriptionBuyScreen("SubscriptionBuy"),
	ProfileScreen("Profile"),
	CollaborativeProjectsScreen("CollaborativeProjects"),

	// =========================================== Start screen ===========================================
	Onboarding_VideoCode("VideoCode"),
	Onboarding_Skipped("OnboardingSkipped"),
	Onboarding_CompleteOption("Onboarding_CompleteOption"),
	Onboarding_Slide_Number("Slide_Number"),

	StartTrial("StartTrial"),
	SignIn("SignIn"),
	Subscribe("Subscribe"),

	/**
	 * Key From is shared with the From constant further down. The _From_ constants that follow
	 * carry only their last word, such as Blank.
	 */
	ProjectCreate_From("From"),
	ProjectCreate_From_Blank("Blank"),
	ProjectCreate_From_Template("Template"),
	ProjectCreate_From_CustomTemplate("CustomTemplate"),
	ProjectCreate_From_Sources("Sources"),
	ProjectCreate_From_Camera("Camera"),
	ProjectCreate_From_Background("Background"),
	TemplateID("TemplateID"),
	/**
	 * Same key as ProjectCreate_From_CustomTemplate above.
	 */
	CustomTemplate("CustomTemplate"),



	// ============================================ Collaboration ===========================================
	Screen("Screen"),
	Screen_AnimationScreen("AnimationScreen"),
	Screen_CollaborationScreen("CollaborationScreen"),
	Screen_StartScreen("StartScreen"),

	Source("Source"),
	SourceID("SourceID"),
	/**
	 * Type is the key of six constants: FileType, DeleteProjectType, InsertObjectType, TooolType,
	 * Type and PlatformType. Code comparing key strings sees them as equal, so only the constant
	 * itself tells them apart.
	 */
	FileType("Type"),
	FileTypeID("FileTypeID"),
	SourceApplication("SourceApplication"),
	/**
	 * Same key as InsertObjectTypeExistingPhotoVideo.
	 */
	ExistingPhotoVideo("ExistingPhotoVideo"),

	Option("Option"),
	OptionAllSlides("OptionAllSlides"),
	OptionChosenSlides("OptionChosenSlides"),


	// ============================================ Auth ====================================================
	LoginType("LoginType"),
	LoginType_Default("Default"),
	/**
	 * Key Bytebot differs from LoginType_ByteBot's BYTEBOT only in case. Kotlin string equality is
	 * case-sensitive by default, so the two keys are not equal.
	 */
	LoginType_Bytebot("Bytebot"),
	LoginType_Shu("SHU"),

	RegistrationType("RegistrationType"),

	Action("Action"),

	Status("Status"),
	Status_Success("Success"),
	Status_Cancelled("Cancelled"),
	Status_Failed("Failed"),
	Status_StartedRegistration("StartedRegistration"),
	Status_StartedLogin("StartedLogin"),
	Status_FailedOrCancel("FailedOrCancel"),
	Status_VerificationFailed("VerificationFailed"),
	Status_Open("Open"),
	Status_Discard("Discard"),
	Status_Unavailable("Unavailable"),
	Status_Done("Done"),
	Status_AppStore("AppStore"),

	DataEntered("DataEntered"),

	PaymentSuccess("PaymentSuccess"),
	PaymentID("PaymentID"),

	// ===================================== Recording =====================================
	RecordingMode("RecordingMode"),
	/**
	 * The three mode constants drop the RecordingMode prefix, so RecordingModeInsert.key is
	 * Insert.
	 */
	RecordingModeOverwrite("Overwrite"),
	RecordingModeMix("Mix"),
	RecordingModeInsert("Insert"),

	StopRecordingButton("StopRecordingButton"),
	ButtonRecord("ButtonRecord"),
	ButtonPause("ButtonPause"),
	ChangedSlideMenuStopRecording("ChangedSlideMenuStopRecording"),
	DidEnterBackgroundStopRecording("DidEnterBackgroundStopRecording"),
	ChangeProjectTemplateStopRecording("ChangeProjectTemplateStopRecording"),
	ChangeSlideTemplateStopRecording("ChangeSlideTemplateStopRecording"),
	SaveProjectStopRecording("SaveProjectStopRecording"),
	DuplicateSlidesStopRecording("DuplicateSlidesStopRecording"),
	RemoveSlidesStopRecording("RemoveSlidesStopRecording"),
	StartConvertingToVideoStopRecording("StartConvertingToVideoStopRecording"),
	StartConvertingToPDFStopRecording("StartConvertingToPDFStopRecording"),
	AudioRecordingEnabled("AudioRecordingEnabled"),

	// ========================== Timeline player ==========================
	Rewind("Rewind"),
	PlayOrPause("PlayOrPause"),
	GoldenPlay("GoldenPlay"),
	FastForward("FastForward"),
	TimelineOpen("TimelineOpen"),
	TimelineClose("TimelineClose"),

	Orientation("Orientation"),
	ProjectSize("ProjectSize"),
	ProjectTemplateNumber("ProjectTemplateNumber"),

	// ============================================ Drawing Tools ==========================================
	Tool("Tool"),
	Shape("Shape"),
	Border("Border"),
	Fill("Fill"),
	ColorChangeType("ColorChangeType"),
	CustomColorSelection("CustomColorSelection"),

	PredefinedToolbar("PredefinedToolbar"),
	PredefinedMenu("PredefinedMenu"),

	CustomColorSelectionType("CustomColorSelectionType"),
	ColorWheel("ColorWheel"),
	ColorByValue("ColorByValue"),
	Eyedropper("Eyedropper"),
	CustomMenu("CustomMenu"),

	PredefinedToolbarColorIndex("PredefinedToolbarColorIndex"),
	PredefinedMenuColorIndex("PredefinedMenuColorIndex"),

	// ============================================ File Manager ===========================================
	DeleteProjectType("Type"),
	/**
	 * Project and Folder here are also the keys of the later Project and Folder constants.
	 */
	DeleteProjectTypeProject("Project"),
	DeleteProjectTypeFolder("Folder"),

	UserID("UserID"),
	SupervisorID("SupervisorID"),

	AccessType("AccessType"),

	ShareAction("ShareAction"),
	Facebook("Facebook"),
	Twitter("Twitter"),
	CopyLink("CopyLink"),
	CopyCode("CopyCode"),

	SortBy("SortBy"),
	CategoryID("CategoryID"),
	CategoryName("CategoryName"),
	SubcategoryName("SubcategoryName"),
	BannerClicked("BannerClicked"),
	SearchString("SearchString"),
	/**
	 * HomeID's key is the string 0 rather than text derived from its name, and it is the only key
	 * here made of a digit.
	 */
	HomeID("0"),
	Home("Home"),
	StaffPicks("StaffPicks"),
	ProjectID("ProjectID"),
	/**
	 * Declared in the File Manager group although it carries the Status_ prefix. Its key,
	 * MoreAction, has no prefix.
	 */
	Status_MoreAction("MoreAction"),

	JoinWithCodeScreen("JoinWithCode"),
	MDMUser("MDMUser"),

	// ============================================ Insert Menu ============================================
	InsertObjectType("Type"),
	InsertObjectSubType("Subtype"),
	InsertObjectTypeExistingPhotoVideo("ExistingPhotoVideo"),
	InsertObjectTypeFile("File"),
	InsertObjectTypeExistingSound("ExistingSound"),
	InsertObjectTypeEquation("Equation"),
	InsertObjectTypeNewPicture("NewPicture"),
	InsertObjectTypeNewVideo("NewVideo"),
	InsertObjectTypeNewBrowser("NewBrowser"),
	InsertObjectTypeText("Text"),
	InsertObjectTypeClipArt("ClipArt"),
	InsertObjectTypeVideoLink("VideoLink"),
	InsertObjectTypePlaceholder("Placeholder"),
	InsertObjectTypeImageFromWeb("ImageFromWeb"),
	InsertObjectTypeNewRecording("NewRecording"),
	InsertObjectTypeStickyNote("StickyNote"),
	InsertObjectEngagementApps("EngagementApps"),


	// ============================================ Drawing Tools ============================================
	ToolWidth("Width"),
	ToolAutoGroup("AutoGroup"),
	ToolDrawingStyle("DrawingStyle"),
	TooolDrawn("Drawn"),
	TooolType("Type"),
	TooolShadow("Shadow"),


	// ========================================== Shared Status ==============================================
	Status_StartedPaymentFlow("StartedPaymentFlow"),
	FinishedBy("FinishedBy"),

	// ========================================== Update groups ================================================
	Cut("Cut"),
	ToolChange("ToolChange"),
	Thickness("Thickness"),
	Undo("Undo"),
	Redo("Redo"),

	CollaborationInfoScreen("CollaborationInfoScreen"),
	SubscriptionInfoScreen("SubscriptionInfoScreen"),
	WelcomeGuide("WelcomeGuide"),
	Help("Help"),
	VideoTutorials("VideoTutorials"),
	Rate("Rate"),
	SendFeedback("SendFeedback"),
	Website("Website"),
	WhatFeatures("WhatFeatures"),
	WhatsThis("WhatsThis"),


	// =========================================== Settings ====================================================
	AppTheme("AppTheme"),
	ToolbarAlignment("ToolbarAlignment"),
	ControlBarAlignment("ControlBarAlignment"),
	ExternalScreenMode("ExternalScreenMode"),
	FitInsideExternalScreen("FitInsideExternalScreen"),
	AskBeforeSaving("AskBeforeSaving"),
	DisableStylusPressure("DisableStylusPressure"),
	GoogleDriveAutoBackup("GoogleDriveAutoBackup"),
	ParentalGate("ParentalGate"),
	RequireBrowserPassword("RequireBrowserPassword"),
	ExternalMediaSearch("ExternalMediaSearch"),

	Left("Left"),
	Right("Right"),
	Bottom("Bottom"),
	Top("Top"),
	Height("Height"),
	Width("Width"),

	LandscapeProjectRatio("LandscapeProjectRatio"),
	OffsetLaserPointer("OffsetLaserPointer"),
	DisplayOnScreenGuides("DisplayOnScreenGuides"),
	Resolution16x10("Resolution16x10"),
	Resolution16x9("Resolution16x9"),
	Resolution4x3("Resolution4x3"),
	ResolutionDeviceRatio("ResolutionDeviceRatio"),
	WristGuard("WristGuard"),
	AutoGroupNewDrawings("AutoGroupNewDrawings"),
	AutoSplitDrawings("AutoSplitDrawings"),
	ShadowUnderDocuments("ShadowUnderDocuments"),
	SwitchToHandToolAfterCreatingShape("SwitchToHandToolAfterCreatingShape"),
	WebPuppetDesktopMode("WebPuppetDesktopMode"),
	AddShadowToAll("AddShadowToAll"),
	AlwaysDrawWithStylus("AlwaysDrawWithStylus"),
	AutoGroupNewTexts("AutoGroupNewTexts"),
	ConsistentLineWidth("ConsistentLineWidth"),
	DisplayOnScreenTaps("DisplayOnScreenTaps"),
	HoldToShapeMatch("HoldToShapeMatch"),
	MathToolsUnit("MathToolsUnit"),
	MultiTouchDrawing("MultiTouchDrawing"),
	ShowMiniMap("ShowMiniMap"),
	SnapToObjects("SnapToObjects"),
	MinimapStyleIsRealistic("MinimapStyleIsRealistic"),
	Quality("Quality"),
	Resolution("Resolution"),
	FileFormat("FileFormat"),
	FastCompression("FastCompression"),
	IncludeAudio("IncludeAudio"),
	HideAudioInterface("HideAudioInterface"),
	IncludeSlidesWithoutRecording("IncludeSlidesWithoutRecording"),
	SlideWithoutRecordingDuration("SlideWithoutRecordingDuration"),
	Low("Low"),
	Medium("Medium"),
	High("High"),
	FrontCameraResolution("FrontCameraResolution"),
	RearCameraResolution("RearCameraResolution"),
	FramesPerSecond("FramesPerSecond"),
	MirrorFrontCameraVideo("MirrorFrontCameraVideo"),

	// TIMER & FIELD
	TimerDisplay("TimerDisplay"),
	AutomaticSmoothZoomButton("AutomaticSmoothZoomButton"),
	DisplayMicrophoneMuteButton("DisplayMicrophoneMuteButton"),
	MuteMicrophoneWhilePlayingImportedVideo("MuteMicrophoneWhilePlayingImportedVideo"),
	AudioFadeInForExternalMics("AudioFadeInForExternalMics"),
	Linked("Linked"),
	DisplayOnScreenTapsAndGestures("DisplayOnScreenTapsAndGestures"),
	Slide("Slide"),
	Project("Project"),
	MyTemplates("MyTemplates"),
	LocalProjectsScreen("LocalProjectsScreen"),

	// Other
	LoginType_Google("Google"),
	LoginType_ByteBot("BYTEBOT"),

	Status_Solved("Solved"),

	LineCount("LineCount"),
	HighlighterLines("HighlighterLines"),
	PenLines("PenLines"),
	EraserLines("EraserLines"),
	Type("Type"),
	Next("Next"),
	Previous("Previous"),
	NewSlideFromToolbar("NewSlideFromToolbar"),
	NewSlideFromPopup("NewSlideFromPopup"),
	ChangeTemplateAll("ChangeTemplateAll"),
	ChangeTemplateSlide("ChangeTemplateSlide"),
	Duplicate("Duplicate"),
	Delete("Delete"),
	ChangeOrder("ChangeOrder"),
	Rename("Rename"),
	MoveToFolder("MoveToFolder"),
	Merge("Merge"),
	Info("Info"),
	ResetHelpPopUp("ResetHelpPopUp"),
	Save("Save"),
	SaveWithoutChanges("SaveWithoutChanges"),
	DiscardChanges("DiscardChanges"),
	Discover("Discover"),
	MyDiscover("MyDiscover"),
	SessionsAvailable("SessionsAvailable"),
	Join("Join"),
	Start("Start"),
	Stop("Stop"),
	Close("Close"),
	Skip("Skip"),

	// error
	Error_Generic("Error_Generic"),
	Error_Unknown("Error_Unknown"),
	Error_Exceeded("Error_Exceeded"),
	Error_Wss("Error_Wss"),
	Error_Rejected("Error_Rejected"),
	/**
	 * The key ErrorMessage is spelled differently from the constant name, so searching for the key
	 * text will not find uses of this constant.
	 */
	ErrorMesage("ErrorMessage"),
	// Not every exception, Throwable or such have defined localizedMessage.
	DebugMessage("DebugMessage"),
	ErrorDomain("ErrorDomain"),

	RAM("RAM"),
	CurrentMemory("CurrentMemory"),
	FreeMemory("FreeMemory"),

	FromPlatform("FromPlatform"),

	Expired("Expired"),

	Shadow("Shadow"),
	Text("Text"),
	Font("Font"),
	Size("Size"),
	Mode("Mode"),
	Freeform("Freeform"),

	Image("Image"),
	Other("Other"),
	From("From"),
	To("To"),
	Starting("Starting"),

	FromTo("FromTo"),
	Device("Device"),
	State("State"),
	Time("Time"),
	Single("Single"),
	Selection("Selection"),
	Mute("Mute"),
	NewFolder("NewFolder"),
	Audience("Audience"),
	Destination("Destination"),
	Privacy("Privacy"),
	Private("Private"),
	Shared("Shared"),
	Download("Download"),
	LocalProjects("LocalProjects"),
	NewCode("NewCode"),
	RegenerateCode("RegenerateCode"),

	/**
	 * Folder shares its key with DeleteProjectTypeFolder. ID and Name are plain one-word keys.
	 */
	Folder("Folder"),
	ID("ID"),
	Name("Name"),

	ShareObject("ShareObject"),

	Enabled("Enabled"),

	Types("Types"),

	LoginType_SSO("SSO"),
	TrialExpiredScreen("TrialExpiredScreen"),
	WelcomeFuFScreen("WelcomeFuFScreen"),
	PencilLines("PencilLines"),

	ErrorCode("ErrorCode"),

	Export("Export"),
	OpenIn("OpenIn"),
	HamburgerMenu("HamburgerMenu"),

	Recordable("Recordable"),
	NonRecordable("NonRecordable"),

	Newsletter("Newsletter"),

	EraserType("EraserType"),

	ActiveDrawing("ActiveDrawing"),
	AllDrawings("AllDrawings"),

	DrawingsAndImages("DrawingsAndImages"),

	// Drawing manipulation
	ElementName("ElementName"),
	ElementIndex("ElementIndex"),
	// Documents navigator
	HomeScreen("HomeScreen"),
	LibraryScreen("LibraryScreen"),
	LearnScreen("LearnScreen"),
	SearchScreen("SearchScreen"),

	DeleteRecordingAllSlides("DeleteRecordingAllSlides"),
	DeleteRecordingChosenSlides("DeleteRecordingChosenSlides"),
	DeleteRecordingCurrentSlide("DeleteRecordingCurrentSlide"),

	Collapsed("Collapsed"),
	CreateLink("CreateLink"),
	Details("Details"),
	Collaboration("Collaboration"),
	ExplainDrive("ExplainDrive"),
	Library("Library"),
	Code("Code"),
	Activity("Activity"),
	Visibility("Visibility"),
	WebVideoLink("WebVideoLink"),
	LiveProject("LiveProject"),
	ShareActionMenu("ShareActionMenu"),
	Recording("Recording"),
	Storage("Storage"),
	GoogleDrive("GoogleDrive"),
	LocalSave("LocalSave"),
	PremiumSupport("PremiumSupport"),
	PlatformType("Type"),
	Reason("Reason"),
	NetworkReachable("NetworkReachable"),
	DismissType("DismissType"),
	/**
	 * ClientId here and EventExtra below use lower snake case keys, unlike the capitalized keys
	 * around them.
	 */
	ClientId("client_id"),
	PresentationCode("PresentationCode"),
	RoomCode("RoomCode"),
	ProjectName("ProjectName"),
	Workspace("Workspace"),

	// collaboration live sessions
	NumberOfSlides("NumberOfSlides"),

	Regular("Regular"),
	Small("Small"),

	NumberOfPagesToImport("NumberOfPagesToImport"),
	TotalNumberOfPagesAfterImport("TotalNumberOfPagesAfterImport"),

	// In-App messages
	EventExtra("event_extra"),

	// Device characteristics
	Density("Density"),
	DensityScale("DensityScale"),
	DensityValue("DensityValue"),
	ScreenSize("ScreenSize"),

	WasForceStopped("WasForceStopped"),

	// Cold start parameters
	StartupType("StartupType"),
	ProcessForkTimestamp("ProcessForkTimestamp"),
	/**
	 * The key capitalizes Stamp, although the constant name and the neighbouring keys use
	 * Timestamp, so matching on the key needs this exact literal.
	 */
	BindApplicationTimestamp("BindApplicationTimeStamp"),
	ApplicationOnCreateTimestamp("ApplicationOnCreateTimestamp"),
	FirstFrameTimestamp("FirstFrameTimestamp"),
	FullyDrawnTimestamp("FullyDrawnTimestamp"),
	InitialRenderThreadFrameTimestamp("InitialRenderThreadFrameTimestamp"),
	/**
	 * As the last entry it has no trailing comma, so adding an entry after it needs one. Appending
	 * at the end keeps the ordinals of existing entries unchanged.
	 */
	SurfaceFlingerCompleteTimestamp("SurfaceFlingerCompleteTimestamp")
}
