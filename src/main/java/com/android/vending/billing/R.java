package com.android.vending.billing;

/** Auto-generated R resources. */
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
        public static int admob_keywords = 2131623936;
        public static int autoindent_char_count = 2131623946;
        public static int delays = 2131623940;
        public static int font_family = 2131623943;
        public static int font_family_paths = 2131623945;
        public static int font_family_values = 2131623944;
        public static int font_size = 2131623939;
        public static int monitor_packages = 2131623947;
        public static int textColors = 2131623948;
        public static int uploaders = 2131623941;
        public static int uploaders_titles = 2131623942;
        public static int usb_vendor_ids = 2131623937;
        public static int usb_vendor_titles = 2131623938;
    }

    public static final class attr {
        // for code editor
        public static int drawLineNumbers        = 2130772007;
        public static int drawGutter             = 2130772008;
        public static int drawWrappedLineNumbers = 2130772009;
        public static int highlightText          = 2130772010;
        public static int gutterWidth            = 2130772011;
        public static int gutterPadding          = 2130772012;
        public static int text                   = 2130772015;
        public static int filename               = 2130772016;
        public static int minValue               = 2130772017;
        public static int maxValue               = 2130772018;
        public static int indentString           = 2130772013;
        public static int indentCount            = 2130772014;

        // for tree view list
        public static int src_expanded = 2130772000;
        public static int src_collapsed = 2130772001;
        public static int indent_width = 2130772002;
        public static int handle_trackball_press = 2130772003;
        public static int indicator_gravity = 2130772004;
        public static int indicator_background = 2130772005;
        public static int row_background = 2130772006;
        public static int collapsible = 2130771999;

        public static int bmpDefault     = 2130772019;
        public static int bmpHighlighted = 2130772020;

        public static int hlColor  = 2130772022;
        public static int bgColor  = 2130772021;
        public static int hlDelay  = 2130772024;
        public static int textColors = 2130772023;
        public static int spaceDelay = 2130772025;

        // for page indicators
        public static int centered = 2130771974;
        public static int clipPadding = 2130771985;
        public static int fadeDelay = 2130771997;
        public static int fadeLength = 2130771998;
        public static int fades = 2130771996;
        public static int fillColor = 2130771978;
        public static int footerColor = 2130771986;
        public static int footerIndicatorHeight = 2130771989;
        public static int footerIndicatorStyle = 2130771988;
        public static int footerIndicatorUnderlinePadding = 2130771990;
        public static int footerLineHeight = 2130771987;
        public static int footerPadding = 2130771991;
        public static int gapWidth = 2130771984;
        public static int linePosition = 2130771992;
        public static int lineWidth = 2130771983;
        public static int pageColor = 2130771979;
        public static int radius = 2130771980;
        public static int selectedBold = 2130771993;
        public static int selectedColor = 2130771975;
        public static int snap = 2130771981;
        public static int strokeColor = 2130771982;
        public static int strokeWidth = 2130771976;
        public static int titlePadding = 2130771994;
        public static int topPadding = 2130771995;
        public static int unselectedColor = 2130771977;
        public static int vpiCirclePageIndicatorStyle = 2130771968;
        public static int vpiIconPageIndicatorStyle = 2130771969;
        public static int vpiLinePageIndicatorStyle = 2130771970;
        public static int vpiTabPageIndicatorStyle = 2130771972;
        public static int vpiTitlePageIndicatorStyle = 2130771971;
        public static int vpiUnderlinePageIndicatorStyle = 2130771973;
    }

    public static final class bool {
        public static int default_circle_indicator_centered = 2131361792;
        public static int default_circle_indicator_snap = 2131361793;
        public static int default_line_indicator_centered = 2131361794;
        public static int default_title_indicator_selected_bold = 2131361795;
        public static int default_underline_indicator_fades = 2131361796;
        public static int ga_autoActivityTracking = 2131361799;
        public static int ga_debug = 2131361798;
        public static int ga_reportUncaughtExceptions = 2131361797;
    }

    public static final class color {
        public static int Devices_evenBg = 2131296279;
        public static int Devices_oddBg = 2131296278;
        public static int Devices_bg = 2131296280;

        public static int hlColor = 2131296291;

        public static int Home_bg = 2131296277;
        public static int blue = 2131296287;
        public static int dark_grey = 2131296276;
        public static int default_circle_indicator_fill_color = 2131296264;
        public static int default_circle_indicator_page_color = 2131296265;
        public static int default_circle_indicator_stroke_color = 2131296266;
        public static int default_line_indicator_selected_color = 2131296267;
        public static int default_line_indicator_unselected_color = 2131296268;
        public static int default_title_indicator_footer_color = 2131296269;
        public static int default_title_indicator_selected_color = 2131296270;
        public static int default_title_indicator_text_color = 2131296271;
        public static int default_underline_indicator_selected_color = 2131296272;
        public static int folder_color = 2131296292;
        public static int gray = 2131296273;
        public static int green = 2131296286;
        public static int half_transparent = 2131296285;
        public static int high = 2131296282;
        public static int light_grey = 2131296284;
        public static int low = 2131296283;
        public static int middle_grey = 2131296275;
        public static int red = 2131296288;
        public static int remove_ads_color = 2131296293;
        public static int silver = 2131296274;
        public static int very_green = 2131296289;
        public static int very_red = 2131296290;
        public static int vpi__background_holo_dark = 2131296256;
        public static int vpi__background_holo_light = 2131296257;
        public static int vpi__bright_foreground_disabled_holo_dark = 2131296260;
        public static int vpi__bright_foreground_disabled_holo_light = 2131296261;
        public static int vpi__bright_foreground_holo_dark = 2131296258;
        public static int vpi__bright_foreground_holo_light = 2131296259;
        public static int vpi__bright_foreground_inverse_holo_dark = 2131296262;
        public static int vpi__bright_foreground_inverse_holo_light = 2131296263;
        public static int vpi__dark_theme = 2131296294;
        public static int vpi__light_theme = 2131296295;
        public static int yellow = 2131296281;
    }

    public static final class dimen {
        public static int AdvancedFeatures_dialogHeight = 2131492888;
        public static int AdvancedFeatures_dialogWidth = 2131492887;
        public static int AdvancesFeatures_descFontSize = 2131492883;
        public static int autocomplete_height = 2131492882;
        public static int banner_height = 2131492886;
        public static int default_circle_indicator_radius = 2131492864;
        public static int default_circle_indicator_stroke_width = 2131492865;
        public static int default_line_indicator_gap_width = 2131492867;
        public static int default_line_indicator_line_width = 2131492866;
        public static int default_line_indicator_stroke_width = 2131492868;
        public static int default_title_indicator_clip_padding = 2131492869;
        public static int default_title_indicator_footer_indicator_height = 2131492871;
        public static int default_title_indicator_footer_indicator_underline_padding = 2131492872;
        public static int default_title_indicator_footer_line_height = 2131492870;
        public static int default_title_indicator_footer_padding = 2131492873;
        public static int default_title_indicator_text_size = 2131492874;
        public static int default_title_indicator_title_padding = 2131492875;
        public static int default_title_indicator_top_padding = 2131492876;
        public static int diagnostics_file = 2131492880;
        public static int diagnostics_line_column = 2131492881;
        public static int diagnostics_severity = 2131492879;
        public static int gutter_padding = 2131492878;
        public static int gutter_width = 2131492877;
        public static int spinner_padding = 2131492884;
        public static int text_size = 2131492885;
    }

    public static final class drawable {
        public static int ab_compile = 2130837504;
        public static int ab_monitor = 2130837505;
        public static int ab_save = 2130837506;
        public static int ab_upload = 2130837507;
        public static int icon_namespace = 2130837524;
        public static int icon_class = 2130837521;
        public static int icon_struct = 2130837525;
        public static int icon_union = 2130837526;
        public static int icon_function = 2130837523;
        public static int icon_enum = 2130837522;
        public static int icon_variable = 2130837527;

        public static int list_selector_background = 2130837530;
        public static int list_selector_background_focus = 2130837532;
        public static int list_selector_background_pressed = 2130837534;
        public static int list_selector_background_longpress = 2130837533;
        public static int list_selector_background_disabled = 2130837531;
        public static int list_selector_background_transition = 2130837535;

        public static int icon           = 2130837520;
        public static int warning        = 2130837545;
        public static int error          = 2130837513;
        public static int keyboard       = 2130837529;
        public static int vpi__tab_indicator  = 2130837538;
        public static int vpi__tab_selected_focused_holo  = 2130837539;
        public static int vpi__tab_selected_holo    = 2130837540;
        public static int vpi__tab_selected_pressed_holo  = 2130837541;
        public static int vpi__tab_unselected_focused_holo  = 2130837542;
        public static int vpi__tab_unselected_holo    = 2130837543;
        public static int vpi__tab_unselected_pressed_holo = 2130837544;

        public static int arrow_down = 2130837508;
        public static int arrow_up = 2130837509;
        public static int collapse = 2130837510;
        public static int collapsed = 2130837511;
        public static int divider = 2130837512;
        public static int expand = 2130837514;
        public static int expanded = 2130837515;
        public static int fatal = 2130837516;
        public static int file_dialog_file = 2130837517;
        public static int file_dialog_folder = 2130837518;
        public static int file_dialog_ok = 2130837519;
        public static int info = 2130837528;
        public static int separator_default = 2130837536;
        public static int separator_hl = 2130837537;
    }

    public static final class id {
        public static int Autocomplete_image         = 2131230737;
        public static int Autocomplete_message       = 2131230738;
        public static int Autocomplete_referenceButton = 2131230739;
        public static int Autocomplete_filter        = 2131230740;
        public static int Autocomplete_list          = 2131230741;

        // Filename preference
        public static int FilenamePreference_filename = 2131230778;
        public static int FilenamePreference_chooseFile = 2131230779;
        public static int FilenamePreference_defaultButton = 2131230780;

        public static int IntValuePreference_value       = 2131230782;
        public static int IntValuePreference_typeValueButton = 2131230783;
        public static int IntValuePreference_resetButton = 2131230784;

        public static int path              = 2131230774;
        public static int title             = 2131230777;
        public static int textViewFilename  = 2131230770;

        // File dialog
        public static int fdEditTextFile = 2131230771;
        public static int fdButtonSelect = 2131230768;
        public static int fdButtonCreate = 2131230773;
        public static int fdLinearLayoutSelect = 2131230766;
        public static int fdLinearLayoutCreate = 2131230769;
        public static int relativeLayout01 = 2131230764;
        public static int fdLinearLayoutList = 2131230765;
        public static int fdButtonNew = 2131230767;
        public static int fdButtonCancel = 2131230772;
        public static int fdrowimage = 2131230775;
        public static int fdrowtext = 2131230776;

        public static int Main_autocomplete_label                 = 2131230742;
        public static int likemenu                = 2131230743;
        public static int likequickaction                = 2131230744;

        // Demo list
        public static int demo_list_item_level     = 2131230745;
        public static int demo_list_item_description = 2131230746;
        public static int demo_list_checkbox         = 2131230747;

        // Diagnostic
        public static int Diagnostic_severity = 2131230748;
        public static int Diagnostic_file = 2131230749;
        public static int Diagnostic_line = 2131230750;
        public static int Diagnostic_column = 2131230751;
        public static int Diagnostic_message = 2131230752;
        public static int Diagnostic_fixButton = 2131230753;

        // Main layout
        public static int Main_diagnostics = 2131230754;
        public static int Main_editor = 2131230756;
        public static int Main_navigator = 2131230794;
        public static int Main_navigator_label = 2131230795;
        public static int Main_diagnostics_label = 2131230755;
        public static int Main_output = 2131230798;
        public static int Main_progress = 2131230797;
        public static int Main_status = 2131230796;
        public static int one = 2131230799;
        public static int two = 2131230800;
        public static int three = 2131230801;
        public static int four = 2131230802;
        public static int five = 2131230803;
        public static int six = 2131230804;
        public static int Main_kb = 2131230793;
        public static int Main_bottomContentIndicator = 2131230789;
        public static int Main_bottomContentViewPager = 2131230792;
        public static int Main_collapseExpandButton = 2131230790;
        public static int Main_keyboardButton = 2131230791;
        public static int Main_vSplitter = 2131230785;
        public static int Main_topContentIndicator = 2131230806;
        public static int Main_topContentViewPager = 2131230807;
        public static int Main_hSplitter = 2131230808;

        // Settings
        public static int Settings_source = 2131230805;
        public static int Settings_theme = 2131230825;
        public static int Settings_drawGutter = 2131230826;
        public static int Settings_drawLineNumbers = 2131230827;
        public static int Settings_autoIndent = 2131230828;
        public static int Settings_autoIndent_tab = 2131230829;
        public static int Settings_autoIndent_char_count = 2131230830;
        public static int Settings_autopairing = 2131230831;
        public static int Settings_compile_show_output = 2131230832;
        public static int Settings_hardwareFolder = 2131230833;
        public static int Settings_afterDelay = 2131230834;
        public static int Settings_verify = 2131230835;
        public static int Settings_upload_show_output = 2131230836;

        public static int TypeTextDialog_message = 2131230814;
        public static int TypeTextDialog_input = 2131230815;
        public static int TypeTextDialog_cancel = 2131230816;
        public static int TypeTextDialog_ok = 2131230817;

        public static int ad_container = 2131230786;
        public static int ad = 2131230787;
        public static int ad_remove_ads =2131230788;

        public static int UsbDevicesDialog_usbDevicesContent = 2131230821;
        public static int UsbDevicesDialog_devicesList = 2131230822;
        public static int UsbDevicesDialog_discoverButton = 2131230823;
        public static int UsbDevicesDialog_cancel = 2131230824;

        public static int deviceProduct = 2131230820;
        public static int deviceContainer = 2131230818;
        public static int deviceManufacturer = 2131230819;

        public static int AdvancedFeatures_title             = 2131230758;
        public static int AdvancedFeatures_desc              = 2131230759;
        public static int AdvancedFeatures_site              = 2131230760;
        public static int AdvancedFeatures_video              = 2131230761;
        public static int AdvancedFeatures_buy              = 2131230762;
        public static int AdvancedFeatures_no              = 2131230763;

        public static int BoardTypeDialog_cancel = 2131230736;
        public static int BoardTypeDialog_listView = 2131230735;
        public static int empty_text = 2131230757;
        public static int summary = 2131230781;
        public static int tree_item_image = 2131230809;
        public static int tree_item_title = 2131230810;
        public static int treeview_list_item_frame = 2131230813;
        public static int treeview_list_item_image = 2131230812;
        public static int treeview_list_item_image_layout = 2131230811;
        public static int none = 2131230720;
        public static int triangle = 2131230721;
        public static int underline = 2131230722;
        public static int bottom = 2131230723;
        public static int top = 2131230724;
        public static int left = 2131230725;
        public static int right = 2131230726;
        public static int center_vertical = 2131230727;
        public static int fill_vertical = 2131230728;
        public static int center_horizontal = 2131230729;
        public static int fill_horizontal = 2131230730;
        public static int center = 2131230731;
        public static int fill = 2131230732;
        public static int clip_vertical = 2131230733;
        public static int clip_horizontal = 2131230734;
    }

    public static final class integer {
        public static int default_circle_indicator_orientation = 2131427328;
        public static int default_title_indicator_footer_indicator_style = 2131427329;
        public static int default_title_indicator_line_position = 2131427330;
        public static int default_underline_indicator_fade_delay = 2131427331;
        public static int default_underline_indicator_fade_length = 2131427332;

        public static int ga_dispatchPeriod = 2131427333;
    }

    public static final class layout {
        public static int codecomplete_window = 2130903042;
        public static int codecomplete_item = 2130903041;

        public static int tree_item = 2130903061;
        public static int tree_list_item_wrapper = 2130903062;

        public static int main_activity = 2130903055;
        public static int editor_section = 2130903048;
        public static int output_section = 2130903057;
        public static int editor         = 2130903047;
        public static int board_type_dialog= 2130903040;
        public static int usb_device       = 2130903064;

        // Filename preference
        public static int filename_preference = 2130903053;
        public static int int_value_preference = 2130903054;

        public static int top_section = 2130903060;
        public static int navigator_section = 2130903056;
        public static int type_text_dialog = 2130903063;
        public static int empty_list = 2130903049;

        // File dialog
        public static int file_dialog_main = 2130903051;
        public static int file_dialog_row = 2130903052;

        public static int usb_devices_dialog = 2130903065;

        public static int feature_dialog = 2130903050;

        public static int demo_layout = 2130903043;
        public static int demo_list_item = 2130903044;
        public static int diagnostic_item = 2130903045;
        public static int diagnostics_section = 2130903046;
        public static int popup_grid_layout = 2130903058;
        public static int settings = 2130903059;
    }

    public static final class raw {
        public static int avr_mcus_def = 2131099648;
        public static int darcula_adt = 2131099649;
        public static int default_adt = 2131099650;
        public static int f1 = 2131099651;
        public static int f2 = 2131099652;
        public static int f3 = 2131099653;
        public static int f4 = 2131099654;
        public static int f5 = 2131099655;
        public static int solarized_adt = 2131099656;
        public static int xcode_adt = 2131099657;
    }

    public static final class string {
        public static int Main_title = 2131165232;
        public static int Main_saveDialog_title = 2131165234;
        public static int Main_openDialog_title = 2131165233;
        public static int Main_editorTitle = 2131165235;
        public static int Main_navigatorTitle = 2131165236;
        public static int Main_outputTitle = 2131165238;
        public static int Main_diagnosticsTitle = 2131165237;

        // Settings
        public static int Settings_title = 2131165295;
        public static int Settings_appearance_title = 2131165294;
        public static int Settings_theme_title = 2131165300;
        public static int Settings_theme_key = 2131165224;
        public static int Settings_theme_hint = 2131165301;
        public static int Settings_theme_source = 2131165302;
        public static int Settings_theme_dialog_title = 2131165303;
        public static int Settings_font_family_title = 2131165305;
        public static int Settings_font_family_key = 2131165225;
        public static int Settings_font_family_hint = 2131165306;
        public static int Settings_font_size_title = 2131165307;
        public static int Settings_font_size_key = 2131165226;
        public static int Settings_font_size_hint = 2131165308;
        public static int Settings_behaviour_title = 2131165309;
        public static int Settings_autoindent_title = 2131165310;
        public static int Settings_autoindent_key = 2131165227;
        public static int Settings_autoindent_hint = 2131165311;
        public static int Settings_autoindent_tab_title = 2131165312;
        public static int Settings_autoindent_tab_key = 2131165228;
        public static int Settings_autoindent_tab_hint = 2131165313;
        public static int Settings_autoindent_char_count_title = 2131165314;
        public static int Settings_autoindent_char_count_key = 2131165229;
        public static int Settings_autoindent_char_count_hint = 2131165315;
        public static int Settings_autopairing_title = 2131165316;
        public static int Settings_autopairing_key = 2131165230;
        public static int Settings_autopairing_hint = 2131165317;

        public static int Settings_gutter_title = 2131165296;
        public static int Settings_gutter_key = 2131165222;
        public static int Settings_gutter_hint = 2131165297;
        public static int Settings_ln_title = 2131165298;
        public static int Settings_ln_key = 2131165223;
        public static int Settings_ln_hint = 2131165299;
        public static int Settings_upload_title = 2131165319;
        public static int Settings_hardware_title = 2131165318;
        public static int Settings_after_key = 2131165216;
        public static int Settings_after_title = 2131165320;
        public static int Settings_uploader_title = 2131165321;
        public static int Settings_uploader_key = 2131165217;
        public static int Settings_uploader_hint = 2131165322;
        public static int Settings_compile_title = 2131165323;
        public static int Settings_compile_show_output_title = 2131165324;
        public static int Settings_compile_show_output_key = 2131165218;
        public static int Settings_compile_show_output_hint = 2131165325;
        public static int Settings_upload_show_output_title = 2131165328;
        public static int Settings_upload_show_output_key = 2131165220;
        public static int Settings_upload_show_output_hint = 2131165329;
        public static int Settings_arduino_folder_title = 2131165326;
        public static int Settings_arduino_folder_key = 2131165219;
        public static int Settings_arduino_folder_hint = 2131165327;
        public static int Settings_verify_title = 2131165330;
        public static int Settings_verify_key = 2131165221;
        public static int Settings_verify_hint = 2131165331;

        public static int Settings_hardware_folder_dialog_title = 2131165304;
        public static int unknown_usb_vendor = 2131165293;
        public static int UsbDevicesDialog_title = 2131165292;
        public static int UsbDevicesDialog_usbDeviceAttached = 2131165290;
        public static int UsbDevicesDialog_usbDeviceDetached = 2131165291;
        public static int ReportIssueDialog_title = 2131165288;
        public static int ReportIssueDialog_confirmation = 2131165289;

        public static int AdvancedFeatures_title = 2131165280;
        public static int AdvancedFeatures_notAvaiable = 2131165279;
        public static int AdvancedFeatures_site = 2131165281;
        public static int AdvancedFeatures_video = 2131165282;
        public static int AdvancedFeatures_buy = 2131165283;
        public static int AdvancedFeatures_no = 2131165286;
        public static int AdvancedFeatures_donate = 2131165284;
        public static int AdvancedFeatures_subscribe = 2131165285;

        public static int remove_ads = 2131165287;
        public static int purchase_remove_ads = 2131165377;
        public static int purchase_smart_engine = 2131165376;
        public static int purchase_tiny_keyboard = 2131165378;

        public static int Theme_file_absent = 2131165380;
        public static int Theme_failed_load = 2131165381;
        public static int Theme_failed_extract = 2131165382;

        public static int Menu_sketch = 2131165332;
        public static int Menu_file = 2131165334;
        public static int Menu_new = 2131165335;
        public static int Menu_open = 2131165336;
        public static int Menu_recent = 2131165337;
        public static int Menu_open_fs = 2131165338;
        public static int Menu_open_dropbox = 2131165339;
        public static int Menu_close = 2131165340;
        public static int Menu_save = 2131165341;
        public static int Menu_save_as = 2131165342;
        public static int Menu_save_as_fs = 2131165343;
        public static int Menu_save_as_dropbox = 2131165344;
        public static int Menu_rename = 2131165345;
        public static int Menu_remove = 2131165346;
        public static int Menu_examples = 2131165347;
        public static int Menu_lib_examples = 2131165348;
        public static int Menu_edit = 2131165349;
        public static int Menu_undo = 2131165350;
        public static int Menu_redo = 2131165351;
        public static int Menu_search = 2131165352;
        public static int Menu_compile = 2131165353;
        public static int Menu_upload = 2131165355;
        public static int Menu_monitor = 2131165356;
        public static int Menu_update_sdk = 2131165359;
        public static int Menu_settings = 2131165357;
        public static int Menu_app_settings = 2131165361;
        public static int Menu_board = 2131165360;
        public static int Menu_autocomplete = 2131165354;
        public static int Menu_actions = 2131165333;
        public static int Menu_help = 2131165363;
        public static int Menu_app_blog = 2131165364;
        public static int Menu_arduinocommander_blog = 2131165365;

        public static int Menu_purchase = 2131165362;
        public static int Menu_purchase_premium = 2131165367;
        public static int Menu_purchase_themes = 2131165368;
        public static int Menu_remove_ads = 2131165366;

        public static int Menu_purchase_dropbox = 2131165369;

        public static int Menu_smart_engine = 2131165370;
        public static int Menu_purchase_smart_engine = 2131165371;
        public static int Menu_purchase_tiny_keyboard = 2131165372;

        public static int Menu_report_issue = 2131165373;
        public static int Menu_feedback = 2131165374;
        public static int Menu_unlink_dropbox = 2131165375;

        public static int new_file = 2131165418;
        public static int open_sketch_failed = 2131165396;
        public static int save_sketch_failed = 2131165397;
        public static int remove_file_failed = 2131165398;
        public static int cant_redo = 2131165384;
        public static int cant_undo = 2131165385;
        public static int cant_read_folder = 2131165190;
        public static int modified_exit_confirmation = 2131165386;
        public static int modified_close_confirmation = 2131165387;
        public static int modified_compile_confirmation = 2131165388;
        public static int sketch_uploaded = 2131165389;

        public static int ok = 2131165439;
        public static int cancel = 2131165194;
        public static int yes = 2131165437;
        public static int no = 2131165438;

        public static int pressReset = 2131165186;

        public static int report_issue_subject = 2131165401;
        public static int feedback_subject = 2131165402;
        public static int failed_get_log = 2131165399;
        public static int usb_unavailable = 2131165383;

        public static int type_new_file_message = 2131165419;
        public static int chooseMonitor = 2131165430;
        public static int noMonitor = 2131165431;
        public static int failed_launch_monitor = 2131165432;
        public static int cant_remove_primary_file = 2131165423;
        public static int rename_file = 2131165421;
        public static int cant_rename_primary_file = 2131165420;
        public static int remove_file = 2131165422;
        public static int remove_file_confirmation = 2131165424;
        public static int sure_close_exit = 2131165425;

        public static int updatedTo = 2131165408;
        public static int updatedTitle = 2131165409;
        public static int update_sdk_title = 2131165410;
        public static int update_sdk_message = 2131165411;
        public static int unsupported_arch = 2131165404;
        public static int download_failed = 2131165403;
        public static int cant_modify_examples = 2131165400;

        public static int init_fs = 2131165412;

        public static int compilation_error = 2131165394;
        public static int compilation_started = 2131165392;
        public static int compilation_finished = 2131165393;
        public static int compilation_busy = 2131165391;
        public static int recent_load_failed = 2131165426;
        public static int recent_populate_failed = 2131165427;
        public static int boards_message = 2131165428;
        public static int failed_copy_arduino = 2131165429;
        public static int no_data = 2131165196;
        public static int nnew = 2131165191;
        public static int sorry = 2131165189;
        public static int location = 2131165188;
        public static int app_name = 2131165187;
        public static int file_name = 2131165193;
        public static int select = 2131165192;

        public static int create = 2131165195;
        public static int fileSystemErr = 2131165198;
        public static int err = 2131165197;

        public static int dropboxFileSystem                  = 2131165414;
        public static int javaFileSystem                     = 2131165413;
        public static int confirmation                       = 2131165390;

        public static int uploader_default                   = 2131165213;
        public static int crashDialogTitle                   = 2131165434;
        public static int crashDialogText                    = 2131165435;
        public static int crashDialogComment                 = 2131165436;
        public static int crashDialogToast                   = 2131165433;

        public static int hello = 2131165199;

        public static int DROPBOX_APP_KEY = 2131165214;
        public static int DROPBOX_APP_SECRET = 2131165215;

        public static int Dropbox_unlink_warning = 2131165416;
        public static int Dropbox_unlink_unlinked = 2131165417;
        public static int Dropbox_link_required = 2131165415;

        public static int BoardTypeDialog_title = 2131165184;
        public static int BoardTypeDialog_message = 2131165185;

        public static int Autocomplete_empty = 2131165210;

        public static int ga_trackingId = 2131165211;
        public static int publicKey = 2131165212;

        public static int DetectDelays_started = 2131165257;
        public static int DetectDelays_busy = 2131165258;
        public static int DetectDelays_progress = 2131165259;
        public static int DetectDelays_finished = 2131165260;
        public static int DetectDelays_error = 2131165261;
        public static int DetectDelays_title = 2131165262;
        public static int DetectDelays_try = 2131165263;
        public static int DetectDelays_useDelaysConfirmation = 2131165264;
        public static int DetectDelays_failed = 2131165265;
        public static int DetectDelays_manual = 2131165266;

        public static int Init_error = 2131165267;
        public static int Init_finished = 2131165268;
        public static int Init_download_sdk = 2131165269;
        public static int Init_extract_sdk = 2131165270;
        public static int Init_download_avrdude = 2131165271;
        public static int Init_extract_avrdude = 2131165272;
        public static int Init_download_libs = 2131165273;
        public static int Init_extract_libs = 2131165274;
        public static int Init_download_examples = 2131165275;
        public static int Init_extract_examples = 2131165277;
        public static int Init_download_smart_engine = 2131165276;
        public static int Init_extract_smart_engine = 2131165278;
        public static int Init_started = 2131165405;
        public static int Init_space = 2131165406;
        public static int Init_sdkPath = 2131165407;

        public static int Upload_title = 2131165239;
        public static int Upload_upload = 2131165240;
        public static int Upload_unsupportedBoard = 2131165241;
        public static int Upload_started = 2131165242;
        public static int Upload_continued = 2131165243;
        public static int Upload_busy = 2131165244;
        public static int Upload_progress = 2131165245;
        public static int Upload_finished = 2131165246;
        public static int Upload_error = 2131165247;
        public static int Upload_error_command_error = 2131165248;
        public static int Upload_error_sketch_too_big = 2131165249;
        public static int Upload_error_command_timeout = 2131165250;
        public static int Upload_error_serial = 2131165251;
        public static int Upload_error_unsupported = 2131165252;
        public static int Upload_error_unknown = 2131165253;
        public static int Upload_error_throwable = 2131165254;
        public static int Upload_compileFirst = 2131165255;
        public static int Upload_noDevices = 2131165256;

        public static int Menu_tools = 2131165358;

        public static int App_title = 2131165231;
        public static int Diagnostic_column = 2131165208;
        public static int Diagnostic_file = 2131165206;
        public static int Diagnostic_fix = 2131165205;
        public static int Diagnostic_line = 2131165207;
        public static int Diagnostic_message = 2131165209;
        public static int FilenamePreference_choose_file = 2131165203;
        public static int FilenamePreference_default = 2131165204;
        public static int IntValuePreference_edit = 2131165201;
        public static int IntValuePreference_reset = 2131165202;
        public static int IntValuePreference_value_range = 2131165200;
        public static int SearchDialog_message = 2131165379;
        public static int uploading_in_progress = 2131165395;
    }

    public static final class style {
        public static int AdvancedFeatures_desc = 2131558411;
        public static int AdvancedFeatures_header = 2131558413;
        public static int AdvancedFeatures_title = 2131558412;
        public static int Animations = 2131558406;
        public static int Animations_GrowFromBottomLeftToTopRight = 2131558410;
        public static int Animations_GrowFromBottomRightToTopLeft = 2131558409;
        public static int Animations_GrowFromTopLeftToBottomRight = 2131558407;
        public static int Animations_GrowFromTopRightToBottomLeft = 2131558408;
        public static int Label = 2131558414;
        public static int PurchaseLabel = 2131558415;
        public static int TextAppearance_TabPageIndicator = 2131558403;
        public static int Theme_PageIndicatorDefaults = 2131558400;
        public static int Widget = 2131558401;
        public static int Widget_IconPageIndicator = 2131558404;
        public static int Widget_TabPageIndicator = 2131558402;
        public static int treeViewListStyle = 2131558405;
    }

    public static final class styleable {
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int CodeEditor_drawGutter = 1;
        public static final int CodeEditor_drawLineNumbers = 0;
        public static final int CodeEditor_drawWrappedLineNumbers = 2;
        public static final int CodeEditor_gutterPadding = 5;
        public static final int CodeEditor_gutterWidth = 4;
        public static final int CodeEditor_highlightText = 3;
        public static final int CodeEditor_indentCount = 7;
        public static final int CodeEditor_indentString = 6;
        public static final int FilenamePreference_filename = 1;
        public static final int FilenamePreference_text = 0;
        public static final int IntValuePreference_maxValue = 1;
        public static final int IntValuePreference_minValue = 0;
        public static final int KeyboardView_bgColor = 0;
        public static final int KeyboardView_hlColor = 1;
        public static final int KeyboardView_hlDelay = 3;
        public static final int KeyboardView_spaceDelay = 4;
        public static final int KeyboardView_textColors = 2;
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int ResizableLinearLayout_bmpDefault = 0;
        public static final int ResizableLinearLayout_bmpHighlighted = 1;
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
        public static final int TreeViewList_collapsible = 0;
        public static final int TreeViewList_handle_trackball_press = 4;
        public static final int TreeViewList_indent_width = 3;
        public static final int TreeViewList_indicator_background = 6;
        public static final int TreeViewList_indicator_gravity = 5;
        public static final int TreeViewList_row_background = 7;
        public static final int TreeViewList_src_collapsed = 2;
        public static final int TreeViewList_src_expanded = 1;
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] CirclePageIndicator = {16842948, 16842964, 2130771974, 2130771976, 2130771978,
                2130771979, 2130771980, 2130771981, 2130771982};
        public static final int[] CodeEditor = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
                2130772013, 2130772014};
        public static final int[] FilenamePreference = {2130772015, 2130772016};
        public static final int[] IntValuePreference = {2130772017, 2130772018};
        public static final int[] KeyboardView = {2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
        public static final int[] LinePageIndicator = {16842964, 2130771974, 2130771975, 2130771976, 2130771977,
                2130771983, 2130771984};
        public static final int[] ResizableLinearLayout = {2130772019, 2130772020};
        public static final int[] TitlePageIndicator = {16842901, 16842904, 16842964, 2130771975, 2130771985,
                2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
                2130771994, 2130771995};
        public static final int[] TreeViewList = {2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
                2130772004, 2130772005, 2130772006};
        public static final int[] UnderlinePageIndicator = {16842964, 2130771975, 2130771996, 2130771997, 2130771998};
        public static final int[] ViewPagerIndicator = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973};
    }

    public static final class xml {
        public static int method = 2131034112;
        public static int settings = 2131034113;
    }
}
