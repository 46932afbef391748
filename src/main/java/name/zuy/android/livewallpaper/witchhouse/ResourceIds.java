/*
 * Gives the app's generated resource ids a grouped second home: each public int copies the R entry
 * of the same name, sorted by resource type into XML, layout and view-id holders. The references
 * use an unqualified R, so they bind to the R class generated in this same package. Deleting or
 * renaming a resource, or moving the app to another namespace, makes this class stop compiling
 * rather than fail at run time. No methods are declared, and the constants are the only state.
 */
package name.zuy.android.livewallpaper.witchhouse;

/**
 * Acts only as an outer namespace. The static nested classes carry every field, so a caller writes
 * ResourceIds.LayoutIds.wall in place of R.layout.wall, and no instance of the outer class is ever
 * needed.
 */
public final class ResourceIds {

	/**
	 * Holds ids from R.xml, the resource type built from the res/xml folder; such an int is what
	 * XML-resource calls like Resources.getXml take.
	 */
	public static final class XmlIds {

		/**
		 * When the R field is a compile-time constant, javac inlines its value here and into every
		 * caller, so callers must be rebuilt together with R. When it is not a constant, the value
		 * is read once, as this nested class is initialized on first use.
		 */
		public static final int prefs = R.xml.prefs;
		public static final int wallpaper = R.xml.wallpaper;
		/**
		 * LayoutIds also declares widget, but the two are different resources. An Android resource
		 * id packs package, type and entry into one int (0xPPTTEEEE), so XmlIds.widget and
		 * LayoutIds.widget differ at least in the type byte. Passing one where the other belongs
		 * compiles, and the mistake only shows at run time.
		 */
		public static final int widget = R.xml.widget;
	}

	/**
	 * Holds R.layout ids, the ints that inflation calls such as LayoutInflater.inflate and
	 * Activity.setContentView take. Entries here and in the other holders are in ASCII order of
	 * their names, so a new field goes in its sorted place to keep the list easy to check against
	 * R.
	 */
	public static final class LayoutIds {

		/**
		 * Like every entry here, each abc_ field holds whatever id the resource tooling assigns in
		 * that build. Adding or removing resources can shift these numbers, so the int should not
		 * be saved anywhere that outlives a build, such as stored preferences.
		 */
		public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
		public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
		public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
		public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
		public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
		public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
		public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
		public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
		public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
		public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
		public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
		public static final int abc_cascading_menu_item_layout = R.layout.abc_cascading_menu_item_layout;
		public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
		public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
		public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
		public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
		public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
		public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
		public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
		public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
		public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
		public static final int abc_screen_simple = R.layout.abc_screen_simple;
		public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
		public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
		public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
		public static final int abc_search_view = R.layout.abc_search_view;
		public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
		public static final int abc_tooltip = R.layout.abc_tooltip;
		/**
		 * Configuration variants of one layout, such as a landscape copy, share a single id and
		 * are not listed separately. A numbered name like app_launcher2 is a separate resource
		 * with its own id.
		 */
		public static final int app_launcher = R.layout.app_launcher;
		public static final int app_launcher2 = R.layout.app_launcher2;
		/**
		 * The alias names match the R names exactly. Renaming a field here changes only the Java
		 * alias; renaming the resource itself also means changing the right-hand side.
		 */
		public static final int notification_action = R.layout.notification_action;
		public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
		public static final int notification_media_action = R.layout.notification_media_action;
		public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
		public static final int notification_template_big_media = R.layout.notification_template_big_media;
		public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
		public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
		public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
		public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
		public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
		public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
		public static final int notification_template_media = R.layout.notification_template_media;
		public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
		public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
		public static final int notification_template_part_time = R.layout.notification_template_part_time;
		/**
		 * popup, popup2 and popup_ad show the ordering rule: '2' (0x32) comes before '_' (0x5F) in
		 * ASCII, so the digit suffix sorts ahead of the underscore suffix.
		 */
		public static final int popup = R.layout.popup;
		public static final int popup2 = R.layout.popup2;
		public static final int popup_ad = R.layout.popup_ad;
		public static final int preference = R.layout.preference;
		public static final int preference_ad = R.layout.preference_ad;
		public static final int preference_morefreeapps = R.layout.preference_morefreeapps;
		public static final int seek_bar_preference = R.layout.seek_bar_preference;
		public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
		public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
		public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
		public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
		public static final int wall = R.layout.wall;
		public static final int wall2 = R.layout.wall2;
		public static final int wall_activity = R.layout.wall_activity;
		public static final int wall_activity_item = R.layout.wall_activity_item;
		public static final int wall_item = R.layout.wall_item;
		public static final int widget = R.layout.widget;
	}

	/**
	 * Holds R.id values. An id is not tied to one layout: the same id may be set on views in
	 * several layouts, and findViewById returns the first match in the tree it searches, or null
	 * if there is none. R.id also carries ids that the tooling generates for attribute enum and
	 * flag values, so a field here does not promise that a view with that id exists.
	 */
	public static final class ViewIds {

		/**
		 * The uppercase names sort ahead of every lowercase one because capitals come before
		 * lowercase letters in ASCII. The list follows character-code order, not case-insensitive
		 * order.
		 */
		public static final int ALT = R.id.ALT;
		public static final int CTRL = R.id.CTRL;
		public static final int FUNCTION = R.id.FUNCTION;
		public static final int META = R.id.META;
		public static final int SHIFT = R.id.SHIFT;
		public static final int SYM = R.id.SYM;
		public static final int action0 = R.id.action0;
		public static final int action_bar = R.id.action_bar;
		public static final int action_bar_activity_content = R.id.action_bar_activity_content;
		public static final int action_bar_container = R.id.action_bar_container;
		public static final int action_bar_root = R.id.action_bar_root;
		public static final int action_bar_spinner = R.id.action_bar_spinner;
		public static final int action_bar_subtitle = R.id.action_bar_subtitle;
		public static final int action_bar_title = R.id.action_bar_title;
		public static final int action_container = R.id.action_container;
		public static final int action_context_bar = R.id.action_context_bar;
		public static final int action_divider = R.id.action_divider;
		public static final int action_image = R.id.action_image;
		public static final int action_menu_divider = R.id.action_menu_divider;
		public static final int action_menu_presenter = R.id.action_menu_presenter;
		public static final int action_mode_bar = R.id.action_mode_bar;
		public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
		public static final int action_mode_close_button = R.id.action_mode_close_button;
		public static final int action_text = R.id.action_text;
		public static final int actions = R.id.actions;
		public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
		/**
		 * adView comes before ad_description because 'V' (0x56) precedes '_' (0x5F). For this
		 * reason, camelCase and underscore names that share a prefix interleave by character code.
		 */
		public static final int adView = R.id.adView;
		public static final int ad_description = R.id.ad_description;
		public static final int ad_image = R.id.ad_image;
		public static final int ad_list = R.id.ad_list;
		public static final int ad_name = R.id.ad_name;
		public static final int ad_root = R.id.ad_root;
		public static final int ad_text = R.id.ad_text;
		public static final int ad_title = R.id.ad_title;
		public static final int add = R.id.add;
		public static final int adjust_height = R.id.adjust_height;
		public static final int adjust_width = R.id.adjust_width;
		public static final int alertTitle = R.id.alertTitle;
		public static final int all = R.id.all;
		public static final int always = R.id.always;
		public static final int app_wall = R.id.app_wall;
		public static final int apps_developer = R.id.apps_developer;
		public static final int async = R.id.async;
		public static final int auto = R.id.auto;
		public static final int beginning = R.id.beginning;
		public static final int blocking = R.id.blocking;
		public static final int bottom = R.id.bottom;
		public static final int bottom_panel = R.id.bottom_panel;
		public static final int buttonPanel = R.id.buttonPanel;
		public static final int cancel_action = R.id.cancel_action;
		public static final int center = R.id.center;
		public static final int center_horizontal = R.id.center_horizontal;
		public static final int center_vertical = R.id.center_vertical;
		public static final int checkbox = R.id.checkbox;
		public static final int chronometer = R.id.chronometer;
		public static final int clip_horizontal = R.id.clip_horizontal;
		public static final int clip_vertical = R.id.clip_vertical;
		public static final int close_btn = R.id.close_btn;
		public static final int collapseActionView = R.id.collapseActionView;
		/**
		 * Because R is unqualified, this is the app's own R.id.content, not android.R.id.content.
		 * The two carry different package bytes and never match each other in a lookup. The same
		 * holds for home below.
		 */
		public static final int content = R.id.content;
		public static final int contentPanel = R.id.contentPanel;
		public static final int custom = R.id.custom;
		public static final int customPanel = R.id.customPanel;
		public static final int dark = R.id.dark;
		public static final int decor_content_parent = R.id.decor_content_parent;
		public static final int default_activity_button = R.id.default_activity_button;
		public static final int disableHome = R.id.disableHome;
		public static final int edit_query = R.id.edit_query;
		public static final int end = R.id.end;
		public static final int end_padder = R.id.end_padder;
		public static final int expand_activities_button = R.id.expand_activities_button;
		public static final int expanded_menu = R.id.expanded_menu;
		public static final int featured = R.id.featured;
		public static final int fill = R.id.fill;
		public static final int fill_horizontal = R.id.fill_horizontal;
		public static final int fill_vertical = R.id.fill_vertical;
		public static final int forever = R.id.forever;
		public static final int game_root = R.id.game_root;
		public static final int group_divider = R.id.group_divider;
		public static final int home = R.id.home;
		public static final int homeAsUp = R.id.homeAsUp;
		public static final int icon = R.id.icon;
		public static final int icon_group = R.id.icon_group;
		public static final int icon_only = R.id.icon_only;
		public static final int ifRoom = R.id.ifRoom;
		public static final int image = R.id.image;
		public static final int imageButton = R.id.imageButton;
		public static final int info = R.id.info;
		public static final int italic = R.id.italic;
		public static final int layout_root = R.id.layout_root;
		public static final int left = R.id.left;
		public static final int light = R.id.light;
		public static final int line1 = R.id.line1;
		public static final int line3 = R.id.line3;
		public static final int listMode = R.id.listMode;
		public static final int list_item = R.id.list_item;
		public static final int media_actions = R.id.media_actions;
		public static final int message = R.id.message;
		public static final int middle = R.id.middle;
		public static final int more_from_developer = R.id.more_from_developer;
		public static final int multiply = R.id.multiply;
		public static final int never = R.id.never;
		public static final int next_btn = R.id.next_btn;
		public static final int none = R.id.none;
		public static final int normal = R.id.normal;
		public static final int notification_background = R.id.notification_background;
		public static final int notification_main_column = R.id.notification_main_column;
		public static final int notification_main_column_container = R.id.notification_main_column_container;
		public static final int parentPanel = R.id.parentPanel;
		public static final int prev_btn = R.id.prev_btn;
		public static final int progress_circular = R.id.progress_circular;
		public static final int progress_horizontal = R.id.progress_horizontal;
		public static final int radio = R.id.radio;
		public static final int right = R.id.right;
		public static final int right_icon = R.id.right_icon;
		public static final int right_side = R.id.right_side;
		public static final int screen = R.id.screen;
		public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
		public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
		public static final int scrollView = R.id.scrollView;
		public static final int search_badge = R.id.search_badge;
		public static final int search_bar = R.id.search_bar;
		public static final int search_button = R.id.search_button;
		public static final int search_close_btn = R.id.search_close_btn;
		public static final int search_edit_frame = R.id.search_edit_frame;
		public static final int search_go_btn = R.id.search_go_btn;
		public static final int search_mag_icon = R.id.search_mag_icon;
		public static final int search_plate = R.id.search_plate;
		public static final int search_src_text = R.id.search_src_text;
		public static final int search_voice_btn = R.id.search_voice_btn;
		/**
		 * The seekBarPref names share a prefix only by convention. The ints themselves are
		 * unrelated values, and nothing groups them or ties them to one layout at run time.
		 */
		public static final int seekBarPrefBarContainer = R.id.seekBarPrefBarContainer;
		public static final int seekBarPrefSeekBar = R.id.seekBarPrefSeekBar;
		public static final int seekBarPrefUnitsLeft = R.id.seekBarPrefUnitsLeft;
		public static final int seekBarPrefUnitsRight = R.id.seekBarPrefUnitsRight;
		public static final int seekBarPrefValue = R.id.seekBarPrefValue;
		public static final int select_dialog_listview = R.id.select_dialog_listview;
		public static final int separator = R.id.separator;
		public static final int set_wallpaper = R.id.set_wallpaper;
		public static final int settings = R.id.settings;
		public static final int share_app = R.id.share_app;
		public static final int shortcut = R.id.shortcut;
		public static final int showCustom = R.id.showCustom;
		public static final int showHome = R.id.showHome;
		public static final int showTitle = R.id.showTitle;
		public static final int spacer = R.id.spacer;
		public static final int split_action_bar = R.id.split_action_bar;
		public static final int src_atop = R.id.src_atop;
		public static final int src_in = R.id.src_in;
		public static final int src_over = R.id.src_over;
		public static final int standard = R.id.standard;
		public static final int start = R.id.start;
		public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
		public static final int submenuarrow = R.id.submenuarrow;
		public static final int submit_area = R.id.submit_area;
		public static final int tabMode = R.id.tabMode;
		/**
		 * Ids from this app's R.id, including these tag_ entries, are accepted as keys by
		 * View.setTag(int, Object). That method throws IllegalArgumentException for keys that are
		 * not application resource ids.
		 */
		public static final int tag_transition_group = R.id.tag_transition_group;
		public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
		public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
		public static final int text = R.id.text;
		public static final int text2 = R.id.text2;
		public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
		public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
		public static final int time = R.id.time;
		public static final int title = R.id.title;
		public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
		public static final int title_template = R.id.title_template;
		public static final int top = R.id.top;
		/**
		 * topPanel and top_panel are two distinct R.id entries with different ints. A lookup by
		 * one never finds a view that carries the other.
		 */
		public static final int topPanel = R.id.topPanel;
		public static final int top_panel = R.id.top_panel;
		public static final int uniform = R.id.uniform;
		public static final int up = R.id.up;
		public static final int useLogo = R.id.useLogo;
		public static final int wide = R.id.wide;
		public static final int withText = R.id.withText;
		/**
		 * wrap_content here is an R.id entry whose value is a resource id. It is unrelated to the
		 * size constant WRAP_CONTENT in ViewGroup.LayoutParams.
		 */
		public static final int wrap_content = R.id.wrap_content;
	}
}
