/*
 * Declares a flat catalogue of public string constants in groups separated by blank lines. The
 * groups cover menus, settings, drawing commands, cloud storage, file opening, paid membership,
 * advertising and account screens, and the class has no methods beyond a private constructor.
 * Every field is a static final String set from a literal, so each is a compile-time constant that
 * javac copies into any class reading it, and each can serve as a case label in a switch on
 * String. Most values spell their own field name. Several groups map a name to different text, and
 * two pairs of fields share one value; the group comments below point these out.
 */
package com.stone.app;

/**
 * 友盟Key。
 */
public final class AppUMengKey {
    /**
     * Being private, with the class final, this constructor stops other classes from creating or
     * extending the type, so the constants are reached through the class name or a static import;
     * nothing in the class calls it, so no instance is ever made.
     */
    private AppUMengKey() {
    }

    /**
     * MENUS_OPEN does not spell its own name: it holds CALL_CMD_MENU. Because these fields are
     * compile-time constants, a class that reads one keeps the old literal until it is recompiled
     * after a value changes here, while renaming a field leaves the string itself untouched.
     */
    public static final String MENUS_OPEN = "CALL_CMD_MENU";
    /**
     * From here to MENUS_OPEN_SHAREAPP the value reverses the first two words of the name, so
     * MENUS_OPEN_X holds OPEN_MENU_X; for example MENUS_OPEN_RATE yields OPEN_MENU_RATE. A text
     * search for the value will not find the field name, and a search for the name will not find
     * the literal.
     */
    public static final String MENUS_OPEN_MESSAGE = "OPEN_MENU_MESSAGE";
    public static final String MENUS_OPEN_MESSAGE_ALLREAD = "OPEN_MENU_MESSAGE_ALLREAD";
    public static final String MENUS_OPEN_MESSAGE_SINGLE = "OPEN_MENU_MESSAGE_SINGLE";
    public static final String MENUS_OPEN_SETTINGS = "OPEN_MENU_SETTINGS";
    public static final String MENUS_OPEN_HELP = "OPEN_MENU_HELP";
    public static final String MENUS_OPEN_QQCUSTOMERSERVICE = "OPEN_MENU_QQCUSTOMERSERVICE";
    public static final String MENUS_OPEN_RATE = "OPEN_MENU_RATE";
    /**
     * The three review strings share the OPEN_MENU_REVIEW_ stem and differ only in their last
     * word, so telling them apart needs a whole-string comparison such as equals, not a prefix
     * test.
     */
    public static final String MENUS_OPEN_REVIEW_LATER = "OPEN_MENU_REVIEW_LATER";
    public static final String MENUS_OPEN_REVIEW_COMMENT = "OPEN_MENU_REVIEW_COMMENT";
    public static final String MENUS_OPEN_REVIEW_ENCOURAGE = "OPEN_MENU_REVIEW_ENCOURAGE";
    public static final String MENUS_OPEN_SHAREAPP = "OPEN_MENU_SHAREAPP";

    /**
     * These four fields follow the rule that holds for most of the class: the value is identical
     * to the identifier, so OPEN_MENU_ABOUT_FEEDBACK is the text OPEN_MENU_ABOUT_FEEDBACK.
     */
    public static final String OPEN_MENU_ABOUT_CHECKNEWVERSION = "OPEN_MENU_ABOUT_CHECKNEWVERSION";
    public static final String OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE = "OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE";
    public static final String OPEN_MENU_ABOUT_FEEDBACK = "OPEN_MENU_ABOUT_FEEDBACK";
    public static final String OPEN_MENU_ABOUT_OFFICIALWEBSITE = "OPEN_MENU_ABOUT_OFFICIALWEBSITE";

    /**
     * Seven numbered message strings run from 1 to 7. No method here builds them from an index, so
     * a caller wanting the third one names MAIN_MENU_MESSAGE_3 directly, and an eighth would need
     * a new field.
     */
    public static final String MAIN_MENU_MESSAGE_1 = "MAIN_MENU_MESSAGE_1";
    public static final String MAIN_MENU_MESSAGE_2 = "MAIN_MENU_MESSAGE_2";
    public static final String MAIN_MENU_MESSAGE_3 = "MAIN_MENU_MESSAGE_3";
    public static final String MAIN_MENU_MESSAGE_4 = "MAIN_MENU_MESSAGE_4";
    public static final String MAIN_MENU_MESSAGE_5 = "MAIN_MENU_MESSAGE_5";
    public static final String MAIN_MENU_MESSAGE_6 = "MAIN_MENU_MESSAGE_6";
    public static final String MAIN_MENU_MESSAGE_7 = "MAIN_MENU_MESSAGE_7";
    /**
     * MENUS_OPEN_CAD_TIPS_INFORMATION holds MAIN_CAD_TIPS_INFORMATION, so by value it sits with
     * the MAIN_ strings even though its name starts with MENUS_OPEN_.
     */
    public static final String MENUS_OPEN_CAD_TIPS_INFORMATION = "MAIN_CAD_TIPS_INFORMATION";
    public static final String MAIN_MENU_LOGIN = "MAIN_MENU_LOGIN";
    public static final String MAIN_MENU_ACCOUNT = "MAIN_MENU_ACCOUNT";
    public static final String MAIN_MENU_UPGRADE = "MAIN_MENU_UPGRADE";
    /**
     * Several MAIN_SETTINGS_ names here have a matching SETTINGS_ option set further down. For
     * example, MAIN_SETTINGS_SNAP_MODE here pairs with ten SETTINGS_SNAP_MODE_ strings later. The
     * entry string and the option strings are different values, so one never equals the other.
     */
    public static final String MAIN_SETTINGS_TIPSOFMISSINGFONTS = "MAIN_SETTINGS_TIPSOFMISSINGFONTS";
    public static final String MAIN_SETTINGS_SCREENALWAYSON = "MAIN_SETTINGS_SCREENALWAYSON";
    public static final String MAIN_SETTINGS_RESTORESERVICECONFIGURATION = "MAIN_SETTINGS_RESTORESERVICECONFIGURATION";
    /**
     * MENUS_OPEN_HELP_VIDEO holds MAIN_VIDEO_TUTORIAL, whose wording matches neither half of the
     * field name, so only a search for that exact text finds where the value lands.
     */
    public static final String MENUS_OPEN_HELP_VIDEO = "MAIN_VIDEO_TUTORIAL";
    public static final String MAIN_MENU_AD_ACTIVITY = "MAIN_MENU_AD_ACTIVITY";
    public static final String MAIN_ACCOUNT_REGISTER_VERIFIED = "MAIN_ACCOUNT_REGISTER_VERIFIED";
    public static final String MAIN_CALL_SIMULATEDMOUSE = "MAIN_CALL_SIMULATEDMOUSE";
    public static final String MAIN_CALL_KEYPAD = "MAIN_CALL_KEYPAD";
    /**
     * MAIN_CALL_CMD_SETTINGS_FONTS keeps its MAIN_ prefix in the value and so differs from the
     * later CALL_CMD_SETTINGS_FONTS. Likewise MAIN_SETTINGS_AUTO_RECORD differs from
     * SETTINGS_AUTO_RECORD. Picking the wrong member of such a pair still compiles but yields
     * different text.
     */
    public static final String MAIN_CALL_CMD_SETTINGS_FONTS = "MAIN_CALL_CMD_SETTINGS_FONTS";
    public static final String MAIN_SETTINGS_AUTO_RECORD = "MAIN_SETTINGS_AUTO_RECORD";
    /**
     * MAIN_SETTINGS_DWG_VERSION is a single string, while the individual version choices are six
     * separate SETTINGS_DWG_VERSION_ fields below; nothing in the class links the entry string to
     * its choices.
     */
    public static final String MAIN_SETTINGS_DWG_VERSION = "MAIN_SETTINGS_DWG_VERSION";
    public static final String MAIN_SETTINGS_OBJECT_SNAP = "MAIN_SETTINGS_OBJECT_SNAP";
    public static final String MAIN_SETTINGS_SNAP_MODE = "MAIN_SETTINGS_SNAP_MODE";
    public static final String MAIN_SETTINGS_MAGNIFIER_POSITION = "MAIN_SETTINGS_MAGNIFIER_POSITION";
    public static final String MAIN_SETTINGS_MAGNIFIER_SIZE = "MAIN_SETTINGS_MAGNIFIER_SIZE";
    public static final String MAIN_SETTINGS_POLAR_TRACK = "MAIN_SETTINGS_POLAR_TRACK";
    public static final String MAIN_SETTINGS_SNAP_TRACK = "MAIN_SETTINGS_SNAP_TRACK";
    public static final String MAIN_SETTINGS_BACKGROUNDCOLOR = "MAIN_SETTINGS_BACKGROUNDCOLOR";

    /**
     * Seven PAYMENT_VIP_ strings each spell their own name. The bare PAYMENT_VIP_SHOW is declared
     * much further down beside VIP_SERVICE, so a search of this block alone will not show it.
     */
    public static final String PAYMENT_VIP_SHOW_BUY = "PAYMENT_VIP_SHOW_BUY";
    public static final String PAYMENT_VIP_SHOW_CN = "PAYMENT_VIP_SHOW_CN";
    public static final String PAYMENT_VIP_SHOW_BUY_CN = "PAYMENT_VIP_SHOW_BUY_CN";
    public static final String PAYMENT_VIP_TYPE_SHOW = "PAYMENT_VIP_TYPE_SHOW";
    public static final String PAYMENT_VIP_TYPE_SHOW_WECHAT = "PAYMENT_VIP_TYPE_SHOW_WECHAT";
    public static final String PAYMENT_VIP_TYPE_SHOW_ALIPAY = "PAYMENT_VIP_TYPE_SHOW_ALIPAY";
    public static final String PAYMENT_VIP_PAGE_BUY = "PAYMENT_VIP_PAGE_BUY";

    /**
     * DIMENSION_SETTINGS_MODIFY_ARROWHEAD stands alone. The three SETTINGS_BACKGROUNDCOLOR_ fields
     * after it are the option strings that go with MAIN_SETTINGS_BACKGROUNDCOLOR above, one string
     * per colour.
     */
    public static final String DIMENSION_SETTINGS_MODIFY_ARROWHEAD = "DIMENSION_SETTINGS_MODIFY_ARROWHEAD";
    public static final String SETTINGS_BACKGROUNDCOLOR_BLACK = "SETTINGS_BACKGROUNDCOLOR_BLACK";
    public static final String SETTINGS_BACKGROUNDCOLOR_WITHE = "SETTINGS_BACKGROUNDCOLOR_WITHE";
    public static final String SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW = "SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW";

    /**
     * The six SETTINGS_DWG_VERSION_ fields run in descending order of the number in their names,
     * and each value equals its name. The number is plain text inside the string, so a comparison
     * must match it character for character.
     */
    public static final String SETTINGS_IGNORE_Z_VALUE = "SETTINGS_IGNORE_Z_VALUE";
    public static final String SETTINGS_DWG_VERSION_2018 = "SETTINGS_DWG_VERSION_2018";
    public static final String SETTINGS_DWG_VERSION_2013 = "SETTINGS_DWG_VERSION_2013";
    public static final String SETTINGS_DWG_VERSION_2010 = "SETTINGS_DWG_VERSION_2010";
    public static final String SETTINGS_DWG_VERSION_2007 = "SETTINGS_DWG_VERSION_2007";
    public static final String SETTINGS_DWG_VERSION_2004 = "SETTINGS_DWG_VERSION_2004";
    public static final String SETTINGS_DWG_VERSION_2000 = "SETTINGS_DWG_VERSION_2000";
    /**
     * SETTINGS_AUTO_RECORD is a separate value from MAIN_SETTINGS_AUTO_RECORD above and from
     * UPUSH_TAG_SET_AUTORECORD below, which holds SET_AUTORECORD; the three never compare equal.
     */
    public static final String SETTINGS_AUTO_RECORD = "SETTINGS_AUTO_RECORD";

    /**
     * The toggles from here on come mostly as _ON and _OFF pairs, two distinct strings per setting
     * rather than one string plus a flag. A switch statement on these values therefore needs a
     * case for each member of a pair.
     */
    public static final String SETTINGS_SURVEY_WORD_ON = "SETTINGS_SURVEY_WORD_ON";
    public static final String SETTINGS_SURVEY_WORD_OFF = "SETTINGS_SURVEY_WORD_OFF";
    public static final String SETTINGS_OBJECT_SNAP_ON = "SETTINGS_OBJECT_SNAP_ON";
    public static final String SETTINGS_OBJECT_SNAP_OFF = "SETTINGS_OBJECT_SNAP_OFF";
    /**
     * Ten snap-mode strings follow, one per mode, each equal to its name. They are separate values
     * rather than bits of one mask, and nothing here combines several modes into a single value.
     */
    public static final String SETTINGS_SNAP_MODE_ENDPOINT = "SETTINGS_SNAP_MODE_ENDPOINT";
    public static final String SETTINGS_SNAP_MODE_MIDPOINT = "SETTINGS_SNAP_MODE_MIDPOINT";
    public static final String SETTINGS_SNAP_MODE_CENTER = "SETTINGS_SNAP_MODE_CENTER";
    public static final String SETTINGS_SNAP_MODE_NODE = "SETTINGS_SNAP_MODE_NODE";
    public static final String SETTINGS_SNAP_MODE_QUADRANT = "SETTINGS_SNAP_MODE_QUADRANT";
    public static final String SETTINGS_SNAP_MODE_INTERSECTION = "SETTINGS_SNAP_MODE_INTERSECTION";
    public static final String SETTINGS_SNAP_MODE_INSERT = "SETTINGS_SNAP_MODE_INSERT";
    public static final String SETTINGS_SNAP_MODE_PERPENDICULAR = "SETTINGS_SNAP_MODE_PERPENDICULAR";
    public static final String SETTINGS_SNAP_MODE_TANGENT = "SETTINGS_SNAP_MODE_TANGENT";
    public static final String SETTINGS_SNAP_MODE_NEAREST = "SETTINGS_SNAP_MODE_NEAREST";
    public static final String SETTINGS_POLAR_TRACK_ON = "SETTINGS_POLAR_TRACK_ON";
    public static final String SETTINGS_POLAR_TRACK_OFF = "SETTINGS_POLAR_TRACK_OFF";
    public static final String SETTINGS_SNAP_TRACK_ON = "SETTINGS_SNAP_TRACK_ON";
    public static final String SETTINGS_SNAP_TRACK_OFF = "SETTINGS_SNAP_TRACK_OFF";
    /**
     * Three strings cover quick commands here: ON and OFF for the long-click form, and
     * SETTINGS_QUICK_COMMAND_OFF. The CMD_QUICK_COMMAND, _FOLD and _UNFOLD strings further down
     * form a separate family with different text.
     */
    public static final String SETTINGS_QUICK_COMMAND_LONGCLICK_ON = "SETTINGS_QUICK_COMMAND_LONGCLICK_ON";
    public static final String SETTINGS_QUICK_COMMAND_LONGCLICK_OFF = "SETTINGS_QUICK_COMMAND_LONGCLICK_OFF";
    public static final String SETTINGS_QUICK_COMMAND_OFF = "SETTINGS_QUICK_COMMAND_OFF";

    /**
     * Magnifier placement has three strings (LEFT, RIGHT, FOLLOW), and size has another three
     * (LARGE, MIDDLE, SMALL). These sit beneath the MAIN_SETTINGS_MAGNIFIER_POSITION and
     * MAIN_SETTINGS_MAGNIFIER_SIZE entry strings declared above.
     */
    public static final String SETTINGS_MAGNIFIER_POSITION_LEFT = "SETTINGS_MAGNIFIER_POSITION_LEFT";
    public static final String SETTINGS_MAGNIFIER_POSITION_RIGHT = "SETTINGS_MAGNIFIER_POSITION_RIGHT";
    public static final String SETTINGS_MAGNIFIER_POSITION_FOLLOW = "SETTINGS_MAGNIFIER_POSITION_FOLLOW";
    public static final String SETTINGS_MAGNIFIER_SIZE_LARGE = "SETTINGS_MAGNIFIER_SIZE_LARGE";
    public static final String SETTINGS_MAGNIFIER_SIZE_MIDDLE = "SETTINGS_MAGNIFIER_SIZE_MIDDLE";
    public static final String SETTINGS_MAGNIFIER_SIZE_SMALL = "SETTINGS_MAGNIFIER_SIZE_SMALL";

    /**
     * The precision block nests three levels in its names: SETTINGS_PRECISION, then a category
     * such as SETTINGS_PRECISION_ANGLE_TYPE, then a choice such as
     * SETTINGS_PRECISION_ANGLE_TYPE_RADIANS. Each level is a separate string, so the category is a
     * prefix of its choices but never equal to one.
     */
    public static final String SETTINGS_PRECISION = "SETTINGS_PRECISION";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE = "SETTINGS_PRECISION_ANGLE_TYPE";
    /**
     * Five angle-type choices follow, each spelling its own name; adding a sixth means adding a
     * field, since no code here enumerates them.
     */
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES = "SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC = "SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_GRADS = "SETTINGS_PRECISION_ANGLE_TYPE_GRADS";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_RADIANS = "SETTINGS_PRECISION_ANGLE_TYPE_RADIANS";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS = "SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS";
    /**
     * Angle precision has nine choice strings whose final digit runs from 0 through 8. Nothing in
     * this class maps a number to one of them, so SETTINGS_PRECISION_ANGLE_PRECISION_3 is simply
     * the text ending in _3, and a level above 8 has no field.
     */
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION = "SETTINGS_PRECISION_ANGLE_PRECISION";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_0 = "SETTINGS_PRECISION_ANGLE_PRECISION_0";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_1 = "SETTINGS_PRECISION_ANGLE_PRECISION_1";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_2 = "SETTINGS_PRECISION_ANGLE_PRECISION_2";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_3 = "SETTINGS_PRECISION_ANGLE_PRECISION_3";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_4 = "SETTINGS_PRECISION_ANGLE_PRECISION_4";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_5 = "SETTINGS_PRECISION_ANGLE_PRECISION_5";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_6 = "SETTINGS_PRECISION_ANGLE_PRECISION_6";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_7 = "SETTINGS_PRECISION_ANGLE_PRECISION_7";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_8 = "SETTINGS_PRECISION_ANGLE_PRECISION_8";
    /**
     * The base-angle group has an entry string plus OK, OTHER and the four compass directions.
     * SETTINGS_PRECISION_ANGLE_BASEANGLE is a prefix of all six, so only equals tells the entry
     * apart from a choice.
     */
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE = "SETTINGS_PRECISION_ANGLE_BASEANGLE";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OK = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OK";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST";
    public static final String SETTINGS_PRECISION_ANGLE_CLICKWISE = "SETTINGS_PRECISION_ANGLE_CLICKWISE";
    /**
     * Five length-type choices mirror the five angle types in shape but not in content: the words
     * after LENGTH_TYPE_ differ from those after ANGLE_TYPE_.
     */
    public static final String SETTINGS_PRECISION_LENGTH_TYPE = "SETTINGS_PRECISION_LENGTH_TYPE";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL = "SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL = "SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING = "SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL = "SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC = "SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC";
    /**
     * Length precision mirrors angle precision digit for digit. The two families differ only in
     * LENGTH versus ANGLE in the middle of the text, for example
     * SETTINGS_PRECISION_LENGTH_PRECISION_2 against SETTINGS_PRECISION_ANGLE_PRECISION_2.
     */
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION = "SETTINGS_PRECISION_LENGTH_PRECISION";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_0 = "SETTINGS_PRECISION_LENGTH_PRECISION_0";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_1 = "SETTINGS_PRECISION_LENGTH_PRECISION_1";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_2 = "SETTINGS_PRECISION_LENGTH_PRECISION_2";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_3 = "SETTINGS_PRECISION_LENGTH_PRECISION_3";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_4 = "SETTINGS_PRECISION_LENGTH_PRECISION_4";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_5 = "SETTINGS_PRECISION_LENGTH_PRECISION_5";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_6 = "SETTINGS_PRECISION_LENGTH_PRECISION_6";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_7 = "SETTINGS_PRECISION_LENGTH_PRECISION_7";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_8 = "SETTINGS_PRECISION_LENGTH_PRECISION_8";

    public static final String SETTINGS_CLEAR_CACHE = "SETTINGS_CLEAR_CACHE";

    /**
     * These CAD_ names hold CALL_ values. CAD_OPENMODE_VIEWMODE is CALL_VIEWMODE, and
     * CAD_OPENMODE_SWITCH is CALL_SWITCHBUTTON. So the value text never contains the CAD_OPENMODE_
     * stem of its field name.
     */
    public static final String CAD_OPENMODE_VIEWMODE = "CALL_VIEWMODE";
    public static final String CAD_OPENMODE_EDITMODE = "CALL_EDITMODE";
    public static final String CAD_OPENMODE_SWITCH = "CALL_SWITCHBUTTON";
    /**
     * The CAD_EDITMODE_ fields hold CALL_CMD_EDITMODE_ values. These have the same shape as
     * CALL_CMD_EDITMODE_SAVE and _SAVEAS further down, which are declared under names equal to
     * their values. Both naming styles therefore produce strings with one common prefix.
     */
    public static final String CAD_EDITMODE_FULLDRAWING = "CALL_CMD_EDITMODE_FULLDRAWING";
    public static final String CAD_EDITMODE_FULLDSCREEN = "CALL_CMD_EDITMODE_FULLDSCREEN";
    public static final String CAD_EDITMODE_HISTORY = "CALL_CMD_EDITMODE_HISTORY";
    public static final String CAD_EDITMODE_HELP = "CALL_CMD_EDITMODE_HELP";
    /**
     * Each CAD_EXIT_DIA_ field drops its CAD_ prefix in the value, so CAD_EXIT_DIA_SHOW_SAVE holds
     * EXIT_DIA_SHOW_SAVE.
     */
    public static final String CAD_EXIT_DIA_SHOW_VIEWMODE = "EXIT_DIA_SHOW_VIEWMODE";
    public static final String CAD_EXIT_DIA_SHOW_EDITMODE = "EXIT_DIA_SHOW_EDITMODE";
    public static final String CAD_EXIT_DIA_SHOW_SAVE = "EXIT_DIA_SHOW_SAVE";

    /**
     * From here to CALL_CMD_REGEN every value equals its field name, so these can be searched for
     * by either form.
     */
    public static final String CALL_CMD_SKETCH = "CALL_CMD_SKETCH";
    public static final String CALL_CMD_LAYOUT = "CALL_CMD_LAYOUT";
    public static final String CALL_CMD_SMARTPEN = "CALL_CMD_SMARTPEN";
    public static final String CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS = "CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS";
    public static final String CALL_CMD_SETTINGS_FONTS = "CALL_CMD_SETTINGS_FONTS";
    public static final String CALL_CMD_SETTINGS_FONTS_ADD = "CALL_CMD_SETTINGS_FONTS_ADD";
    public static final String CALL_CMD_SETTINGS_FONTS_EDIT = "CALL_CMD_SETTINGS_FONTS_EDIT";
    public static final String CALL_CMD_SETTINGS_FONTS_PATH = "CALL_CMD_SETTINGS_FONTS_PATH";
    public static final String CALL_CMD_SETTINGS_EDITMODE = "CALL_CMD_SETTINGS_EDITMODE";
    public static final String CALL_CMD_SETTINGS_SCREENALWAYSON = "CALL_CMD_SETTINGS_SCREENALWAYSON";
    public static final String CALL_CMD_SETTINGS_SINGLEFINGERPANNING = "CALL_CMD_SETTINGS_SINGLEFINGERPANNING";
    public static final String CALL_CMD_SETTINGS_VIEWMODE = "CALL_CMD_SETTINGS_VIEWMODE";
    /**
     * CALL_CMD_SETTINGS is a value in its own right and also the leading text of the nine
     * CALL_CMD_SETTINGS_ values above it. A startsWith test on it would match all ten, and only
     * equals singles it out.
     */
    public static final String CALL_CMD_SETTINGS = "CALL_CMD_SETTINGS";
    public static final String CALL_CMD_CLOUD = "CALL_CMD_CLOUD";
    public static final String CALL_CMD_EXPORTTOPDF = "CALL_CMD_EXPORTTOPDF";
    public static final String CALL_CMD_EXPORTTOIMAGE = "CALL_CMD_EXPORTTOIMAGE";
    public static final String CALL_CMD_EDITMODE_SAVEAS = "CALL_CMD_EDITMODE_SAVEAS";
    public static final String CALL_CMD_EDITMODE_SAVE = "CALL_CMD_EDITMODE_SAVE";
    public static final String CALL_CMD_UNDO = "CALL_CMD_UNDO";
    public static final String CALL_CMD_REDO = "CALL_CMD_REDO";

    /**
     * CALL_CMD_DISTANCE is a prefix of CALL_CMD_DISTANCE_CONTINUOUS. Likewise CALL_CMD_AREA is a
     * prefix of both area-settings strings, and CALL_CMD_AREA_SETTINGS is a prefix of
     * CALL_CMD_AREA_SETTINGS_M.
     */
    public static final String CALL_CMD_DISTANCE = "CALL_CMD_DISTANCE";
    public static final String CALL_CMD_DISTANCE_CONTINUOUS = "CALL_CMD_DISTANCE_CONTINUOUS";
    public static final String CALL_CMD_AREA = "CALL_CMD_AREA";
    public static final String CALL_CMD_AREA_SETTINGS = "CALL_CMD_AREA_SETTINGS";
    public static final String CALL_CMD_AREA_SETTINGS_M = "CALL_CMD_AREA_SETTINGS_M";

    public static final String CALL_CMD_TEXT = "CALL_CMD_TEXT";
    public static final String CALL_CMD_TEXTEDIT = "CALL_CMD_TEXTEDIT";
    public static final String CALL_CMD_PLINE = "CALL_CMD_PLINE";
    public static final String CALL_CMD_LINE = "CALL_CMD_LINE";
    public static final String CALL_CMD_RECTANGLE = "CALL_CMD_RECTANGLE";
    public static final String CALL_CMD_CIRCLE = "CALL_CMD_CIRCLE";
    public static final String CALL_CMD_ARC = "CALL_CMD_ARC";
    public static final String CALL_CMD_COLOR = "CALL_CMD_COLOR";
    public static final String CALL_CMD_LAYER = "CALL_CMD_LAYER";
    public static final String CALL_CMD_COMMENT = "CALL_CMD_COMMENT";
    public static final String CALL_CMD_ERASE = "CALL_CMD_ERASE";
    public static final String CALL_CMD_MOVE = "CALL_CMD_MOVE";
    public static final String CALL_CMD_COPY = "CALL_CMD_COPY";
    public static final String CALL_CMD_ROTATE = "CALL_CMD_ROTATE";
    public static final String CALL_CMD_REGEN = "CALL_CMD_REGEN";

    /**
     * CALL_EDIT is both a value and the stem of six CALL_EDIT_ values. CALL_EDIT_SYNCHRONIZE is
     * distinct from the bare CALL_SYNCHRONIZE declared later, and CALL_EDIT_COPY differs from
     * CALL_CMD_COPY and OPEN_COPY.
     */
    public static final String CALL_TOOLKIT = "CALL_TOOLKIT";
    public static final String CALL_EDIT = "CALL_EDIT";
    public static final String CALL_EDIT_COPY = "CALL_EDIT_COPY";
    public static final String CALL_EDIT_UPLOAD = "CALL_EDIT_UPLOAD";
    public static final String CALL_EDIT_DELETE = "CALL_EDIT_DELETE";
    public static final String CALL_EDIT_MOVE = "CALL_EDIT_MOVE";
    public static final String CALL_EDIT_SYNCHRONIZE = "CALL_EDIT_SYNCHRONIZE";
    public static final String CALL_EDIT_ALL = "CALL_EDIT_ALL";
    /**
     * CALL_CLOUD differs from CALL_CMD_CLOUD above, and it is the leading text of every
     * CALL_CLOUD_ value in the storage block below.
     */
    public static final String CALL_CLOUD = "CALL_CLOUD";

    /**
     * Every field from A_CALL_BACK to A_CALL_MORE drops the A_ prefix in its value, so A_CALL_BACK
     * holds CALL_BACK. None of those values coincides with another field's value, so each stays
     * distinct in a comparison.
     */
    public static final String A_CALL_BACK = "CALL_BACK";

    /**
     * Nine keyword strings share the CALL_KEYWORDS_ stem (CONTINUOUS, OK, UNDO, LINE, NEW, CANCEL,
     * ARC, SINGLE, CLOSE). As constants they can all appear as case labels of one switch.
     */
    public static final String A_CALL_KEYWORDS_CONTINUOUS = "CALL_KEYWORDS_CONTINUOUS";
    public static final String A_CALL_KEYWORDS_OK = "CALL_KEYWORDS_OK";
    public static final String A_CALL_KEYWORDS_UNDO = "CALL_KEYWORDS_UNDO";
    public static final String A_CALL_KEYWORDS_LINE = "CALL_KEYWORDS_LINE";
    public static final String A_CALL_KEYWORDS_NEW = "CALL_KEYWORDS_NEW";
    public static final String A_CALL_KEYWORDS_CANCEL = "CALL_KEYWORDS_CANCEL";
    public static final String A_CALL_KEYWORDS_ARC = "CALL_KEYWORDS_ARC";
    public static final String A_CALL_KEYWORDS_SINGLE = "CALL_KEYWORDS_SINGLE";
    public static final String A_CALL_KEYWORDS_CLOSE = "CALL_KEYWORDS_CLOSE";
    /**
     * A_CALL_VISUALSTYLE holds CALL_VISUALSTYLE. The four display-style strings after it hold
     * CALL_3DHIDE, CALL_3DWIREFRAME, CALL_3DREALISTIC and CALL_2D, none of which starts with the
     * VISUALSTYLE text.
     */
    public static final String A_CALL_VISUALSTYLE = "CALL_VISUALSTYLE";
    public static final String A_CALL_3DHIDE = "CALL_3DHIDE";
    public static final String A_CALL_3DWIREFRAME = "CALL_3DWIREFRAME";
    public static final String A_CALL_3DREALISTIC = "CALL_3DREALISTIC";
    public static final String A_CALL_2D = "CALL_2D";

    /**
     * Six keypad strings hold CALL_KEYPAD_ plus SWITCH, ADD, ON, OFF, OK or CANCEL. They are
     * separate from MAIN_CALL_KEYPAD above, whose value keeps the MAIN_ prefix.
     */
    public static final String A_CALL_KEYPAD_SWITCH = "CALL_KEYPAD_SWITCH";
    public static final String A_CALL_KEYPAD_ADD = "CALL_KEYPAD_ADD";
    public static final String A_CALL_KEYPAD_ON = "CALL_KEYPAD_ON";
    public static final String A_CALL_KEYPAD_OFF = "CALL_KEYPAD_OFF";
    public static final String A_CALL_KEYPAD_OK = "CALL_KEYPAD_OK";
    public static final String A_CALL_KEYPAD_CANCEL = "CALL_KEYPAD_CANCEL";
    public static final String A_CALL_IDPOINT = "CALL_IDPOINT";
    /**
     * The ten view strings from A_CALL_TOP to A_CALL_NE_ISOMETRIC each hold their name minus A_,
     * for example A_CALL_SW_ISOMETRIC holds CALL_SW_ISOMETRIC.
     */
    public static final String A_CALL_TOP = "CALL_TOP";
    public static final String A_CALL_BOTTOM = "CALL_BOTTOM";
    public static final String A_CALL_LEFT = "CALL_LEFT";
    public static final String A_CALL_RIGHT = "CALL_RIGHT";
    public static final String A_CALL_FRONT = "CALL_FRONT";
    public static final String A_CALL_MIRROR = "CALL_MIRROR";
    public static final String A_CALL_SW_ISOMETRIC = "CALL_SW_ISOMETRIC";
    public static final String A_CALL_SE_ISOMETRIC = "CALL_SE_ISOMETRIC";
    public static final String A_CALL_NW_ISOMETRIC = "CALL_NW_ISOMETRIC";
    public static final String A_CALL_NE_ISOMETRIC = "CALL_NE_ISOMETRIC";

    /**
     * The simulated-mouse on and off values are CALL_SIMULATEDMOUSE_ON and _OFF. They differ from
     * MAIN_CALL_SIMULATEDMOUSE above, which has no on or off suffix.
     */
    public static final String A_CALL_SIMULATEDMOUSE_ON = "CALL_SIMULATEDMOUSE_ON";
    public static final String A_CALL_SIMULATEDMOUSE_OFF = "CALL_SIMULATEDMOUSE_OFF";

    public static final String A_CALL_EDITCOLOR = "CALL_EDITCOLOR";

    public static final String A_CALL_FILEINFORMATION = "CALL_FILEINFORMATION";

    /**
     * A_CALL_MORE holds CALL_MORE, which is the leading text of
     * CALL_MORE_SETTINGS_DIMENSION_SETTINGS declared later, so a prefix match on it would catch
     * both.
     */
    public static final String A_CALL_MORE = "CALL_MORE";

    /**
     * The three DF_CLOUD_FREEZE_ strings keep their DF_ prefix in the value and do not start with
     * CALL_.
     */
    public static final String DF_CLOUD_FREEZE_DIA_SHOW = "DF_CLOUD_FREEZE_DIA_SHOW";
    public static final String DF_CLOUD_FREEZE_DIA_DETAIL = "DF_CLOUD_FREEZE_DIA_DETAIL";
    public static final String DF_CLOUD_FREEZE_BANNER_DETAIL = "DF_CLOUD_FREEZE_BANNER_DETAIL";

    /**
     * The seven CALL_DF_CLOUD_ strings parallel CALL_CLOUD_ strings below. Six of them share their
     * suffixes with CALL_CLOUD_FILES through CALL_CLOUD_OFFLINE_CONFLICT, for example
     * CALL_DF_CLOUD_OFFLINE_CONFLICT against CALL_CLOUD_OFFLINE_CONFLICT. Because DF_ sits in the
     * middle, no value from one set starts with a value from the other.
     */
    public static final String CALL_DF_CLOUD_LOGIN = "CALL_DF_CLOUD_LOGIN";
    public static final String CALL_DF_CLOUD_FILES = "CALL_DF_CLOUD_FILES";
    public static final String CALL_DF_CLOUD_FILES_RED = "CALL_DF_CLOUD_FILES_RED";
    public static final String CALL_DF_CLOUD_FILES_SEARCH = "CALL_DF_CLOUD_FILES_SEARCH";
    public static final String CALL_DF_CLOUD_OFFLINE = "CALL_DF_CLOUD_OFFLINE";
    public static final String CALL_DF_CLOUD_OFFLINE_SEARCH = "CALL_DF_CLOUD_OFFLINE_SEARCH";
    public static final String CALL_DF_CLOUD_OFFLINE_CONFLICT = "CALL_DF_CLOUD_OFFLINE_CONFLICT";

    /**
     * GUIDEPAGE_LOGIN stands apart from the storage logins that follow. In those, each provider
     * has a login string and a success string. Some pairs join the provider and LOGIN without an
     * underscore while others separate them, so the values cannot be built by joining a provider
     * word to a fixed suffix.
     */
    public static final String GUIDEPAGE_LOGIN = "GUIDEPAGE_LOGIN";
    public static final String CALL_CLOUD_BAIDULOGIN = "CALL_CLOUD_BAIDULOGIN";
    public static final String CALL_CLOUD_BAIDULOGINSUCCESS = "CALL_CLOUD_BAIDULOGINSUCCESS";
    public static final String CALL_CLOUD_BOX_LOGIN = "CALL_CLOUD_BOX_LOGIN";
    public static final String CALL_CLOUD_BOX_LOGIN_SUCCESS = "CALL_CLOUD_BOX_LOGIN_SUCCESS";
    public static final String CALL_CLOUD_DROPBOXLOGIN = "CALL_CLOUD_DROPBOXLOGIN";
    public static final String CALL_CLOUD_DROPBOXLOGINSUCCESS = "CALL_CLOUD_DROPBOXLOGINSUCCESS";
    public static final String CALL_CLOUD_GOOGLE_DRIVE_LOGIN = "CALL_CLOUD_GOOGLE_DRIVE_LOGIN";
    public static final String CALL_CLOUD_GOOGLE_DRIVE_LOGIN_SUCCESS = "CALL_CLOUD_GOOGLE_DRIVE_LOGIN_SUCCESS";
    /**
     * These six CALL_CLOUD_ strings are the non-DF counterparts of the CALL_DF_CLOUD_ set above.
     * CALL_CLOUD_FILES is a prefix of CALL_CLOUD_FILES_RED and _SEARCH, and CALL_CLOUD_OFFLINE is
     * a prefix of its two longer forms.
     */
    public static final String CALL_CLOUD_FILES = "CALL_CLOUD_FILES";
    public static final String CALL_CLOUD_FILES_RED = "CALL_CLOUD_FILES_RED";
    public static final String CALL_CLOUD_FILES_SEARCH = "CALL_CLOUD_FILES_SEARCH";
    public static final String CALL_CLOUD_OFFLINE = "CALL_CLOUD_OFFLINE";
    public static final String CALL_CLOUD_OFFLINE_SEARCH = "CALL_CLOUD_OFFLINE_SEARCH";
    public static final String CALL_CLOUD_OFFLINE_CONFLICT = "CALL_CLOUD_OFFLINE_CONFLICT";
    // OneDrive for Business
    public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN";
    public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS";
    // OneDrive
    public static final String CALL_CLOUD_ONEDRIVE_LOGIN = "CALL_CLOUD_ONEDRIVE_LOGIN";
    public static final String CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS";

    /**
     * The WebDAV pair follows the underscore style: CALL_CLOUD_WEBDAV_LOGIN and
     * CALL_CLOUD_WEBDAV_LOGIN_SUCCESS, the first being a prefix of the second.
     */
    public static final String CALL_CLOUD_WEBDAV_LOGIN = "CALL_CLOUD_WEBDAV_LOGIN";
    public static final String CALL_CLOUD_WEBDAV_LOGIN_SUCCESS = "CALL_CLOUD_WEBDAV_LOGIN_SUCCESS";

    /**
     * The home-screen strings spell their own names. CALL_HOME_ALLFILES is a prefix of
     * CALL_HOME_ALLFILES_SEARCH, and the favourite add and remove strings differ only in their
     * last word.
     */
    public static final String CALL_HOME_SAMPLE_DRAWING = "CALL_HOME_SAMPLE_DRAWING";
    public static final String CALL_HOME_ALLFILES = "CALL_HOME_ALLFILES";
    public static final String CALL_HOME_ALLFILES_SEARCH = "CALL_HOME_ALLFILES_SEARCH";
    public static final String CALL_HOME_NEW = "CALL_HOME_NEW";
    public static final String CALL_HOME_FAVORITE_ADD = "CALL_HOME_FAVORITE_ADD";
    public static final String CALL_HOME_FAVORITE_REMOVE = "CALL_HOME_FAVORITE_REMOVE";
    /**
     * Four sort strings (NAME, TIME, SIZE, TYPE) are separate values, so a sort choice maps to
     * exactly one of them by equality.
     */
    public static final String CALL_SORT_NAME = "CALL_SORT_NAME";
    public static final String CALL_SORT_TIME = "CALL_SORT_TIME";
    public static final String CALL_SORT_SIZE = "CALL_SORT_SIZE";
    public static final String CALL_SORT_TYPE = "CALL_SORT_TYPE";
    public static final String CALL_NEWFOLDER = "CALL_NEWFOLDER";
    public static final String CALL_FILE_FILELIST_SEARCH = "CALL_FILE_FILELIST_SEARCH";
    /**
     * The filter group has CALL_FILTER_ALL plus four strings, one per file type named in the
     * suffix. ALL is just another value here, not a combination of the other four.
     */
    public static final String CALL_FILTER_ALL = "CALL_FILTER_ALL";
    public static final String CALL_FILTER_DWG = "CALL_FILTER_DWG";
    public static final String CALL_FILTER_DXF = "CALL_FILTER_DXF";
    public static final String CALL_FILTER_DWS = "CALL_FILTER_DWS";
    public static final String CALL_FILTER_OCF = "CALL_FILTER_OCF";
    public static final String CALL_NOTE_SHOW_SWITCH_BUTTON = "CALL_NOTE_SHOW_SWITCH_BUTTON";

    /**
     * CALL_LONGPRESS is both a value and the stem of DETAIL, CANCEL and CLEAR, so the same prefix
     * caution as for CALL_CMD_SETTINGS applies.
     */
    public static final String CALL_LONGPRESS = "CALL_LONGPRESS";
    public static final String CALL_LONGPRESS_DETAIL = "CALL_LONGPRESS_DETAIL";
    public static final String CALL_LONGPRESS_CANCEL = "CALL_LONGPRESS_CANCEL";
    public static final String CALL_LONGPRESS_CLEAR = "CALL_LONGPRESS_CLEAR";

    public static final String CALL_MORE_SETTINGS_DIMENSION_SETTINGS = "CALL_MORE_SETTINGS_DIMENSION_SETTINGS";

    public static final String CALL_SYNCHRONIZE = "CALL_SYNCHRONIZE";

    public static final String CALL_PARAMETEREDIT_MATCH_TEXT_HEIGHT = "CALL_PARAMETEREDIT_MATCH_TEXT_HEIGHT";

    // 打开文件的入口
    public static final String OPEN_FILE_FILELIST = "OPEN_FILE_FILELIST";
    public static final String OPEN_HOME_RECENT = "OPEN_HOME_RECENT";
    public static final String OPEN_HOME_FAVORITE = "OPEN_HOME_FAVORITE";
    public static final String OPEN_HOME_FAVORITE_SERACH = "OPEN_HOME_FAVORITE_SERACH";

    /**
     * Archive handling keeps outcomes as separate strings: preview has SUCCESS and FAIL, and unzip
     * has the click itself, SUCCESS, FAIL and SUCCESS_OPEN. CLICK_UNZIP_SUCCESS is a prefix of
     * CLICK_UNZIP_SUCCESS_OPEN.
     */
    public static final String OPEN_FILE_IN_ARCHIVE = "OPEN_FILE_IN_ARCHIVE";

    public static final String PREVIEW_FILE_IN_ARCHIVE_SUCCESS = "PREVIEW_FILE_IN_ARCHIVE_SUCCESS";

    public static final String PREVIEW_FILE_IN_ARCHIVE_FAIL = "PREVIEW_FILE_IN_ARCHIVE_FAIL";

    public static final String CLICK_UNZIP = "CLICK_UNZIP";

    public static final String CLICK_UNZIP_SUCCESS = "CLICK_UNZIP_SUCCESS";

    public static final String CLICK_UNZIP_FAIL = "CLICK_UNZIP_FAIL";

    public static final String CLICK_UNZIP_SUCCESS_OPEN = "CLICK_UNZIP_SUCCESS_OPEN";

    /**
     * Nine single-action OPEN_ strings run from OPEN_DETAIL to OPEN_FAVORITE, and OPEN_DETAIL_OPEN
     * extends OPEN_DETAIL. OPEN_FAVORITE differs from OPEN_HOME_FAVORITE above, and OPEN_MOVE
     * differs from CALL_EDIT_MOVE.
     */
    public static final String OPEN_DETAIL = "OPEN_DETAIL";

    public static final String OPEN_SHARE = "OPEN_SHARE";

    public static final String OPEN_RENAME = "OPEN_RENAME";

    public static final String OPEN_MOVE = "OPEN_MOVE";

    public static final String OPEN_COPY = "OPEN_COPY";

    public static final String OPEN_UPLOAD = "OPEN_UPLOAD";

    public static final String OPEN_DELETE = "OPEN_DELETE";

    public static final String OPEN_THUMBNAIL = "OPEN_THUMBNAIL";

    public static final String OPEN_FAVORITE = "OPEN_FAVORITE";

    public static final String OPEN_DETAIL_OPEN = "OPEN_DETAIL_OPEN";

    /**
     * CALL_OPEN_ARCHIVE and OPEN_ARCHIVE_TYPE are unrelated by prefix: one starts with CALL_ and
     * the other with OPEN_.
     */
    public static final String CALL_OPEN_ARCHIVE = "CALL_OPEN_ARCHIVE";

    public static final String OPEN_ARCHIVE_TYPE = "OPEN_ARCHIVE_TYPE";

    /**
     * VIP_TRIAL is a prefix of VIP_TRIAL_OK; each equals its own field name.
     */
    public static final String VIP_TRIAL = "VIP_TRIAL";
    public static final String VIP_TRIAL_OK = "VIP_TRIAL_OK";

    /**
     * The four DRAWING_BANNER_ strings (SHOW, LOGIN, DETAIL, CLOSE) each equal their field name.
     */
    public static final String DRAWING_BANNER_SHOW = "DRAWING_BANNER_SHOW";

    public static final String DRAWING_BANNER_LOGIN = "DRAWING_BANNER_LOGIN";

    public static final String DRAWING_BANNER_DETAIL = "DRAWING_BANNER_DETAIL";

    public static final String DRAWING_BANNER_CLOSE = "DRAWING_BANNER_CLOSE";

    /**
     * VIP_LOGIN_DIA_SHOW is a prefix of both VIP_LOGIN_DIA_SHOW_DETAIL and VIP_LOGIN_DIA_SHOW_OK.
     */
    public static final String VIP_LOGIN_DIA_SHOW = "VIP_LOGIN_DIA_SHOW";

    public static final String VIP_LOGIN_DIA_SHOW_DETAIL = "VIP_LOGIN_DIA_SHOW_DETAIL";

    public static final String VIP_LOGIN_DIA_SHOW_OK = "VIP_LOGIN_DIA_SHOW_OK";

    public static final String VIP_PAYMENT_DIA_SHOW = "VIP_PAYMENT_DIA_SHOW";

    public static final String VIP_PAYMENT_DIA_TRAIL = "VIP_PAYMENT_DIA_TRAIL";

    public static final String VIP_PAYMENT_DIA_DETAIL = "VIP_PAYMENT_DIA_DETAIL";

    /**
     * The four STAY_ strings form two pairs, PRE and ADBLOCK, each with a continue and a cancel
     * form. Each value equals its field name exactly as written.
     */
    public static final String VIP_PAYMENT_STAY_PRE_CONTINUE = "VIP_PAYMENT_STAY_PRE_CONTINUE";

    public static final String VIP_PAYMENT_STAY_PRE_CANCLE = "VIP_PAYMENT_STAY_PRE_CANCLE";

    public static final String VIP_PAYMENT_STAY_ADBLOCK_CONTINUE = "VIP_PAYMENT_STAY_ADBLOCK_CONTINUE";

    public static final String VIP_PAYMENT_STAY_ADBLOCK_CANCLE = "VIP_PAYMENT_STAY_ADBLOCK_CANCLE";

    /**
     * The automatic-renewal choice is two separate strings, ACCEPT and REFUSE, rather than one
     * string with a flag.
     */
    public static final String VIP_PAYMENT_ACCEPT_AUTOMATIC_RENEWAL = "VIP_PAYMENT_ACCEPT_AUTOMATIC_RENEWAL";

    public static final String VIP_PAYMENT_REFUSE_AUTOMATIC_RENEWAL = "VIP_PAYMENT_REFUSE_AUTOMATIC_RENEWAL";

    public static final String VIP_PAYMENT_FEEDBACK = "VIP_PAYMENT_FEEDBACK";

    /**
     * Four strings split opening by inside or outside and by drawing or PDF. OPEN_INSIDE_DRAWING
     * is also the tail of SUBTOTAL_OPEN_INSIDE_DRAWING below, but the two values are different
     * strings.
     */
    public static final String OPEN_INSIDE_DRAWING = "OPEN_INSIDE_DRAWING";

    public static final String OPEN_OUTSIDE_DRAWING = "OPEN_OUTSIDE_DRAWING";

    public static final String OPEN_INSIDE_FILE_PDF = "OPEN_INSIDE_FILE_PDF";
    public static final String OPEN_OUTSIDE_FILE_PDF = "OPEN_OUTSIDE_FILE_PDF";

    /**
     * SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1 holds OPEN_INSIDE_FROM, not its own name. The twelve
     * VALUE fields below likewise hold short strings unrelated to their names. Only the naming
     * groups the values under PARAMS1; the class enforces no link between them.
     */
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING = "SUBTOTAL_OPEN_INSIDE_DRAWING";

    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1 = "OPEN_INSIDE_FROM";

    /**
     * Odd-numbered VALUE fields end in THUMBNAIL and even ones end in LIST. Each consecutive pair
     * shares a stem: VALUE1 and VALUE2 hold NEAREST_THUMBNAIL and NEAREST_LIST, and VALUE11 and
     * VALUE12 hold ALLFILES_THUMBNAIL and ALLFILES_LIST, giving six stems times two endings.
     */
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE1 = "NEAREST_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE2 = "NEAREST_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE3 = "FAVORITE_QQ_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE4 = "FAVORITE_QQ_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE5 = "FAVORITE_WECHAT_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE6 = "FAVORITE_WECHAT_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE7 = "FAVORITE_DOWNLOAD_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE8 = "FAVORITE_DOWNLOAD_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE9 = "FAVORITE_ALLFILES_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE10 = "FAVORITE_ALLFILES_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE11 = "ALLFILES_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE12 = "ALLFILES_LIST";

    /**
     * CMD_FINDTEXT is the leading text of every CMD_FINDTEXT_ value that follows, including
     * CMD_FINDTEXT_FIND and CMD_FINDTEXT_FIND_TIME, where FIND is itself a prefix of FIND_TIME.
     */
    public static final String CMD_FINDTEXT = "CMD_FINDTEXT";
    public static final String CMD_FINDTEXT_FIND_TIME = "CMD_FINDTEXT_FIND_TIME";
    public static final String CMD_FINDTEXT_FIND = "CMD_FINDTEXT_FIND";

    /**
     * Result navigation and replacement get one string each. REPLACE_SINGLE and REPLACE_ALL differ
     * only in the last word, as do LAST and NEXT.
     */
    public static final String CMD_FINDTEXT_RESULT_ITEM = "CMD_FINDTEXT_RESULT_ITEM";
    public static final String CMD_FINDTEXT_LAST = "CMD_FINDTEXT_LAST";
    public static final String CMD_FINDTEXT_NEXT = "CMD_FINDTEXT_NEXT";
    public static final String CMD_FINDTEXT_REPLACE_SINGLE = "CMD_FINDTEXT_REPLACE_SINGLE";
    public static final String CMD_FINDTEXT_REPLACE_ALL = "CMD_FINDTEXT_REPLACE_ALL";
    public static final String CMD_FINDTEXT_EXIT = "CMD_FINDTEXT_EXIT";

    /**
     * CMD_FINDTEXT_MORE prefixes fifteen option strings. Among them, CMD_FINDTEXT_MORE_HYPERLINK
     * is itself a prefix of CMD_FINDTEXT_MORE_HYPERLINK_DESCRIPTION, so only equals separates
     * those two.
     */
    public static final String CMD_FINDTEXT_MORE = "CMD_FINDTEXT_MORE";
    public static final String CMD_FINDTEXT_MORE_MATCH_CASE = "CMD_FINDTEXT_MORE_MATCH_CASE";
    public static final String CMD_FINDTEXT_MORE_IGNORE_HIDDEN_ITEMS = "CMD_FINDTEXT_MORE_IGNORE_HIDDEN_ITEMS";
    public static final String CMD_FINDTEXT_MORE_USE_WILDCARDS = "CMD_FINDTEXT_MORE_USE_WILDCARDS";
    public static final String CMD_FINDTEXT_MORE_FIND_WHOLE_WORDS_ONLY = "CMD_FINDTEXT_MORE_FIND_WHOLE_WORDS_ONLY";
    public static final String CMD_FINDTEXT_MORE_MATCH_DIACRITICS = "CMD_FINDTEXT_MORE_MATCH_DIACRITICS";
    public static final String CMD_FINDTEXT_MORE_MATCH_HALF_OR_FULL_FORMS = "CMD_FINDTEXT_MORE_MATCH_HALF_OR_FULL_FORMS";
    public static final String CMD_FINDTEXT_MORE_REPLACE = "CMD_FINDTEXT_MORE_REPLACE";
    public static final String CMD_FINDTEXT_MORE_DIMENSION_OR_LEADER_TEXT = "CMD_FINDTEXT_MORE_DIMENSION_OR_LEADER_TEXT";
    public static final String CMD_FINDTEXT_MORE_TABLE_TEXT = "CMD_FINDTEXT_MORE_TABLE_TEXT";
    public static final String CMD_FINDTEXT_MORE_BLOCK_ATTRIBUTE_VALUE = "CMD_FINDTEXT_MORE_BLOCK_ATTRIBUTE_VALUE";
    public static final String CMD_FINDTEXT_MORE_HYPERLINK = "CMD_FINDTEXT_MORE_HYPERLINK";
    public static final String CMD_FINDTEXT_MORE_HYPERLINK_DESCRIPTION = "CMD_FINDTEXT_MORE_HYPERLINK_DESCRIPTION";
    public static final String CMD_FINDTEXT_MORE_SEARCH_XREFS = "CMD_FINDTEXT_MORE_SEARCH_XREFS";
    public static final String CMD_FINDTEXT_MORE_SEARCH_BLOCKS = "CMD_FINDTEXT_MORE_SEARCH_BLOCKS";
    public static final String CMD_FINDTEXT_MORE_SINGLE_LINE_OR_MULTILINE_TEXT = "CMD_FINDTEXT_MORE_SINGLE_LINE_OR_MULTILINE_TEXT";

    /**
     * CMD_SURVEY prefixes the ownership, map, word, pen and resident strings. CMD_SURVEY_OWNERSHIP
     * in turn prefixes its SEARCH, INSERT and EXCEL forms.
     */
    public static final String CMD_SURVEY = "CMD_SURVEY";

    public static final String CMD_SURVEY_OWNERSHIP = "CMD_SURVEY_OWNERSHIP";
    public static final String CMD_SURVEY_OWNERSHIP_SEARCH = "CMD_SURVEY_OWNERSHIP_SEARCH";
    public static final String CMD_SURVEY_OWNERSHIP_INSERT = "CMD_SURVEY_OWNERSHIP_INSERT";
    public static final String CMD_SURVEY_OWNERSHIP_EXCEL = "CMD_SURVEY_OWNERSHIP_EXCEL";

    public static final String CMD_SURVEY_MAP = "CMD_SURVEY_MAP";
    public static final String CMD_SURVEY_MAP_INSERT = "CMD_SURVEY_MAP_INSERT";

    public static final String CMD_SURVEYE_PHOTO = "CMD_SURVEYE_PHOTO";

    /**
     * CMD_SURVEY_WORD and its LONGCLICK form are separate from SETTINGS_SURVEY_WORD_ON and _OFF
     * above, which begin with SETTINGS_.
     */
    public static final String CMD_SURVEY_WORD = "CMD_SURVEY_WORD";
    public static final String CMD_SURVEY_WORD_LONGCLICK = "CMD_SURVEY_WORD_LONGCLICK";

    public static final String CMD_SURVEY_PEN = "CMD_SURVEY_PEN";

    public static final String CMD_SURVEY_RESIDENT_SETUP = "CMD_SURVEY_RESIDENT_SETUP";
    public static final String CMD_SURVEY_RESIDENT_REMOVE = "CMD_SURVEY_RESIDENT_REMOVE";

    /**
     * CMD_COUNT_BLOCK prefixes eight further strings. CMD_COUNT_BLOCK_SCALE is a prefix of
     * CMD_COUNT_BLOCK_SCALE_VALUE, and three strings share the EXTENT_ stem.
     */
    public static final String CMD_COUNT_BLOCK = "CMD_COUNT_BLOCK";

    public static final String CMD_COUNT_BLOCK_SELECT = "CMD_COUNT_BLOCK_SELECT";

    public static final String CMD_COUNT_BLOCK_LAYER = "CMD_COUNT_BLOCK_LAYER";

    public static final String CMD_COUNT_BLOCK_SCALE = "CMD_COUNT_BLOCK_SCALE";

    public static final String CMD_COUNT_BLOCK_SCALE_VALUE = "CMD_COUNT_BLOCK_SCALE_VALUE";

    public static final String CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING = "CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING";

    public static final String CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW = "CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW";

    public static final String CMD_COUNT_BLOCK_EXTENT_WINDOW = "CMD_COUNT_BLOCK_EXTENT_WINDOW";

    public static final String CMD_COUNT_BLOCK_INSERT_POINT = "CMD_COUNT_BLOCK_INSERT_POINT";

    /**
     * CMD_LABEL_COORDINATE prefixes three strings, two of which share the ANGLE_ stem and differ
     * only in POINT versus VALUE.
     */
    public static final String CMD_LABEL_COORDINATE = "CMD_LABEL_COORDINATE";
    public static final String CMD_LABEL_COORDINATE_SELECT_COORDINATE = "CMD_LABEL_COORDINATE_SELECT_COORDINATE";
    public static final String CMD_LABEL_COORDINATE_ANGLE_POINT = "CMD_LABEL_COORDINATE_ANGLE_POINT";
    public static final String CMD_LABEL_COORDINATE_ANGLE_VALUE = "CMD_LABEL_COORDINATE_ANGLE_VALUE";

    /**
     * Angle and arc-length measurement are single strings. CMD_MEASURE_SCALE prefixes
     * CMD_MEASURE_SCALE_ADD, which in turn prefixes CMD_MEASURE_SCALE_ADD_OK.
     */
    public static final String CMD_MEASURE_ANGLE = "CMD_MEASURE_ANGLE";
    public static final String CMD_MEASURE_ARC_LENGTH = "CMD_MEASURE_ARC_LENGTH";

    public static final String CMD_MEASURE_ENTITY = "CMD_MEASURE_ENTITY";
    public static final String CMD_MEASURE_SCALE = "CMD_MEASURE_SCALE";
    public static final String CMD_MEASURE_SCALE_ADD = "CMD_MEASURE_SCALE_ADD";
    public static final String CMD_MEASURE_SCALE_ADD_OK = "CMD_MEASURE_SCALE_ADD_OK";

    /**
     * CMD_MEASURE_RESULT prefixes seven strings. CMD_MEASURE_RESULT_SEND prefixes its DETAIL and
     * SIMPLE forms, and the two delete strings differ only in MULTIPLE versus SINGLE.
     */
    public static final String CMD_MEASURE_RESULT = "CMD_MEASURE_RESULT";
    public static final String CMD_MEASURE_RESULT_RECORD = "CMD_MEASURE_RESULT_RECORD";
    public static final String CMD_MEASURE_RESULT_SEND = "CMD_MEASURE_RESULT_SEND";
    public static final String CMD_MEASURE_RESULT_SEND_RESULT_DETAIL = "CMD_MEASURE_RESULT_SEND_RESULT_DETAIL";
    public static final String CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE = "CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE";
    public static final String CMD_MEASURE_RESULT_DELETE_MULTIPLE = "CMD_MEASURE_RESULT_DELETE_MULTIPLE";
    public static final String CMD_MEASURE_RESULT_DELETE_SINGLE = "CMD_MEASURE_RESULT_DELETE_SINGLE";
    public static final String CMD_MEASURE_RESULT_NAME = "CMD_MEASURE_RESULT_NAME";

    /**
     * CMD_QUICK_COMMAND prefixes FOLD and UNFOLD. Neither starts with SETTINGS_QUICK_COMMAND, so
     * these never match the settings strings above.
     */
    public static final String CMD_QUICK_COMMAND = "CMD_QUICK_COMMAND";
    public static final String CMD_QUICK_COMMAND_FOLD = "CMD_QUICK_COMMAND_FOLD";
    public static final String CMD_QUICK_COMMAND_UNFOLD = "CMD_QUICK_COMMAND_UNFOLD";

    public static final String CMD_BOOKMARK = "CMD_BOOKMARK";

    public static final String CMD_TOOLBOX = "CMD_TOOLBOX";

    /**
     * Six layer strings share the CMD_LAYER_LAYER_ stem. CMD_LAYER_LAYER_OFF is a prefix of
     * CMD_LAYER_LAYER_OFF_OTHER.
     */
    public static final String CMD_LAYER_LAYER_LIST = "CMD_LAYER_LAYER_LIST";
    public static final String CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT = "CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT";
    public static final String CMD_LAYER_LAYER_OFF = "CMD_LAYER_LAYER_OFF";
    public static final String CMD_LAYER_LAYER_OFF_OTHER = "CMD_LAYER_LAYER_OFF_OTHER";
    public static final String CMD_LAYER_LAYER_ON_ALL = "CMD_LAYER_LAYER_ON_ALL";
    public static final String CMD_LAYER_LAYER_PREVIOUS = "CMD_LAYER_LAYER_PREVIOUS";

    /**
     * Fourteen CMD_NOTE_ strings follow. CMD_NOTE_EDIT is a prefix of both EDITTOVIEW strings, so
     * a prefix match on it would catch three values.
     */
    public static final String CMD_NOTE_VOICE = "CMD_NOTE_VOICE";
    public static final String CMD_NOTE_TEXT = "CMD_NOTE_TEXT";
    public static final String CMD_NOTE_LINE = "CMD_NOTE_LINE";
    public static final String CMD_NOTE_RECT = "CMD_NOTE_RECT";
    public static final String CMD_NOTE_ELLIPSE = "CMD_NOTE_ELLIPSE";
    public static final String CMD_NOTE_HANDLINE = "CMD_NOTE_HANDLINE";
    public static final String CMD_NOTE_CLOUDLINE = "CMD_NOTE_CLOUDLINE";
    public static final String CMD_NOTE_LEADER = "CMD_NOTE_LEADER";
    public static final String CMD_NOTE_ARROW = "CMD_NOTE_ARROW";
    public static final String CMD_NOTE_PICTURE = "CMD_NOTE_PICTURE";
    public static final String CMD_NOTE_VIEW = "CMD_NOTE_VIEW";
    public static final String CMD_NOTE_EDIT = "CMD_NOTE_EDIT";
    public static final String CMD_NOTE_EDITTOVIEW_OK = "CMD_NOTE_EDITTOVIEW_OK";
    public static final String CMD_NOTE_EDITTOVIEW_CANCEL = "CMD_NOTE_EDITTOVIEW_CANCEL";

    /**
     * Trim and extend share the QUICK_ and SELECT_EDGES shapes, for example CMD_TRIM_SELECT_EDGES
     * against CMD_EXTEND_SELECT_EDGES. The two edge-extension mode strings exist only under
     * CMD_TRIM_.
     */
    public static final String CMD_TRIM = "CMD_TRIM";
    public static final String CMD_TRIM_QUICK_TRIM = "CMD_TRIM_QUICK_TRIM";
    public static final String CMD_TRIM_SELECT_EDGES = "CMD_TRIM_SELECT_EDGES";
    public static final String CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND";
    public static final String CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND";

    public static final String CMD_EXTEND = "CMD_EXTEND";
    public static final String CMD_EXTEND_QUICK_EXTEND = "CMD_EXTEND_QUICK_EXTEND";
    public static final String CMD_EXTEND_SELECT_EDGES = "CMD_EXTEND_SELECT_EDGES";

    /**
     * Fillet and chamfer each have the same three SETTINGS_ suffixes, TRIM, POLYLINE and MULTIPLE,
     * so CMD_FILLET_SETTINGS_TRIM and CMD_CHAMFER_SETTINGS_TRIM differ only in the command word.
     */
    public static final String CMD_FILLET = "CMD_FILLET";
    public static final String CMD_FILLET_SETTINGS_TRIM = "CMD_FILLET_SETTINGS_TRIM";
    public static final String CMD_FILLET_SETTINGS_POLYLINE = "CMD_FILLET_SETTINGS_POLYLINE";
    public static final String CMD_FILLET_SETTINGS_MULTIPLE = "CMD_FILLET_SETTINGS_MULTIPLE";

    public static final String CMD_CHAMFER = "CMD_CHAMFER";
    public static final String CMD_CHAMFER_SETTINGS_TRIM = "CMD_CHAMFER_SETTINGS_TRIM";
    public static final String CMD_CHAMFER_SETTINGS_POLYLINE = "CMD_CHAMFER_SETTINGS_POLYLINE";
    public static final String CMD_CHAMFER_SETTINGS_MULTIPLE = "CMD_CHAMFER_SETTINGS_MULTIPLE";

    /**
     * CMD_OFFSET prefixes five strings, two of which share the LAYER_ stem and differ only in
     * SOURCE versus CURRENT.
     */
    public static final String CMD_OFFSET = "CMD_OFFSET";
    public static final String CMD_OFFSET_SPECIFY_OFFSET_DISTANCE = "CMD_OFFSET_SPECIFY_OFFSET_DISTANCE";
    public static final String CMD_OFFSET_THROUGH_A_POINT = "CMD_OFFSET_THROUGH_A_POINT";
    public static final String CMD_OFFSET_ERASE_SOURCE_OBJECT = "CMD_OFFSET_ERASE_SOURCE_OBJECT";
    public static final String CMD_OFFSET_LAYER_SOURCE = "CMD_OFFSET_LAYER_SOURCE";
    public static final String CMD_OFFSET_LAYER_CURRENT = "CMD_OFFSET_LAYER_CURRENT";

    /**
     * Six dimension strings share the CMD_DIMENSION_ stem. They are unrelated by text to
     * DIMENSION_SETTINGS_MODIFY_ARROWHEAD and CALL_MORE_SETTINGS_DIMENSION_SETTINGS above.
     */
    public static final String CMD_DIMENSION_RADIUS = "CMD_DIMENSION_RADIUS";
    public static final String CMD_DIMENSION_DIAMETER = "CMD_DIMENSION_DIAMETER";
    public static final String CMD_DIMENSION_ARC_LENGTH = "CMD_DIMENSION_ARC_LENGTH";
    public static final String CMD_DIMENSION_DIMANGULAR = "CMD_DIMENSION_DIMANGULAR";
    public static final String CMD_DIMENSION_LINEAR = "CMD_DIMENSION_LINEAR";
    public static final String CMD_DIMENSION_ALIGNED = "CMD_DIMENSION_ALIGNED";

    // 展开互教互帮
    public static final String EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";
    public static final String EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
    public static final String MAIN_MENU_EXPERT_ACTIVITY = "MAIN_MENU_EXPERT_ACTIVITY";

    // 友盟推送参数
    public static final String UPUSH_PARAMS_Redirect_Type = "redirect_type";
    public static final String UPUSH_PARAMS_Redirect_Url = "redirect_url";
    public static final String UPUSH_PARAMS_Redirect_Title = "redirect_title";
    public static final String UPUSH_PARAMS_Redirect_Public_Value = "redirect_public_value";
    public static final String UPUSH_PARAMS_Image_Url = "image_url";
    /**
     * This value is a mixed-case word rather than a lower-case parameter name like the five above
     * it. It is the one field in this group whose value does not follow that pattern.
     */
    public static final String UPUSH_PARAMS_Alias_Type = "GstarCADSurvey";

    /**
     * Each UPUSH_TAG_ field drops that prefix in its value, so UPUSH_TAG_CLICK_MENU_UPGRADE holds
     * CLICK_MENU_UPGRADE. That value is distinct from MAIN_MENU_UPGRADE, and CLICK_MESSAGE is a
     * prefix of CLICK_MESSAGE_ALLREAD.
     */
    public static final String UPUSH_TAG_CLICK_CLOUD = "CLICK_CLOUD";
    public static final String UPUSH_TAG_CLICK_LOCAL = "CLICK_LOCAL";
    public static final String UPUSH_TAG_CLICK_MENU_ABOUT_CHECKUPGRADE = "CLICK_MENU_ABOUT_CHECKUPGRADE";
    public static final String UPUSH_TAG_CLICK_MENU_FEEDBACK = "CLICK_MENU_FEEDBACK";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_ENCOURAGE = "CLICK_MENU_RATE_ENCOURAGE";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_LATER = "CLICK_MENU_RATE_LATER";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_REVIEW = "CLICK_MENU_RATE_REVIEW";
    public static final String UPUSH_TAG_CLICK_MENU_SHAREAPP = "CLICK_MENU_SHAREAPP";
    public static final String UPUSH_TAG_CLICK_MENU_UPGRADE = "CLICK_MENU_UPGRADE";
    public static final String UPUSH_TAG_CLICK_MESSAGE = "CLICK_MESSAGE";
    public static final String UPUSH_TAG_CLICK_MESSAGE_ALLREAD = "CLICK_MESSAGE_ALLREAD";
    public static final String UPUSH_TAG_CLICK_MYCLOUD = "CLICK_MYCLOUD";
    public static final String UPUSH_TAG_CLICK_NEW = "CLICK_NEW";
    /**
     * These two duplicate the values of the EXPERT_ACTIVITY_ fields declared above. Changing one
     * side alone would make the pair compare unequal where they now compare equal.
     */
    public static final String UPUSH_TAG_EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
    public static final String UPUSH_TAG_EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";
    public static final String UPUSH_TAG_HOMEPAGE = "HOMEPAGE";
    public static final String UPUSH_TAG_PAY_ALIPAY = "PAY_ALIPAY";
    public static final String UPUSH_TAG_PAY_WECHATWALLET = "PAY_WECHATWALLET";
    /**
     * SET_AUTORECORD and SET_DWGVERSION run their words together and share no text with
     * SETTINGS_AUTO_RECORD or MAIN_SETTINGS_DWG_VERSION.
     */
    public static final String UPUSH_TAG_SET_AUTORECORD = "SET_AUTORECORD";
    public static final String UPUSH_TAG_SET_DWGVERSION = "SET_DWGVERSION";

    /**
     * Both the name and the value here are mixed case. String equality is case-sensitive, so an
     * upper-case SETTINGS_HATCH_OPTIMIZE_OFF would not match this value.
     */
    public static final String Settings_Hatch_Optimize_Off = "Settings_Hatch_Optimize_Off";

    public static final String VIP_SERVICE = "VIP_SERVICE";

    /**
     * PAYMENT_VIP_SHOW is a prefix of PAYMENT_VIP_SHOW_BUY, PAYMENT_VIP_SHOW_CN and
     * PAYMENT_VIP_SHOW_BUY_CN declared near the top.
     */
    public static final String PAYMENT_VIP_SHOW = "PAYMENT_VIP_SHOW";

    /**
     * VIP_UPGRADE_PAGE_LOADING is a prefix of its SUCCESS and FAILURE forms.
     * VIP_UPGRADE_PAGE_TABLE_ holds two further values, SHOW and UPGRADE.
     */
    public static final String VIP_UPGRADE_PAGE_LOADING_SUCCESS = "VIP_UPGRADE_PAGE_LOADING_SUCCESS";
    public static final String VIP_UPGRADE_PAGE_LOADING_FAILURE = "VIP_UPGRADE_PAGE_LOADING_FAILURE";
    public static final String VIP_UPGRADE_PAGE_LOADING = "VIP_UPGRADE_PAGE_LOADING";
    public static final String VIP_UPGRADE_PAGE_UPGRADE = "VIP_UPGRADE_PAGE_UPGRADE";
    public static final String VIP_UPGRADE_PAGE_TABLE_SHOW = "VIP_UPGRADE_PAGE_TABLE_SHOW";
    public static final String VIP_UPGRADE_PAGE_TABLE_UPGRADE = "VIP_UPGRADE_PAGE_TABLE_UPGRADE";

    /**
     * Three GP_VIP_ operations each have a SUCCESS and an ERROR string, and the install pair below
     * follows the same shape. An outcome is therefore chosen by picking one of two constants.
     */
    public static final String GP_VIP_SKU_ORDER_LIST_SUCCESS = "GP_VIP_SKU_ORDER_LIST_SUCCESS";
    public static final String GP_VIP_SKU_ORDER_LIST_ERROR = "GP_VIP_SKU_ORDER_LIST_ERROR";
    public static final String GP_VIP_UPGRADE_BUY_SUCCESS = "GP_VIP_UPGRADE_BUY_SUCCESS";
    public static final String GP_VIP_UPGRADE_BUY_ERROR = "GP_VIP_UPGRADE_BUY_ERROR";
    public static final String GP_VIP_UPGRADE_ORDER_SUCCESS = "GP_VIP_UPGRADE_ORDER_SUCCESS";
    public static final String GP_VIP_UPGRADE_ORDER_ERROR = "GP_VIP_UPGRADE_ORDER_ERROR";

    public static final String GP_INSTALL_SUCCESS = "GP_INSTALL_SUCCESS";
    public static final String GP_INSTALL_ERROR = "GP_INSTALL_ERROR";

    /**
     * Upgrade_Account, Talent_Activity and the two card values are mixed-case strings with
     * underscores, like the other UPUSH_PARAMS_ fields rather than the upper-case keys.
     */
    public static final String UPUSH_PARAMS_Upgrade_Account = "Upgrade_Account";

    public static final String AD_HOME_TOP = "AD_HOME_TOP";

    /**
     * The two card fields hold values that share a leading word and end in _Card_Image and
     * _Card_Text with a _Home suffix, so they differ only in Image versus Text.
     */
    public static final String UPUSH_PARAMS_Card_Image_Home = "GstarCAD_Home_Card_Image";
    public static final String UPUSH_PARAMS_Card_Text_Home = "GstarCAD_Home_Card_Text";
    public static final String UPUSH_PARAMS_Talent_Activity = "Talent_Activity";

    /**
     * AD_HOMEBANNER_REQUEST_ALL stands apart from the six strings ending in _CHAODING.
     * AD_HOMEBANNER_BLOCKING and AD_HOMEBANNER_CLICK_INTERNAL carry no suffix, so a test for that
     * ending skips those two.
     */
    public static final String AD_HOMEBANNER_REQUEST_ALL = "AD_HOMEBANNER_REQUEST_ALL";
    public static final String AD_HOMEBANNER_REQUEST_CHAODING = "AD_HOMEBANNER_REQUEST_CHAODING";
    public static final String AD_HOMEBANNER_RETURN_CHAODING = "AD_HOMEBANNER_RETURN_CHAODING";
    public static final String AD_HOMEBANNER_EMPTY_CHAODING = "AD_HOMEBANNER_EMPTY_CHAODING";
    public static final String AD_HOMEBANNER_ILLEGAL_CHAODING = "AD_HOMEBANNER_ILLEGAL_CHAODING";
    public static final String AD_HOMEBANNER_BLOCKING = "AD_HOMEBANNER_BLOCKING";
    public static final String AD_HOMEBANNER_CLICK_CHAODING = "AD_HOMEBANNER_CLICK_CHAODING";
    public static final String AD_HOMEBANNER_RETURN_TIME_CHAODING = "AD_HOMEBANNER_RETURN_TIME_CHAODING";
    public static final String AD_HOMEBANNER_CLICK_INTERNAL = "AD_HOMEBANNER_CLICK_INTERNAL";

    /**
     * The _Z group has only three strings, REQUEST, RETURN and CLICK, each equal to its field
     * name.
     */
    public static final String AD_HOMEBANNER_REQUEST_Z = "AD_HOMEBANNER_REQUEST_Z";
    public static final String AD_HOMEBANNER_RETURN_Z = "AD_HOMEBANNER_RETURN_Z";
    public static final String AD_HOMEBANNER_CLICK_Z = "AD_HOMEBANNER_CLICK_Z";

    /**
     * The _I and _E groups hold the same six stages, REQUEST, SUCCESS, RETURNTIME, TIMEOUT, CLICK
     * and FAIL. RETURNTIME is joined here, but the banner group writes RETURN_TIME, so these
     * values cannot be formed by joining a stage word to a group suffix.
     */
    public static final String AD_OPENSCREEN_REQUEST_I = "AD_OPENSCREEN_REQUEST_I";
    public static final String AD_OPENSCREEN_SUCCESS_I = "AD_OPENSCREEN_SUCCESS_I";
    public static final String AD_OPENSCREEN_RETURNTIME_I = "AD_OPENSCREEN_RETURNTIME_I";
    public static final String AD_OPENSCREEN_TIMEOUT_I = "AD_OPENSCREEN_TIMEOUT_I";
    public static final String AD_OPENSCREEN_CLICK_I = "AD_OPENSCREEN_CLICK_I";
    public static final String AD_OPENSCREEN_FAIL_I = "AD_OPENSCREEN_FAIL_I";

    public static final String AD_OPENSCREEN_REQUEST_E = "AD_OPENSCREEN_REQUEST_E";
    public static final String AD_OPENSCREEN_SUCCESS_E = "AD_OPENSCREEN_SUCCESS_E";
    public static final String AD_OPENSCREEN_RETURNTIME_E = "AD_OPENSCREEN_RETURNTIME_E";
    public static final String AD_OPENSCREEN_TIMEOUT_E = "AD_OPENSCREEN_TIMEOUT_E";
    public static final String AD_OPENSCREEN_CLICK_E = "AD_OPENSCREEN_CLICK_E";
    public static final String AD_OPENSCREEN_FAIL_E = "AD_OPENSCREEN_FAIL_E";

    /**
     * BLOCKING, SKIP and BACK carry no _I or _E suffix, so they stand outside both stage groups.
     */
    public static final String AD_OPENSCREEN_BLOCKING = "AD_OPENSCREEN_BLOCKING";
    public static final String AD_OPENSCREEN_SKIP = "AD_OPENSCREEN_SKIP";
    public static final String AD_OPENSCREEN_BACK = "AD_OPENSCREEN_BACK";

    // AD_HOMEFLOW
    public static final String AD_HOMEFLOW_REQUEST_CHAODING = "AD_HOMEFLOW_REQUEST_CHAODING";
    public static final String AD_HOMEFLOW_RETURN_CHAODING = "AD_HOMEFLOW_RETURN_CHAODING";
    public static final String AD_HOMEFLOW_EMPTY_CHAODING = "AD_HOMEFLOW_EMPTY_CHAODING";
    public static final String AD_HOMEFLOW_ILLEGAL_CHAODING = "AD_HOMEFLOW_ILLEGAL_CHAODING";
    public static final String AD_HOMEFLOW_CLICK_CHAODING = "AD_HOMEFLOW_CLICK_CHAODING";
    public static final String AD_HOMEFLOW_BLOCKING = "AD_HOMEFLOW_BLOCKING";
    public static final String AD_HOMEFLOW_RETURN_TIME_CHAODING = "AD_HOMEFLOW_RETURN_TIME_CHAODING";

    /**
     * The home-flow _I and _E groups each have six strings. They split success into SUCCESS_DATA
     * and SUCCESS_NODATA where the open-screen groups have a single SUCCESS and a TIMEOUT.
     */
    public static final String AD_HOMEFLOW_REQUEST_I = "AD_HOMEFLOW_REQUEST_I";
    public static final String AD_HOMEFLOW_RETURNTIME_I = "AD_HOMEFLOW_RETURNTIME_I";
    public static final String AD_HOMEFLOW_SUCCESS_DATA_I = "AD_HOMEFLOW_SUCCESS_DATA_I";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_I = "AD_HOMEFLOW_SUCCESS_NODATA_I";
    public static final String AD_HOMEFLOW_CLICK_I = "AD_HOMEFLOW_CLICK_I";
    public static final String AD_HOMEFLOW_FAIL_I = "AD_HOMEFLOW_FAIL_I";

    public static final String AD_HOMEFLOW_REQUEST_E = "AD_HOMEFLOW_REQUEST_E";
    public static final String AD_HOMEFLOW_RETURNTIME_E = "AD_HOMEFLOW_RETURNTIME_E";
    public static final String AD_HOMEFLOW_SUCCESS_DATA_E = "AD_HOMEFLOW_SUCCESS_DATA_E";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_E = "AD_HOMEFLOW_SUCCESS_NODATA_E";
    public static final String AD_HOMEFLOW_CLICK_E = "AD_HOMEFLOW_CLICK_E";
    public static final String AD_HOMEFLOW_FAIL_E = "AD_HOMEFLOW_FAIL_E";

    public static final String AD_SERVER_RETURNTIME = "AD_SERVER_RETURNTIME";

    /**
     * The drawing group has seven _CHAODING strings, adding SHOW_NUMBER to the six banner stages.
     * BLOCKING, EXIT_ORIENTATION and CLICK_INTERNAL are unsuffixed.
     */
    public static final String AD_DRAWING_REQUEST_CHAODING = "AD_DRAWING_REQUEST_CHAODING";
    public static final String AD_DRAWING_RETURN_CHAODING = "AD_DRAWING_RETURN_CHAODING";
    public static final String AD_DRAWING_EMPTY_CHAODING = "AD_DRAWING_EMPTY_CHAODING";
    public static final String AD_DRAWING_ILLEGAL_CHAODING = "AD_DRAWING_ILLEGAL_CHAODING";
    public static final String AD_DRAWING_CLICK_CHAODING = "AD_DRAWING_CLICK_CHAODING";
    public static final String AD_DRAWING_SHOW_NUMBER_CHAODING = "AD_DRAWING_SHOW_NUMBER_CHAODING";
    public static final String AD_DRAWING_BLOCKING = "AD_DRAWING_BLOCKING";
    public static final String AD_DRAWING_RETURN_TIME_CHAODING = "AD_DRAWING_RETURN_TIME_CHAODING";
    public static final String AD_DRAWING_EXIT_ORIENTATION = "AD_DRAWING_EXIT_ORIENTATION";
    public static final String AD_DRAWING_CLICK_INTERNAL = "AD_DRAWING_CLICK_INTERNAL";

    /**
     * Account binding has NEW and EXIST_BIND paths, each with a follow-up string (NEW_NEXT and
     * EXIST_BIND_OK). ACCOUNT_BIND_NEW is a prefix of ACCOUNT_BIND_NEW_NEXT.
     */
    public static final String ACCOUNT_BIND_NEW = "ACCOUNT_BIND_NEW";
    public static final String ACCOUNT_BIND_REGISTER = "ACCOUNT_BIND_REGISTER";
    public static final String ACCOUNT_BIND_EXIST_BIND = "ACCOUNT_BIND_EXIST_BIND";
    public static final String ACCOUNT_BIND_NEW_NEXT = "ACCOUNT_BIND_NEW_NEXT";
    public static final String ACCOUNT_BIND_EXIST_BIND_OK = "ACCOUNT_BIND_EXIST_BIND_OK";
    /**
     * ACCOUNT_INFO_ prefixes six strings, three of which share the UPGRADE_ stem and differ only
     * in CHARGE, RENEW or FREE.
     */
    public static final String ACCOUNT_HOLD = "ACCOUNT_HOLD";
    public static final String ACCOUNT_INFO_RECORD = "ACCOUNT_INFO_RECORD";
    public static final String ACCOUNT_INFO_EXCHANGECODE = "ACCOUNT_INFO_EXCHANGECODE";
    public static final String ACCOUNT_INFO_LOGOUT = "ACCOUNT_INFO_LOGOUT";
    public static final String ACCOUNT_INFO_UPGRADE_CHARGE = "ACCOUNT_INFO_UPGRADE_CHARGE";
    public static final String ACCOUNT_INFO_UPGRADE_RENEW = "ACCOUNT_INFO_UPGRADE_RENEW";
    public static final String ACCOUNT_INFO_UPGRADE_FREE = "ACCOUNT_INFO_UPGRADE_FREE";
    /**
     * After the two SHOW strings, six sign-in options each have a CLICK and a SUCCESS string, so
     * ACCOUNT_LOGIN_CLICK_X pairs with ACCOUNT_LOGIN_SUCCESS_X for the same X.
     */
    public static final String ACCOUNT_LOGIN_SHOW_LOGIN = "ACCOUNT_LOGIN_SHOW_LOGIN";
    public static final String ACCOUNT_LOGIN_SHOW_REGISTER = "ACCOUNT_LOGIN_SHOW_REGISTER";
    public static final String ACCOUNT_LOGIN_CLICK_WECHAT = "ACCOUNT_LOGIN_CLICK_WECHAT";
    public static final String ACCOUNT_LOGIN_CLICK_QQ = "ACCOUNT_LOGIN_CLICK_QQ";
    public static final String ACCOUNT_LOGIN_CLICK_WEIBO = "ACCOUNT_LOGIN_CLICK_WEIBO";
    public static final String ACCOUNT_LOGIN_CLICK_FACEBOOK = "ACCOUNT_LOGIN_CLICK_FACEBOOK";
    public static final String ACCOUNT_LOGIN_CLICK_GOOGLE = "ACCOUNT_LOGIN_CLICK_GOOGLE";
    public static final String ACCOUNT_LOGIN_CLICK_LINKEDIN = "ACCOUNT_LOGIN_CLICK_LINKEDIN";
    public static final String ACCOUNT_LOGIN_SUCCESS_WECHAT = "ACCOUNT_LOGIN_SUCCESS_WECHAT";
    public static final String ACCOUNT_LOGIN_SUCCESS_QQ = "ACCOUNT_LOGIN_SUCCESS_QQ";
    public static final String ACCOUNT_LOGIN_SUCCESS_WEIBO = "ACCOUNT_LOGIN_SUCCESS_WEIBO";
    public static final String ACCOUNT_LOGIN_SUCCESS_FACEBOOK = "ACCOUNT_LOGIN_SUCCESS_FACEBOOK";
    public static final String ACCOUNT_LOGIN_SUCCESS_GOOGLE = "ACCOUNT_LOGIN_SUCCESS_GOOGLE";
    public static final String ACCOUNT_LOGIN_SUCCESS_LINKEDIN = "ACCOUNT_LOGIN_SUCCESS_LINKEDIN";
    /**
     * Phone and email registration each have a REGISTER and a NEXT string, giving four values that
     * differ in the medium word and the final step.
     */
    public static final String ACCOUNT_REGISTER_PHONE_REGISTER = "ACCOUNT_REGISTER_PHONE_REGISTER";
    public static final String ACCOUNT_REGISTER_PHONE_NEXT = "ACCOUNT_REGISTER_PHONE_NEXT";
    public static final String ACCOUNT_REGISTER_EMAIL_REGISTER = "ACCOUNT_REGISTER_EMAIL_REGISTER";
    public static final String ACCOUNT_REGISTER_EMAIL_NEXT = "ACCOUNT_REGISTER_EMAIL_NEXT";
    /**
     * The last two strings, RESEND and SKIP, share the ACCOUNT_OVSVERIFY_ stem and, like most
     * fields in the class, each holds its own name.
     */
    public static final String ACCOUNT_OVSVERIFY_RESEND = "ACCOUNT_OVSVERIFY_RESEND";
    public static final String ACCOUNT_OVSVERIFY_SKIP = "ACCOUNT_OVSVERIFY_SKIP";

}
