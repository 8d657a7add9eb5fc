package com.dropbox;

public final class R {
	public static final class anim {
		public static int grow_from_bottom = 0x7f040000;
		public static int grow_from_bottomleft_to_topright = 0x7f040001;
		public static int grow_from_bottomright_to_topleft = 0x7f040002;
		public static int grow_from_top = 0x7f040003;
		public static int grow_from_topleft_to_bottomright = 0x7f040004;
		public static int grow_from_topright_to_bottomleft = 0x7f040005;
		public static int scale_down = 0x7f040006;
		public static int scale_up = 0x7f040007;
		public static int shrink_from_bottom = 0x7f040008;
		public static int shrink_from_bottomleft_to_topright = 0x7f040009;
		public static int shrink_from_bottomright_to_topleft = 0x7f04000a;
		public static int shrink_from_top = 0x7f04000b;
		public static int shrink_from_topleft_to_bottomright = 0x7f04000c;
		public static int shrink_from_topright_to_bottomleft = 0x7f04000d;
	}

	public static final class array {
		public static int admob_keywords = 0x7f0e0000;
		public static int autoindent_char_count = 0x7f0e000a;
		public static int delays = 0x7f0e0004;
		public static int font_family = 0x7f0e0007;
		public static int font_family_paths = 0x7f0e0009;
		public static int font_family_values = 0x7f0e0008;
		public static int font_size = 0x7f0e0003;
		public static int monitor_packages = 0x7f0e000b;
		public static int textColors = 0x7f0e000c;
		public static int uploaders = 0x7f0e0005;
		public static int uploaders_titles = 0x7f0e0006;
		public static int usb_vendor_ids = 0x7f0e0001;
		public static int usb_vendor_titles = 0x7f0e0002;
	}

	public static final class attr {
		public static int bgColor = 0x7f010035;
		public static int bmpDefault = 0x7f010033;
		public static int bmpHighlighted = 0x7f010034;
		public static int centered = 0x7f010006;
		public static int clipPadding = 0x7f010011;
		public static int collapsible = 0x7f01001f;
		public static int drawGutter = 0x7f010028;
		public static int drawLineNumbers = 0x7f010027;
		public static int drawWrappedLineNumbers = 0x7f010029;
		public static int fadeDelay = 0x7f01001d;
		public static int fadeLength = 0x7f01001e;
		public static int fades = 0x7f01001c;
		public static int filename = 0x7f010030;
		public static int fillColor = 0x7f01000a;
		public static int footerColor = 0x7f010012;
		public static int footerIndicatorHeight = 0x7f010015;
		public static int footerIndicatorStyle = 0x7f010014;
		public static int footerIndicatorUnderlinePadding = 0x7f010016;
		public static int footerLineHeight = 0x7f010013;
		public static int footerPadding = 0x7f010017;
		public static int gapWidth = 0x7f010010;
		public static int gutterPadding = 0x7f01002c;
		public static int gutterWidth = 0x7f01002b;
		public static int handle_trackball_press = 0x7f010023;
		public static int highlightText = 0x7f01002a;
		public static int hlColor = 0x7f010036;
		public static int hlDelay = 0x7f010038;
		public static int indentCount = 0x7f01002e;
		public static int indentString = 0x7f01002d;
		public static int indent_width = 0x7f010022;
		public static int indicator_background = 0x7f010025;
		public static int indicator_gravity = 0x7f010024;
		public static int linePosition = 0x7f010018;
		public static int lineWidth = 0x7f01000f;
		public static int maxValue = 0x7f010032;
		public static int minValue = 0x7f010031;
		public static int pageColor = 0x7f01000b;
		public static int radius = 0x7f01000c;
		public static int row_background = 0x7f010026;
		public static int selectedBold = 0x7f010019;
		public static int selectedColor = 0x7f010007;
		public static int snap = 0x7f01000d;
		public static int spaceDelay = 0x7f010039;
		public static int src_collapsed = 0x7f010021;
		public static int src_expanded = 0x7f010020;
		public static int strokeColor = 0x7f01000e;
		public static int strokeWidth = 0x7f010008;
		public static int text = 0x7f01002f;
		public static int textColors = 0x7f010037;
		public static int titlePadding = 0x7f01001a;
		public static int topPadding = 0x7f01001b;
		public static int unselectedColor = 0x7f010009;
		public static int vpiCirclePageIndicatorStyle = 0x7f010000;
		public static int vpiIconPageIndicatorStyle = 0x7f010001;
		public static int vpiLinePageIndicatorStyle = 0x7f010002;
		public static int vpiTabPageIndicatorStyle = 0x7f010004;
		public static int vpiTitlePageIndicatorStyle = 0x7f010003;
		public static int vpiUnderlinePageIndicatorStyle = 0x7f010005;
	}

	public static final class bool {
		public static int default_circle_indicator_centered = 0x7f0a0000;
		public static int default_circle_indicator_snap = 0x7f0a0001;
		public static int default_line_indicator_centered = 0x7f0a0002;
		public static int default_title_indicator_selected_bold = 0x7f0a0003;
		public static int default_underline_indicator_fades = 0x7f0a0004;
		public static int ga_autoActivityTracking = 0x7f0a0007;
		public static int ga_debug = 0x7f0a0006;
		public static int ga_reportUncaughtExceptions = 0x7f0a0005;
	}

	public static final class color {
		public static int Devices_bg = 0x7f090018;
		public static int Devices_evenBg = 0x7f090017;
		public static int Devices_oddBg = 0x7f090016;
		public static int Home_bg = 0x7f090015;
		public static int blue = 0x7f09001f;
		public static int dark_grey = 0x7f090014;
		public static int default_circle_indicator_fill_color = 0x7f090008;
		public static int default_circle_indicator_page_color = 0x7f090009;
		public static int default_circle_indicator_stroke_color = 0x7f09000a;
		public static int default_line_indicator_selected_color = 0x7f09000b;
		public static int default_line_indicator_unselected_color = 0x7f09000c;
		public static int default_title_indicator_footer_color = 0x7f09000d;
		public static int default_title_indicator_selected_color = 0x7f09000e;
		public static int default_title_indicator_text_color = 0x7f09000f;
		public static int default_underline_indicator_selected_color = 0x7f090010;
		public static int folder_color = 0x7f090024;
		public static int gray = 0x7f090011;
		public static int green = 0x7f09001e;
		public static int half_transparent = 0x7f09001d;
		public static int high = 0x7f09001a;
		public static int hlColor = 0x7f090023;
		public static int light_grey = 0x7f09001c;
		public static int low = 0x7f09001b;
		public static int middle_grey = 0x7f090013;
		public static int red = 0x7f090020;
		public static int remove_ads_color = 0x7f090025;
		public static int silver = 0x7f090012;
		public static int very_green = 0x7f090021;
		public static int very_red = 0x7f090022;
		public static int vpi__background_holo_dark = 0x7f090000;
		public static int vpi__background_holo_light = 0x7f090001;
		public static int vpi__bright_foreground_disabled_holo_dark = 0x7f090004;
		public static int vpi__bright_foreground_disabled_holo_light = 0x7f090005;
		public static int vpi__bright_foreground_holo_dark = 0x7f090002;
		public static int vpi__bright_foreground_holo_light = 0x7f090003;
		public static int vpi__bright_foreground_inverse_holo_dark = 0x7f090006;
		public static int vpi__bright_foreground_inverse_holo_light = 0x7f090007;
		public static int vpi__dark_theme = 0x7f090026;
		public static int vpi__light_theme = 0x7f090027;
		public static int yellow = 0x7f090019;
	}

	public static final class dimen {
		public static int AdvancedFeatures_dialogHeight = 0x7f0c0018;
		public static int AdvancedFeatures_dialogWidth = 0x7f0c0017;
		public static int AdvancesFeatures_descFontSize = 0x7f0c0013;
		public static int autocomplete_height = 0x7f0c0012;
		public static int banner_height = 0x7f0c0016;
		public static int default_circle_indicator_radius = 0x7f0c0000;
		public static int default_circle_indicator_stroke_width = 0x7f0c0001;
		public static int default_line_indicator_gap_width = 0x7f0c0003;
		public static int default_line_indicator_line_width = 0x7f0c0002;
		public static int default_line_indicator_stroke_width = 0x7f0c0004;
		public static int default_title_indicator_clip_padding = 0x7f0c0005;
		public static int default_title_indicator_footer_indicator_height = 0x7f0c0007;
		public static int default_title_indicator_footer_indicator_underline_padding = 0x7f0c0008;
		public static int default_title_indicator_footer_line_height = 0x7f0c0006;
		public static int default_title_indicator_footer_padding = 0x7f0c0009;
		public static int default_title_indicator_text_size = 0x7f0c000a;
		public static int default_title_indicator_title_padding = 0x7f0c000b;
		public static int default_title_indicator_top_padding = 0x7f0c000c;
		public static int diagnostics_file = 0x7f0c0010;
		public static int diagnostics_line_column = 0x7f0c0011;
		public static int diagnostics_severity = 0x7f0c000f;
		public static int gutter_padding = 0x7f0c000e;
		public static int gutter_width = 0x7f0c000d;
		public static int spinner_padding = 0x7f0c0014;
		public static int text_size = 0x7f0c0015;
	}

	public static final class drawable {
		public static int ab_compile = 0x7f020000;
		public static int ab_monitor = 0x7f020001;
		public static int ab_save = 0x7f020002;
		public static int ab_upload = 0x7f020003;
		public static int arrow_down = 0x7f020004;
		public static int arrow_up = 0x7f020005;
		public static int collapse = 0x7f020006;
		public static int collapsed = 0x7f020007;
		public static int divider = 0x7f020008;
		public static int error = 0x7f020009;
		public static int expand = 0x7f02000a;
		public static int expanded = 0x7f02000b;
		public static int fatal = 0x7f02000c;
		public static int file_dialog_file = 0x7f02000d;
		public static int file_dialog_folder = 0x7f02000e;
		public static int file_dialog_ok = 0x7f02000f;
		public static int icon = 0x7f020010;
		public static int icon_class = 0x7f020011;
		public static int icon_enum = 0x7f020012;
		public static int icon_function = 0x7f020013;
		public static int icon_namespace = 0x7f020014;
		public static int icon_struct = 0x7f020015;
		public static int icon_union = 0x7f020016;
		public static int icon_variable = 0x7f020017;
		public static int info = 0x7f020018;
		public static int keyboard = 0x7f020019;
		public static int list_selector_background = 0x7f02001a;
		public static int list_selector_background_disabled = 0x7f02001b;
		public static int list_selector_background_focus = 0x7f02001c;
		public static int list_selector_background_longpress = 0x7f02001d;
		public static int list_selector_background_pressed = 0x7f02001e;
		public static int list_selector_background_transition = 0x7f02001f;
		public static int separator_default = 0x7f020020;
		public static int separator_hl = 0x7f020021;
		public static int vpi__tab_indicator = 0x7f020022;
		public static int vpi__tab_selected_focused_holo = 0x7f020023;
		public static int vpi__tab_selected_holo = 0x7f020024;
		public static int vpi__tab_selected_pressed_holo = 0x7f020025;
		public static int vpi__tab_unselected_focused_holo = 0x7f020026;
		public static int vpi__tab_unselected_holo = 0x7f020027;
		public static int vpi__tab_unselected_pressed_holo = 0x7f020028;
		public static int warning = 0x7f020029;
	}

	public static final class id {
		public static int AdvancedFeatures_buy = 0x7f08002a;
		public static int AdvancedFeatures_desc = 0x7f080027;
		public static int AdvancedFeatures_no = 0x7f08002b;
		public static int AdvancedFeatures_site = 0x7f080028;
		public static int AdvancedFeatures_title = 0x7f080026;
		public static int AdvancedFeatures_video = 0x7f080029;
		public static int Autocomplete_filter = 0x7f080014;
		public static int Autocomplete_image = 0x7f080011;
		public static int Autocomplete_list = 0x7f080015;
		public static int Autocomplete_message = 0x7f080012;
		public static int Autocomplete_referenceButton = 0x7f080013;
		public static int BoardTypeDialog_cancel = 0x7f080010;
		public static int BoardTypeDialog_listView = 0x7f08000f;
		public static int Diagnostic_column = 0x7f08001f;
		public static int Diagnostic_file = 0x7f08001d;
		public static int Diagnostic_fixButton = 0x7f080021;
		public static int Diagnostic_line = 0x7f08001e;
		public static int Diagnostic_message = 0x7f080020;
		public static int Diagnostic_severity = 0x7f08001c;
		public static int FilenamePreference_chooseFile = 0x7f08003b;
		public static int FilenamePreference_defaultButton = 0x7f08003c;
		public static int FilenamePreference_filename = 0x7f08003a;
		public static int IntValuePreference_resetButton = 0x7f080040;
		public static int IntValuePreference_typeValueButton = 0x7f08003f;
		public static int IntValuePreference_value = 0x7f08003e;
		public static int Main_autocomplete_label = 0x7f080016;
		public static int Main_bottomContentIndicator = 0x7f080045;
		public static int Main_bottomContentViewPager = 0x7f080048;
		public static int Main_collapseExpandButton = 0x7f080046;
		public static int Main_diagnostics = 0x7f080022;
		public static int Main_diagnostics_label = 0x7f080023;
		public static int Main_editor = 0x7f080024;
		public static int Main_hSplitter = 0x7f080058;
		public static int Main_kb = 0x7f080049;
		public static int Main_keyboardButton = 0x7f080047;
		public static int Main_navigator = 0x7f08004a;
		public static int Main_navigator_label = 0x7f08004b;
		public static int Main_output = 0x7f08004e;
		public static int Main_progress = 0x7f08004d;
		public static int Main_status = 0x7f08004c;
		public static int Main_topContentIndicator = 0x7f080056;
		public static int Main_topContentViewPager = 0x7f080057;
		public static int Main_vSplitter = 0x7f080041;
		public static int Settings_afterDelay = 0x7f080072;
		public static int Settings_autoIndent = 0x7f08006c;
		public static int Settings_autoIndent_char_count = 0x7f08006e;
		public static int Settings_autoIndent_tab = 0x7f08006d;
		public static int Settings_autopairing = 0x7f08006f;
		public static int Settings_compile_show_output = 0x7f080070;
		public static int Settings_drawGutter = 0x7f08006a;
		public static int Settings_drawLineNumbers = 0x7f08006b;
		public static int Settings_hardwareFolder = 0x7f080071;
		public static int Settings_source = 0x7f080055;
		public static int Settings_theme = 0x7f080069;
		public static int Settings_upload_show_output = 0x7f080074;
		public static int Settings_verify = 0x7f080073;
		public static int TypeTextDialog_cancel = 0x7f080060;
		public static int TypeTextDialog_input = 0x7f08005f;
		public static int TypeTextDialog_message = 0x7f08005e;
		public static int TypeTextDialog_ok = 0x7f080061;
		public static int UsbDevicesDialog_cancel = 0x7f080068;
		public static int UsbDevicesDialog_devicesList = 0x7f080066;
		public static int UsbDevicesDialog_discoverButton = 0x7f080067;
		public static int UsbDevicesDialog_usbDevicesContent = 0x7f080065;
		public static int ad = 0x7f080043;
		public static int ad_container = 0x7f080042;
		public static int ad_remove_ads = 0x7f080044;
		public static int bottom = 0x7f080003;
		public static int center = 0x7f08000b;
		public static int center_horizontal = 0x7f080009;
		public static int center_vertical = 0x7f080007;
		public static int clip_horizontal = 0x7f08000e;
		public static int clip_vertical = 0x7f08000d;
		public static int demo_list_checkbox = 0x7f08001b;
		public static int demo_list_item_description = 0x7f08001a;
		public static int demo_list_item_level = 0x7f080019;
		public static int deviceContainer = 0x7f080062;
		public static int deviceManufacturer = 0x7f080063;
		public static int deviceProduct = 0x7f080064;
		public static int empty_text = 0x7f080025;
		public static int fdButtonCancel = 0x7f080034;
		public static int fdButtonCreate = 0x7f080035;
		public static int fdButtonNew = 0x7f08002f;
		public static int fdButtonSelect = 0x7f080030;
		public static int fdEditTextFile = 0x7f080033;
		public static int fdLinearLayoutCreate = 0x7f080031;
		public static int fdLinearLayoutList = 0x7f08002d;
		public static int fdLinearLayoutSelect = 0x7f08002e;
		public static int fdrowimage = 0x7f080037;
		public static int fdrowtext = 0x7f080038;
		public static int fill = 0x7f08000c;
		public static int fill_horizontal = 0x7f08000a;
		public static int fill_vertical = 0x7f080008;
		public static int five = 0x7f080053;
		public static int four = 0x7f080052;
		public static int left = 0x7f080005;
		public static int likemenu = 0x7f080017;
		public static int likequickaction = 0x7f080018;
		public static int none = 0x7f080000;
		public static int one = 0x7f08004f;
		public static int path = 0x7f080036;
		public static int relativeLayout01 = 0x7f08002c;
		public static int right = 0x7f080006;
		public static int six = 0x7f080054;
		public static int summary = 0x7f08003d;
		public static int textViewFilename = 0x7f080032;
		public static int three = 0x7f080051;
		public static int title = 0x7f080039;
		public static int top = 0x7f080004;
		public static int tree_item_image = 0x7f080059;
		public static int tree_item_title = 0x7f08005a;
		public static int treeview_list_item_frame = 0x7f08005d;
		public static int treeview_list_item_image = 0x7f08005c;
		public static int treeview_list_item_image_layout = 0x7f08005b;
		public static int triangle = 0x7f080001;
		public static int two = 0x7f080050;
		public static int underline = 0x7f080002;
	}

	public static final class integer {
		public static int default_circle_indicator_orientation = 0x7f0b0000;
		public static int default_title_indicator_footer_indicator_style = 0x7f0b0001;
		public static int default_title_indicator_line_position = 0x7f0b0002;
		public static int default_underline_indicator_fade_delay = 0x7f0b0003;
		public static int default_underline_indicator_fade_length = 0x7f0b0004;
		public static int ga_dispatchPeriod = 0x7f0b0005;
	}

	public static final class layout {
		public static int board_type_dialog = 0x7f030000;
		public static int codecomplete_item = 0x7f030001;
		public static int codecomplete_window = 0x7f030002;
		public static int demo_layout = 0x7f030003;
		public static int demo_list_item = 0x7f030004;
		public static int diagnostic_item = 0x7f030005;
		public static int diagnostics_section = 0x7f030006;
		public static int editor = 0x7f030007;
		public static int editor_section = 0x7f030008;
		public static int empty_list = 0x7f030009;
		public static int feature_dialog = 0x7f03000a;
		public static int file_dialog_main = 0x7f03000b;
		public static int file_dialog_row = 0x7f03000c;
		public static int filename_preference = 0x7f03000d;
		public static int int_value_preference = 0x7f03000e;
		public static int main_activity = 0x7f03000f;
		public static int navigator_section = 0x7f030010;
		public static int output_section = 0x7f030011;
		public static int popup_grid_layout = 0x7f030012;
		public static int settings = 0x7f030013;
		public static int top_section = 0x7f030014;
		public static int tree_item = 0x7f030015;
		public static int tree_list_item_wrapper = 0x7f030016;
		public static int type_text_dialog = 0x7f030017;
		public static int usb_device = 0x7f030018;
		public static int usb_devices_dialog = 0x7f030019;
	}

	public static final class raw {
		public static int avr_mcus_def = 0x7f060000;
		public static int darcula_adt = 0x7f060001;
		public static int default_adt = 0x7f060002;
		public static int f1 = 0x7f060003;
		public static int f2 = 0x7f060004;
		public static int f3 = 0x7f060005;
		public static int f4 = 0x7f060006;
		public static int f5 = 0x7f060007;
		public static int solarized_adt = 0x7f060008;
		public static int xcode_adt = 0x7f060009;
	}

	public static final class string {
		public static int ga_trackingId = 0x7f07001b;
		public static int AdvancedFeatures_buy = 0x7f070063;
		public static int AdvancedFeatures_donate = 0x7f070064;
		public static int AdvancedFeatures_no = 0x7f070066;
		public static int AdvancedFeatures_notAvaiable = 0x7f07005f;
		public static int AdvancedFeatures_site = 0x7f070061;
		public static int AdvancedFeatures_subscribe = 0x7f070065;
		public static int AdvancedFeatures_title = 0x7f070060;
		public static int AdvancedFeatures_video = 0x7f070062;
		public static int App_title = 0x7f07002f;
		public static int Autocomplete_empty = 0x7f07001a;
		public static int BoardTypeDialog_message = 0x7f070001;
		public static int BoardTypeDialog_title = 0x7f070000;
		public static int DROPBOX_APP_KEY = 0x7f07001e;
		public static int DROPBOX_APP_SECRET = 0x7f07001f;
		public static int DetectDelays_busy = 0x7f07004a;
		public static int DetectDelays_error = 0x7f07004d;
		public static int DetectDelays_failed = 0x7f070051;
		public static int DetectDelays_finished = 0x7f07004c;
		public static int DetectDelays_manual = 0x7f070052;
		public static int DetectDelays_progress = 0x7f07004b;
		public static int DetectDelays_started = 0x7f070049;
		public static int DetectDelays_title = 0x7f07004e;
		public static int DetectDelays_try = 0x7f07004f;
		public static int DetectDelays_useDelaysConfirmation = 0x7f070050;
		public static int Diagnostic_column = 0x7f070018;
		public static int Diagnostic_file = 0x7f070016;
		public static int Diagnostic_fix = 0x7f070015;
		public static int Diagnostic_line = 0x7f070017;
		public static int Diagnostic_message = 0x7f070019;
		public static int Dropbox_link_required = 0x7f0700e7;
		public static int Dropbox_unlink_unlinked = 0x7f0700e9;
		public static int Dropbox_unlink_warning = 0x7f0700e8;
		public static int FilenamePreference_choose_file = 0x7f070013;
		public static int FilenamePreference_default = 0x7f070014;
		public static int Init_download_avrdude = 0x7f070057;
		public static int Init_download_examples = 0x7f07005b;
		public static int Init_download_libs = 0x7f070059;
		public static int Init_download_sdk = 0x7f070055;
		public static int Init_download_smart_engine = 0x7f07005c;
		public static int Init_error = 0x7f070053;
		public static int Init_extract_avrdude = 0x7f070058;
		public static int Init_extract_examples = 0x7f07005d;
		public static int Init_extract_libs = 0x7f07005a;
		public static int Init_extract_sdk = 0x7f070056;
		public static int Init_extract_smart_engine = 0x7f07005e;
		public static int Init_finished = 0x7f070054;
		public static int Init_sdkPath = 0x7f0700df;
		public static int Init_space = 0x7f0700de;
		public static int Init_started = 0x7f0700dd;
		public static int IntValuePreference_edit = 0x7f070011;
		public static int IntValuePreference_reset = 0x7f070012;
		public static int IntValuePreference_value_range = 0x7f070010;
		public static int Main_diagnosticsTitle = 0x7f070035;
		public static int Main_editorTitle = 0x7f070033;
		public static int Main_navigatorTitle = 0x7f070034;
		public static int Main_openDialog_title = 0x7f070031;
		public static int Main_outputTitle = 0x7f070036;
		public static int Main_saveDialog_title = 0x7f070032;
		public static int Main_title = 0x7f070030;
		public static int Menu_actions = 0x7f070095;
		public static int Menu_app_blog = 0x7f0700b4;
		public static int Menu_app_settings = 0x7f0700b1;
		public static int Menu_arduinocommander_blog = 0x7f0700b5;
		public static int Menu_autocomplete = 0x7f0700aa;
		public static int Menu_board = 0x7f0700b0;
		public static int Menu_close = 0x7f07009c;
		public static int Menu_compile = 0x7f0700a9;
		public static int Menu_edit = 0x7f0700a5;
		public static int Menu_examples = 0x7f0700a3;
		public static int Menu_feedback = 0x7f0700be;
		public static int Menu_file = 0x7f070096;
		public static int Menu_help = 0x7f0700b3;
		public static int Menu_lib_examples = 0x7f0700a4;
		public static int Menu_monitor = 0x7f0700ac;
		public static int Menu_new = 0x7f070097;
		public static int Menu_open = 0x7f070098;
		public static int Menu_open_dropbox = 0x7f07009b;
		public static int Menu_open_fs = 0x7f07009a;
		public static int Menu_purchase = 0x7f0700b2;
		public static int Menu_purchase_dropbox = 0x7f0700b9;
		public static int Menu_purchase_premium = 0x7f0700b7;
		public static int Menu_purchase_smart_engine = 0x7f0700bb;
		public static int Menu_purchase_themes = 0x7f0700b8;
		public static int Menu_purchase_tiny_keyboard = 0x7f0700bc;
		public static int Menu_recent = 0x7f070099;
		public static int Menu_redo = 0x7f0700a7;
		public static int Menu_remove = 0x7f0700a2;
		public static int Menu_remove_ads = 0x7f0700b6;
		public static int Menu_rename = 0x7f0700a1;
		public static int Menu_report_issue = 0x7f0700bd;
		public static int Menu_save = 0x7f07009d;
		public static int Menu_save_as = 0x7f07009e;
		public static int Menu_save_as_dropbox = 0x7f0700a0;
		public static int Menu_save_as_fs = 0x7f07009f;
		public static int Menu_search = 0x7f0700a8;
		public static int Menu_settings = 0x7f0700ad;
		public static int Menu_sketch = 0x7f070094;
		public static int Menu_smart_engine = 0x7f0700ba;
		public static int Menu_tools = 0x7f0700ae;
		public static int Menu_undo = 0x7f0700a6;
		public static int Menu_unlink_dropbox = 0x7f0700bf;
		public static int Menu_update_sdk = 0x7f0700af;
		public static int Menu_upload = 0x7f0700ab;
		public static int ReportIssueDialog_confirmation = 0x7f070069;
		public static int ReportIssueDialog_title = 0x7f070068;
		public static int SearchDialog_message = 0x7f0700c3;
		public static int Settings_after_key = 0x7f070020;
		public static int Settings_after_title = 0x7f070088;
		public static int Settings_appearance_title = 0x7f07006e;
		public static int Settings_arduino_folder_hint = 0x7f07008f;
		public static int Settings_arduino_folder_key = 0x7f070023;
		public static int Settings_arduino_folder_title = 0x7f07008e;
		public static int Settings_autoindent_char_count_hint = 0x7f070083;
		public static int Settings_autoindent_char_count_key = 0x7f07002d;
		public static int Settings_autoindent_char_count_title = 0x7f070082;
		public static int Settings_autoindent_hint = 0x7f07007f;
		public static int Settings_autoindent_key = 0x7f07002b;
		public static int Settings_autoindent_tab_hint = 0x7f070081;
		public static int Settings_autoindent_tab_key = 0x7f07002c;
		public static int Settings_autoindent_tab_title = 0x7f070080;
		public static int Settings_autoindent_title = 0x7f07007e;
		public static int Settings_autopairing_hint = 0x7f070085;
		public static int Settings_autopairing_key = 0x7f07002e;
		public static int Settings_autopairing_title = 0x7f070084;
		public static int Settings_behaviour_title = 0x7f07007d;
		public static int Settings_compile_show_output_hint = 0x7f07008d;
		public static int Settings_compile_show_output_key = 0x7f070022;
		public static int Settings_compile_show_output_title = 0x7f07008c;
		public static int Settings_compile_title = 0x7f07008b;
		public static int Settings_font_family_hint = 0x7f07007a;
		public static int Settings_font_family_key = 0x7f070029;
		public static int Settings_font_family_title = 0x7f070079;
		public static int Settings_font_size_hint = 0x7f07007c;
		public static int Settings_font_size_key = 0x7f07002a;
		public static int Settings_font_size_title = 0x7f07007b;
		public static int Settings_gutter_hint = 0x7f070071;
		public static int Settings_gutter_key = 0x7f070026;
		public static int Settings_gutter_title = 0x7f070070;
		public static int Settings_hardware_folder_dialog_title = 0x7f070078;
		public static int Settings_hardware_title = 0x7f070086;
		public static int Settings_ln_hint = 0x7f070073;
		public static int Settings_ln_key = 0x7f070027;
		public static int Settings_ln_title = 0x7f070072;
		public static int Settings_theme_dialog_title = 0x7f070077;
		public static int Settings_theme_hint = 0x7f070075;
		public static int Settings_theme_key = 0x7f070028;
		public static int Settings_theme_source = 0x7f070076;
		public static int Settings_theme_title = 0x7f070074;
		public static int Settings_title = 0x7f07006f;
		public static int Settings_upload_show_output_hint = 0x7f070091;
		public static int Settings_upload_show_output_key = 0x7f070024;
		public static int Settings_upload_show_output_title = 0x7f070090;
		public static int Settings_upload_title = 0x7f070087;
		public static int Settings_uploader_hint = 0x7f07008a;
		public static int Settings_uploader_key = 0x7f070021;
		public static int Settings_uploader_title = 0x7f070089;
		public static int Settings_verify_hint = 0x7f070093;
		public static int Settings_verify_key = 0x7f070025;
		public static int Settings_verify_title = 0x7f070092;
		public static int Theme_failed_extract = 0x7f0700c6;
		public static int Theme_failed_load = 0x7f0700c5;
		public static int Theme_file_absent = 0x7f0700c4;
		public static int Upload_busy = 0x7f07003c;
		public static int Upload_compileFirst = 0x7f070047;
		public static int Upload_continued = 0x7f07003b;
		public static int Upload_error = 0x7f07003f;
		public static int Upload_error_command_error = 0x7f070040;
		public static int Upload_error_command_timeout = 0x7f070042;
		public static int Upload_error_serial = 0x7f070043;
		public static int Upload_error_sketch_too_big = 0x7f070041;
		public static int Upload_error_throwable = 0x7f070046;
		public static int Upload_error_unknown = 0x7f070045;
		public static int Upload_error_unsupported = 0x7f070044;
		public static int Upload_finished = 0x7f07003e;
		public static int Upload_noDevices = 0x7f070048;
		public static int Upload_progress = 0x7f07003d;
		public static int Upload_started = 0x7f07003a;
		public static int Upload_title = 0x7f070037;
		public static int Upload_unsupportedBoard = 0x7f070039;
		public static int Upload_upload = 0x7f070038;
		public static int UsbDevicesDialog_title = 0x7f07006c;
		public static int UsbDevicesDialog_usbDeviceAttached = 0x7f07006a;
		public static int UsbDevicesDialog_usbDeviceDetached = 0x7f07006b;
		public static int app_name = 0x7f070003;
		public static int boards_message = 0x7f0700f4;
		public static int cancel = 0x7f07000a;
		public static int cant_modify_examples = 0x7f0700d8;
		public static int cant_read_folder = 0x7f070006;
		public static int cant_redo = 0x7f0700c8;
		public static int cant_remove_primary_file = 0x7f0700ef;
		public static int cant_rename_primary_file = 0x7f0700ec;
		public static int cant_undo = 0x7f0700c9;
		public static int chooseMonitor = 0x7f0700f6;
		public static int compilation_busy = 0x7f0700cf;
		public static int compilation_error = 0x7f0700d2;
		public static int compilation_finished = 0x7f0700d1;
		public static int compilation_started = 0x7f0700d0;
		public static int confirmation = 0x7f0700ce;
		public static int crashDialogComment = 0x7f0700fc;
		public static int crashDialogText = 0x7f0700fb;
		public static int crashDialogTitle = 0x7f0700fa;
		public static int crashDialogToast = 0x7f0700f9;
		public static int create = 0x7f07000b;
		public static int download_failed = 0x7f0700db;
		public static int dropboxFileSystem = 0x7f0700e6;
		public static int err = 0x7f07000d;
		public static int failed_copy_arduino = 0x7f0700f5;
		public static int failed_get_log = 0x7f0700d7;
		public static int failed_launch_monitor = 0x7f0700f8;
		public static int feedback_subject = 0x7f0700da;
		public static int fileSystemErr = 0x7f07000e;
		public static int file_name = 0x7f070009;
		public static int hello = 0x7f07000f;
		public static int init_fs = 0x7f0700e4;
		public static int javaFileSystem = 0x7f0700e5;
		public static int location = 0x7f070004;
		public static int modified_close_confirmation = 0x7f0700cb;
		public static int modified_compile_confirmation = 0x7f0700cc;
		public static int modified_exit_confirmation = 0x7f0700ca;
		public static int new_file = 0x7f0700ea;
		public static int nnew = 0x7f070007;
		public static int no = 0x7f0700fe;
		public static int noMonitor = 0x7f0700f7;
		public static int no_data = 0x7f07000c;
		public static int ok = 0x7f0700ff;
		public static int open_sketch_failed = 0x7f0700d4;
		public static int pressReset = 0x7f070002;
		public static int publicKey = 0x7f07001c;
		public static int purchase_remove_ads = 0x7f0700c1;
		public static int purchase_smart_engine = 0x7f0700c0;
		public static int purchase_tiny_keyboard = 0x7f0700c2;
		public static int recent_load_failed = 0x7f0700f2;
		public static int recent_populate_failed = 0x7f0700f3;
		public static int remove_ads = 0x7f070067;
		public static int remove_file = 0x7f0700ee;
		public static int remove_file_confirmation = 0x7f0700f0;
		public static int remove_file_failed = 0x7f0700d6;
		public static int rename_file = 0x7f0700ed;
		public static int report_issue_subject = 0x7f0700d9;
		public static int save_sketch_failed = 0x7f0700d5;
		public static int select = 0x7f070008;
		public static int sketch_uploaded = 0x7f0700cd;
		public static int sorry = 0x7f070005;
		public static int sure_close_exit = 0x7f0700f1;
		public static int type_new_file_message = 0x7f0700eb;
		public static int unknown_usb_vendor = 0x7f07006d;
		public static int unsupported_arch = 0x7f0700dc;
		public static int update_sdk_message = 0x7f0700e3;
		public static int update_sdk_title = 0x7f0700e2;
		public static int updatedTitle = 0x7f0700e1;
		public static int updatedTo = 0x7f0700e0;
		public static int uploader_default = 0x7f07001d;
		public static int uploading_in_progress = 0x7f0700d3;
		public static int usb_unavailable = 0x7f0700c7;
		public static int yes = 0x7f0700fd;
	}

	public static final class style {
		public static int Animations = 0x7f0d0006;
		public static int Animations_GrowFromBottomLeftToTopRight = 0x7f0d000a;
		public static int Animations_GrowFromBottomRightToTopLeft = 0x7f0d0009;
		public static int Animations_GrowFromTopLeftToBottomRight = 0x7f0d0007;
		public static int Animations_GrowFromTopRightToBottomLeft = 0x7f0d0008;
		public static int AdvancedFeatures_desc = 0x7f0d000b;
		public static int AdvancedFeatures_header = 0x7f0d000d;
		public static int AdvancedFeatures_title = 0x7f0d000c;
		public static int Label = 0x7f0d000e;
		public static int PurchaseLabel = 0x7f0d000f;
		public static int Theme_PageIndicatorDefaults = 0x7f0d0000;
		public static int Widget = 0x7f0d0001;
		public static int Widget_TabPageIndicator = 0x7f0d0002;
		public static int Widget_IconPageIndicator = 0x7f0d0004;
		public static int TextAppearance_TabPageIndicator = 0x7f0d0003;
		public static int treeViewListStyle = 0x7f0d0005;
	}

	public static final class styleable {
		public static final int[] CirclePageIndicator = {
			0x010100c4, 
			0x010100d4, 
			0x7f010006, 
			0x7f010008, 
			0x7f01000a, 
			0x7f01000b, 
			0x7f01000c, 
			0x7f01000d, 
			0x7f01000e
		};
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth = 3;
		public static final int[] CodeEditor = {
			0x7f010027, 
			0x7f010028, 
			0x7f010029, 
			0x7f01002a, 
			0x7f01002b, 
			0x7f01002c, 
			0x7f01002d, 
			0x7f01002e
		};
		public static final int CodeEditor_drawGutter = 1;
		public static final int CodeEditor_drawLineNumbers = 0;
		public static final int CodeEditor_drawWrappedLineNumbers = 2;
		public static final int CodeEditor_gutterPadding = 5;
		public static final int CodeEditor_gutterWidth = 4;
		public static final int CodeEditor_highlightText = 3;
		public static final int CodeEditor_indentCount = 7;
		public static final int CodeEditor_indentString = 6;
		public static final int[] FilenamePreference = {
			0x7f01002f, 
			0x7f010030
		};
		public static final int FilenamePreference_filename = 1;
		public static final int FilenamePreference_text = 0;
		public static final int[] IntValuePreference = {
			0x7f010031, 
			0x7f010032
		};
		public static final int IntValuePreference_maxValue = 1;
		public static final int IntValuePreference_minValue = 0;
		public static final int[] KeyboardView = {
			0x7f010035, 
			0x7f010036, 
			0x7f010037, 
			0x7f010038, 
			0x7f010039
		};
		public static final int KeyboardView_bgColor = 0;
		public static final int KeyboardView_hlColor = 1;
		public static final int KeyboardView_hlDelay = 3;
		public static final int KeyboardView_spaceDelay = 4;
		public static final int KeyboardView_textColors = 2;
		public static final int[] LinePageIndicator = {
			0x010100d4, 
			0x7f010006, 
			0x7f010007, 
			0x7f010008, 
			0x7f010009, 
			0x7f01000f, 
			0x7f010010
		};
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 3;
		public static final int LinePageIndicator_unselectedColor = 4;
		public static final int[] ResizableLinearLayout = {
			0x7f010033, 
			0x7f010034
		};
		public static final int ResizableLinearLayout_bmpDefault = 0;
		public static final int ResizableLinearLayout_bmpHighlighted = 1;
		public static final int[] TitlePageIndicator = {
			0x01010095, 
			0x01010098, 
			0x010100d4, 
			0x7f010007, 
			0x7f010011, 
			0x7f010012, 
			0x7f010013, 
			0x7f010014, 
			0x7f010015, 
			0x7f010016, 
			0x7f010017, 
			0x7f010018, 
			0x7f010019, 
			0x7f01001a, 
			0x7f01001b
		};
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_selectedColor = 3;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;
		public static final int[] TreeViewList = {
			0x7f01001f, 
			0x7f010020, 
			0x7f010021, 
			0x7f010022, 
			0x7f010023, 
			0x7f010024, 
			0x7f010025, 
			0x7f010026
		};
		public static final int TreeViewList_collapsible = 0;
		public static final int TreeViewList_handle_trackball_press = 4;
		public static final int TreeViewList_indent_width = 3;
		public static final int TreeViewList_indicator_background = 6;
		public static final int TreeViewList_indicator_gravity = 5;
		public static final int TreeViewList_row_background = 7;
		public static final int TreeViewList_src_collapsed = 2;
		public static final int TreeViewList_src_expanded = 1;
		public static final int[] UnderlinePageIndicator = {
			0x010100d4, 
			0x7f010007, 
			0x7f01001c, 
			0x7f01001d, 
			0x7f01001e
		};
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor = 1;
		public static final int[] ViewPagerIndicator = {
			0x7f010000, 
			0x7f010001, 
			0x7f010002, 
			0x7f010003, 
			0x7f010004, 
			0x7f010005
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}

	public static final class xml {
		public static int method = 0x7f050000;
		public static int settings = 0x7f050001;
	}
}
