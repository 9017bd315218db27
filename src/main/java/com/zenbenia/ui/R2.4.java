package com.zenbenia.ui;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Resource identifier constants: styleable attribute indices for views and widgets, and style
 * resource identifiers for dialogs, themes and widgets.
 */
public final class R2 {

  /**
   * Every field in this class is a static final int initialised with a literal, so each one is a
   * compile-time constant. That lets it appear in annotation arguments and as a switch case label.
   * Java inlines such values into the classes that read them, so changing a number here has no
   * effect on already-built callers until they are recompiled too.
   */
  public static final class style {
    @StyleRes
    public static final int AlertDialog_AppCompat = 16927;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 16928;
    @StyleRes
    public static final int AndroidThemeColorAccentYellow = 16929;
    @StyleRes
    public static final int Animation_AppCompat_Dialog = 16930;
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 16931;
    @StyleRes
    public static final int Animation_AppCompat_Tooltip = 16932;
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 16933;
    @StyleRes
    public static final int Animation_MaterialComponents_BottomSheetDialog = 16934;
    @StyleRes
    public static final int AppCompatTheme = 16935;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 16936;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 16937;
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 16938;
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 16939;
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip = 16940;
    @StyleRes
    public static final int Base_CardView = 16941;
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 16942;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 16943;
    /**
     * These style values run without a gap from 16927 (AlertDialog_AppCompat) to 17137
     * (Base_Widget_AppCompat_SeekBar), which is 211 consecutive values for 211 fields. They also
     * rise in the same ASCII order as the names, which is why ThemeOverlay sorts before Theme_:
     * 'O' is 79 and '_' is 95. Look a style up by its field name, never by adding to a neighbour's
     * value, since the pattern holds only for this listing.
     */
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 16944;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 16945;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 16946;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 16947;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 16948;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 16949;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 16950;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 16951;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 16952;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 16953;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 16954;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 16955;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 16956;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 16957;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 16958;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 16959;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 16960;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 16961;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 16962;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 16963;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 16964;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 16965;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 16966;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 16967;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 16968;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 16969;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 16970;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 16971;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 16972;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 16973;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip = 16974;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 16975;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 16976;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 16977;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 16978;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 16979;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 16980;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 16981;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 16982;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 16983;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 16984;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 16985;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 16986;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 16987;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 16988;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 16989;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 16990;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 16991;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Badge = 16992;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Button = 16993;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 16994;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 16995;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 16996;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 16997;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 16998;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat = 16999;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 17000;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark = 17001;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 17002;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 17003;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 17004;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light = 17005;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 17006;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 17007;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 17008;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 17009;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 17010;
    @StyleRes
    public static final int Base_Theme_AppCompat = 17011;
    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu = 17012;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 17013;
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 17014;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 17015;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 17016;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 17017;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 17018;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 17019;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 17020;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 17021;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 17022;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 17023;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 17024;
    @StyleRes
    public static final int Base_Theme_MaterialComponents = 17025;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge = 17026;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu = 17027;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog = 17028;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 17029;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 17030;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 17031;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 17032;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 17033;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light = 17034;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 17035;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 17036;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 17037;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 17038;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 17039;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 17040;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 17041;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 17042;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 17043;
    /**
     * Names that differ only in a segment such as V11, V14 or V21 are separate identifiers with
     * separate values, 17045 and 17062 for Base_V11_Theme_AppCompat_Dialog and
     * Base_V21_Theme_AppCompat. One cannot stand in for another.
     */
    @StyleRes
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 17044;
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Dialog = 17045;
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 17046;
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 17047;
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_EditText = 17048;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 17049;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 17050;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 17051;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents = 17052;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 17053;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 17054;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 17055;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light = 17056;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 17057;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 17058;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 17059;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 17060;
    @StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 17061;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat = 17062;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog = 17063;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light = 17064;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 17065;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents = 17066;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 17067;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light = 17068;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 17069;
    @StyleRes
    public static final int Base_V22_Theme_AppCompat = 17070;
    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light = 17071;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat = 17072;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light = 17073;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat = 17074;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat_Light = 17075;
    @StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar = 17076;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat = 17077;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat_Light = 17078;
    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 17079;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat = 17080;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog = 17081;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light = 17082;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 17083;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 17084;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText = 17085;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar = 17086;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar = 17087;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 17088;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 17089;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 17090;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 17091;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton = 17092;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 17093;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 17094;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionMode = 17095;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView = 17096;
    @StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 17097;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button = 17098;
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar = 17099;
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 17100;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless = 17101;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 17102;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 17103;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Colored = 17104;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Small = 17105;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 17106;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 17107;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 17108;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 17109;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 17110;
    @StyleRes
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 17111;
    @StyleRes
    public static final int Base_Widget_AppCompat_EditText = 17112;
    @StyleRes
    public static final int Base_Widget_AppCompat_ImageButton = 17113;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar = 17114;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 17115;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 17116;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 17117;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 17118;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 17119;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 17120;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 17121;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListMenuView = 17122;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListPopupWindow = 17123;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView = 17124;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_DropDown = 17125;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_Menu = 17126;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu = 17127;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 17128;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupWindow = 17129;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar = 17130;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 17131;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar = 17132;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 17133;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Small = 17134;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView = 17135;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 17136;
    /**
     * This is the last style field and holds the highest style value shown, 17137. A new style
     * placed after it in name order would not fall into this run unless it took 17138.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar = 17137;
  }

  /**
   * Each field here is named after a styleable, then an underscore, then one of its attributes.
   * View_paddingEnd refers to the paddingEnd attribute of the View styleable. These values are
   * distinct from every style value in this file, since styleable values start at 18982 and style
   * values end at 17137. Even so, the two annotations keep one kind from being passed where the
   * other is expected.
   */
  public static final class styleable {
    @StyleableRes
    public static final int View_onTouchCommand = 18982;
    @StyleableRes
    public static final int View_paddingEnd = 18983;
    @StyleableRes
    public static final int View_paddingStart = 18984;
    @StyleableRes
    public static final int View_theme = 18985;
    /**
     * The styleable values are not contiguous. View_theme is 18985, and 18985 + 1 = 18986 is held
     * by no field here, while WebView_render jumps to 19002. Arithmetic on a neighbour's value
     * therefore gives a number that names nothing in this class.
     */
    @StyleableRes
    public static final int WebView_render = 19002;
    /**
     * Names starting with lowercase letters come after all uppercase ones because the order is
     * ASCII, where 'W' is 87 and 'c' is 99. Their values continue upward without a gap from 19003
     * to 19014.
     */
    @StyleableRes
    public static final int custom_relative_layout_header_cusLayoutTitleMarginStart = 19003;
    @StyleableRes
    public static final int custom_relative_layout_header_cusLayoutTitleTextSize = 19004;
    @StyleableRes
    public static final int custom_relative_layout_header_cusLayoutTtitle = 19005;
    @StyleableRes
    public static final int custom_relative_layout_header_customTitleNoChoose = 19006;
    /**
     * The split between styleable and attribute cannot be read reliably from the field name alone,
     * because both parts may contain underscores. Here the styleable is es_klineNavButton and the
     * attribute is es_icon. Confirm a split against the attribute declaration before renaming
     * either part.
     */
    @StyleableRes
    public static final int es_klineNavButton_es_icon = 19007;
    @StyleableRes
    public static final int es_klineNavButton_es_title = 19008;
    /**
     * The prefix appears twice because both the styleable and its attribute begin with pickerview.
     * The styleable is pickerview and the attribute is pickerview_dividerColor. Removing one copy
     * would name a different field, which no code here declares.
     */
    @StyleableRes
    public static final int pickerview_pickerview_dividerColor = 19009;
    @StyleableRes
    public static final int pickerview_pickerview_gravity = 19010;
    @StyleableRes
    public static final int pickerview_pickerview_lineSpacingMultiplier = 19011;
    @StyleableRes
    public static final int pickerview_pickerview_textColorCenter = 19012;
    @StyleableRes
    public static final int pickerview_pickerview_textColorOut = 19013;
    /**
     * This is the highest value in the class, 19014. Across both nested classes no two fields
     * share a value. If two fields did share one, listing both as case labels in the same switch
     * would fail to compile as a duplicate label.
     */
    @StyleableRes
    public static final int pickerview_pickerview_textSize = 19014;
  }
}
