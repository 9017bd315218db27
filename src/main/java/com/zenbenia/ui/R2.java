package com.zenbenia.ui;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds only int constants. Each is static final with a literal initializer, so it is a
 * compile-time constant: it can appear in annotation arguments and switch case labels. The
 * compiler also copies the number into every class that reads it. If a value here changes and a
 * reader is not recompiled, that reader keeps the old number.
 */
public final class R2 {
  /**
   * Names follow the pattern Owner_attribute. An android_ prefix after the owner marks an
   * attribute from the android namespace, for example CardView_android_minHeight. The values here
   * run from 17958 to 18212 without gaps or repeats, so no two constants share a number, and a
   * switch over them cannot hit a duplicate case label.
   */
  public static final class styleable {
    @StyleableRes
    public static final int ArcProgress_tickDensity = 17958;
    @StyleableRes
    public static final int ArcProgress_tickWidth = 17959;
    /**
     * The name is spelled unprogresColor, and every reference uses that exact spelling. Renaming
     * it means changing each caller as well.
     */
    @StyleableRes
    public static final int ArcProgress_unprogresColor = 17960;
    @StyleableRes
    public static final int AutofitTextView_minTextSize = 17961;
    @StyleableRes
    public static final int AutofitTextView_precision = 17962;
    @StyleableRes
    public static final int AutofitTextView_sizeToFit = 17963;
    /**
     * An attribute name used by several owners gets a separate constant per owner, and the values
     * differ. For example, backgroundTint is 17971 under BottomAppBar, 17982 under
     * BottomNavigationView and 17995 under BottomSheetBehavior_Layout. Using one in place of
     * another compiles but refers to a different entry.
     */
    @StyleableRes
    public static final int Badge_backgroundColor = 17964;
    @StyleableRes
    public static final int Badge_badgeGravity = 17965;
    @StyleableRes
    public static final int Badge_badgeTextColor = 17966;
    @StyleableRes
    public static final int Badge_horizontalOffset = 17967;
    @StyleableRes
    public static final int Badge_maxCharacterCount = 17968;
    @StyleableRes
    public static final int Badge_number = 17969;
    @StyleableRes
    public static final int Badge_verticalOffset = 17970;
    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 17971;
    @StyleableRes
    public static final int BottomAppBar_elevation = 17972;
    @StyleableRes
    public static final int BottomAppBar_fabAlignmentMode = 17973;
    @StyleableRes
    public static final int BottomAppBar_fabAnimationMode = 17974;
    @StyleableRes
    public static final int BottomAppBar_fabCradleMargin = 17975;
    @StyleableRes
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 17976;
    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 17977;
    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 17978;
    @StyleableRes
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 17979;
    @StyleableRes
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 17980;
    @StyleableRes
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 17981;
    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 17982;
    @StyleableRes
    public static final int BottomNavigationView_elevation = 17983;
    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 17984;
    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 17985;
    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 17986;
    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 17987;
    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 17988;
    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 17989;
    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 17990;
    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 17991;
    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 17992;
    @StyleableRes
    public static final int BottomNavigationView_menu = 17993;
    /**
     * The owner part of the name can itself contain underscores, here BottomSheetBehavior_Layout.
     * Attribute names can contain them too, as in behavior_draggable. Splitting a constant name at
     * the first or last underscore therefore does not reliably separate owner from attribute.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 17994;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 17995;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 17996;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 17997;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 17998;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 17999;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 18000;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 18001;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 18002;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 18003;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 18004;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 18005;
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 18006;
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 18007;
    @StyleableRes
    public static final int CakeSurfaceView_defaultColor = 18008;
    @StyleableRes
    public static final int CakeSurfaceView_duration = 18009;
    @StyleableRes
    public static final int CakeSurfaceView_fineTuningWidth = 18010;
    @StyleableRes
    public static final int CakeSurfaceView_isDrawByAnim = 18011;
    @StyleableRes
    public static final int CakeSurfaceView_isSolid = 18012;
    @StyleableRes
    public static final int CakeSurfaceView_ringWidth = 18013;
    @StyleableRes
    public static final int CakeSurfaceView_solidWidth = 18014;
    /**
     * These attribute names are snake case, such as calendar_content_view_id. They are a further
     * case where underscores alone do not mark where the owner ends.
     */
    @StyleableRes
    public static final int CalendarLayout_calendar_content_view_id = 18015;
    @StyleableRes
    public static final int CalendarLayout_calendar_show_mode = 18016;
    @StyleableRes
    public static final int CalendarLayout_default_status = 18017;
    @StyleableRes
    public static final int CalendarLayout_gesture_mode = 18018;
    /**
     * Within each group, values rise in alphabetical order of the attribute part of the name. For
     * example, calendar_height is 18019 and day_text_size is 18026.
     */
    @StyleableRes
    public static final int CalendarView_calendar_height = 18019;
    @StyleableRes
    public static final int CalendarView_calendar_match_parent = 18020;
    @StyleableRes
    public static final int CalendarView_calendar_padding = 18021;
    @StyleableRes
    public static final int CalendarView_current_day_lunar_text_color = 18022;
    @StyleableRes
    public static final int CalendarView_current_day_text_color = 18023;
    @StyleableRes
    public static final int CalendarView_current_month_lunar_text_color = 18024;
    @StyleableRes
    public static final int CalendarView_current_month_text_color = 18025;
    @StyleableRes
    public static final int CalendarView_day_text_size = 18026;
    @StyleableRes
    public static final int CalendarView_lunar_text_size = 18027;
    @StyleableRes
    public static final int CalendarView_max_multi_select_size = 18028;
    @StyleableRes
    public static final int CalendarView_max_select_range = 18029;
    @StyleableRes
    public static final int CalendarView_max_year = 18030;
    @StyleableRes
    public static final int CalendarView_max_year_day = 18031;
    @StyleableRes
    public static final int CalendarView_max_year_month = 18032;
    @StyleableRes
    public static final int CalendarView_min_select_range = 18033;
    @StyleableRes
    public static final int CalendarView_min_year = 18034;
    @StyleableRes
    public static final int CalendarView_min_year_day = 18035;
    @StyleableRes
    public static final int CalendarView_min_year_month = 18036;
    @StyleableRes
    public static final int CalendarView_month_view = 18037;
    @StyleableRes
    public static final int CalendarView_month_view_auto_select_day = 18038;
    @StyleableRes
    public static final int CalendarView_month_view_scrollable = 18039;
    @StyleableRes
    public static final int CalendarView_month_view_show_mode = 18040;
    @StyleableRes
    public static final int CalendarView_other_month_lunar_text_color = 18041;
    @StyleableRes
    public static final int CalendarView_other_month_text_color = 18042;
    @StyleableRes
    public static final int CalendarView_scheme_lunar_text_color = 18043;
    @StyleableRes
    public static final int CalendarView_scheme_month_text_color = 18044;
    @StyleableRes
    public static final int CalendarView_scheme_text = 18045;
    @StyleableRes
    public static final int CalendarView_scheme_text_color = 18046;
    @StyleableRes
    public static final int CalendarView_scheme_theme_color = 18047;
    @StyleableRes
    public static final int CalendarView_select_mode = 18048;
    @StyleableRes
    public static final int CalendarView_selected_lunar_text_color = 18049;
    @StyleableRes
    public static final int CalendarView_selected_text_color = 18050;
    @StyleableRes
    public static final int CalendarView_selected_theme_color = 18051;
    @StyleableRes
    public static final int CalendarView_week_background = 18052;
    @StyleableRes
    public static final int CalendarView_week_bar_height = 18053;
    @StyleableRes
    public static final int CalendarView_week_bar_view = 18054;
    @StyleableRes
    public static final int CalendarView_week_line_background = 18055;
    @StyleableRes
    public static final int CalendarView_week_line_margin = 18056;
    @StyleableRes
    public static final int CalendarView_week_start_with = 18057;
    @StyleableRes
    public static final int CalendarView_week_text_color = 18058;
    @StyleableRes
    public static final int CalendarView_week_text_size = 18059;
    @StyleableRes
    public static final int CalendarView_week_view = 18060;
    @StyleableRes
    public static final int CalendarView_week_view_scrollable = 18061;
    @StyleableRes
    public static final int CalendarView_year_view = 18062;
    @StyleableRes
    public static final int CalendarView_year_view_background = 18063;
    @StyleableRes
    public static final int CalendarView_year_view_current_day_text_color = 18064;
    @StyleableRes
    public static final int CalendarView_year_view_day_text_color = 18065;
    @StyleableRes
    public static final int CalendarView_year_view_day_text_size = 18066;
    @StyleableRes
    public static final int CalendarView_year_view_month_height = 18067;
    @StyleableRes
    public static final int CalendarView_year_view_month_margin_bottom = 18068;
    @StyleableRes
    public static final int CalendarView_year_view_month_margin_top = 18069;
    @StyleableRes
    public static final int CalendarView_year_view_month_text_color = 18070;
    @StyleableRes
    public static final int CalendarView_year_view_month_text_size = 18071;
    @StyleableRes
    public static final int CalendarView_year_view_padding = 18072;
    @StyleableRes
    public static final int CalendarView_year_view_scheme_color = 18073;
    @StyleableRes
    public static final int CalendarView_year_view_scrollable = 18074;
    @StyleableRes
    public static final int CalendarView_year_view_select_text_color = 18075;
    @StyleableRes
    public static final int CalendarView_year_view_week_height = 18076;
    @StyleableRes
    public static final int CalendarView_year_view_week_text_color = 18077;
    @StyleableRes
    public static final int CalendarView_year_view_week_text_size = 18078;
    /**
     * The android_ attributes sort before the others here because the numbering is alphabetical:
     * android_minHeight is 18079 and cardBackgroundColor is 18081.
     */
    @StyleableRes
    public static final int CardView_android_minHeight = 18079;
    @StyleableRes
    public static final int CardView_android_minWidth = 18080;
    @StyleableRes
    public static final int CardView_cardBackgroundColor = 18081;
    @StyleableRes
    public static final int CardView_cardCornerRadius = 18082;
    @StyleableRes
    public static final int CardView_cardElevation = 18083;
    @StyleableRes
    public static final int CardView_cardMaxElevation = 18084;
    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 18085;
    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 18086;
    @StyleableRes
    public static final int CardView_contentPadding = 18087;
    @StyleableRes
    public static final int CardView_contentPaddingBottom = 18088;
    @StyleableRes
    public static final int CardView_contentPaddingLeft = 18089;
    @StyleableRes
    public static final int CardView_contentPaddingRight = 18090;
    @StyleableRes
    public static final int CardView_contentPaddingTop = 18091;
    /**
     * In Chip the six android_ entries take 18092 to 18097 before checkedIcon at 18098, following
     * the same alphabetical rule.
     */
    @StyleableRes
    public static final int Chip_android_checkable = 18092;
    @StyleableRes
    public static final int Chip_android_ellipsize = 18093;
    @StyleableRes
    public static final int Chip_android_maxWidth = 18094;
    @StyleableRes
    public static final int Chip_android_text = 18095;
    @StyleableRes
    public static final int Chip_android_textAppearance = 18096;
    @StyleableRes
    public static final int Chip_android_textColor = 18097;
    @StyleableRes
    public static final int Chip_checkedIcon = 18098;
    @StyleableRes
    public static final int Chip_checkedIconEnabled = 18099;
    @StyleableRes
    public static final int Chip_checkedIconTint = 18100;
    @StyleableRes
    public static final int Chip_checkedIconVisible = 18101;
    @StyleableRes
    public static final int Chip_chipBackgroundColor = 18102;
    @StyleableRes
    public static final int Chip_chipCornerRadius = 18103;
    @StyleableRes
    public static final int Chip_chipEndPadding = 18104;
    @StyleableRes
    public static final int Chip_chipIcon = 18105;
    @StyleableRes
    public static final int Chip_chipIconEnabled = 18106;
    @StyleableRes
    public static final int Chip_chipIconSize = 18107;
    @StyleableRes
    public static final int Chip_chipIconTint = 18108;
    @StyleableRes
    public static final int Chip_chipIconVisible = 18109;
    @StyleableRes
    public static final int Chip_chipMinHeight = 18110;
    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 18111;
    @StyleableRes
    public static final int Chip_chipStartPadding = 18112;
    @StyleableRes
    public static final int Chip_chipStrokeColor = 18113;
    @StyleableRes
    public static final int Chip_chipStrokeWidth = 18114;
    @StyleableRes
    public static final int Chip_chipSurfaceColor = 18115;
    @StyleableRes
    public static final int Chip_closeIcon = 18116;
    @StyleableRes
    public static final int Chip_closeIconEnabled = 18117;
    @StyleableRes
    public static final int Chip_closeIconEndPadding = 18118;
    @StyleableRes
    public static final int Chip_closeIconSize = 18119;
    @StyleableRes
    public static final int Chip_closeIconStartPadding = 18120;
    @StyleableRes
    public static final int Chip_closeIconTint = 18121;
    @StyleableRes
    public static final int Chip_closeIconVisible = 18122;
    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 18123;
    @StyleableRes
    public static final int Chip_hideMotionSpec = 18124;
    @StyleableRes
    public static final int Chip_iconEndPadding = 18125;
    @StyleableRes
    public static final int Chip_iconStartPadding = 18126;
    @StyleableRes
    public static final int Chip_rippleColor = 18127;
    @StyleableRes
    public static final int Chip_shapeAppearance = 18128;
    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 18129;
    @StyleableRes
    public static final int Chip_showMotionSpec = 18130;
    @StyleableRes
    public static final int Chip_textEndPadding = 18131;
    @StyleableRes
    public static final int Chip_textStartPadding = 18132;
    /**
     * ChipGroup starts at 18133, right after Chip's last value, 18132. Each group takes the next
     * block of numbers, so groups never overlap.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 18133;
    @StyleableRes
    public static final int ChipGroup_chipSpacing = 18134;
    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 18135;
    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 18136;
    @StyleableRes
    public static final int ChipGroup_selectionRequired = 18137;
    @StyleableRes
    public static final int ChipGroup_singleLine = 18138;
    @StyleableRes
    public static final int ChipGroup_singleSelection = 18139;
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 18140;
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 18141;
    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 18142;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 18143;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 18144;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 18145;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 18146;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 18147;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 18148;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 18149;
    @StyleableRes
    public static final int CollapsingToolbarLayout_maxLines = 18150;
    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 18151;
    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 18152;
    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 18153;
    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 18154;
    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 18155;
    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 18156;
    /**
     * This is a separate group from CollapsingToolbarLayout above, even though the names share
     * that prefix. Its values, 18157 and 18158, continue right after toolbarId at 18156.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 18157;
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 18158;
    /**
     * Declaration order and numeric order differ in this group. android_color is declared first
     * but holds the highest value, 18161, and alpha is declared last with the lowest, 18159.
     * Sorted by value the order is alpha, android_alpha, android_color, which is alphabetical.
     * Code that walks these in source order does not get ascending values.
     */
    @StyleableRes
    public static final int ColorStateListItem_android_color = 18161;
    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 18160;
    @StyleableRes
    public static final int ColorStateListItem_alpha = 18159;
    /**
     * CompoundButton picks up at 18162, directly after ColorStateListItem's highest value, 18161.
     * It is not after the last-declared ColorStateListItem constant, alpha at 18159.
     */
    @StyleableRes
    public static final int CompoundButton_android_button = 18162;
    @StyleableRes
    public static final int CompoundButton_buttonCompat = 18163;
    @StyleableRes
    public static final int CompoundButton_buttonTint = 18164;
    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 18165;
    /**
     * The five android_ entries are also declared out of numeric order. Sorted by value they run
     * android_maxHeight 18166, android_maxWidth 18167, android_minHeight 18168, android_minWidth
     * 18169, android_orientation 18170. That is alphabetical, with orientation declared first but
     * numbered last. The remaining entries in this group are declared in ascending order starting
     * at 18171.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 18170;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 18167;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 18166;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 18169;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 18168;
    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 18171;
    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 18172;
    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 18173;
    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 18174;
    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 18175;
    /**
     * constrainedHeight (18176) comes before constraintBaseline_creator (18178) because
     * "constrained" sorts before "constraint". Inserting a new attribute into this sequence would
     * shift the numbers of everything after it.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 18176;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 18177;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 18178;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 18179;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 18180;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 18181;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 18182;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 18183;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 18184;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 18185;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 18186;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 18187;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 18188;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 18189;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 18190;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 18191;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 18192;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 18193;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 18194;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 18195;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 18196;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 18197;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 18198;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 18199;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 18200;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 18201;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 18202;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 18203;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 18204;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 18205;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 18206;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 18207;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 18208;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 18209;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 18210;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 18211;
    /**
     * This is the highest value in the class, 18212. The class has 255 constants spanning 17958
     * through 18212, one value per constant.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 18212;

        /*
         * Every field here is static final with a literal value, so Java treats each one as a compile-time
         * constant. That lets the fields appear in annotation arguments and switch labels. It also means
         * each value is copied into every class that reads it, so changing a number here has no effect on
         * those classes until they are recompiled.
         */
        /*
         * Entries are sorted by group name and then by attribute name, and the values rise by one in
         * that order within the shown runs. Every value is unique, which keeps two of these constants
         * from ever being equal. Since code may switch on them, a duplicate would fail to compile
         * wherever both appear as case labels.
         */

        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 18449;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 18450;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 18451;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 18452;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 18453;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 18454;
        /**
         * The numbers are not one dense range: they jump from 18454 to 18465 here. Do not derive
         * one constant by adding an offset to another. For example, FontFamily_fontProviderQuery +
         * 1 is 18455, and no field here holds that value.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 18465;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 18466;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 18467;
        @StyleableRes
        public static final int GradientColor_android_centerColor = 18468;
        @StyleableRes
        public static final int GradientColor_android_centerX = 18469;
        @StyleableRes
        public static final int GradientColor_android_centerY = 18470;
        @StyleableRes
        public static final int GradientColor_android_endColor = 18471;
        @StyleableRes
        public static final int GradientColor_android_endX = 18472;
        @StyleableRes
        public static final int GradientColor_android_endY = 18473;
        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 18474;
        @StyleableRes
        public static final int GradientColor_android_startColor = 18475;
        @StyleableRes
        public static final int GradientColor_android_startX = 18476;
        @StyleableRes
        public static final int GradientColor_android_startY = 18477;
        @StyleableRes
        public static final int GradientColor_android_tileMode = 18478;
        @StyleableRes
        public static final int GradientColor_android_type = 18479;
        @StyleableRes
        public static final int GradientColorItem_android_color = 18480;
        @StyleableRes
        public static final int GradientColorItem_android_offset = 18481;
        @StyleableRes
        public static final int ImageView_onFailureCommand = 18482;
        @StyleableRes
        public static final int ImageView_onSuccessCommand = 18483;
        @StyleableRes
        public static final int ImageView_placeholderRes = 18484;
        @StyleableRes
        public static final int ImageView_request_height = 18485;
        @StyleableRes
        public static final int ImageView_request_width = 18486;
        @StyleableRes
        public static final int ImageView_url = 18487;
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 18488;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 18489;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 18490;
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 18491;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 18492;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 18493;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 18494;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 18495;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 18496;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 18497;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 18498;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 18499;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 18500;
        /**
         * LinearLayoutCompat_Layout is its own group, placed after LinearLayoutCompat and numbered
         * 18501 to 18504. It is not part of the LinearLayoutCompat run, which ends at 18500.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 18501;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 18502;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 18503;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 18504;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 18505;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 18506;
        @StyleableRes
        public static final int ListView_onItemClickCommand = 18507;
        /**
         * Sorting is case-sensitive, with uppercase before lowercase. That is why MDRootLayout
         * comes before MaterialAlertDialog, and any new entry has to follow the same rule to land
         * in the right place.
         */
        @StyleableRes
        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 18508;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 18509;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 18510;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 18511;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 18512;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 18513;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 18514;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 18515;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 18516;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 18517;
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 18518;
        /**
         * The MaterialButton group runs from 18519 to 18539 with no gap, which makes 21 entries.
         * Adding or removing an attribute in this group would shift every later value in the file
         * if the numbering stays consecutive.
         */
        @StyleableRes
        public static final int MaterialButton_android_background = 18519;
        @StyleableRes
        public static final int MaterialButton_android_checkable = 18520;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 18521;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 18522;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 18523;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 18524;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 18525;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 18526;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 18527;
        @StyleableRes
        public static final int MaterialButton_elevation = 18528;
        @StyleableRes
        public static final int MaterialButton_icon = 18529;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 18530;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 18531;
        @StyleableRes
        public static final int MaterialButton_iconSize = 18532;
        @StyleableRes
        public static final int MaterialButton_iconTint = 18533;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 18534;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 18535;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 18536;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 18537;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 18538;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 18539;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 18540;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 18541;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 18542;
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 18543;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 18544;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 18545;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 18546;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 18547;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 18548;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 18549;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 18550;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 18551;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 18552;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 18553;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 18554;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 18555;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 18556;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 18557;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 18558;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 18559;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 18560;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 18561;
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 18562;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 18563;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 18564;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 18565;
        /**
         * The same attribute name gets a separate value in each group. MaterialButton_rippleColor
         * is 18535 and MaterialCardView_rippleColor is 18566, so always use the constant whose
         * group matches the one being read.
         */
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 18566;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 18567;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 18568;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 18569;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 18570;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 18571;
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 18572;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 18573;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 18574;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_indeterminateTint = 18575;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 18576;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 18577;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 18578;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressStyle = 18579;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressTint = 18580;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressTintMode = 18581;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 18582;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 18583;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_setBothDrawables = 18584;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_showProgressBackground = 18585;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 18586;
        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 18587;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 18588;
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 18589;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 18590;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 18591;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 18592;
        /**
         * This group has both MaterialTextView_android_lineHeight, 18593, and
         * MaterialTextView_lineHeight, 18595. They are separate constants, and one cannot stand in
         * for the other.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 18593;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 18594;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 18595;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 18596;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 18597;
        @StyleableRes
        public static final int MenuGroup_android_id = 18598;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 18599;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 18600;
        @StyleableRes
        public static final int MenuGroup_android_visible = 18601;
        @StyleableRes
        public static final int MenuItem_actionLayout = 18602;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 18603;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 18604;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 18605;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 18606;
        @StyleableRes
        public static final int MenuItem_android_checkable = 18607;
        @StyleableRes
        public static final int MenuItem_android_checked = 18608;
        @StyleableRes
        public static final int MenuItem_android_enabled = 18609;
        @StyleableRes
        public static final int MenuItem_android_icon = 18610;
        @StyleableRes
        public static final int MenuItem_android_id = 18611;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 18612;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 18613;
        @StyleableRes
        public static final int MenuItem_android_onClick = 18614;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 18615;
        @StyleableRes
        public static final int MenuItem_android_title = 18616;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 18617;
        @StyleableRes
        public static final int MenuItem_android_visible = 18618;
        @StyleableRes
        public static final int MenuItem_contentDescription = 18619;
        @StyleableRes
        public static final int MenuItem_iconTint = 18620;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 18621;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 18622;
        @StyleableRes
        public static final int MenuItem_showAsAction = 18623;
        @StyleableRes
        public static final int MenuItem_tooltipText = 18624;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 18625;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 18626;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 18627;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 18628;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 18629;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 18630;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 18631;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 18632;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 18633;
        @StyleableRes
        public static final int NavigationView_android_background = 18634;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 18635;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 18636;
        @StyleableRes
        public static final int NavigationView_elevation = 18637;
        @StyleableRes
        public static final int NavigationView_headerLayout = 18638;
        @StyleableRes
        public static final int NavigationView_itemBackground = 18639;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 18640;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 18641;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 18642;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 18643;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 18644;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 18645;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 18646;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 18647;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 18648;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 18649;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 18650;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 18651;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 18652;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 18653;
        @StyleableRes
        public static final int NavigationView_menu = 18654;
        /**
         * NestedScrollView_onScrollChangeCommand (18655) and ScrollView_onScrollChangeCommand
         * (18686) are different constants. Pick the one that matches the view type being
         * configured.
         */
        @StyleableRes
        public static final int NestedScrollView_onScrollChangeCommand = 18655;
        @StyleableRes
        public static final int PieView_centerTextColor = 18656;
        @StyleableRes
        public static final int PieView_centerTextSize = 18657;
        @StyleableRes
        public static final int PieView_circleWidth = 18658;
        @StyleableRes
        public static final int PieView_dataTextColor = 18659;
        @StyleableRes
        public static final int PieView_dataTextSize = 18660;
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 18661;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 18662;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 18663;
        /**
         * PopupWindowBackgroundState is a separate group from PopupWindow and directly follows it
         * at 18664. Its single entry must not be confused with the PopupWindow values 18661 to
         * 18663.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 18664;
        @StyleableRes
        public static final int Preference_useStockLayout = 18665;
        @StyleableRes
        public static final int RadioGroup_onCheckedChangedCommand = 18666;
        @StyleableRes
        public static final int RangeSlider_values = 18667;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 18668;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 18669;
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 18670;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 18671;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 18672;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 18673;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 18674;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 18675;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 18676;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 18677;
        @StyleableRes
        public static final int RecyclerView_itemAnimator = 18678;
        @StyleableRes
        public static final int RecyclerView_itemBinding = 18679;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 18680;
        @StyleableRes
        public static final int RecyclerView_lineManager = 18681;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 18682;
        @StyleableRes
        public static final int RecyclerView_spanCount = 18683;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 18684;
        /**
         * ScrimInsetsFrameLayout has only one entry, 18685. Groups may hold a single constant, so
         * a lone value is not a sign that part of a group is absent.
         */
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 18685;
        @StyleableRes
        public static final int ScrollView_onScrollChangeCommand = 18686;
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 18687;
        @StyleableRes
        public static final int SearchView_android_focusable = 18688;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 18689;
        @StyleableRes
        public static final int SearchView_android_inputType = 18690;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 18691;
        @StyleableRes
        public static final int SearchView_closeIcon = 18692;
        @StyleableRes
        public static final int SearchView_commitIcon = 18693;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 18694;
        @StyleableRes
        public static final int SearchView_goIcon = 18695;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 18696;
        @StyleableRes
        public static final int SearchView_layout = 18697;
        @StyleableRes
        public static final int SearchView_queryBackground = 18698;
        @StyleableRes
        public static final int SearchView_queryHint = 18699;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 18700;
        @StyleableRes
        public static final int SearchView_searchIcon = 18701;
        @StyleableRes
        public static final int SearchView_submitBackground = 18702;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 18703;
        @StyleableRes
        public static final int SearchView_voiceIcon = 18704;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 18705;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 18706;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 18707;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 18708;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 18709;
        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 18710;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 18711;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 18712;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 18713;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 18714;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearance = 18715;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearanceOverlay = 18716;
        @StyleableRes
        public static final int ShapeableImageView_strokeColor = 18717;
        @StyleableRes
        public static final int ShapeableImageView_strokeWidth = 18718;
        /**
         * This is a second url constant, 18719, distinct from ImageView_url at 18487. The two are
         * not interchangeable even though the attribute name matches.
         */
        @StyleableRes
        public static final int SimpleDraweeView_url = 18719;
        @StyleableRes
        public static final int Slider_android_enabled = 18720;
        @StyleableRes
        public static final int Slider_android_stepSize = 18721;
        @StyleableRes
        public static final int Slider_android_value = 18722;

    /*
     * This class holds nothing but constants. Each field is static final and set from a literal, which
     * makes it a compile-time constant. It can go where Java demands one, such as a switch case label
     * or an annotation argument, which a value computed at run time cannot.
     */

    /**
     * This is the lowest value in the class. The compiler copies a static final int set from a
     * literal into every class that reads it. A changed number here therefore reaches already
     * compiled callers only after they are rebuilt as well.
     */
    @StyleableRes
    public static final int Slider_android_valueFrom = 18723;

    @StyleableRes
    public static final int Slider_android_valueTo = 18724;

    @StyleableRes
    public static final int Slider_haloColor = 18725;

    @StyleableRes
    public static final int Slider_haloRadius = 18726;

    @StyleableRes
    public static final int Slider_labelBehavior = 18727;

    @StyleableRes
    public static final int Slider_labelStyle = 18728;

    @StyleableRes
    public static final int Slider_thumbColor = 18729;

    @StyleableRes
    public static final int Slider_thumbElevation = 18730;

    @StyleableRes
    public static final int Slider_thumbRadius = 18731;

    @StyleableRes
    public static final int Slider_tickColor = 18732;

    @StyleableRes
    public static final int Slider_tickColorActive = 18733;

    @StyleableRes
    public static final int Slider_tickColorInactive = 18734;

    @StyleableRes
    public static final int Slider_trackColor = 18735;

    @StyleableRes
    public static final int Slider_trackColorActive = 18736;

    @StyleableRes
    public static final int Slider_trackColorInactive = 18737;

    @StyleableRes
    public static final int Slider_trackHeight = 18738;

    /**
     * Snackbar and SnackbarLayout are separate groups, each with its own run of numbers. A field
     * in one is never an alias for a similarly named field in the other.
     */
    @StyleableRes
    public static final int Snackbar_snackbarButtonStyle = 18739;

    @StyleableRes
    public static final int Snackbar_snackbarStyle = 18740;

    @StyleableRes
    public static final int Snackbar_snackbarTextViewStyle = 18741;

    @StyleableRes
    public static final int SnackbarLayout_actionTextColorAlpha = 18742;

    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 18743;

    @StyleableRes
    public static final int SnackbarLayout_animationMode = 18744;

    @StyleableRes
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 18745;

    /**
     * SnackbarLayout_backgroundTint (18746), Tooltip_backgroundTint (18974) and
     * ViewBackgroundHelper_backgroundTint (18987) share the part after the underscore but hold
     * three different numbers. Using one where another is meant passes a different value, and
     * nothing in this class catches the mix-up.
     */
    @StyleableRes
    public static final int SnackbarLayout_backgroundTint = 18746;

    @StyleableRes
    public static final int SnackbarLayout_backgroundTintMode = 18747;

    @StyleableRes
    public static final int SnackbarLayout_elevation = 18748;

    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 18749;

    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 18750;

    @StyleableRes
    public static final int Spinner_android_entries = 18751;

    @StyleableRes
    public static final int Spinner_android_popupBackground = 18752;

    @StyleableRes
    public static final int Spinner_android_prompt = 18753;

    @StyleableRes
    public static final int Spinner_dropDownResource = 18754;

    @StyleableRes
    public static final int Spinner_itemDatas = 18755;

    @StyleableRes
    public static final int Spinner_onItemSelectedCommand = 18756;

    /**
     * Spinner_popupTheme is 18757 and Toolbar_popupTheme is 18955. Choose the constant by its full
     * name, group included, not by the attribute part alone.
     */
    @StyleableRes
    public static final int Spinner_popupTheme = 18757;

    @StyleableRes
    public static final int Spinner_resource = 18758;

    @StyleableRes
    public static final int Spinner_valueReply = 18759;

    @StyleableRes
    public static final int StateListDrawable_android_constantSize = 18760;

    @StyleableRes
    public static final int StateListDrawable_android_dither = 18761;

    @StyleableRes
    public static final int StateListDrawable_android_enterFadeDuration = 18762;

    @StyleableRes
    public static final int StateListDrawable_android_exitFadeDuration = 18763;

    @StyleableRes
    public static final int StateListDrawable_android_variablePadding = 18764;

    @StyleableRes
    public static final int StateListDrawable_android_visible = 18765;

    @StyleableRes
    public static final int StateListDrawableItem_android_drawable = 18766;

    /**
     * SwipeMenuLayout fields take 18767 to 18769, one per attribute, in the same order as their
     * names.
     */
    @StyleableRes
    public static final int SwipeMenuLayout_ios = 18767;

    @StyleableRes
    public static final int SwipeMenuLayout_leftSwipe = 18768;

    @StyleableRes
    public static final int SwipeMenuLayout_swipeEnable = 18769;

    @StyleableRes
    public static final int SwipeRefreshLayout_onRefreshCommand = 18770;

    @StyleableRes
    public static final int SwipeRefreshLayout_refreshing = 18771;

    @StyleableRes
    public static final int Switch_onCheckedChangeCommand = 18772;

    @StyleableRes
    public static final int Switch_switchState = 18773;

    /**
     * All SwitchButton fields share one name prefix after the group name. They take 18774 to
     * 18795, twenty-two consecutive values, ordered by the full attribute name, so kswThumbMargin
     * (18787) precedes its Bottom, Left, Right and Top forms.
     */
    @StyleableRes
    public static final int SwitchButton_kswAnimationDuration = 18774;

    @StyleableRes
    public static final int SwitchButton_kswBackColor = 18775;

    @StyleableRes
    public static final int SwitchButton_kswBackDrawable = 18776;

    @StyleableRes
    public static final int SwitchButton_kswBackRadius = 18777;

    @StyleableRes
    public static final int SwitchButton_kswFadeBack = 18778;

    @StyleableRes
    public static final int SwitchButton_kswTextAdjust = 18779;

    @StyleableRes
    public static final int SwitchButton_kswTextExtra = 18780;

    @StyleableRes
    public static final int SwitchButton_kswTextOff = 18781;

    @StyleableRes
    public static final int SwitchButton_kswTextOn = 18782;

    @StyleableRes
    public static final int SwitchButton_kswTextThumbInset = 18783;

    @StyleableRes
    public static final int SwitchButton_kswThumbColor = 18784;

    @StyleableRes
    public static final int SwitchButton_kswThumbDrawable = 18785;

    @StyleableRes
    public static final int SwitchButton_kswThumbHeight = 18786;

    @StyleableRes
    public static final int SwitchButton_kswThumbMargin = 18787;

    @StyleableRes
    public static final int SwitchButton_kswThumbMarginBottom = 18788;

    @StyleableRes
    public static final int SwitchButton_kswThumbMarginLeft = 18789;

    @StyleableRes
    public static final int SwitchButton_kswThumbMarginRight = 18790;

    @StyleableRes
    public static final int SwitchButton_kswThumbMarginTop = 18791;

    @StyleableRes
    public static final int SwitchButton_kswThumbRadius = 18792;

    @StyleableRes
    public static final int SwitchButton_kswThumbRangeRatio = 18793;

    @StyleableRes
    public static final int SwitchButton_kswThumbWidth = 18794;

    @StyleableRes
    public static final int SwitchButton_kswTintColor = 18795;

    /**
     * SwitchCompat, SwitchMaterial and Switch are three separate groups. Switch_switchState
     * (18773) and SwitchCompat_splitTrack (18800) are unrelated numbers despite the shared prefix.
     */
    @StyleableRes
    public static final int SwitchCompat_android_textOff = 18796;

    @StyleableRes
    public static final int SwitchCompat_android_textOn = 18797;

    @StyleableRes
    public static final int SwitchCompat_android_thumb = 18798;

    @StyleableRes
    public static final int SwitchCompat_showText = 18799;

    @StyleableRes
    public static final int SwitchCompat_splitTrack = 18800;

    @StyleableRes
    public static final int SwitchCompat_switchMinWidth = 18801;

    @StyleableRes
    public static final int SwitchCompat_switchPadding = 18802;

    @StyleableRes
    public static final int SwitchCompat_switchTextAppearance = 18803;

    @StyleableRes
    public static final int SwitchCompat_thumbTextPadding = 18804;

    @StyleableRes
    public static final int SwitchCompat_thumbTint = 18805;

    @StyleableRes
    public static final int SwitchCompat_thumbTintMode = 18806;

    @StyleableRes
    public static final int SwitchCompat_track = 18807;

    @StyleableRes
    public static final int SwitchCompat_trackTint = 18808;

    @StyleableRes
    public static final int SwitchCompat_trackTintMode = 18809;

    @StyleableRes
    public static final int SwitchMaterial_useMaterialThemeColors = 18810;

    @StyleableRes
    public static final int TabItem_android_icon = 18811;

    @StyleableRes
    public static final int TabItem_android_layout = 18812;

    @StyleableRes
    public static final int TabItem_android_text = 18813;

    /**
     * Groups follow the character order of their names, with uppercase letters sorting before
     * lowercase. That is why TabLayout, with its capital L, comes before TableView. Within a
     * group, attribute names follow the same rule, so android_ entries sit ahead of names starting
     * with a later letter.
     */
    @StyleableRes
    public static final int TabLayout_tabBackground = 18814;

    @StyleableRes
    public static final int TabLayout_tabContentStart = 18815;

    @StyleableRes
    public static final int TabLayout_tabGravity = 18816;

    @StyleableRes
    public static final int TabLayout_tabIconTint = 18817;

    @StyleableRes
    public static final int TabLayout_tabIconTintMode = 18818;

    @StyleableRes
    public static final int TabLayout_tabIndicator = 18819;

    @StyleableRes
    public static final int TabLayout_tabIndicatorAnimationDuration = 18820;

    @StyleableRes
    public static final int TabLayout_tabIndicatorColor = 18821;

    @StyleableRes
    public static final int TabLayout_tabIndicatorFullWidth = 18822;

    @StyleableRes
    public static final int TabLayout_tabIndicatorGravity = 18823;

    @StyleableRes
    public static final int TabLayout_tabIndicatorHeight = 18824;

    @StyleableRes
    public static final int TabLayout_tabInlineLabel = 18825;

    @StyleableRes
    public static final int TabLayout_tabMaxWidth = 18826;

    @StyleableRes
    public static final int TabLayout_tabMinWidth = 18827;

    @StyleableRes
    public static final int TabLayout_tabMode = 18828;

    @StyleableRes
    public static final int TabLayout_tabPadding = 18829;

    @StyleableRes
    public static final int TabLayout_tabPaddingBottom = 18830;

    @StyleableRes
    public static final int TabLayout_tabPaddingEnd = 18831;

    @StyleableRes
    public static final int TabLayout_tabPaddingStart = 18832;

    @StyleableRes
    public static final int TabLayout_tabPaddingTop = 18833;

    @StyleableRes
    public static final int TabLayout_tabRippleColor = 18834;

    @StyleableRes
    public static final int TabLayout_tabSelectedTextColor = 18835;

    @StyleableRes
    public static final int TabLayout_tabTextAppearance = 18836;

    @StyleableRes
    public static final int TabLayout_tabTextColor = 18837;

    @StyleableRes
    public static final int TabLayout_tabUnboundedRipple = 18838;

    /**
     * The TableView group runs from 18839 to 18851, thirteen fields. Adding an attribute to it
     * would not fit without renumbering every later field, because the next group starts at 18852.
     */
    @StyleableRes
    public static final int TableView_es_allow_click_inside_cell = 18839;

    @StyleableRes
    public static final int TableView_es_allow_click_inside_column_header = 18840;

    @StyleableRes
    public static final int TableView_es_allow_click_inside_row_header = 18841;

    @StyleableRes
    public static final int TableView_es_column_header_height = 18842;

    @StyleableRes
    public static final int TableView_es_corner_view_location = 18843;

    @StyleableRes
    public static final int TableView_es_reverse_layout = 18844;

    @StyleableRes
    public static final int TableView_es_row_header_width = 18845;

    @StyleableRes
    public static final int TableView_es_selected_color = 18846;

    @StyleableRes
    public static final int TableView_es_separator_color = 18847;

    @StyleableRes
    public static final int TableView_es_shadow_color = 18848;

    @StyleableRes
    public static final int TableView_es_show_horizontal_separator = 18849;

    @StyleableRes
    public static final int TableView_es_show_vertical_separator = 18850;

    @StyleableRes
    public static final int TableView_es_unselected_color = 18851;

    /**
     * TextAppearance_android_textColorHint here is 18858. TextInputLayout_android_textColorHint
     * further down is 18871, so the two are not interchangeable.
     */
    @StyleableRes
    public static final int TextAppearance_android_fontFamily = 18852;

    @StyleableRes
    public static final int TextAppearance_android_shadowColor = 18853;

    @StyleableRes
    public static final int TextAppearance_android_shadowDx = 18854;

    @StyleableRes
    public static final int TextAppearance_android_shadowDy = 18855;

    @StyleableRes
    public static final int TextAppearance_android_shadowRadius = 18856;

    @StyleableRes
    public static final int TextAppearance_android_textColor = 18857;

    @StyleableRes
    public static final int TextAppearance_android_textColorHint = 18858;

    @StyleableRes
    public static final int TextAppearance_android_textColorLink = 18859;

    @StyleableRes
    public static final int TextAppearance_android_textFontWeight = 18860;

    @StyleableRes
    public static final int TextAppearance_android_textSize = 18861;

    @StyleableRes
    public static final int TextAppearance_android_textStyle = 18862;

    @StyleableRes
    public static final int TextAppearance_android_typeface = 18863;

    @StyleableRes
    public static final int TextAppearance_fontFamily = 18864;

    @StyleableRes
    public static final int TextAppearance_fontVariationSettings = 18865;

    @StyleableRes
    public static final int TextAppearance_textAllCaps = 18866;

    @StyleableRes
    public static final int TextAppearance_textLocale = 18867;

    /**
     * TextInputEditText has a single field, 18868, placed between the TextAppearance and
     * TextInputLayout groups by name order.
     */
    @StyleableRes
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 18868;

    @StyleableRes
    public static final int TextInputLayout_android_enabled = 18869;

    @StyleableRes
    public static final int TextInputLayout_android_hint = 18870;

    @StyleableRes
    public static final int TextInputLayout_android_textColorHint = 18871;

    @StyleableRes
    public static final int TextInputLayout_boxBackgroundColor = 18872;

    @StyleableRes
    public static final int TextInputLayout_boxBackgroundMode = 18873;

    @StyleableRes
    public static final int TextInputLayout_boxCollapsedPaddingTop = 18874;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 18875;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 18876;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 18877;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopStart = 18878;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeColor = 18879;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeErrorColor = 18880;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidth = 18881;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidthFocused = 18882;

    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 18883;

    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 18884;

    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 18885;

    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextColor = 18886;

    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 18887;

    @StyleableRes
    public static final int TextInputLayout_counterTextColor = 18888;

    @StyleableRes
    public static final int TextInputLayout_endIconCheckable = 18889;

    @StyleableRes
    public static final int TextInputLayout_endIconContentDescription = 18890;

    @StyleableRes
    public static final int TextInputLayout_endIconDrawable = 18891;

    @StyleableRes
    public static final int TextInputLayout_endIconMode = 18892;

    @StyleableRes
    public static final int TextInputLayout_endIconTint = 18893;

    @StyleableRes
    public static final int TextInputLayout_endIconTintMode = 18894;

    @StyleableRes
    public static final int TextInputLayout_errorContentDescription = 18895;

    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 18896;

    @StyleableRes
    public static final int TextInputLayout_errorIconDrawable = 18897;

    @StyleableRes
    public static final int TextInputLayout_errorIconTint = 18898;

    @StyleableRes
    public static final int TextInputLayout_errorIconTintMode = 18899;

    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 18900;

    @StyleableRes
    public static final int TextInputLayout_errorTextColor = 18901;

    @StyleableRes
    public static final int TextInputLayout_helperText = 18902;

    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 18903;

    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 18904;

    @StyleableRes
    public static final int TextInputLayout_helperTextTextColor = 18905;

    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 18906;

    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 18907;

    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 18908;

    @StyleableRes
    public static final int TextInputLayout_hintTextColor = 18909;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 18910;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 18911;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 18912;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 18913;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 18914;

    @StyleableRes
    public static final int TextInputLayout_placeholderText = 18915;

    @StyleableRes
    public static final int TextInputLayout_placeholderTextAppearance = 18916;

    @StyleableRes
    public static final int TextInputLayout_placeholderTextColor = 18917;

    @StyleableRes
    public static final int TextInputLayout_prefixText = 18918;

    @StyleableRes
    public static final int TextInputLayout_prefixTextAppearance = 18919;

    @StyleableRes
    public static final int TextInputLayout_prefixTextColor = 18920;

    @StyleableRes
    public static final int TextInputLayout_shapeAppearance = 18921;

    @StyleableRes
    public static final int TextInputLayout_shapeAppearanceOverlay = 18922;

    @StyleableRes
    public static final int TextInputLayout_startIconCheckable = 18923;

    @StyleableRes
    public static final int TextInputLayout_startIconContentDescription = 18924;

    @StyleableRes
    public static final int TextInputLayout_startIconDrawable = 18925;

    @StyleableRes
    public static final int TextInputLayout_startIconTint = 18926;

    @StyleableRes
    public static final int TextInputLayout_startIconTintMode = 18927;

    @StyleableRes
    public static final int TextInputLayout_suffixText = 18928;

    @StyleableRes
    public static final int TextInputLayout_suffixTextAppearance = 18929;

    @StyleableRes
    public static final int TextInputLayout_suffixTextColor = 18930;

    /**
     * The four TextView fields, 18931 to 18934, share no values with the TextAppearance or
     * TextInputLayout groups above them, even though all three names start with Text.
     */
    @StyleableRes
    public static final int TextView_afterTextChangedCommand = 18931;

    @StyleableRes
    public static final int TextView_beforeTextChangedCommand = 18932;

    @StyleableRes
    public static final int TextView_onTextChangedCommand = 18933;

    @StyleableRes
    public static final int TextView_textChanged = 18934;

    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 18935;

    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 18936;

    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 18937;

    /**
     * Toolbar fields run 18938 to 18967, thirty values with no gap. titleMargin and titleMargins
     * are separate fields, 18960 and 18965.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 18938;

    @StyleableRes
    public static final int Toolbar_android_minHeight = 18939;

    @StyleableRes
    public static final int Toolbar_buttonGravity = 18940;

    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 18941;

    @StyleableRes
    public static final int Toolbar_collapseIcon = 18942;

    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 18943;

    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 18944;

    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 18945;

    @StyleableRes
    public static final int Toolbar_contentInsetRight = 18946;

    @StyleableRes
    public static final int Toolbar_contentInsetStart = 18947;

    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 18948;

    @StyleableRes
    public static final int Toolbar_logo = 18949;

    @StyleableRes
    public static final int Toolbar_logoDescription = 18950;

    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 18951;

    @StyleableRes
    public static final int Toolbar_menu = 18952;

    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 18953;

    @StyleableRes
    public static final int Toolbar_navigationIcon = 18954;

    @StyleableRes
    public static final int Toolbar_popupTheme = 18955;

    @StyleableRes
    public static final int Toolbar_subtitle = 18956;

    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 18957;

    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 18958;

    @StyleableRes
    public static final int Toolbar_title = 18959;

    @StyleableRes
    public static final int Toolbar_titleMargin = 18960;

    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 18961;

    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 18962;

    @StyleableRes
    public static final int Toolbar_titleMarginStart = 18963;

    @StyleableRes
    public static final int Toolbar_titleMarginTop = 18964;

    @StyleableRes
    public static final int Toolbar_titleMargins = 18965;

    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 18966;

    @StyleableRes
    public static final int Toolbar_titleTextColor = 18967;

    @StyleableRes
    public static final int Tooltip_android_layout_margin = 18968;

    @StyleableRes
    public static final int Tooltip_android_minHeight = 18969;

    @StyleableRes
    public static final int Tooltip_android_minWidth = 18970;

    @StyleableRes
    public static final int Tooltip_android_padding = 18971;

    @StyleableRes
    public static final int Tooltip_android_text = 18972;

    @StyleableRes
    public static final int Tooltip_android_textAppearance = 18973;

    @StyleableRes
    public static final int Tooltip_backgroundTint = 18974;

    /**
     * View_android_focusable through View_onLongClickCommand take 18975 to 18981, seven
     * consecutive values. The next field sits after the gap that follows this group.
     */
    @StyleableRes
    public static final int View_android_focusable = 18975;

    @StyleableRes
    public static final int View_android_theme = 18976;

    @StyleableRes
    public static final int View_currentView = 18977;

    @StyleableRes
    public static final int View_isThrottleFirst = 18978;

    @StyleableRes
    public static final int View_onClickCommand = 18979;

    @StyleableRes
    public static final int View_onFocusChangeCommand = 18980;

    @StyleableRes
    public static final int View_onLongClickCommand = 18981;

    /**
     * The numbering jumps here from 18981 to 18986, so 18982 to 18985 belong to no field in this
     * class. Code that walks these values as an unbroken run, or sizes a table as last minus first
     * plus one, will count four values that do not exist.
     */
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 18986;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 18987;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 18988;

    /**
     * ViewGroup_itemView is 18989 while ViewPager_itemView is 18992. The same attribute name under
     * two groups yields two distinct constants.
     */
    @StyleableRes
    public static final int ViewGroup_itemView = 18989;

    @StyleableRes
    public static final int ViewGroup_observableList = 18990;

    @StyleableRes
    public static final int ViewPager_adapter = 18991;

    @StyleableRes
    public static final int ViewPager_itemView = 18992;

    @StyleableRes
    public static final int ViewPager_items = 18993;

    @StyleableRes
    public static final int ViewPager_onPageScrollStateChangedCommand = 18994;

    @StyleableRes
    public static final int ViewPager_onPageScrolledCommand = 18995;

    @StyleableRes
    public static final int ViewPager_onPageSelectedCommand = 18996;

    @StyleableRes
    public static final int ViewPager_pageTitles = 18997;

    /**
     * This entry sits after every ViewPager_ entry. Ordering compares the group name first, so
     * ViewPager sorts ahead of ViewPager2, even though the character 2 comes before _ when whole
     * names are compared.
     */
    @StyleableRes
    public static final int ViewPager2_android_orientation = 18998;

    @StyleableRes
    public static final int ViewStubCompat_android_id = 18999;

    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 19000;

    /**
     * This is the highest value in the class, 19001. ViewStubCompat_android_layout and
     * TabItem_android_layout (18812) end in the same attribute name but differ by 189.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_layout = 19001;

    /*
     * Each field here is named after a styleable, then an underscore, then one of its attributes.
     * View_paddingEnd refers to the paddingEnd attribute of the View styleable. These values are
     * distinct from every style value in this file, since styleable values start at 18982 and style
     * values end at 17137. Even so, the two annotations keep one kind from being passed where the
     * other is expected.
     */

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

  /*
   * Resource identifier constants: styleable attribute indices for views and widgets, and style
   * resource identifiers for dialogs, themes and widgets.
   */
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

        /*
         * Every field here is a static final int set from a literal, so Java treats it as a compile-time
         * constant. Such values can be used where a constant expression is required, such as switch case
         * labels and annotation arguments. Because of that, the compiler copies each value into every
         * class that reads it. After a value changes, every referencing class must be recompiled, or it
         * keeps the old number.
         */
        /*
         * Style constants take the consecutive values 17601 to 17706, with no gaps or repeats, so no
         * two styles here share an id. This range does not overlap the string range below (9157 to
         * 9349).
         */

        /**
         * Within each nested class, entries run in ascending order of name by character code, and
         * values rise by one per entry. So a value equals the first value plus the entry's
         * position. For example, this is entry 1 at 17601, and es_Customer_Switch is entry 65, so
         * it is 17601 + 64 = 17665. Under this layout, inserting a name in sorted position moves
         * every later entry up by one.
         */
        @StyleRes public static final int Widget_MaterialComponents_CompoundButton_Switch = 17601;
        @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 17602;
        @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 17603;
        @StyleRes public static final int Widget_MaterialComponents_FloatingActionButton = 17604;
        @StyleRes public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 17605;
        @StyleRes public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 17606;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar = 17607;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day = 17608;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 17609;
        /**
         * Ordering compares raw character codes, so "DayTextView" sorts before "Day_Invalid": 'T'
         * is 0x54 and '_' is 0x5F. A maintainer looking for a name by its spoken order will search
         * in the wrong place.
         */
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 17610;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 17611;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 17612;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 17613;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 17614;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 17615;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 17616;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 17617;
        /**
         * A name that is a prefix of another sorts first. That is why HeaderSelection_Fullscreen
         * directly follows HeaderSelection, and its value is exactly one higher (17617, then
         * 17618).
         */
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 17618;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 17619;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 17620;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Item = 17621;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year = 17622;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 17623;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 17624;
        @StyleRes public static final int Widget_MaterialComponents_NavigationView = 17625;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu = 17626;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 17627;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 17628;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_Overflow = 17629;
        @StyleRes public static final int Widget_MaterialComponents_ShapeableImageView = 17630;
        @StyleRes public static final int Widget_MaterialComponents_Slider = 17631;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar = 17632;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar_FullWidth = 17633;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar_TextView = 17634;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout = 17635;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout_Colored = 17636;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 17637;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 17638;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 17639;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 17640;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 17641;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 17642;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 17643;
        /**
         * Dense_ExposedDropdownMenu sorts ahead of the plain ExposedDropdownMenu variant because
         * 'D' comes before 'E'. A Dense variant is therefore not always adjacent to its base name.
         */
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 17644;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 17645;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 17646;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 17647;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 17648;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 17649;
        @StyleRes public static final int Widget_MaterialComponents_TextView = 17650;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar = 17651;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_Primary = 17652;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 17653;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_Surface = 17654;
        @StyleRes public static final int Widget_MaterialComponents_Tooltip = 17655;
        /**
         * MaterialProgressBar follows every MaterialComponents entry because 'P' sorts after 'C'
         * at the first differing character. This holds even though Tooltip, just above, would come
         * later in the alphabet as a word.
         */
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar = 17656;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 17657;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 17658;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Large = 17659;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 17660;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 17661;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Small = 17662;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 17663;
        /**
         * This is the last name starting with an uppercase letter. All uppercase characters (0x41
         * to 0x5A) sort before lowercase ones (0x61 to 0x7A), so the es_ entries come after every
         * Widget_ entry.
         */
        @StyleRes public static final int Widget_Support_CoordinatorLayout = 17664;
        /**
         * Names starting with es_ occupy 17665 to 17704. The mixed-case letters inside them follow
         * the same code-point rule, so es_Customer_Switch precedes es_SwitchButtonStyle and both
         * precede es_about_activity_content.
         */
        @StyleRes public static final int es_Customer_Switch = 17665;
        @StyleRes public static final int es_SwitchButtonStyle = 17666;
        @StyleRes public static final int es_about_activity_content = 17667;
        @StyleRes public static final int es_about_activity_icon = 17668;
        @StyleRes public static final int es_about_activity_title = 17669;
        @StyleRes public static final int es_custom_dialog2 = 17670;
        @StyleRes public static final int es_custom_sms_dialog_confirm_normal = 17671;
        @StyleRes public static final int es_custom_sms_dialog_confirm_selector_color = 17672;
        @StyleRes public static final int es_dialogWindowAnim = 17673;
        @StyleRes public static final int es_kline_AppTheme = 17674;
        @StyleRes public static final int es_kline_toolbar_title = 17675;
        @StyleRes public static final int es_kline_trade_popup_window_qty_and_price_color = 17676;
        @StyleRes public static final int es_market_setting_icon = 17677;
        @StyleRes public static final int es_market_setting_title = 17678;
        @StyleRes public static final int es_multiSelect_keyboard_dialog = 17679;
        @StyleRes public static final int es_newCustom_listDialog_adapter_text_view_login = 17680;
        @StyleRes public static final int es_newCustom_listDialog_adapter_text_view_logout = 17681;
        @StyleRes public static final int es_plate_info_adapter_defItem_is_not_position = 17682;
        @StyleRes public static final int es_plate_info_adapter_defItem_is_position = 17683;
        @StyleRes public static final int es_pop_anim_style = 17684;
        @StyleRes public static final int es_popup_window_anim = 17685;
        @StyleRes public static final int es_strategy_panel_price_last_bigger_preSettle = 17686;
        @StyleRes public static final int es_strategy_panel_price_last_equal_preSettle = 17687;
        @StyleRes public static final int es_strategy_panel_price_last_smaller_preSettle = 17688;
        @StyleRes public static final int es_tatic_list_dialog_selector_color = 17689;
        @StyleRes public static final int es_toolbar_icon_text_view = 17690;
        @StyleRes public static final int es_trade_button_trade_primal = 17691;
        @StyleRes public static final int es_trade_fragment_rectangle_checked_color = 17692;
        @StyleRes public static final int es_trade_fragment_rectangle_unchecked_color = 17693;
        @StyleRes public static final int es_trade_match_list_adapter_side_both = 17694;
        @StyleRes public static final int es_trade_match_list_adapter_side_buy = 17695;
        @StyleRes public static final int es_trade_match_list_adapter_side_sell = 17696;
        @StyleRes public static final int es_trade_money_detail_activity_image_not_show = 17697;
        @StyleRes public static final int es_trade_money_detail_activity_image_show = 17698;
        @StyleRes public static final int es_trade_price_keyboard_view_color_available = 17699;
        @StyleRes public static final int es_trade_price_keyboard_view_color_not_available = 17700;
        @StyleRes public static final int es_trade_simple_panel_last_bigger_preSettle = 17701;
        @StyleRes public static final int es_trade_simple_panel_last_equal_preSettle = 17702;
        @StyleRes public static final int es_trade_simple_panel_last_or_preSettle_small_zero = 17703;
        @StyleRes public static final int es_trade_simple_panel_last_smaller_preSettle = 17704;
        /**
         * tab sorts after every es_ entry because 't' comes after 'e'. The next entry follows for
         * the same reason ('u' after 't').
         */
        @StyleRes public static final int tab = 17705;
        /**
         * This is the highest style value, 17706. A new style whose name sorts after this one
         * would take 17707 under the one-per-entry rule.
         */
        @StyleRes public static final int umeng_socialize_popup_dialog = 17706;
  }

  /**
   * String constants run from 9157 to 9349, which is 193 entries. They follow the same sorted,
   * consecutive layout as the styles.
   */
  public static final class string {
        @StringRes public static final int abc_action_bar_home_description = 9157;
        @StringRes public static final int abc_action_bar_home_description_format = 9158;
        @StringRes public static final int abc_action_bar_home_subtitle_description_format = 9159;
        @StringRes public static final int abc_action_bar_up_description = 9160;
        @StringRes public static final int abc_action_menu_overflow_description = 9161;
        @StringRes public static final int abc_action_mode_done = 9162;
        @StringRes public static final int abc_activity_chooser_view_see_all = 9163;
        @StringRes public static final int abc_activitychooserview_choose_application = 9164;
        @StringRes public static final int abc_capital_off = 9165;
        @StringRes public static final int abc_capital_on = 9166;
        @StringRes public static final int abc_font_family_body_1_material = 9167;
        @StringRes public static final int abc_font_family_body_2_material = 9168;
        @StringRes public static final int abc_font_family_button_material = 9169;
        @StringRes public static final int abc_font_family_caption_material = 9170;
        @StringRes public static final int abc_font_family_display_1_material = 9171;
        @StringRes public static final int abc_font_family_display_2_material = 9172;
        @StringRes public static final int abc_font_family_display_3_material = 9173;
        @StringRes public static final int abc_font_family_display_4_material = 9174;
        @StringRes public static final int abc_font_family_headline_material = 9175;
        @StringRes public static final int abc_font_family_menu_material = 9176;
        @StringRes public static final int abc_font_family_subhead_material = 9177;
        @StringRes public static final int abc_font_family_title_material = 9178;
        @StringRes public static final int abc_menu_alt_shortcut_label = 9179;
        @StringRes public static final int abc_menu_ctrl_shortcut_label = 9180;
        @StringRes public static final int abc_menu_delete_shortcut_label = 9181;
        @StringRes public static final int abc_menu_enter_shortcut_label = 9182;
        @StringRes public static final int abc_menu_function_shortcut_label = 9183;
        @StringRes public static final int abc_menu_meta_shortcut_label = 9184;
        @StringRes public static final int abc_menu_shift_shortcut_label = 9185;
        @StringRes public static final int abc_menu_space_shortcut_label = 9186;
        @StringRes public static final int abc_menu_sym_shortcut_label = 9187;
        @StringRes public static final int abc_prepend_shortcut_label = 9188;
        @StringRes public static final int abc_search_hint = 9189;
        @StringRes public static final int abc_searchview_description_clear = 9190;
        @StringRes public static final int abc_searchview_description_query = 9191;
        @StringRes public static final int abc_searchview_description_search = 9192;
        @StringRes public static final int abc_searchview_description_submit = 9193;
        @StringRes public static final int abc_searchview_description_voice = 9194;
        @StringRes public static final int abc_shareactionprovider_share_with = 9195;
        @StringRes public static final int abc_shareactionprovider_share_with_application = 9196;
        @StringRes public static final int abc_toolbar_collapse_description = 9197;
        /**
         * app_name comes after all abc_ entries because the second character 'p' sorts after 'b'.
         * It is not placed among the a-names by word.
         */
        @StringRes public static final int app_name = 9198;
        @StringRes public static final int appbar_scrolling_view_behavior = 9199;
        @StringRes public static final int bottom_sheet_behavior = 9200;
        @StringRes public static final int brvah_app_name = 9201;
        @StringRes public static final int brvah_load_end = 9202;
        @StringRes public static final int brvah_load_failed = 9203;
        @StringRes public static final int brvah_loading = 9204;
        @StringRes public static final int character_counter_content_description = 9205;
        @StringRes public static final int character_counter_overflowed_content_description = 9206;
        @StringRes public static final int character_counter_pattern = 9207;
        @StringRes public static final int chip_text = 9208;
        @StringRes public static final int clear_text_end_icon_content_description = 9209;
        /**
         * The numeric suffixes after ctp_ are compared as text, not as numbers. The value of a
         * ctp_ constant therefore cannot be worked out from its suffix. Look up the name instead.
         */
        @StringRes public static final int ctp_0 = 9210;
        @StringRes public static final int ctp_1 = 9211;
        @StringRes public static final int ctp_10 = 9212;
        /**
         * Text ordering puts ctp_1000 directly after ctp_10 and before ctp_101. "1000" and "101"
         * first differ at the fourth character, '0' against '1'. So ctp_1000 is 9213 while ctp_101
         * is 9223.
         */
        @StringRes public static final int ctp_1000 = 9213;
        @StringRes public static final int ctp_1001 = 9214;
        @StringRes public static final int ctp_1002 = 9215;
        @StringRes public static final int ctp_1003 = 9216;
        @StringRes public static final int ctp_1004 = 9217;
        @StringRes public static final int ctp_1005 = 9218;
        @StringRes public static final int ctp_1006 = 9219;
        @StringRes public static final int ctp_1007 = 9220;
        @StringRes public static final int ctp_1008 = 9221;
        @StringRes public static final int ctp_1009 = 9222;
        /**
         * ctp_101 sits after the whole ctp_1000 to ctp_1009 run. A new suffix such as ctp_1043
         * would land before ctp_106 and shift ctp_106 and every later string up by one.
         */
        @StringRes public static final int ctp_101 = 9223;
        @StringRes public static final int ctp_1010 = 9224;
        @StringRes public static final int ctp_1011 = 9225;
        @StringRes public static final int ctp_1012 = 9226;
        @StringRes public static final int ctp_1013 = 9227;
        @StringRes public static final int ctp_1014 = 9228;
        @StringRes public static final int ctp_1015 = 9229;
        @StringRes public static final int ctp_1016 = 9230;
        @StringRes public static final int ctp_1017 = 9231;
        @StringRes public static final int ctp_1018 = 9232;
        @StringRes public static final int ctp_1019 = 9233;
        @StringRes public static final int ctp_102 = 9234;
        @StringRes public static final int ctp_1020 = 9235;
        @StringRes public static final int ctp_1021 = 9236;
        @StringRes public static final int ctp_1022 = 9237;
        @StringRes public static final int ctp_1023 = 9238;
        @StringRes public static final int ctp_1024 = 9239;
        @StringRes public static final int ctp_1025 = 9240;
        @StringRes public static final int ctp_1026 = 9241;
        @StringRes public static final int ctp_1027 = 9242;
        @StringRes public static final int ctp_1028 = 9243;
        @StringRes public static final int ctp_1029 = 9244;
        @StringRes public static final int ctp_103 = 9245;
        @StringRes public static final int ctp_1030 = 9246;
        @StringRes public static final int ctp_1031 = 9247;
        @StringRes public static final int ctp_1032 = 9248;
        @StringRes public static final int ctp_1033 = 9249;
        @StringRes public static final int ctp_1034 = 9250;
        @StringRes public static final int ctp_1035 = 9251;
        @StringRes public static final int ctp_1036 = 9252;
        @StringRes public static final int ctp_1037 = 9253;
        @StringRes public static final int ctp_1038 = 9254;
        @StringRes public static final int ctp_1039 = 9255;
        @StringRes public static final int ctp_1040 = 9256;
        @StringRes public static final int ctp_1041 = 9257;
        @StringRes public static final int ctp_1042 = 9258;
        @StringRes public static final int ctp_106 = 9259;
        @StringRes public static final int ctp_11 = 9260;
        @StringRes public static final int ctp_113 = 9261;
        @StringRes public static final int ctp_114 = 9262;
        @StringRes public static final int ctp_116 = 9263;
        @StringRes public static final int ctp_12 = 9264;
        @StringRes public static final int ctp_13 = 9265;
        @StringRes public static final int ctp_131 = 9266;
        @StringRes public static final int ctp_132 = 9267;
        @StringRes public static final int ctp_133 = 9268;
        @StringRes public static final int ctp_139 = 9269;
        @StringRes public static final int ctp_14 = 9270;
        @StringRes public static final int ctp_140 = 9271;
        @StringRes public static final int ctp_141 = 9272;
        @StringRes public static final int ctp_142 = 9273;
        @StringRes public static final int ctp_143 = 9274;
        @StringRes public static final int ctp_144 = 9275;
        @StringRes public static final int ctp_15 = 9276;
        @StringRes public static final int ctp_16 = 9277;
        @StringRes public static final int ctp_17 = 9278;
        @StringRes public static final int ctp_18 = 9279;
        @StringRes public static final int ctp_19 = 9280;
        /**
         * ctp_2 appears only after ctp_19, and ctp_3 only after ctp_2017, for the same text
         * comparison. Nearby suffixes can have widely separated values, for example ctp_2 = 9281
         * and ctp_3 = 9307.
         */
        @StringRes public static final int ctp_2 = 9281;
        @StringRes public static final int ctp_20 = 9282;
        @StringRes public static final int ctp_2000 = 9283;
        @StringRes public static final int ctp_2001 = 9284;
        @StringRes public static final int ctp_2004 = 9285;
        @StringRes public static final int ctp_2005 = 9286;
        @StringRes public static final int ctp_2006 = 9287;
        @StringRes public static final int ctp_2007 = 9288;
        @StringRes public static final int ctp_2008 = 9289;
        @StringRes public static final int ctp_2009 = 9290;
        @StringRes public static final int ctp_2011 = 9291;
        @StringRes public static final int ctp_2012 = 9292;
        @StringRes public static final int ctp_2013 = 9293;
        @StringRes public static final int ctp_2014 = 9294;
        @StringRes public static final int ctp_2015 = 9295;
        @StringRes public static final int ctp_2016 = 9296;
        @StringRes public static final int ctp_2017 = 9297;
        @StringRes public static final int ctp_21 = 9298;
        @StringRes public static final int ctp_22 = 9299;
        @StringRes public static final int ctp_23 = 9300;
        @StringRes public static final int ctp_24 = 9301;
        @StringRes public static final int ctp_25 = 9302;
        @StringRes public static final int ctp_26 = 9303;
        @StringRes public static final int ctp_27 = 9304;
        @StringRes public static final int ctp_28 = 9305;
        @StringRes public static final int ctp_29 = 9306;
        @StringRes public static final int ctp_3 = 9307;
        @StringRes public static final int ctp_30 = 9308;
        @StringRes public static final int ctp_3001 = 9309;
        @StringRes public static final int ctp_3002 = 9310;
        @StringRes public static final int ctp_3005 = 9311;
        @StringRes public static final int ctp_3006 = 9312;
        @StringRes public static final int ctp_3007 = 9313;
        @StringRes public static final int ctp_3009 = 9314;
        @StringRes public static final int ctp_3010 = 9315;
        @StringRes public static final int ctp_3011 = 9316;
        @StringRes public static final int ctp_3017 = 9317;
        @StringRes public static final int ctp_3019 = 9318;
        @StringRes public static final int ctp_3020 = 9319;
        @StringRes public static final int ctp_3021 = 9320;
        @StringRes public static final int ctp_3022 = 9321;
        @StringRes public static final int ctp_3023 = 9322;
        @StringRes public static final int ctp_3026 = 9323;
        @StringRes public static final int ctp_3030 = 9324;
        @StringRes public static final int ctp_3035 = 9325;
        @StringRes public static final int ctp_3036 = 9326;
        @StringRes public static final int ctp_3037 = 9327;
        @StringRes public static final int ctp_3038 = 9328;
        @StringRes public static final int ctp_3039 = 9329;
        @StringRes public static final int ctp_3040 = 9330;
        @StringRes public static final int ctp_3041 = 9331;
        @StringRes public static final int ctp_3042 = 9332;
        @StringRes public static final int ctp_3043 = 9333;
        @StringRes public static final int ctp_3044 = 9334;
        @StringRes public static final int ctp_3045 = 9335;
        @StringRes public static final int ctp_3046 = 9336;
        @StringRes public static final int ctp_31 = 9337;
        @StringRes public static final int ctp_32 = 9338;
        @StringRes public static final int ctp_33 = 9339;
        @StringRes public static final int ctp_34 = 9340;
        @StringRes public static final int ctp_35 = 9341;
        @StringRes public static final int ctp_36 = 9342;
        @StringRes public static final int ctp_37 = 9343;
        @StringRes public static final int ctp_38 = 9344;
        @StringRes public static final int ctp_39 = 9345;
        @StringRes public static final int ctp_4 = 9346;
        @StringRes public static final int ctp_40 = 9347;
        /**
         * The ctp_ names continue to the end of the class in text order. ctp_4097 holds the
         * highest string value, 9349.
         */
        @StringRes public static final int ctp_4096 = 9348;
        @StringRes public static final int ctp_4097 = 9349;

    /*
     * Holds only static final int fields and no methods, so it needs no instance. The class is final
     * and exists purely as a table of identifiers.
     */
    /*
     * The lowercase nested class name keeps references in the form R2.string.name. Renaming it would
     * break every reference written that way.
     */

    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. A
     * changed value only reaches code that is recompiled against this file. Being constant also
     * lets these fields serve as annotation arguments and switch case labels.
     */
    @StringRes public static final int es_champion_trend_last_week = 0x32da;
    @StringRes public static final int es_champion_trend_match = 0x32db;
    @StringRes public static final int es_champion_zce = 0x32dc;
    @StringRes public static final int es_change_favorites_contract = 0x32dd;
    @StringRes public static final int es_check_report = 0x32de;
    @StringRes public static final int es_choose_commodity_title = 0x32df;
    @StringRes public static final int es_chosen_add_contract_button_text = 0x32e0;
    @StringRes public static final int es_chosen_contract_cloud_button_text = 0x32e1;
    @StringRes public static final int es_company_shorter_form = 0x32e2;
    @StringRes public static final int es_condition_order = 0x32e3;
    @StringRes public static final int es_condition_risk_sheet = 0x32e4;
    @StringRes public static final int es_conditional_order_message = 0x32e5;
    @StringRes public static final int es_conditional_order_tips = 0x32e6;
    /**
     * The es_config_ entries below are identifiers only. The int is a key used to look the text up
     * at runtime, so the text itself never appears here.
     */
    @StringRes public static final int es_config_app_trade_login_code = 0x32e7;
    @StringRes public static final int es_config_bugly_app_id = 0x32e8;
    @StringRes public static final int es_config_company_name = 0x32e9;
    @StringRes public static final int es_config_company_privacy_url = 0x32ea;
    @StringRes public static final int es_config_company_risk_notice_url = 0x32eb;
    @StringRes public static final int es_config_company_website = 0x32ec;
    @StringRes public static final int es_config_custom_company_list = 0x32ed;
    @StringRes public static final int es_config_default_code_table_model = 0x32ee;
    @StringRes public static final int es_config_download_url = 0x32ef;
    @StringRes public static final int es_config_foreign_sdk = 0x32f0;
    @StringRes public static final int es_config_package_no_str = 0x32f1;
    @StringRes public static final int es_config_personal_information = 0x32f2;
    @StringRes public static final int es_config_phone_online = 0x32f3;
    @StringRes public static final int es_config_privacy = 0x32f4;
    @StringRes public static final int es_config_privacy_abstract = 0x32f5;
    @StringRes public static final int es_config_provider_authorities = 0x32f6;
    @StringRes public static final int es_config_share_wei_xin_app_secret = 0x32f7;
    @StringRes public static final int es_config_third_infomation = 0x32f8;
    @StringRes public static final int es_config_version_code = 0x32f9;
    @StringRes public static final int es_config_version_website = 0x32fa;
    @StringRes public static final int es_config_weixin_name = 0x32fb;
    @StringRes public static final int es_config_weixin_qrcode_name = 0x32fc;
    @StringRes public static final int es_connection_timed_out = 0x32fd;
    @StringRes public static final int es_consideration_follow_up = 0x32fe;
    @StringRes public static final int es_contract_keyboard_hint = 0x32ff;
    /**
     * The value moves from 0x32ff to 0x3300 here only because the sequence continues. The grouping
     * in the upper byte carries no meaning of its own.
     */
    @StringRes public static final int es_contract_name = 0x3300;
    @StringRes public static final int es_could_arbitrage = 0x3301;
    @StringRes public static final int es_could_arbitrage_add_contract_setting_formula_hint = 0x3302;
    @StringRes public static final int es_could_arbitrage_add_contract_tip = 0x3303;
    @StringRes public static final int es_could_arbitrage_add_price_deep_tip = 0x3304;
    @StringRes public static final int es_could_arbitrage_add_price_point_tip = 0x3305;
    @StringRes public static final int es_could_arbitrage_add_price_time_tip = 0x3306;
    @StringRes public static final int es_could_arbitrage_change_contract = 0x3307;
    @StringRes public static final int es_could_arbitrage_contract_add_chosen_could_arbitrage_tip = 0x3308;
    @StringRes public static final int es_could_arbitrage_contract_add_tip = 0x3309;
    @StringRes public static final int es_could_arbitrage_contract_cancel_tip = 0x330a;
    @StringRes public static final int es_could_arbitrage_contract_choose_num_tip = 0x330b;
    @StringRes public static final int es_could_arbitrage_contract_choose_same_tip = 0x330c;
    @StringRes public static final int es_could_arbitrage_contract_choose_tip = 0x330d;
    @StringRes public static final int es_could_arbitrage_contract_qty_tip = 0x330e;
    @StringRes public static final int es_could_arbitrage_contract_trade_part = 0x330f;
    @StringRes public static final int es_could_arbitrage_contract_trade_setting_time_invalid = 0x3310;
    @StringRes public static final int es_could_arbitrage_delete_order = 0x3311;
    @StringRes public static final int es_could_arbitrage_delete_success_tip = 0x3312;
    @StringRes public static final int es_could_arbitrage_delete_tip = 0x3313;
    @StringRes public static final int es_could_arbitrage_detail_activity_title = 0x3314;
    @StringRes public static final int es_could_arbitrage_first = 0x3315;
    @StringRes public static final int es_could_arbitrage_formula_tip = 0x3316;
    @StringRes public static final int es_could_arbitrage_hedge = 0x3317;
    @StringRes public static final int es_could_arbitrage_kline_set_order = 0x3318;
    @StringRes public static final int es_could_arbitrage_list_detail = 0x3319;
    @StringRes public static final int es_could_arbitrage_list_title = 0x331a;
    @StringRes public static final int es_could_arbitrage_manager_delete_confirm_tip = 0x331b;
    @StringRes public static final int es_could_arbitrage_manager_delete_tip = 0x331c;
    @StringRes public static final int es_could_arbitrage_not_support_contract_tip = 0x331d;
    @StringRes public static final int es_could_arbitrage_one_contract_tip = 0x331e;
    @StringRes public static final int es_could_arbitrage_same_time = 0x331f;
    @StringRes public static final int es_could_arbitrage_set_order = 0x3320;
    @StringRes public static final int es_could_arbitrage_setting = 0x3321;
    @StringRes public static final int es_could_arbitrage_setting_formula_tip = 0x3322;
    @StringRes public static final int es_could_arbitrage_setting_not_enough_tip = 0x3323;
    @StringRes public static final int es_could_arbitrage_setting_not_support_contract_tip = 0x3324;
    @StringRes public static final int es_could_arbitrage_setting_tip = 0x3325;
    @StringRes public static final int es_could_arbitrage_speculate = 0x3326;
    @StringRes public static final int es_could_arbitrage_star_arbitrage_exist_tip = 0x3327;
    @StringRes public static final int es_could_arbitrage_title_setting = 0x3328;
    @StringRes public static final int es_could_arbitrage_title_setting_tip = 0x3329;
    @StringRes public static final int es_could_arbitrage_trade_change_success_tip = 0x332a;
    @StringRes public static final int es_could_arbitrage_trade_hour = 0x332b;
    @StringRes public static final int es_could_arbitrage_trade_long = 0x332c;
    @StringRes public static final int es_could_arbitrage_trade_position_not_enough = 0x332d;
    @StringRes public static final int es_could_arbitrage_trade_setting_cancel_order_before = 0x332e;
    @StringRes public static final int es_could_arbitrage_trade_setting_cancel_order_next = 0x332f;
    @StringRes public static final int es_could_arbitrage_trade_setting_clear_time = 0x3330;
    @StringRes public static final int es_could_arbitrage_trade_setting_long_valid = 0x3331;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order = 0x3332;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order_before = 0x3333;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order_next = 0x3334;
    @StringRes public static final int es_could_arbitrage_trade_setting_success = 0x3335;
    @StringRes public static final int es_could_arbitrage_trade_setting_valid_time = 0x3336;
    @StringRes public static final int es_could_arbitrage_trade_split = 0x3337;
    @StringRes public static final int es_could_arbitrage_trade_tip = 0x3338;
    @StringRes public static final int es_count_of_user = 0x3339;
    @StringRes public static final int es_covered_view_locked = 0x333a;
    @StringRes public static final int es_covered_view_title = 0x333b;
    @StringRes public static final int es_covered_view_unLocked = 0x333c;
    @StringRes public static final int es_create_time = 0x333d;
    @StringRes public static final int es_custom_message_dialog_confirm = 0x333e;
    @StringRes public static final int es_custom_message_dialog_last = 0x333f;
    @StringRes public static final int es_custom_message_dialog_next = 0x3340;
    @StringRes public static final int es_custom_update_dialog_cancel = 0x3341;
    @StringRes public static final int es_custom_update_dialog_download_and_update = 0x3342;
    @StringRes public static final int es_custom_update_dialog_have_new_version = 0x3343;
    @StringRes public static final int es_custom_update_dialog_is_need_update_new_version = 0x3344;
    @StringRes public static final int es_custom_update_dialog_turn_to_weixin = 0x3345;
    @StringRes public static final int es_custom_weixin_dialog_cancel = 0x3346;
    /**
     * The four es_data_login_sms_dialog_ entries sit next to each other with values 0x3347 to
     * 0x334a. Code that picks one by name is unaffected by where the others fall.
     */
    @StringRes public static final int es_data_login_sms_dialog_mail = 0x3347;
    @StringRes public static final int es_data_login_sms_dialog_phone = 0x3348;
    @StringRes public static final int es_data_login_sms_dialog_totp = 0x3349;
    @StringRes public static final int es_data_login_sms_dialog_wechat = 0x334a;
    @StringRes public static final int es_delegation_title = 0x334b;
    @StringRes public static final int es_delete_all_report = 0x334c;
    @StringRes public static final int es_designated_price_stop_loss = 0x334d;
    @StringRes public static final int es_designated_price_stop_profit = 0x334e;
    @StringRes public static final int es_draw_warn_out_range_down = 0x334f;
    @StringRes public static final int es_draw_warn_out_range_up = 0x3350;
    @StringRes public static final int es_drop_down_to_show_more = 0x3351;
    @StringRes public static final int es_during_check = 0x3352;
    @StringRes public static final int es_edda_apply_right_now = 0x3353;
    @StringRes public static final int es_edda_auth_submit_success_and_wait = 0x3354;
    @StringRes public static final int es_edda_authorize_apply = 0x3355;
    @StringRes public static final int es_edda_authorize_apply_long_tip = 0x3356;
    @StringRes public static final int es_edda_bank_SCB_need_customize_money = 0x3357;
    @StringRes public static final int es_edda_bank_no_support_chinese_id = 0x3358;
    @StringRes public static final int es_edda_cash_record_title = 0x3359;
    @StringRes public static final int es_edda_cash_submit_success_and_wait = 0x335a;
    @StringRes public static final int es_edda_chose_bank_code_tip = 0x335b;
    @StringRes public static final int es_edda_chose_name_tip = 0x335c;
    @StringRes public static final int es_edda_connect_company_for_eng_name = 0x335d;
    @StringRes public static final int es_edda_currency_type = 0x335e;
    @StringRes public static final int es_edda_currency_type_cnh = 0x335f;
    @StringRes public static final int es_edda_currency_type_hkd = 0x3360;
    @StringRes public static final int es_edda_currency_type_yuan = 0x3361;
    @StringRes public static final int es_edda_dialog_account = 0x3362;
    @StringRes public static final int es_edda_dialog_direct_payment = 0x3363;
    @StringRes public static final int es_edda_dialog_input_title = 0x3364;
    @StringRes public static final int es_edda_dialog_money_account = 0x3365;
    @StringRes public static final int es_edda_dialog_store_number = 0x3366;
    @StringRes public static final int es_edda_dialog_store_way = 0x3367;
    @StringRes public static final int es_edda_electric_direct_pay = 0x3368;
    @StringRes public static final int es_edda_electronic_auth_agreement = 0x3369;
    @StringRes public static final int es_edda_id_card_business_registration = 0x336a;
    @StringRes public static final int es_edda_id_card_china_id = 0x336b;
    @StringRes public static final int es_edda_id_card_company = 0x336c;
    @StringRes public static final int es_edda_id_card_hongkong_id = 0x336d;
    @StringRes public static final int es_edda_id_card_hongkong_macao_id = 0x336e;
    @StringRes public static final int es_edda_id_card_macao_id = 0x336f;
    @StringRes public static final int es_edda_id_card_others = 0x3370;
    @StringRes public static final int es_edda_id_card_passport = 0x3371;
    @StringRes public static final int es_edda_input_bank_card_id = 0x3372;
    @StringRes public static final int es_edda_input_certificate_id = 0x3373;
    @StringRes public static final int es_edda_input_money_limit_num = 0x3374;
    @StringRes public static final int es_edda_last_bank_id_must_one_two = 0x3375;
    @StringRes public static final int es_edda_limit_time_transfer_account = 0x3376;
    @StringRes public static final int es_edda_minimum_transfer_amount = 0x3377;
    @StringRes public static final int es_edda_quick_in_money = 0x3378;
    @StringRes public static final int es_edda_read_and_agree = 0x3379;
    @StringRes public static final int es_edda_read_and_agree_edda_please = 0x337a;
    @StringRes public static final int es_edda_reply_record_title = 0x337b;
    /**
     * The es_edda_rsp_ entries run from 0x337c to 0x3383 in name order. Their numeric order
     * follows the alphabet, not any order of states, so code should not compare these values to
     * rank states.
     */
    @StringRes public static final int es_edda_rsp_money_state_adjust = 0x337c;
    @StringRes public static final int es_edda_rsp_money_state_in = 0x337d;
    @StringRes public static final int es_edda_rsp_money_state_out = 0x337e;
    @StringRes public static final int es_edda_rsp_send_state_wait = 0x337f;
    @StringRes public static final int es_edda_rsp_send_state_wait_failed = 0x3380;
    @StringRes public static final int es_edda_rsp_send_state_wait_pend = 0x3381;
    @StringRes public static final int es_edda_rsp_send_state_wait_send = 0x3382;
    @StringRes public static final int es_edda_rsp_send_state_wait_succeeded = 0x3383;
    @StringRes public static final int es_edda_submit_auth_apply = 0x3384;
    @StringRes public static final int es_edda_submit_error_code_and_num = 0x3385;
    @StringRes public static final int es_edda_submit_limit_transfer_money = 0x3386;
    @StringRes public static final int es_edda_transfer = 0x3387;
    @StringRes public static final int es_edda_transfer_authorize_account = 0x3388;
    @StringRes public static final int es_edda_transfer_authorize_bank = 0x3389;
    @StringRes public static final int es_edda_transfer_bank_account_name = 0x338a;
    @StringRes public static final int es_edda_transfer_every_limit = 0x338b;
    @StringRes public static final int es_edda_transfer_id_card_number = 0x338c;
    @StringRes public static final int es_edda_transfer_id_card_type = 0x338d;
    @StringRes public static final int es_edda_transfer_limit_money_num = 0x338e;
    @StringRes public static final int es_edda_transfer_long_tip = 0x338f;
    @StringRes public static final int es_edda_transfer_money_number = 0x3390;
    @StringRes public static final int es_edda_transfer_no_limit = 0x3391;
    @StringRes public static final int es_edda_transfer_out_account = 0x3392;
    @StringRes public static final int es_edda_transfer_out_bank = 0x3393;
    @StringRes public static final int es_entrusted_price_must_be_integral_multiple = 0x3394;
    @StringRes public static final int es_entrusted_price_must_bigger_than_zero = 0x3395;
    @StringRes public static final int es_es_tradeNotify_arrive = 0x3396;
    @StringRes public static final int es_es_tradeNotify_trigger_start_market = 0x3397;
    @StringRes public static final int es_fail_to_get_access_address = 0x3398;
    @StringRes public static final int es_finger_printer_warning_activity_cancel = 0x3399;
    @StringRes public static final int es_finger_printer_warning_activity_confirm = 0x339a;
    @StringRes public static final int es_finger_printer_warning_activity_title = 0x339b;
    @StringRes public static final int es_fragment_favorite_add_favorite = 0x339c;
    @StringRes public static final int es_fragment_favorite_cancel = 0x339d;
    @StringRes public static final int es_fragment_favorite_contract_name = 0x339e;
    @StringRes public static final int es_fragment_favorite_drag = 0x339f;
    @StringRes public static final int es_fragment_favorite_exchange_main = 0x33a0;
    @StringRes public static final int es_fragment_favorite_no_favorite = 0x33a1;
    @StringRes public static final int es_fragment_favorite_search = 0x33a2;
    @StringRes public static final int es_fragment_favorite_select = 0x33a3;
    @StringRes public static final int es_fragment_favorite_setting = 0x33a4;
    @StringRes public static final int es_fragment_favorite_title = 0x33a5;
    @StringRes public static final int es_fragment_favorite_top = 0x33a6;
    @StringRes public static final int es_fragment_funds_commodity = 0x33a7;
    @StringRes public static final int es_fragment_funds_commodity_in = 0x33a8;
    @StringRes public static final int es_fragment_funds_commodity_out = 0x33a9;
    @StringRes public static final int es_fragment_funds_contract_in_or_out = 0x33aa;
    @StringRes public static final int es_fragment_funds_in_title = 0x33ab;
    @StringRes public static final int es_fragment_funds_out_title = 0x33ac;
    @StringRes public static final int es_fragment_funds_plate_in = 0x33ad;
    @StringRes public static final int es_fragment_funds_plate_out = 0x33ae;
    @StringRes public static final int es_fragment_funds_title = 0x33af;
    /**
     * This entry and es_fragment_option_open_price_today have different values. Swapping one for
     * the other changes which text is looked up, even though the names read alike.
     */
    @StringRes public static final int es_fragment_open_price_today = 0x33b0;
    @StringRes public static final int es_fragment_option_buy_amount = 0x33b1;
    @StringRes public static final int es_fragment_option_buy_price = 0x33b2;
    @StringRes public static final int es_fragment_option_c_strike_price_p = 0x33b3;
    @StringRes public static final int es_fragment_option_change = 0x33b4;
    @StringRes public static final int es_fragment_option_closing_price_yesterday = 0x33b5;
    @StringRes public static final int es_fragment_option_delta = 0x33b6;
    @StringRes public static final int es_fragment_option_gamma = 0x33b7;
    @StringRes public static final int es_fragment_option_hold_position = 0x33b8;
    @StringRes public static final int es_fragment_option_implied_volatility = 0x33b9;
    @StringRes public static final int es_fragment_option_intrinsic_value = 0x33ba;
    /**
     * es_fragment_option_last and es_fragment_option_last_price are separate entries with values
     * 0x33bb and 0x33bc. A value one higher or lower than intended selects the neighbouring string
     * without any error.
     */
    @StringRes public static final int es_fragment_option_last = 0x33bb;
    @StringRes public static final int es_fragment_option_last_price = 0x33bc;
    @StringRes public static final int es_fragment_option_newvol = 0x33bd;
    @StringRes public static final int es_fragment_option_offer_to_buy = 0x33be;
    @StringRes public static final int es_fragment_option_offer_to_sell = 0x33bf;
    @StringRes public static final int es_fragment_option_open_price_today = 0x33c0;
    @StringRes public static final int es_fragment_option_position_yesterday = 0x33c1;
    @StringRes public static final int es_fragment_option_rho = 0x33c2;
    @StringRes public static final int es_fragment_option_sell_amount = 0x33c3;
    @StringRes public static final int es_fragment_option_sell_price = 0x33c4;
    @StringRes public static final int es_fragment_option_settle = 0x33c5;
    @StringRes public static final int es_fragment_option_settle_price = 0x33c6;
    @StringRes public static final int es_fragment_option_settle_price_yesterday = 0x33c7;
    @StringRes public static final int es_fragment_option_strike_price = 0x33c8;
    @StringRes public static final int es_fragment_option_theta = 0x33c9;
    @StringRes public static final int es_fragment_option_thory_price = 0x33ca;
    @StringRes public static final int es_fragment_option_time_value = 0x33cb;
    @StringRes public static final int es_fragment_option_turnover = 0x33cc;
    @StringRes public static final int es_fragment_option_turnover_ratio = 0x33cd;
    @StringRes public static final int es_fragment_option_turnover_ratio_diff = 0x33ce;
    @StringRes public static final int es_fragment_option_up_and_down = 0x33cf;
    @StringRes public static final int es_fragment_option_vega = 0x33d0;
    @StringRes public static final int es_guomi_about_cert_manager = 0x33d1;
    @StringRes public static final int es_guomi_about_cert_manager_child_apply_delay = 0x33d2;
    @StringRes public static final int es_guomi_about_cert_manager_child_delete_cert = 0x33d3;
    @StringRes public static final int es_guomi_about_cert_manager_title_apply_date = 0x33d4;
    @StringRes public static final int es_guomi_about_cert_manager_title_cert_id = 0x33d5;
    @StringRes public static final int es_guomi_about_cert_manager_title_cert_mechanism = 0x33d6;
    @StringRes public static final int es_guomi_about_cert_manager_title_local_cert = 0x33d7;
    @StringRes public static final int es_guomi_about_cert_manager_title_valid_date = 0x33d8;
    @StringRes public static final int es_guomi_about_reset_pin = 0x33d9;
    @StringRes public static final int es_half_year = 0x33da;
    @StringRes public static final int es_has_been_added_favorite = 0x33db;
    @StringRes public static final int es_hide_quote = 0x33dc;
    @StringRes public static final int es_high_low_inventory = 0x33dd;
    @StringRes public static final int es_high_low_match_price = 0x33de;
    @StringRes public static final int es_icon_about_new = 0x33df;
    @StringRes public static final int es_icon_about_tc_news = 0x33e0;
    @StringRes public static final int es_icon_about_tc_news_close = 0x33e1;
    @StringRes public static final int es_icon_about_trade_new = 0x33e2;
    @StringRes public static final int es_icon_add_condition_list = 0x33e3;
    @StringRes public static final int es_icon_all_read = 0x33e4;
    /**
     * The es_icon_analysis_ entries occupy 0x33e5 to 0x33f3, fifteen consecutive values. Because
     * each is looked up by its own constant, inserting a name elsewhere in the list leaves these
     * references unaffected.
     */
    @StringRes public static final int es_icon_analysis_arrow = 0x33e5;
    @StringRes public static final int es_icon_analysis_channel = 0x33e6;
    @StringRes public static final int es_icon_analysis_dimension = 0x33e7;
    @StringRes public static final int es_icon_analysis_fibonacci = 0x33e8;
    @StringRes public static final int es_icon_analysis_fold = 0x33e9;
    @StringRes public static final int es_icon_analysis_gold_rate = 0x33ea;
    @StringRes public static final int es_icon_analysis_horizontal = 0x33eb;
    @StringRes public static final int es_icon_analysis_percent = 0x33ec;
    @StringRes public static final int es_icon_analysis_period = 0x33ed;
    @StringRes public static final int es_icon_analysis_price_difference_ruler = 0x33ee;
    @StringRes public static final int es_icon_analysis_rectangle = 0x33ef;
    @StringRes public static final int es_icon_analysis_sine = 0x33f0;
    @StringRes public static final int es_icon_analysis_time_ruler = 0x33f1;
    @StringRes public static final int es_icon_analysis_trend = 0x33f2;
    @StringRes public static final int es_icon_analysis_wave_ruler = 0x33f3;
    @StringRes public static final int es_icon_area_count = 0x33f4;
    @StringRes public static final int es_icon_arrow_down = 0x33f5;
    @StringRes public static final int es_icon_arrow_left = 0x33f6;
    @StringRes public static final int es_icon_arrow_right = 0x33f7;
    @StringRes public static final int es_icon_arrow_up = 0x33f8;
    @StringRes public static final int es_icon_ask = 0x33f9;
    @StringRes public static final int es_icon_bell = 0x33fa;
    @StringRes public static final int es_icon_break = 0x33fb;
    @StringRes public static final int es_icon_calendar = 0x33fc;
    @StringRes public static final int es_icon_champion = 0x33fd;
    @StringRes public static final int es_icon_champion_list = 0x33fe;
    @StringRes public static final int es_icon_champion_trend_review = 0x33ff;
    /**
     * Crossing from 0x33ff to 0x3400 follows the same plus-one step as every other entry. Code
     * that stores these ids must therefore hold the full int, not a single byte.
     */
    @StringRes public static final int es_icon_chart_setting_new = 0x3400;
    @StringRes public static final int es_icon_check = 0x3401;
    @StringRes public static final int es_icon_chosen_cloud = 0x3402;

        /*
         * Holds compile-time int constants, grouped under nested classes named after Android resource
         * types, so code outside can refer to string resources by name. Each field is a constant
         * expression. The compiler copies its value into every class that reads it, so a changed value
         * only reaches callers after they are recompiled too.
         */
        /*
         * The lowercase class name follows the Android resource-type convention, so a reference reads
         * as R2.string.<name>. Because the fields are constants, they can be used where Java needs a
         * constant, such as switch case labels and annotation arguments.
         */

        /**
         * The values run in steps of exactly one in the order the names are listed. From
         * 0x00003403 here to 0x00003533 on the last entry, 0x3533 - 0x3403 = 0x130 = 304, which
         * gives 305 distinct ids for 305 names. No two fields in this class share a value. A
         * duplicate would make two names resolve to the same string. A case label reusing one
         * would no longer compile inside a single switch.
         */
        @StringRes public final static int es_icon_chosen_search               	= 	0x00003403;
        @StringRes public final static int es_icon_chosen_setting              	= 	0x00003404;
        @StringRes public final static int es_icon_click_order                 	= 	0x00003405;
        @StringRes public final static int es_icon_close                       	= 	0x00003406;
        @StringRes public final static int es_icon_cloud_arbitrage             	= 	0x00003407;
        @StringRes public final static int es_icon_cloud_person                	= 	0x00003408;
        @StringRes public final static int es_icon_collapse                    	= 	0x00003409;
        @StringRes public final static int es_icon_common_index                	= 	0x0000340a;
        @StringRes public final static int es_icon_condition_order_add         	= 	0x0000340b;
        /**
         * Names are listed in plain character order, with '_' compared by its character code. That
         * is why "filltriggered" comes before "filltriggered_new", and both come before "history".
         * The column spacing varies from line to line and carries no meaning.
         */
        @StringRes public final static int es_icon_condition_order_filltriggered      = 	0x0000340c;
        @StringRes public final static int es_icon_condition_order_filltriggered_new  = 	0x0000340d;
        @StringRes public final static int es_icon_condition_order_history          	= 	0x0000340e;
        @StringRes public final static int es_icon_condition_order_triggering          = 	0x0000340f;
        @StringRes public final static int es_icon_delete                 	= 	0x00003410;
        @StringRes public final static int es_icon_delete_close              = 	0x00003411;
        @StringRes public final static int es_icon_dialog_bottom_close     	= 	0x00003412;
        @StringRes public final static int es_icon_draw_line                   	= 	0x00003413;
        @StringRes public final static int es_icon_draw_line_compress          	= 	0x00003414;
        @StringRes public final static int es_icon_draw_line_expand          	= 	0x00003415;
        @StringRes public final static int es_icon_draw_line_monitor           	= 	0x00003416;
        @StringRes public final static int es_icon_draw_line_order             	= 	0x00003417;
        @StringRes public final static int es_icon_draw_line_point             	= 	0x00003418;
        @StringRes public final static int es_icon_dustbin               	= 	0x00003419;
        @StringRes public final static int es_icon_exchange_main               	= 	0x0000341a;
        @StringRes public final static int es_icon_exit_full_screen          	= 	0x0000341b;
        @StringRes public final static int es_icon_expend                 	= 	0x0000341c;
        @StringRes public final static int es_icon_f10                            	= 	0x0000341d;
        @StringRes public final static int es_icon_favorite_add              = 	0x0000341e;
        @StringRes public final static int es_icon_favorite_cancel             	= 	0x0000341f;
        @StringRes public final static int es_icon_favorite_cloud             	= 	0x00003420;
        @StringRes public final static int es_icon_favorite_edit_drag          	= 	0x00003421;
        @StringRes public final static int es_icon_favorite_edit_top          	= 	0x00003422;
        @StringRes public final static int es_icon_favorite_empty          	= 	0x00003423;
        @StringRes public final static int es_icon_favorite_empty_dark_new          	= 	0x00003424;
        @StringRes public final static int es_icon_favorite_empty_light_new          	= 	0x00003425;
        @StringRes public final static int es_icon_favorite_remove             	= 	0x00003426;
        @StringRes public final static int es_icon_fresh             	= 	0x00003427;
        @StringRes public final static int es_icon_full_screen          	= 	0x00003428;
        @StringRes public final static int es_icon_garbage_favorite           	= 	0x00003429;
        @StringRes public final static int es_icon_import_favorite_contract           	= 	0x0000342a;
        @StringRes public final static int es_icon_in_draw_line_order           	= 	0x0000342b;
        @StringRes public final static int es_icon_keyboard_back               	= 	0x0000342c;
        @StringRes public final static int es_icon_keyboard_check              	= 	0x0000342d;
        @StringRes public final static int es_icon_keyboard_close              	= 	0x0000342e;
        @StringRes public final static int es_icon_keyboard_letter_up          	= 	0x0000342f;
        @StringRes public final static int es_icon_keyboard_minus              	= 	0x00003430;
        @StringRes public final static int es_icon_keyboard_plus               	= 	0x00003431;
        @StringRes public final static int es_icon_keyboard_pull               	= 	0x00003432;
        @StringRes public final static int es_icon_keyboard_uncheck            	= 	0x00003433;
        @StringRes public final static int es_icon_kline                       	= 	0x00003434;
        @StringRes public final static int es_icon_kline_down                  	= 	0x00003435;
        @StringRes public final static int es_icon_kline_left                  	= 	0x00003436;
        @StringRes public final static int es_icon_kline_price_down            	= 	0x00003437;
        @StringRes public final static int es_icon_kline_price_up              	= 	0x00003438;
        @StringRes public final static int es_icon_kline_right                 	= 	0x00003439;
        @StringRes public final static int es_icon_kline_trade                 	= 	0x0000343a;
        @StringRes public final static int es_icon_kline_up                    	= 	0x0000343b;
        @StringRes public final static int es_icon_landscape                   	= 	0x0000343c;
        @StringRes public final static int es_icon_link                        	= 	0x0000343d;
        @StringRes public final static int es_icon_lock                        	= 	0x0000343e;
        @StringRes public final static int es_icon_login_close                	= 	0x0000343f;
        @StringRes public final static int es_icon_lpage                       	= 	0x00003440;
        @StringRes public final static int es_icon_main_notice                	= 	0x00003441;
        @StringRes public final static int es_icon_mall                        	= 	0x00003442;
        @StringRes public final static int es_icon_manage                      	= 	0x00003443;
        /**
         * Suffixes such as "_new" are part of the name and are sorted like any other characters.
         * This entry therefore comes between "manage" and "min_day", not next to other "_new"
         * names.
         */
        @StringRes public final static int es_icon_message_new                  = 	0x00003444;
        @StringRes public final static int es_icon_min_day                     	= 	0x00003445;
        @StringRes public final static int es_icon_min_year                    	= 	0x00003446;
        @StringRes public final static int es_icon_multi_bigger                	= 	0x00003447;
        @StringRes public final static int es_icon_multi_chosen                	= 	0x00003448;
        @StringRes public final static int es_icon_multi_invest                	= 	0x00003449;
        @StringRes public final static int es_icon_multi_smaller               	= 	0x0000344a;
        @StringRes public final static int es_icon_multi_split                 	= 	0x0000344b;
        @StringRes public final static int es_icon_multi_union                 	= 	0x0000344c;
        @StringRes public final static int es_icon_multiple_accounts_new      	= 	0x0000344d;
        @StringRes public final static int es_icon_new_kline_bet               	= 	0x0000344e;
        @StringRes public final static int es_icon_new_kline_min               	= 	0x0000344f;
        @StringRes public final static int es_icon_new_kline_new               	= 	0x00003450;
        @StringRes public final static int es_icon_new_stock                   	= 	0x00003451;
        @StringRes public final static int es_icon_new_warning                 	= 	0x00003452;
        @StringRes public final static int es_icon_news_to_share               	= 	0x00003453;
        @StringRes public final static int es_icon_next                   	= 	0x00003454;
        @StringRes public final static int es_icon_not_optional               	= 	0x00003455;
        @StringRes public final static int es_icon_open_account_new           	= 	0x00003456;
        @StringRes public final static int es_icon_option_tactic               	= 	0x00003457;
        @StringRes public final static int es_icon_option_tactic_bear_call_spread      	= 	0x00003458;
        @StringRes public final static int es_icon_option_tactic_bear_put_spread      	= 	0x00003459;
        @StringRes public final static int es_icon_option_tactic_bull_call_spread      	= 	0x0000345a;
        @StringRes public final static int es_icon_option_tactic_bull_put_spread      	= 	0x0000345b;
        @StringRes public final static int es_icon_option_tactic_buy_call      	= 	0x0000345c;
        @StringRes public final static int es_icon_option_tactic_buy_put       	= 	0x0000345d;
        @StringRes public final static int es_icon_option_tactic_buy_straddle  	= 	0x0000345e;
        @StringRes public final static int es_icon_option_tactic_buy_strangle  	= 	0x0000345f;
        @StringRes public final static int es_icon_option_tactic_introduction  	= 	0x00003460;
        @StringRes public final static int es_icon_option_tactic_sell_call     	= 	0x00003461;
        @StringRes public final static int es_icon_option_tactic_sell_put      	= 	0x00003462;
        @StringRes public final static int es_icon_option_tactic_sell_straddle 	= 	0x00003463;
        @StringRes public final static int es_icon_option_tactic_sell_strangle 	= 	0x00003464;
        @StringRes public final static int es_icon_option_volatility_time      	= 	0x00003465;
        @StringRes public final static int es_icon_people                      	= 	0x00003466;
        @StringRes public final static int es_icon_portrait                    	= 	0x00003467;
        @StringRes public final static int es_icon_pre                         	= 	0x00003468;
        @StringRes public final static int es_icon_price_cloud                 	= 	0x00003469;
        @StringRes public final static int es_icon_quote_commodity             	= 	0x0000346a;
        @StringRes public final static int es_icon_quote_login_new         	    = 	0x0000346b;
        @StringRes public final static int es_icon_quote_warning               	= 	0x0000346c;
        @StringRes public final static int es_icon_re_create_report            	= 	0x0000346d;
        @StringRes public final static int es_icon_refresh                     	= 	0x0000346e;
        @StringRes public final static int es_icon_reversal                    	= 	0x0000346f;
        @StringRes public final static int es_icon_reverse                     	= 	0x00003470;
        @StringRes public final static int es_icon_search_favorite_add         	= 	0x00003471;
        @StringRes public final static int es_icon_search_favorite_delete      	= 	0x00003472;
        /**
         * "setting" sorts after "search_favorite_delete" because "sea" < "set". All of the
         * "setting_" names follow in a block. If a name is added inside this block and the pattern
         * is kept, every later value moves up by one. Any caller compiled against the old numbers
         * would then point at a different string until it is rebuilt.
         */
        @StringRes public final static int es_icon_setting             	        = 	0x00003473;
        @StringRes public final static int es_icon_setting_about           	    = 	0x00003474;
        @StringRes public final static int es_icon_setting_account            	= 	0x00003475;
        @StringRes public final static int es_icon_setting_chart               	= 	0x00003476;
        @StringRes public final static int es_icon_setting_condition            = 	0x00003477;
        @StringRes public final static int es_icon_setting_login_estar         	= 	0x00003478;
        @StringRes public final static int es_icon_setting_message             	= 	0x00003479;
        @StringRes public final static int es_icon_setting_message_empty       	= 	0x0000347a;
        @StringRes public final static int es_icon_setting_modify_pwd          	= 	0x0000347b;
        @StringRes public final static int es_icon_setting_new                  = 	0x0000347c;
        @StringRes public final static int es_icon_setting_qry_bill                 = 	0x0000347d;
        @StringRes public final static int es_icon_setting_sdk             	    	= 	0x0000347e;
        @StringRes public final static int es_icon_setting_storage          		= 	0x0000347f;
        @StringRes public final static int es_icon_setting_switch_skin          	= 	0x00003480;
        @StringRes public final static int es_icon_setting_trade                =   0x00003481;
        @StringRes public final static int es_icon_setting_trade_log            = 	0x00003482;
        @StringRes public final static int es_icon_setting_translate            = 	0x00003483;
        @StringRes public final static int es_icon_share              	        = 	0x00003484;
        @StringRes public final static int es_icon_shield              	        = 	0x00003485;
        @StringRes public final static int es_icon_shock              	        = 	0x00003486;
        @StringRes public final static int es_icon_skin_new              	     	= 	0x00003487;
        @StringRes public final static int es_icon_sort_down                   	= 	0x00003488;
        @StringRes public final static int es_icon_sort_favorite               	= 	0x00003489;
        @StringRes public final static int es_icon_sort_quote                  	= 	0x0000348a;
        @StringRes public final static int es_icon_sort_up                     	= 	0x0000348b;
        @StringRes public final static int es_icon_sound               	        = 	0x0000348c;
        @StringRes public final static int es_icon_strategy_trade_new          	= 	0x0000348d;
        @StringRes public final static int es_icon_succession                  	= 	0x0000348e;
        @StringRes public final static int es_icon_tab_favorite                	= 	0x0000348f;
        @StringRes public final static int es_icon_tab_favorite_click          	= 	0x00003490;
        @StringRes public final static int es_icon_tab_news                     = 	0x00003491;
        @StringRes public final static int es_icon_tab_news_click               = 	0x00003492;
        @StringRes public final static int es_icon_tab_option                   = 	0x00003493;
        @StringRes public final static int es_icon_tab_option_click             = 	0x00003494;
        /**
         * "click_new" comes before "new" because 'c' < 'n'. That puts each "_click_new" entry
         * ahead of the matching "_new" entry, and the same applies to the trade tab entries below.
         */
        @StringRes public final static int es_icon_tab_option_click_new         = 	0x00003495;
        @StringRes public final static int es_icon_tab_option_new               = 	0x00003496;
        @StringRes public final static int es_icon_tab_quote                   	= 	0x00003497;
        @StringRes public final static int es_icon_tab_quote_click             	= 	0x00003498;
        @StringRes public final static int es_icon_tab_trade                   	= 	0x00003499;
        @StringRes public final static int es_icon_tab_trade_click             	= 	0x0000349a;
        @StringRes public final static int es_icon_tab_trade_click_new              = 	0x0000349b;
        @StringRes public final static int es_icon_tab_trade_new               	= 	0x0000349c;
        @StringRes public final static int es_icon_tips_info                   	= 	0x0000349d;
        @StringRes public final static int es_icon_toolbar_back                	= 	0x0000349e;
        @StringRes public final static int es_icon_toolbar_edit                	= 	0x0000349f;
        @StringRes public final static int es_icon_toolbar_multi_kline_double   = 	0x000034a0;
        @StringRes public final static int es_icon_toolbar_multi_kline_single   = 	0x000034a1;
        @StringRes public final static int es_icon_toolbar_plate_option                  = 	0x000034a2;
        @StringRes public final static int es_icon_toolbar_plate_option_new              = 	0x000034a3;
        @StringRes public final static int es_icon_toolbar_search             	= 	0x000034a4;
        @StringRes public final static int es_icon_toolbar_setting             	= 	0x000034a5;
        @StringRes public final static int es_icon_top_favorite               	= 	0x000034a6;
        @StringRes public final static int es_icon_tpage               = 	0x000034a7;
        @StringRes public final static int es_icon_trade_bet_checked                 = 	0x000034a8;
        @StringRes public final static int es_icon_trade_bet_kline                 = 	0x000034a9;
        @StringRes public final static int es_icon_trade_bet_min                 = 	0x000034aa;
        @StringRes public final static int es_icon_trade_bet_pannel                 = 	0x000034ab;
        @StringRes public final static int es_icon_trade_bet_uncheck                 = 	0x000034ac;
        @StringRes public final static int es_icon_trade_buy_sell_fast_close                 = 	0x000034ad;
        @StringRes public final static int es_icon_trade_buy_sell_fast_open                 = 	0x000034ae;
        @StringRes public final static int es_icon_trade_money_detail_more                 = 	0x000034af;
        @StringRes public final static int es_icon_trade_sender_hint                 = 	0x000034b0;
        @StringRes public final static int es_icon_tradelog_empty               	= 	0x000034b1;
        @StringRes public final static int es_icon_triangle_suffix              = 	0x000034b2;
        @StringRes public final static int es_icon_unlock                     	= 	0x000034b3;
        @StringRes public final static int es_icon_user_feedback                = 	0x000034b4;
        @StringRes public final static int es_icon_warning                     	= 	0x000034b5;
        /**
         * After the "es_icon_" block ends, the order continues with "es_if_" because 'c' < 'f' at
         * the fifth character. The ids keep counting up with no gap, going from 0x000034b5 to
         * 0x000034b6.
         */
        @StringRes public final static int es_if_confirm_consider_follow_up     = 	0x000034b6;
        /**
         * Whitespace around '=' does not affect the value. The tight spacing on this line is only
         * layout.
         */
        @StringRes public final static int es_image_selector_limit_of_img_error= 	0x000034b7;
        @StringRes public final static int es_increase_or_decrease              = 	0x000034b8;
        @StringRes public final static int es_index_param_activity_succeed      = 	0x000034b9;
        @StringRes public final static int es_input_please              		= 	0x000034ba;
        @StringRes public final static int es_integer_keyboard_default_tip              		= 	0x000034bb;
        @StringRes public final static int es_integer_keyboard_range_toast              		= 	0x000034bc;
        @StringRes public final static int es_integer_keyboard_secure_keyboard_title              		= 	0x000034bd;
        @StringRes public final static int es_integer_keyboard_tip_greater_than_or_equal_to              		= 	0x000034be;
        @StringRes public final static int es_integer_keyboard_tip_range              		= 	0x000034bf;
        @StringRes public final static int es_integer_keyboard_unit_text              		= 	0x000034c0;
        @StringRes public final static int es_invol              		                    = 	0x000034c1;
        @StringRes public final static int es_item_cloud_triggered_conditional_order_tv_error_text              		= 	0x000034c2;
        /**
         * The "es_kline_" names start here and continue to the end of the class, still one id
         * apart. These lines drop the aligned layout but use the same declaration form.
         */
        @StringRes public final static int es_kline_activity_add_condition_order = 0x000034c3;
        @StringRes public final static int es_kline_activity_add_price_warn_monitor = 0x000034c4;
        /**
         * In character order, upper-case letters come before lower-case ones. So "Ask", "Ask_qty",
         * "Bid", "Bid_qty", "Chg", "OI", "TotalAsk" and "TotalBid" all come before "chg_per",
         * "high" and the other lower-case names in this group. A value found by counting from the
         * start of this group only holds if that ordering is preserved.
         */
        @StringRes public final static int es_kline_activity_bet_dialog_Ask = 0x000034c5;
        @StringRes public final static int es_kline_activity_bet_dialog_Ask_qty = 0x000034c6;
        @StringRes public final static int es_kline_activity_bet_dialog_Bid = 0x000034c7;
        @StringRes public final static int es_kline_activity_bet_dialog_Bid_qty = 0x000034c8;
        @StringRes public final static int es_kline_activity_bet_dialog_Chg = 0x000034c9;
        @StringRes public final static int es_kline_activity_bet_dialog_OI = 0x000034ca;
        @StringRes public final static int es_kline_activity_bet_dialog_TotalAsk = 0x000034cb;
        @StringRes public final static int es_kline_activity_bet_dialog_TotalBid = 0x000034cc;
        @StringRes public final static int es_kline_activity_bet_dialog_chg_per = 0x000034cd;
        @StringRes public final static int es_kline_activity_bet_dialog_high = 0x000034ce;
        @StringRes public final static int es_kline_activity_bet_dialog_lastPrice = 0x000034cf;
        @StringRes public final static int es_kline_activity_bet_dialog_lastVol = 0x000034d0;
        @StringRes public final static int es_kline_activity_bet_dialog_limit_down = 0x000034d1;
        @StringRes public final static int es_kline_activity_bet_dialog_limit_up = 0x000034d2;
        @StringRes public final static int es_kline_activity_bet_dialog_low = 0x000034d3;
        @StringRes public final static int es_kline_activity_bet_dialog_name = 0x000034d4;
        @StringRes public final static int es_kline_activity_bet_dialog_open = 0x000034d5;
        @StringRes public final static int es_kline_activity_bet_dialog_prior_settle = 0x000034d6;
        @StringRes public final static int es_kline_activity_bet_dialog_volume = 0x000034d7;
        @StringRes public final static int es_kline_activity_no_contract = 0x000034d8;
        @StringRes public final static int es_kline_activity_price_warn_connect_fail = 0x000034d9;
        @StringRes public final static int es_kline_activity_price_warn_disconnect_server = 0x000034da;
        @StringRes public final static int es_kline_activity_price_warn_monitor = 0x000034db;
        @StringRes public final static int es_kline_activity_price_warn_news = 0x000034dc;
        @StringRes public final static int es_kline_activity_price_warn_news_close = 0x000034dd;
        @StringRes public final static int es_kline_activity_price_warn_news_open = 0x000034de;
        @StringRes public final static int es_kline_activity_price_warn_search = 0x000034df;
        /**
         * The "area_count" names are grouped by prefix and then sorted by the rest of the name, so
         * "average_price" leads and "warehouse_difference" comes last. Their ids run from
         * 0x000034e0 to 0x000034ea, which is eleven consecutive values.
         */
        @StringRes public final static int es_kline_area_count_average_price = 0x000034e0;
        @StringRes public final static int es_kline_area_count_bottom_price = 0x000034e1;
        @StringRes public final static int es_kline_area_count_change_hands = 0x000034e2;
        @StringRes public final static int es_kline_area_count_final_price = 0x000034e3;
        @StringRes public final static int es_kline_area_count_interval_amplitude = 0x000034e4;
        @StringRes public final static int es_kline_area_count_maximum_price = 0x000034e5;
        @StringRes public final static int es_kline_area_count_range_up_and_down = 0x000034e6;
        @StringRes public final static int es_kline_area_count_starting_price = 0x000034e7;
        @StringRes public final static int es_kline_area_count_transaction_volume = 0x000034e8;
        @StringRes public final static int es_kline_area_count_turnover = 0x000034e9;
        @StringRes public final static int es_kline_area_count_warehouse_difference = 0x000034ea;
        @StringRes public final static int es_kline_bottom_draw_line = 0x000034eb;
        @StringRes public final static int es_kline_bottom_fast_trade = 0x000034ec;
        @StringRes public final static int es_kline_bottom_more_message = 0x000034ed;
        @StringRes public final static int es_kline_bottom_trade = 0x000034ee;
        @StringRes public final static int es_kline_change_draw_line_all_hide = 0x000034ef;
        @StringRes public final static int es_kline_change_draw_line_all_show = 0x000034f0;
        @StringRes public final static int es_kline_change_draw_line_title = 0x000034f1;
        @StringRes public final static int es_kline_choose_kline_index = 0x000034f2;
        @StringRes public final static int es_kline_day_right_plate_configuration = 0x000034f3;
        @StringRes public final static int es_kline_day_view_config_index = 0x000034f4;
        @StringRes public final static int es_kline_day_view_tick = 0x000034f5;
        @StringRes public final static int es_kline_draw_line_has_not_show_line = 0x000034f6;
        @StringRes public final static int es_kline_draw_line_has_re_show_line = 0x000034f7;
        @StringRes public final static int es_kline_draw_line_last_price_zero = 0x000034f8;
        @StringRes public final static int es_kline_draw_line_no_quote_data = 0x000034f9;
        @StringRes public final static int es_kline_draw_line_order_dialog_delete_info = 0x000034fa;
        @StringRes public final static int es_kline_draw_line_order_dialog_info = 0x000034fb;
        @StringRes public final static int es_kline_draw_line_order_dialog_invalid_price_info = 0x000034fc;
        @StringRes public final static int es_kline_draw_line_order_dialog_invalid_price_info_warnning = 0x000034fd;
        @StringRes public final static int es_kline_draw_line_outside = 0x000034fe;
        @StringRes public final static int es_kline_draw_line_please_pick_line = 0x000034ff;
        @StringRes public final static int es_kline_draw_line_spread_contract = 0x00003500;
        @StringRes public final static int es_kline_draw_line_tips = 0x00003501;
        @StringRes public final static int es_kline_draw_warning_delete_success = 0x00003502;
        @StringRes public final static int es_kline_draw_warning_line_add_success_toast = 0x00003503;
        @StringRes public final static int es_kline_draw_warning_line_store_content = 0x00003504;
        @StringRes public final static int es_kline_draw_warning_line_text_down = 0x00003505;
        @StringRes public final static int es_kline_draw_warning_line_text_up = 0x00003506;
        @StringRes public final static int es_kline_draw_warning_no_arbitrage_contract_tip = 0x00003507;
        @StringRes public final static int es_kline_draw_warning_no_store = 0x00003508;
        @StringRes public final static int es_kline_exit_draw_line_info = 0x00003509;
        @StringRes public final static int es_kline_exit_fast_trade_info = 0x0000350a;
        /**
         * The "f10_" names sort after "exit_" because 'e' < 'f' at the start of the name part.
         * Digits sort before letters, but here every name in the group shares "f10_", so only the
         * text after it sets the order.
         */
        @StringRes public final static int es_kline_f10_close_to_delivery = 0x0000350b;
        @StringRes public final static int es_kline_f10_contract_month = 0x0000350c;
        @StringRes public final static int es_kline_f10_contract_target = 0x0000350d;
        @StringRes public final static int es_kline_f10_contract_type = 0x0000350e;
        @StringRes public final static int es_kline_f10_delivery_grade = 0x0000350f;
        @StringRes public final static int es_kline_f10_delivery_method = 0x00003510;
        @StringRes public final static int es_kline_f10_delivery_month = 0x00003511;
        @StringRes public final static int es_kline_f10_delivery_position = 0x00003512;
        @StringRes public final static int es_kline_f10_delivery_time = 0x00003513;
        @StringRes public final static int es_kline_f10_delivery_unit = 0x00003514;
        @StringRes public final static int es_kline_f10_exercise_price = 0x00003515;
        @StringRes public final static int es_kline_f10_exercise_type = 0x00003516;
        @StringRes public final static int es_kline_f10_expire_day = 0x00003517;
        @StringRes public final static int es_kline_f10_last_delivery_day = 0x00003518;
        @StringRes public final static int es_kline_f10_last_trade_day = 0x00003519;
        @StringRes public final static int es_kline_f10_listed_exchange = 0x0000351a;
        @StringRes public final static int es_kline_f10_min_price_change = 0x0000351b;
        @StringRes public final static int es_kline_f10_offer_unit = 0x0000351c;
        @StringRes public final static int es_kline_f10_price_change = 0x0000351d;
        @StringRes public final static int es_kline_f10_price_range = 0x0000351e;
        @StringRes public final static int es_kline_f10_price_tick = 0x0000351f;
        @StringRes public final static int es_kline_f10_price_type = 0x00003520;
        @StringRes public final static int es_kline_f10_trade_code = 0x00003521;
        @StringRes public final static int es_kline_f10_trade_commodity = 0x00003522;
        @StringRes public final static int es_kline_f10_trade_kicker = 0x00003523;
        @StringRes public final static int es_kline_f10_trade_time = 0x00003524;
        @StringRes public final static int es_kline_f10_trade_type = 0x00003525;
        @StringRes public final static int es_kline_f10_trade_unit = 0x00003526;
        @StringRes public final static int es_kline_flash_go_to_three_key = 0x00003527;
        /**
         * Weekday names are sorted by spelling, not by calendar order, so "friday" comes well
         * before "monday". Code that needs the days in week order cannot get it by counting from
         * one of these ids.
         */
        @StringRes public final static int es_kline_friday = 0x00003528;
        @StringRes public final static int es_kline_his_tick_day_after = 0x00003529;
        @StringRes public final static int es_kline_his_tick_day_before = 0x0000352a;
        @StringRes public final static int es_kline_his_tick_title_ave_price = 0x0000352b;
        @StringRes public final static int es_kline_his_tick_title_close_price = 0x0000352c;
        @StringRes public final static int es_kline_min_right_plate_configuration = 0x0000352d;
        @StringRes public final static int es_kline_monday = 0x0000352e;
        /**
         * "no_less_min" comes before "no_more_min" and "no_need_reversal" because "l" < "m" < "n".
         * These three ids are consecutive only because of that spelling order.
         */
        @StringRes public final static int es_kline_no_less_min = 0x0000352f;
        @StringRes public final static int es_kline_no_more_min = 0x00003530;
        @StringRes public final static int es_kline_no_need_reversal = 0x00003531;
        @StringRes public final static int es_kline_period_day = 0x00003532;
        /**
         * This is the highest value in the class, 0x00003533. Ids are assigned by position, so a
         * name appended after this one would get 0x00003534 under the same one-step rule.
         */
        @StringRes public final static int es_kline_period_day_line = 0x00003533;

        /*
         * Holds string resource ids as compile-time constants. Each field is static final int with a
         * literal initializer, so it can be used where Java requires a constant, such as an annotation
         * argument or a switch case label. Its value is also copied into every class that reads it when
         * that class is compiled. Changing a number here has no effect on already compiled callers until
         * they are rebuilt, and renaming a field breaks every reference to the old name.
         */

        /**
         * Each value is exactly one more than the one above it, with no gaps, and the names run in
         * ascending order as listed. The first is 0x00003660 and the last, es_setting_about_trade,
         * is 0x00003784. 0x3784 - 0x3660 = 0x124 = 292 steps, which matches the 293 fields in this
         * class. Because the block is dense, a new entry placed between two others cannot take a
         * value without colliding with an existing field unless everything after it is renumbered.
         * Two fields sharing a value would make a switch over them fail to compile.
         */
        @StringRes
        public static final int es_option_tactic_name_dull_fall_call = 0x00003660;
        @StringRes
        public static final int es_option_tactic_name_dull_fall_put = 0x00003661;
        @StringRes
        public static final int es_option_tactic_name_dull_rise_call = 0x00003662;
        @StringRes
        public static final int es_option_tactic_name_dull_rise_put = 0x00003663;
        @StringRes
        public static final int es_option_tactic_name_dull_strangle = 0x00003664;
        @StringRes
        public static final int es_option_tactic_name_not_fall = 0x00003665;
        @StringRes
        public static final int es_option_tactic_name_not_rise = 0x00003666;
        @StringRes
        public static final int es_option_tactic_name_reversion = 0x00003667;
        @StringRes
        public static final int es_option_tactic_name_transition = 0x00003668;
        @StringRes
        public static final int es_option_tactic_no_price = 0x00003669;
        @StringRes
        public static final int es_option_tactic_profit_unlimit = 0x0000366a;
        @StringRes
        public static final int es_option_tactic_sell = 0x0000366b;
        @StringRes
        public static final int es_option_tactic_strike_price = 0x0000366c;
        @StringRes
        public static final int es_option_tactic_target_contract = 0x0000366d;
        @StringRes
        public static final int es_order_price_not_set = 0x0000366e;
        @StringRes
        public static final int es_outer = 0x0000366f;
        @StringRes
        public static final int es_outer_inner_average = 0x00003670;
        @StringRes
        public static final int es_outer_inner_inventory = 0x00003671;
        @StringRes
        public static final int es_password_warning_errorCode = 0x00003672;
        @StringRes
        public static final int es_period_keyboard_custom = 0x00003673;
        @StringRes
        public static final int es_period_keyboard_day = 0x00003674;
        @StringRes
        public static final int es_period_keyboard_exist = 0x00003675;
        @StringRes
        public static final int es_period_keyboard_hour = 0x00003676;
        @StringRes
        public static final int es_period_keyboard_minute = 0x00003677;
        @StringRes
        public static final int es_period_keyboard_month = 0x00003678;
        @StringRes
        public static final int es_period_keyboard_second = 0x00003679;
        @StringRes
        public static final int es_period_keyboard_tip_text = 0x0000367a;
        @StringRes
        public static final int es_period_keyboard_year = 0x0000367b;
        @StringRes
        public static final int es_period_setting_optional_title = 0x0000367c;
        @StringRes
        public static final int es_permission_app_init_notice_phone_state = 0x0000367d;
        @StringRes
        public static final int es_permission_dialog_close_app = 0x0000367e;
        @StringRes
        public static final int es_permission_dialog_how_setting = 0x0000367f;
        @StringRes
        public static final int es_permission_dialog_login_tip = 0x00003680;
        @StringRes
        public static final int es_permission_dialog_login_title = 0x00003681;
        @StringRes
        public static final int es_permission_dialog_setting = 0x00003682;
        @StringRes
        public static final int es_permission_dialog_setting_title = 0x00003683;
        @StringRes
        public static final int es_permission_login_not_location = 0x00003684;
        @StringRes
        public static final int es_permission_login_not_phone_state = 0x00003685;
        @StringRes
        public static final int es_permission_login_phone_state_location = 0x00003686;
        @StringRes
        public static final int es_permission_storage_tip = 0x00003687;
        @StringRes
        public static final int es_permission_system_alert_tip = 0x00003688;
        @StringRes
        public static final int es_permission_system_alert_tip_miui = 0x00003689;
        /**
         * The picker labels are ids of their own, separate from the es_period_keyboard_* entries
         * above. A screen that shows both sets resolves each through its own id.
         */
        @StringRes
        public static final int es_pickerview_cancel = 0x0000368a;
        @StringRes
        public static final int es_pickerview_day = 0x0000368b;
        @StringRes
        public static final int es_pickerview_hours = 0x0000368c;
        @StringRes
        public static final int es_pickerview_minutes = 0x0000368d;
        @StringRes
        public static final int es_pickerview_month = 0x0000368e;
        @StringRes
        public static final int es_pickerview_quarter = 0x0000368f;
        @StringRes
        public static final int es_pickerview_seconds = 0x00003690;
        @StringRes
        public static final int es_pickerview_submit = 0x00003691;
        @StringRes
        public static final int es_pickerview_year = 0x00003692;
        @StringRes
        public static final int es_place_order_open_position = 0x00003693;
        @StringRes
        public static final int es_place_order_open_position_sell = 0x00003694;
        @StringRes
        public static final int es_please_enter_qty_and_price = 0x00003695;
        @StringRes
        public static final int es_please_input_price_protect_tip = 0x00003696;
        @StringRes
        public static final int es_please_read_and_agree_condition_risk_sheet = 0x00003697;
        @StringRes
        public static final int es_popup_window_chose_account_add_account = 0x00003698;
        @StringRes
        public static final int es_popup_window_chose_account_title = 0x00003699;
        @StringRes
        public static final int es_position = 0x0000369a;
        @StringRes
        public static final int es_position_contract_has_been_added_favorite = 0x0000369b;
        @StringRes
        public static final int es_position_stop_loss_add_break_even = 0x0000369c;
        @StringRes
        public static final int es_position_stop_loss_add_stop_profit = 0x0000369d;
        @StringRes
        public static final int es_position_stop_loss_bar_title = 0x0000369e;
        @StringRes
        public static final int es_position_stop_loss_break_even = 0x0000369f;
        @StringRes
        public static final int es_position_stop_loss_buy = 0x000036a0;
        @StringRes
        public static final int es_position_stop_loss_buy_cover = 0x000036a1;
        @StringRes
        public static final int es_position_stop_loss_float_chace = 0x000036a2;
        @StringRes
        public static final int es_position_stop_loss_float_spread_title = 0x000036a3;
        @StringRes
        public static final int es_position_stop_loss_float_stop_loss = 0x000036a4;
        @StringRes
        public static final int es_position_stop_loss_insert_check_longtime_orderPrice = 0x000036a5;
        @StringRes
        public static final int es_position_stop_loss_insert_check_longtime_triggerPrice = 0x000036a6;
        @StringRes
        public static final int es_position_stop_loss_insert_check_today_orderPrice = 0x000036a7;
        @StringRes
        public static final int es_position_stop_loss_insert_check_today_triggerPrice = 0x000036a8;
        @StringRes
        public static final int es_position_stop_loss_insert_lastprice_zero = 0x000036a9;
        @StringRes
        public static final int es_position_stop_loss_insert_trigger = 0x000036aa;
        @StringRes
        public static final int es_position_stop_loss_insert_trigger2 = 0x000036ab;
        @StringRes
        public static final int es_position_stop_loss_long_position = 0x000036ac;
        @StringRes
        public static final int es_position_stop_loss_lots = 0x000036ad;
        @StringRes
        public static final int es_position_stop_loss_order_insert = 0x000036ae;
        @StringRes
        public static final int es_position_stop_loss_order_price = 0x000036af;
        @StringRes
        public static final int es_position_stop_loss_price_diff_should_not_be_zero = 0x000036b0;
        @StringRes
        public static final int es_position_stop_loss_qty_cant_be_zero = 0x000036b1;
        @StringRes
        public static final int es_position_stop_loss_reminder = 0x000036b2;
        @StringRes
        public static final int es_position_stop_loss_sell = 0x000036b3;
        @StringRes
        public static final int es_position_stop_loss_sell_cover = 0x000036b4;
        @StringRes
        public static final int es_position_stop_loss_short_position = 0x000036b5;
        @StringRes
        public static final int es_position_stop_loss_stop_loss = 0x000036b6;
        @StringRes
        public static final int es_position_stop_loss_stop_loss_price = 0x000036b7;
        @StringRes
        public static final int es_position_stop_loss_stop_loss_price_title = 0x000036b8;
        @StringRes
        public static final int es_position_stop_loss_stop_profit = 0x000036b9;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price = 0x000036ba;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_diff = 0x000036bb;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_diff_title = 0x000036bc;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_title = 0x000036bd;
        @StringRes
        public static final int es_position_stop_loss_trigger_way = 0x000036be;
        @StringRes
        public static final int es_position_structure = 0x000036bf;
        /**
         * The plain and _night tips have different names, so they are two resources rather than
         * one resource with configuration variants. The choice between them is made by the code
         * that picks the field, not by the resource system.
         */
        @StringRes
        public static final int es_position_use_keyboard_tip = 0x000036c0;
        @StringRes
        public static final int es_position_use_keyboard_tip_night = 0x000036c1;
        @StringRes
        public static final int es_postion_stop_loss_add_stop_loss = 0x000036c2;
        @StringRes
        public static final int es_price_can_not_zero_meanwhile = 0x000036c3;
        @StringRes
        public static final int es_price_diff_must_bigger_than_zero = 0x000036c4;
        @StringRes
        public static final int es_price_dot_keyboard_tip = 0x000036c5;
        @StringRes
        public static final int es_price_keyboard_counter = 0x000036c6;
        @StringRes
        public static final int es_price_keyboard_counter_exceed = 0x000036c7;
        @StringRes
        public static final int es_price_keyboard_exceed = 0x000036c8;
        @StringRes
        public static final int es_price_keyboard_exceed_short = 0x000036c9;
        @StringRes
        public static final int es_price_keyboard_latest = 0x000036ca;
        @StringRes
        public static final int es_price_keyboard_latest_drawline = 0x000036cb;
        @StringRes
        public static final int es_price_keyboard_latest_exceed = 0x000036cc;
        @StringRes
        public static final int es_price_keyboard_market = 0x000036cd;
        @StringRes
        public static final int es_price_keyboard_market_drawline = 0x000036ce;
        @StringRes
        public static final int es_price_keyboard_queue = 0x000036cf;
        @StringRes
        public static final int es_price_keyboard_queue_exceed = 0x000036d0;
        @StringRes
        public static final int es_price_protect = 0x000036d1;
        @StringRes
        public static final int es_price_protect_greater_than_zero_tip = 0x000036d2;
        @StringRes
        public static final int es_price_type_activity_notice = 0x000036d3;
        @StringRes
        public static final int es_price_warn_add_title = 0x000036d4;
        @StringRes
        public static final int es_price_warn_dialog_contract_name = 0x000036d5;
        @StringRes
        public static final int es_price_warn_dialog_increase_down = 0x000036d6;
        @StringRes
        public static final int es_price_warn_dialog_increase_up = 0x000036d7;
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_more_than = 0x000036d8;
        /**
         * The _1 and _2 entries are separate ids one apart. Neither field includes the other, so a
         * caller that shows both must reference each one.
         */
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_to_1 = 0x000036d9;
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_to_2 = 0x000036da;
        @StringRes
        public static final int es_price_warn_dialog_price_highest = 0x000036db;
        @StringRes
        public static final int es_price_warn_dialog_price_hold_position_less_than = 0x000036dc;
        @StringRes
        public static final int es_price_warn_dialog_price_hold_position_more_than = 0x000036dd;
        @StringRes
        public static final int es_price_warn_dialog_price_lowesrt = 0x000036de;
        @StringRes
        public static final int es_price_warn_dialog_price_quick_dropped_more_than = 0x000036df;
        @StringRes
        public static final int es_price_warn_dialog_price_quick_rose_more_than = 0x000036e0;
        @StringRes
        public static final int es_price_warn_dialog_price_rose_more_than = 0x000036e1;
        /**
         * As with the dropped_to pair above, _1 and _2 are independent ids. The rose and dropped
         * pairs are not interleaved: the dropped pair comes first, the highest, hold and lowest
         * entries sit between them, and the rose pair follows.
         */
        @StringRes
        public static final int es_price_warn_dialog_price_rose_to_1 = 0x000036e2;
        @StringRes
        public static final int es_price_warn_dialog_price_rose_to_2 = 0x000036e3;
        @StringRes
        public static final int es_price_warn_dialog_price_to_limit_down = 0x000036e4;
        @StringRes
        public static final int es_price_warn_dialog_price_to_limit_up = 0x000036e5;
        @StringRes
        public static final int es_price_warn_dialog_price_turnover_more_than = 0x000036e6;
        @StringRes
        public static final int es_price_warn_dialog_price_vol_more_than = 0x000036e7;
        @StringRes
        public static final int es_price_warn_dialog_title = 0x000036e8;
        @StringRes
        public static final int es_price_warn_insert_check_hight_price = 0x000036e9;
        @StringRes
        public static final int es_price_warn_insert_check_increase_down = 0x000036ea;
        @StringRes
        public static final int es_price_warn_insert_check_increase_up = 0x000036eb;
        @StringRes
        public static final int es_price_warn_insert_check_low_price = 0x000036ec;
        @StringRes
        public static final int es_price_warn_insert_exceed_limit = 0x000036ed;
        @StringRes
        public static final int es_price_warn_insert_is_arbitrage_contract = 0x000036ee;
        @StringRes
        public static final int es_price_warn_nonsupport_contact = 0x000036ef;
        @StringRes
        public static final int es_price_warn_notification_price_increase_down = 0x000036f0;
        @StringRes
        public static final int es_price_warn_notification_price_increase_up = 0x000036f1;
        @StringRes
        public static final int es_price_warn_notification_price_last_vol = 0x000036f2;
        @StringRes
        public static final int es_price_warn_notification_price_limit_down = 0x000036f3;
        @StringRes
        public static final int es_price_warn_notification_price_limit_up = 0x000036f4;
        @StringRes
        public static final int es_price_warn_notification_price_position_down = 0x000036f5;
        @StringRes
        public static final int es_price_warn_notification_price_position_up = 0x000036f6;
        @StringRes
        public static final int es_price_warn_notification_price_speed_down = 0x000036f7;
        @StringRes
        public static final int es_price_warn_notification_price_speed_up = 0x000036f8;
        @StringRes
        public static final int es_price_warn_notification_price_volume = 0x000036f9;
        @StringRes
        public static final int es_price_warn_please_enter_the_price = 0x000036fa;
        @StringRes
        public static final int es_price_warn_please_input_fell = 0x000036fb;
        @StringRes
        public static final int es_price_warn_please_input_open_interest = 0x000036fc;
        @StringRes
        public static final int es_price_warn_please_input_raise = 0x000036fd;
        @StringRes
        public static final int es_price_warn_reach = 0x000036fe;
        @StringRes
        public static final int es_price_warn_setting = 0x000036ff;
        /**
         * The value steps from 0x000036ff to 0x00003700 here. That is still a difference of one,
         * so the rule that each entry follows the previous by one holds across the change in the
         * third hex digit.
         */
        @StringRes
        public static final int es_price_warn_setting_immediately_trigger_tip = 0x00003700;
        @StringRes
        public static final int es_price_warn_settting_success = 0x00003701;
        @StringRes
        public static final int es_profit_and_loss_risk_sheet = 0x00003702;
        @StringRes
        public static final int es_qty_must_greater_than_one = 0x00003703;
        @StringRes
        public static final int es_quota = 0x00003704;
        @StringRes
        public static final int es_quote_activity_favorite_no_select_contract_error = 0x00003705;
        @StringRes
        public static final int es_quote_add_favorite = 0x00003706;
        @StringRes
        public static final int es_quote_add_qty_add = 0x00003707;
        @StringRes
        public static final int es_quote_amplitude = 0x00003708;
        @StringRes
        public static final int es_quote_choose_exchange = 0x00003709;
        @StringRes
        public static final int es_quote_delegate_ratio = 0x0000370a;
        @StringRes
        public static final int es_quote_depsit_fund = 0x0000370b;
        @StringRes
        public static final int es_quote_favorite_add_now = 0x0000370c;
        @StringRes
        public static final int es_quote_favorite_add_success = 0x0000370d;
        @StringRes
        public static final int es_quote_favorite_delete_success = 0x0000370e;
        @StringRes
        public static final int es_quote_favorite_exchange_success = 0x0000370f;
        @StringRes
        public static final int es_quote_favorite_no_favorite = 0x00003710;
        @StringRes
        public static final int es_quote_fragment_cancel_sort = 0x00003711;
        @StringRes
        public static final int es_quote_fragment_commodity_choose = 0x00003712;
        @StringRes
        public static final int es_quote_fragment_delete_favorite = 0x00003713;
        @StringRes
        public static final int es_quote_fragment_double_buy_sell_price = 0x00003714;
        @StringRes
        public static final int es_quote_fragment_double_buy_sell_qty = 0x00003715;
        @StringRes
        public static final int es_quote_fragment_double_high_low_price = 0x00003716;
        @StringRes
        public static final int es_quote_fragment_double_match_and_position = 0x00003717;
        @StringRes
        public static final int es_quote_fragment_double_max_min_price = 0x00003718;
        /**
         * This name has a capital letter in the middle. Java field names are case sensitive, so
         * references must match it exactly. The same applies to
         * es_quote_title_activity_double_rise_And_diff and es_password_warning_errorCode.
         */
        @StringRes
        public static final int es_quote_fragment_double_rise_And_diff = 0x00003719;
        @StringRes
        public static final int es_quote_fragment_join_favorite = 0x0000371a;
        @StringRes
        public static final int es_quote_fragment_no_login = 0x0000371b;
        @StringRes
        public static final int es_quote_fragment_quote_warning = 0x0000371c;
        @StringRes
        public static final int es_quote_fragment_toast_delete_favorite = 0x0000371d;
        @StringRes
        public static final int es_quote_fragment_toast_join_favorite = 0x0000371e;
        @StringRes
        public static final int es_quote_fragment_trade = 0x0000371f;
        @StringRes
        public static final int es_quote_highest_in_history = 0x00003720;
        @StringRes
        public static final int es_quote_login = 0x00003721;
        @StringRes
        public static final int es_quote_login_warnning_info = 0x00003722;
        @StringRes
        public static final int es_quote_lowest_in_history = 0x00003723;
        @StringRes
        public static final int es_quote_main_notice = 0x00003724;
        @StringRes
        public static final int es_quote_market_capitalization = 0x00003725;
        @StringRes
        public static final int es_quote_match_difference = 0x00003726;
        @StringRes
        public static final int es_quote_money_trend = 0x00003727;
        @StringRes
        public static final int es_quote_pb_ratio = 0x00003728;
        @StringRes
        public static final int es_quote_pe_ratio = 0x00003729;
        @StringRes
        public static final int es_quote_price = 0x0000372a;
        @StringRes
        public static final int es_quote_price_amount_increase = 0x0000372b;
        @StringRes
        public static final int es_quote_price_avg = 0x0000372c;
        @StringRes
        public static final int es_quote_price_buy = 0x0000372d;
        @StringRes
        public static final int es_quote_price_change = 0x0000372e;
        @StringRes
        public static final int es_quote_price_close = 0x0000372f;
        @StringRes
        public static final int es_quote_price_high = 0x00003730;
        @StringRes
        public static final int es_quote_price_last = 0x00003731;
        @StringRes
        public static final int es_quote_price_last_or_pre = 0x00003732;
        @StringRes
        public static final int es_quote_price_low = 0x00003733;
        @StringRes
        public static final int es_quote_price_open = 0x00003734;
        @StringRes
        public static final int es_quote_price_pre_close = 0x00003735;
        @StringRes
        public static final int es_quote_price_pre_settle = 0x00003736;
        @StringRes
        public static final int es_quote_price_sell = 0x00003737;
        @StringRes
        public static final int es_quote_price_settle = 0x00003738;
        @StringRes
        public static final int es_quote_qty_add = 0x00003739;
        @StringRes
        public static final int es_quote_qty_add_ratio = 0x0000373a;
        @StringRes
        public static final int es_quote_qty_buy = 0x0000373b;
        @StringRes
        public static final int es_quote_qty_difference = 0x0000373c;
        @StringRes
        public static final int es_quote_qty_inventory = 0x0000373d;
        @StringRes
        public static final int es_quote_qty_sell = 0x0000373e;
        @StringRes
        public static final int es_quote_qty_turnover = 0x0000373f;
        @StringRes
        public static final int es_quote_qty_turnover_and_inventory = 0x00003740;
        @StringRes
        public static final int es_quote_reconnect_info = 0x00003741;
        @StringRes
        public static final int es_quote_remove_favorite = 0x00003742;
        @StringRes
        public static final int es_quote_rise_now = 0x00003743;
        @StringRes
        public static final int es_quote_rise_pid = 0x00003744;
        @StringRes
        public static final int es_quote_sort_key_capital_inflows = 0x00003745;
        @StringRes
        public static final int es_quote_sort_key_capital_outflows = 0x00003746;
        @StringRes
        public static final int es_quote_sort_key_daily_declines = 0x00003747;
        @StringRes
        public static final int es_quote_sort_key_daily_gains = 0x00003748;
        @StringRes
        public static final int es_quote_sort_key_daily_lightening = 0x00003749;
        @StringRes
        public static final int es_quote_sort_key_daily_lightening_ratio = 0x0000374a;
        @StringRes
        public static final int es_quote_sort_key_daily_masukura_ratio = 0x0000374b;
        @StringRes
        public static final int es_quote_sort_key_daliy_masukura = 0x0000374c;
        @StringRes
        public static final int es_quote_sort_key_positions = 0x0000374d;
        @StringRes
        public static final int es_quote_sort_key_trading_volume = 0x0000374e;
        @StringRes
        public static final int es_quote_sort_key_turnover = 0x0000374f;
        @StringRes
        public static final int es_quote_sort_title = 0x00003750;
        @StringRes
        public static final int es_quote_speculate = 0x00003751;
        @StringRes
        public static final int es_quote_tactic_detail = 0x00003752;
        @StringRes
        public static final int es_quote_title_activity_double_buy_sell_price = 0x00003753;
        @StringRes
        public static final int es_quote_title_activity_double_buy_sell_qty = 0x00003754;
        @StringRes
        public static final int es_quote_title_activity_double_contract = 0x00003755;
        @StringRes
        public static final int es_quote_title_activity_double_contract_name_and_no = 0x00003756;
        @StringRes
        public static final int es_quote_title_activity_double_delegate_ratio_and_amplitude = 0x00003757;
        @StringRes
        public static final int es_quote_title_activity_double_deposit_fund_and_money_trend = 0x00003758;
        @StringRes
        public static final int es_quote_title_activity_double_fourth = 0x00003759;
        @StringRes
        public static final int es_quote_title_activity_double_high_low_price = 0x0000375a;
        @StringRes
        public static final int es_quote_title_activity_double_increase_and_ratio = 0x0000375b;
        @StringRes
        public static final int es_quote_title_activity_double_last = 0x0000375c;
        @StringRes
        public static final int es_quote_title_activity_double_last_and_settle = 0x0000375d;
        @StringRes
        public static final int es_quote_title_activity_double_match_and_position = 0x0000375e;
        @StringRes
        public static final int es_quote_title_activity_double_max_min_price = 0x0000375f;
        @StringRes
        public static final int es_quote_title_activity_double_raise_now_and_rapid = 0x00003760;
        @StringRes
        public static final int es_quote_title_activity_double_rise_And_diff = 0x00003761;
        @StringRes
        public static final int es_quote_title_activity_double_speculate_and_trend = 0x00003762;
        @StringRes
        public static final int es_quote_title_activity_double_third = 0x00003763;
        @StringRes
        public static final int es_quote_title_activity_setting_notice = 0x00003764;
        @StringRes
        public static final int es_quote_title_activity_single_contract = 0x00003765;
        @StringRes
        public static final int es_quote_title_activity_single_fourth = 0x00003766;
        @StringRes
        public static final int es_quote_title_activity_single_last = 0x00003767;
        @StringRes
        public static final int es_quote_title_activity_single_third = 0x00003768;
        @StringRes
        public static final int es_quote_total_buy_qty = 0x00003769;
        @StringRes
        public static final int es_quote_total_sell_qty = 0x0000376a;
        @StringRes
        public static final int es_quote_trend = 0x0000376b;
        @StringRes
        public static final int es_quote_unauthorized_contract_login = 0x0000376c;
        @StringRes
        public static final int es_quote_unauthorized_contract_purchase = 0x0000376d;
        @StringRes
        public static final int es_quote_unauthorized_contract_tips = 0x0000376e;
        @StringRes
        public static final int es_quote_unauthorized_contract_tips_login = 0x0000376f;
        @StringRes
        public static final int es_radio_pic = 0x00003770;
        @StringRes
        public static final int es_rebuild_report = 0x00003771;
        @StringRes
        public static final int es_reconnect_info = 0x00003772;
        @StringRes
        public static final int es_report_saved_two_month_by_default = 0x00003773;
        @StringRes
        public static final int es_reset_password_activity_confirm_password = 0x00003774;
        @StringRes
        public static final int es_reset_password_activity_reset_password = 0x00003775;
        @StringRes
        public static final int es_reverse_position_price_error = 0x00003776;
        @StringRes
        public static final int es_reverse_position_tip_message = 0x00003777;
        @StringRes
        public static final int es_reverse_postion_order_name = 0x00003778;
        @StringRes
        public static final int es_reverse_qty_can_not_be_zero = 0x00003779;
        @StringRes
        public static final int es_right_plate_configuration = 0x0000377a;
        @StringRes
        public static final int es_safe_keyboard = 0x0000377b;
        @StringRes
        public static final int es_save = 0x0000377c;
        @StringRes
        public static final int es_search_history_clear_confirm = 0x0000377d;
        @StringRes
        public static final int es_search_item_list_quote_add_favotite = 0x0000377e;
        @StringRes
        public static final int es_search_item_list_quote_delete_favorite = 0x0000377f;
        @StringRes
        public static final int es_selected_contract_has_been_deleted_favorite = 0x00003780;
        @StringRes
        public static final int es_sell_buy_inventory = 0x00003781;
        /**
         * es_selected_contract_has_been_deleted_favorite sorts before es_sell_buy_inventory
         * because the names are compared character by character and "sele" comes before "sell". A
         * new name must be placed by that same comparison to keep the listing in order.
         */
        @StringRes
        public static final int es_sell_one = 0x00003782;
        @StringRes
        public static final int es_setting_about = 0x00003783;
        @StringRes
        public static final int es_setting_about_trade = 0x00003784;

        /*
         * Holds string resource ids as compile-time constants. Because each field is static final with a
         * literal value, it can appear in annotation arguments and switch case labels, which a non-final
         * field cannot. Code compiled against these fields stores the number itself, not a reference to
         * the field. A changed value here therefore does not reach already-compiled classes until they are
         * rebuilt.
         */
        /*
         * The lowercase nested name follows the resource-type naming of the Android R class, so a
         * reference reads R2.string.name. Entries are sorted by name in plain character order, and
         * each value is exactly one above the entry before it. The range runs from 14213 to 14498,
         * which is 286 entries with no gaps or repeats.
         */

        @StringRes
        public static final int es_setting_above = 14213;
        @StringRes
        public static final int es_setting_bank_transfer = 14214;
        @StringRes
        public static final int es_setting_benefit = 14215;
        @StringRes
        public static final int es_setting_bill_query = 14216;
        @StringRes
        public static final int es_setting_change_champion = 14217;
        @StringRes
        public static final int es_setting_change_skin = 14218;
        @StringRes
        public static final int es_setting_char_setting = 14219;
        @StringRes
        public static final int es_setting_chat_detail = 14220;
        @StringRes
        public static final int es_setting_chat_total = 14221;
        @StringRes
        public static final int es_setting_check_account = 14222;
        @StringRes
        public static final int es_setting_code_table_update_after_restart = 14223;
        @StringRes
        public static final int es_setting_common_index = 14224;
        @StringRes
        public static final int es_setting_contract_search = 14225;
        @StringRes
        public static final int es_setting_coordinate_reversal = 14226;
        @StringRes
        public static final int es_setting_coordinate_reversal_cancel = 14227;
        @StringRes
        public static final int es_setting_day_min = 14228;
        @StringRes
        public static final int es_setting_down = 14229;
        @StringRes
        public static final int es_setting_draw_line_manage = 14230;
        @StringRes
        public static final int es_setting_draw_line_monitor = 14231;
        @StringRes
        public static final int es_setting_edda_bank_transfer = 14232;
        @StringRes
        public static final int es_setting_feedback = 14233;
        @StringRes
        public static final int es_setting_fragment_price_warn = 14234;
        @StringRes
        public static final int es_setting_fragment_stop_open = 14235;
        /**
         * The name is used exactly as spelled. Anything that looks this entry up by name must
         * match it character for character.
         */
        @StringRes
        public static final int es_setting_guomi_about = 14236;
        @StringRes
        public static final int es_setting_interval_statistics = 14237;
        @StringRes
        public static final int es_setting_logout_trade = 14238;
        @StringRes
        public static final int es_setting_message = 14239;
        @StringRes
        public static final int es_setting_modify_password = 14240;
        @StringRes
        public static final int es_setting_money_detail = 14241;
        @StringRes
        public static final int es_setting_multi_period = 14242;
        @StringRes
        public static final int es_setting_multi_trade_login = 14243;
        @StringRes
        public static final int es_setting_open_account_for = 14244;
        @StringRes
        public static final int es_setting_open_account_inner = 14245;
        @StringRes
        public static final int es_setting_open_account_online = 14246;
        @StringRes
        public static final int es_setting_option_about = 14247;
        @StringRes
        public static final int es_setting_option_imply_volatility = 14248;
        @StringRes
        public static final int es_setting_personal_performance = 14249;
        @StringRes
        public static final int es_setting_quote_login_or_cloud = 14250;
        @StringRes
        public static final int es_setting_risk_commodity = 14251;
        @StringRes
        public static final int es_setting_setting = 14252;
        @StringRes
        public static final int es_setting_stop_trade = 14253;
        @StringRes
        public static final int es_setting_store = 14254;
        @StringRes
        public static final int es_setting_switch_his_quote_address = 14255;

        @StringRes
        public static final int es_setting_switch_quote_address = 14256;
        @StringRes
        public static final int es_setting_switch_quote_address_title = 14257;
        @StringRes
        public static final int es_setting_system_change_language_chinese = 14258;
        @StringRes
        public static final int es_setting_system_change_language_english = 14259;
        @StringRes
        public static final int es_setting_system_change_language_title = 14260;
        @StringRes
        public static final int es_setting_system_change_language_traditional = 14261;
        @StringRes
        public static final int es_setting_system_code_table_fail_message = 14262;
        @StringRes
        public static final int es_setting_system_code_table_full = 14263;
        @StringRes
        public static final int es_setting_system_code_table_mode = 14264;
        @StringRes
        public static final int es_setting_system_code_table_restart = 14265;
        @StringRes
        public static final int es_setting_system_code_table_simple = 14266;
        @StringRes
        public static final int es_setting_system_code_table_success_message = 14267;
        @StringRes
        public static final int es_setting_system_code_table_title = 14268;
        @StringRes
        public static final int es_setting_system_code_table_update = 14269;
        @StringRes
        public static final int es_setting_system_color_schemes_appearance_adjust = 14270;
        @StringRes
        public static final int es_setting_system_color_schemes_change_color_style = 14271;
        @StringRes
        public static final int es_setting_system_color_schemes_color_style = 14272;
        @StringRes
        public static final int es_setting_system_color_schemes_color_switch = 14273;
        @StringRes
        public static final int es_setting_system_color_schemes_dark = 14274;
        @StringRes
        public static final int es_setting_system_color_schemes_draw_line_setting = 14275;
        @StringRes
        public static final int es_setting_system_color_schemes_draw_line_setting_tip = 14276;
        @StringRes
        public static final int es_setting_system_color_schemes_fellow_system = 14277;
        @StringRes
        public static final int es_setting_system_color_schemes_green_up_ren_down = 14278;
        @StringRes
        public static final int es_setting_system_color_schemes_hollow = 14279;
        @StringRes
        public static final int es_setting_system_color_schemes_light = 14280;
        @StringRes
        public static final int es_setting_system_color_schemes_male_style = 14281;
        @StringRes
        public static final int es_setting_system_color_schemes_manual_switch = 14282;
        @StringRes
        public static final int es_setting_system_color_schemes_red_up_green_down = 14283;
        @StringRes
        public static final int es_setting_system_color_schemes_setting_title = 14284;
        @StringRes
        public static final int es_setting_system_color_schemes_solid = 14285;
        /**
         * The name is used exactly as spelled. Anything that looks this entry up by name must
         * match it character for character.
         */
        @StringRes
        public static final int es_setting_system_color_schemes_vaginal_style = 14286;
        @StringRes
        public static final int es_setting_system_remind_mode = 14287;
        @StringRes
        public static final int es_setting_system_remind_mode_condition_order = 14288;
        @StringRes
        public static final int es_setting_system_remind_mode_continues_remind = 14289;
        @StringRes
        public static final int es_setting_system_remind_mode_delete_back = 14290;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind = 14291;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind_time = 14292;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind_unit_second = 14293;
        @StringRes
        public static final int es_setting_system_remind_mode_match_back = 14294;
        @StringRes
        public static final int es_setting_system_remind_mode_net_break_off = 14295;
        @StringRes
        public static final int es_setting_system_remind_mode_order_back = 14296;
        @StringRes
        public static final int es_setting_system_remind_mode_quote_warn = 14297;
        @StringRes
        public static final int es_setting_system_remind_mode_shock = 14298;
        @StringRes
        public static final int es_setting_system_remind_mode_sound = 14299;
        @StringRes
        public static final int es_setting_system_remind_mode_title = 14300;
        @StringRes
        public static final int es_setting_temporary_change_draw_line_setting = 14301;
        @StringRes
        public static final int es_setting_trade_add_price_deep = 14302;
        @StringRes
        public static final int es_setting_trade_add_price_params = 14303;
        @StringRes
        public static final int es_setting_trade_add_price_params_interval = 14304;
        @StringRes
        public static final int es_setting_trade_add_price_params_interval_title = 14305;
        @StringRes
        public static final int es_setting_trade_add_price_params_tip = 14306;
        @StringRes
        public static final int es_setting_trade_add_price_params_title = 14307;
        @StringRes
        public static final int es_setting_trade_add_price_point = 14308;
        @StringRes
        public static final int es_setting_trade_add_price_tip = 14309;
        @StringRes
        public static final int es_setting_trade_add_price_type = 14310;
        @StringRes
        public static final int es_setting_trade_backhand_confirmation = 14311;
        @StringRes
        public static final int es_setting_trade_calendar = 14312;
        @StringRes
        public static final int es_setting_trade_cancellation_confirmation = 14313;
        @StringRes
        public static final int es_setting_trade_clear_order_price_title = 14314;
        @StringRes
        public static final int es_setting_trade_cover_today_title = 14315;
        @StringRes
        public static final int es_setting_trade_draw_line_current_day = 14316;
        @StringRes
        public static final int es_setting_trade_draw_line_long_term = 14317;
        @StringRes
        public static final int es_setting_trade_draw_line_price = 14318;
        @StringRes
        public static final int es_setting_trade_draw_line_title = 14319;
        @StringRes
        public static final int es_setting_trade_draw_line_validity = 14320;
        @StringRes
        public static final int es_setting_trade_exceed_params = 14321;
        @StringRes
        public static final int es_setting_trade_exceed_params_benchmark = 14322;
        @StringRes
        public static final int es_setting_trade_exceed_params_title = 14323;
        @StringRes
        public static final int es_setting_trade_log = 14324;
        @StringRes
        public static final int es_setting_trade_market_order_foreign_future = 14325;
        @StringRes
        public static final int es_setting_trade_market_order_foreign_future_replace = 14326;
        @StringRes
        public static final int es_setting_trade_market_order_inner_future = 14327;
        @StringRes
        public static final int es_setting_trade_market_order_inner_future_replace = 14328;
        @StringRes
        public static final int es_setting_trade_market_order_title = 14329;
        @StringRes
        public static final int es_setting_trade_modify_confirmation = 14330;
        @StringRes
        public static final int es_setting_trade_order_confirmation = 14331;
        @StringRes
        public static final int es_setting_trade_order_confirmation_title = 14332;
        @StringRes
        public static final int es_setting_trade_order_price_latest = 14333;
        @StringRes
        public static final int es_setting_trade_order_price_line = 14334;
        @StringRes
        public static final int es_setting_trade_order_price_market = 14335;
        @StringRes
        public static final int es_setting_trade_order_price_over = 14336;
        @StringRes
        public static final int es_setting_trade_order_price_queuing = 14337;
        @StringRes
        public static final int es_setting_trade_order_price_rival = 14338;
        @StringRes
        public static final int es_setting_trade_order_price_up_down = 14339;
        @StringRes
        public static final int es_setting_trade_reverse_order_price_title = 14340;
        @StringRes
        public static final int es_setting_trade_setting = 14341;
        @StringRes
        public static final int es_setting_trade_split_order = 14342;
        @StringRes
        public static final int es_setting_trade_split_order_exchange_max_qty = 14343;
        @StringRes
        public static final int es_setting_trade_split_order_num = 14344;
        @StringRes
        public static final int es_setting_trade_split_order_title = 14345;
        @StringRes
        public static final int es_setting_trade_stop_loss_benchmark_price = 14346;
        @StringRes
        public static final int es_setting_trade_stop_loss_counter_price = 14347;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price = 14348;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price_future = 14349;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price_option = 14350;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_point = 14351;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_policy = 14352;
        @StringRes
        public static final int es_setting_trade_stop_loss_dynamic = 14353;
        @StringRes
        public static final int es_setting_trade_stop_loss_dynamic_profit = 14354;
        @StringRes
        public static final int es_setting_trade_stop_loss_first_batch_price = 14355;
        @StringRes
        public static final int es_setting_trade_stop_loss_limit_price = 14356;
        @StringRes
        public static final int es_setting_trade_stop_loss_line_order_auto = 14357;
        @StringRes
        public static final int es_setting_trade_stop_loss_loss = 14358;
        @StringRes
        public static final int es_setting_trade_stop_loss_loss_profit = 14359;
        @StringRes
        public static final int es_setting_trade_stop_loss_order_auto = 14360;
        @StringRes
        public static final int es_setting_trade_stop_loss_profit = 14361;
        @StringRes
        public static final int es_setting_trade_stop_loss_title = 14362;
        @StringRes
        public static final int es_setting_trust_device = 14363;
        @StringRes
        public static final int es_setting_turn_to_monitoring_center = 14364;
        @StringRes
        public static final int es_setting_version = 14365;
        /**
         * This is the last es_setting_ entry. The es_settings_ block follows because the
         * underscore (0x5F) sorts before the letter s (0x73). So es_setting_year_min, at 14366,
         * comes right before es_settings_care_mode_change_content, at 14367.
         */
        @StringRes
        public static final int es_setting_year_min = 14366;
        /**
         * This es_settings_ prefix is separate from es_setting_ above. A lookup that uses the
         * wrong prefix finds a different constant or none at all.
         */
        @StringRes
        public static final int es_settings_care_mode_change_content = 14367;
        @StringRes
        public static final int es_settings_care_mode_login_tip = 14368;
        @StringRes
        public static final int es_settings_default_qty_remind = 14369;
        @StringRes
        public static final int es_settings_exceed_params_remind = 14370;
        @StringRes
        public static final int es_settings_foreign_ex_name = 14371;
        @StringRes
        public static final int es_settings_foreign_main_name = 14372;
        @StringRes
        public static final int es_settings_foreign_spread_name = 14373;
        @StringRes
        public static final int es_settings_history_stop_loss_tips = 14374;
        @StringRes
        public static final int es_settings_lock_account_close = 14375;
        @StringRes
        public static final int es_settings_lock_account_close_tip = 14376;
        @StringRes
        public static final int es_settings_lock_account_tip = 14377;
        @StringRes
        public static final int es_settings_lock_account_tip_content = 14378;
        @StringRes
        public static final int es_settings_lock_account_title = 14379;
        @StringRes
        public static final int es_settings_remind_type_tips = 14380;
        @StringRes
        public static final int es_settings_stop_index_remind = 14381;
        /**
         * The es_share_ entries start here and continue the same count without a gap: 14381 is
         * followed by 14382.
         */
        @StringRes
        public static final int es_share_cancel = 14382;
        @StringRes
        public static final int es_share_no_install_app = 14383;
        @StringRes
        public static final int es_share_no_support = 14384;
        @StringRes
        public static final int es_share_success = 14385;
        @StringRes
        public static final int es_shield_not_care_commodity = 14386;
        @StringRes
        public static final int es_shield_not_care_commodity_all_offer_recommend = 14387;
        @StringRes
        public static final int es_shield_not_care_commodity_only_main_recommend = 14388;
        @StringRes
        public static final int es_shield_not_care_commodity_tip = 14389;
        @StringRes
        public static final int es_shielded_commodity_recommend = 14390;
        /**
         * This is a single entry between the es_shield groups and the es_stop_loss groups. Its
         * place follows only from its name, not from any grouping by feature.
         */
        @StringRes
        public static final int es_sort_error_text = 14391;
        @StringRes
        public static final int es_stop_loss_colon = 14392;
        @StringRes
        public static final int es_stop_loss_open_activity_cancel_order_message = 14393;
        @StringRes
        public static final int es_stop_loss_open_activity_change_order_check = 14394;
        @StringRes
        public static final int es_stop_loss_open_activity_confirm_cancel_order = 14395;

        @StringRes
        public static final int es_stop_loss_open_activity_confirm_change_order = 14396;
        @StringRes
        public static final int es_stop_loss_open_activity_insert_tv = 14397;
        @StringRes
        public static final int es_stop_loss_open_activity_judge_no_order = 14398;
        @StringRes
        public static final int es_stop_loss_open_activity_judge_same_order = 14399;
        @StringRes
        public static final int es_stop_loss_open_adapter_modify_order = 14400;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition = 14401;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_keep = 14402;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_stop_loss = 14403;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_stop_profit = 14404;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_error_price = 14405;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_contract = 14406;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_dipper_trade = 14407;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_price = 14408;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_qty = 14409;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_support = 14410;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_support_stock = 14411;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_price = 14412;
        @StringRes
        public static final int es_stop_loss_open_dialog_price = 14413;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type = 14414;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_dynamic_trace = 14415;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_loss = 14416;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_loss_diff = 14417;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_profit = 14418;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_profit_diff = 14419;
        @StringRes
        public static final int es_stop_loss_open_dialog_title = 14420;
        @StringRes
        public static final int es_stop_loss_order_message = 14421;
        @StringRes
        public static final int es_stop_loss_order_tips = 14422;
        @StringRes
        public static final int es_stop_loss_profit_price_unreasonable = 14423;
        @StringRes
        public static final int es_stop_loss_profit_strategy = 14424;
        @StringRes
        public static final int es_stop_loss_setting = 14425;
        @StringRes
        public static final int es_stop_loss_trigger_price = 14426;
        @StringRes
        public static final int es_stop_lp_order_message = 14427;
        @StringRes
        public static final int es_stop_profit_trigger_price = 14428;
        /**
         * This is the only es_store_ entry. It sits between es_stop_ and es_strategy_ because
         * "sto" then "r" sorts after "stop" and before "str".
         */
        @StringRes
        public static final int es_store_activity_session_error = 14429;

        @StringRes
        public static final int es_strategy_amount = 14430;
        @StringRes
        public static final int es_strategy_bonus_condition_null = 14431;
        @StringRes
        public static final int es_strategy_change_order = 14432;
        @StringRes
        public static final int es_strategy_condition_delegate_way_pc = 14433;
        @StringRes
        public static final int es_strategy_condition_delegate_way_phone = 14434;
        @StringRes
        public static final int es_strategy_condition_list_remove = 14435;
        @StringRes
        public static final int es_strategy_condition_list_resume = 14436;
        @StringRes
        public static final int es_strategy_condition_list_suspend = 14437;
        @StringRes
        public static final int es_strategy_condition_list_tick = 14438;
        @StringRes
        public static final int es_strategy_condition_list_turn_to_kline = 14439;
        @StringRes
        public static final int es_strategy_condition_modify_stop_loss = 14440;
        @StringRes
        public static final int es_strategy_condition_type_price = 14441;
        @StringRes
        public static final int es_strategy_condition_type_time = 14442;
        /**
         * These three names are spelled erorr, and the entries from 478 onward are spelled error.
         * Callers must use each spelling as written. Because o sorts before r, all the erorr
         * entries come ahead of the error entries.
         */
        @StringRes
        public static final int es_strategy_erorr_addition_price_triggered = 14443;
        @StringRes
        public static final int es_strategy_erorr_addition_price_zero = 14444;
        @StringRes
        public static final int es_strategy_erorr_condition_price_triggered = 14445;
        @StringRes
        public static final int es_strategy_erorr_prices_cannot_satified_at_the_same_time = 14446;
        @StringRes
        public static final int es_strategy_error_datetime_expired = 14447;
        @StringRes
        public static final int es_strategy_error_datetime_not_exist_tradetime = 14448;
        @StringRes
        public static final int es_strategy_error_order_price_zero = 14449;
        @StringRes
        public static final int es_strategy_error_orderprice_zero = 14450;
        @StringRes
        public static final int es_strategy_input_arrive = 14451;
        @StringRes
        public static final int es_strategy_input_auto_order = 14452;
        @StringRes
        public static final int es_strategy_input_bonus = 14453;
        @StringRes
        public static final int es_strategy_input_bonus_condition = 14454;
        @StringRes
        public static final int es_strategy_input_condition = 14455;
        @StringRes
        public static final int es_strategy_input_contract = 14456;
        @StringRes
        public static final int es_strategy_input_offset_qty = 14457;
        @StringRes
        public static final int es_strategy_input_opencover = 14458;
        @StringRes
        public static final int es_strategy_input_order = 14459;
        @StringRes
        public static final int es_strategy_input_point = 14460;
        @StringRes
        public static final int es_strategy_input_qty = 14461;
        @StringRes
        public static final int es_strategy_input_select_contract = 14462;
        /**
         * Mixed case in a name is kept as written. The sort uses character codes, so uppercase
         * letters sort before lowercase ones: stopLoss comes before stopProfit because L is below
         * P.
         */
        @StringRes
        public static final int es_strategy_input_stopLoss_priceDiff = 14463;
        @StringRes
        public static final int es_strategy_input_stopProfit_priceDiff = 14464;
        @StringRes
        public static final int es_strategy_input_usable_qty = 14465;
        @StringRes
        public static final int es_strategy_input_validType = 14466;
        @StringRes
        public static final int es_strategy_input_view_cover = 14467;
        @StringRes
        public static final int es_strategy_input_view_long = 14468;
        @StringRes
        public static final int es_strategy_input_view_open = 14469;
        @StringRes
        public static final int es_strategy_input_view_today = 14470;
        @StringRes
        public static final int es_strategy_input_warn_usable_qty = 14471;
        @StringRes
        public static final int es_strategy_market_price_not_available = 14472;
        @StringRes
        public static final int es_strategy_panel_ask = 14473;
        /**
         * An entry ending in Q follows its shorter partner because a name that is a prefix of
         * another sorts first. So ask is 14473 and askQ is 14474, and bid and bidQ follow the same
         * pattern at 14475 and 14476.
         */
        @StringRes
        public static final int es_strategy_panel_askQ = 14474;
        @StringRes
        public static final int es_strategy_panel_bid = 14475;
        @StringRes
        public static final int es_strategy_panel_bidQ = 14476;
        @StringRes
        public static final int es_strategy_panel_last = 14477;
        @StringRes
        public static final int es_strategy_panel_now = 14478;
        /**
         * The stop_type entries are sorted by name, not by any order they may have in a picker. A
         * caller that maps a position to one of these ids needs its own table, not arithmetic on
         * the values.
         */
        @StringRes
        public static final int es_strategy_panel_stop_type_dynamic_tracking = 14479;
        @StringRes
        public static final int es_strategy_panel_stop_type_nothing = 14480;
        @StringRes
        public static final int es_strategy_panel_stop_type_point_stop_both = 14481;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_both = 14482;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_lose = 14483;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_surplus = 14484;
        @StringRes
        public static final int es_strategy_position_num_insufficient = 14485;
        @StringRes
        public static final int es_strategy_price = 14486;
        @StringRes
        public static final int es_strategy_price_condition = 14487;
        @StringRes
        public static final int es_strategy_price_condition_modify = 14488;
        @StringRes
        public static final int es_strategy_strategy = 14489;
        @StringRes
        public static final int es_strategy_time_condition = 14490;
        @StringRes
        public static final int es_strategy_time_condition_modify = 14491;
        @StringRes
        public static final int es_strategy_time_keyboard_hour = 14492;
        @StringRes
        public static final int es_strategy_time_keyboard_minute = 14493;
        @StringRes
        public static final int es_strategy_time_keyboard_opentrigger = 14494;
        @StringRes
        public static final int es_strategy_time_keyboard_second = 14495;
        @StringRes
        public static final int es_strategy_title_tips = 14496;

        /**
         * A single es_sure_ entry sits between the es_strategy_ block and the last entry.
         */
        @StringRes
        public static final int es_sure_delete_all_shielded_commodity = 14497;
        /**
         * This is the highest value in the class, 14498. A new entry placed after it in this
         * sequence would take 14499 only if that id also exists as a string resource at run time.
         * Otherwise a lookup with that id throws.
         */
        @StringRes
        public static final int es_system_setting_activity_closing_price_yesterday = 14498;

        /*
         * Holds only compile-time int constants. Each field is static final with a literal initializer, so
         * javac copies the value into every class that reads it. Code compiled against an older copy of
         * this class keeps the older numbers until it is rebuilt, so changing a value here does not reach
         * its readers by itself.
         */

        /**
         * The values follow the character-by-character order of the field names, not the order of
         * the source lines or the numeric order of the suffixes. So hs_3 = 15889 sits between
         * hs_29 = 15888 and hs_30 = 15890, while hs_4 further down is 15945. Across the class the
         * values run without gaps or repeats from 15869 to 16257, one per field.
         */
        @StringRes
        public static final int hs_3 = 15889;
        /**
         * hs_4 = 15945 comes straight after hs_390295 = 15944 because "hs_4" sorts after every
         * name starting "hs_3". hs_5 = 15946 follows it, then hs_50006 = 15947 and hs_50412 =
         * 15948.
         */
        @StringRes
        public static final int hs_4 = 15945;
        @StringRes
        public static final int hs_5 = 15946;
        /**
         * hs_6 through hs_9 take 16186 to 16189 for the same reason. They land after the last
         * "hs_514" name at 16185 and before hs_990001 at 16190, although they are declared near
         * the top.
         */
        @StringRes
        public static final int hs_6 = 16186;
        @StringRes
        public static final int hs_7 = 16187;
        @StringRes
        public static final int hs_8 = 16188;
        @StringRes
        public static final int hs_9 = 16189;
        /**
         * hs_26 = 15885 is lower than hs_3 and every single-digit name above it because "hs_2"
         * sorts before "hs_3". Within that group, the names beginning "hs_25" sort before "hs_26"
         * and take the lowest block, 15869 to 15884.
         */
        @StringRes
        public static final int hs_26 = 15885;
        @StringRes
        public static final int hs_27 = 15886;
        @StringRes
        public static final int hs_28 = 15887;
        @StringRes
        public static final int hs_29 = 15888;
        @StringRes
        public static final int hs_30 = 15890;
        @StringRes
        public static final int hs_50006 = 15947;
        @StringRes
        public static final int hs_50412 = 15948;
        /**
         * hs_251218 = 15869 is the smallest value in the class, even though it is declared well
         * below hs_3.
         */
        @StringRes
        public static final int hs_251218 = 15869;
        @StringRes
        public static final int hs_251221 = 15870;
        @StringRes
        public static final int hs_251229 = 15871;
        @StringRes
        public static final int hs_251231 = 15872;
        @StringRes
        public static final int hs_251232 = 15873;
        @StringRes
        public static final int hs_251233 = 15874;
        @StringRes
        public static final int hs_251250 = 15875;
        @StringRes
        public static final int hs_251261 = 15876;
        @StringRes
        public static final int hs_251265 = 15877;
        @StringRes
        public static final int hs_251286 = 15878;
        @StringRes
        public static final int hs_252032 = 15879;
        @StringRes
        public static final int hs_254011 = 15880;
        @StringRes
        public static final int hs_254012 = 15881;
        @StringRes
        public static final int hs_254051 = 15882;
        @StringRes
        public static final int hs_254056 = 15883;
        @StringRes
        public static final int hs_254057 = 15884;
        @StringRes
        public static final int hs_302519 = 15891;
        @StringRes
        public static final int hs_312954 = 15892;
        @StringRes
        public static final int hs_319502802 = 15893;
        @StringRes
        public static final int hs_319503002 = 15894;
        @StringRes
        public static final int hs_330011 = 15895;
        @StringRes
        public static final int hs_331004 = 15896;
        @StringRes
        public static final int hs_331005 = 15897;
        @StringRes
        public static final int hs_331006 = 15898;
        @StringRes
        public static final int hs_331007 = 15899;
        @StringRes
        public static final int hs_331008 = 15900;
        @StringRes
        public static final int hs_331010 = 15901;
        @StringRes
        public static final int hs_331011 = 15902;
        @StringRes
        public static final int hs_331012 = 15903;
        @StringRes
        public static final int hs_331014 = 15904;
        @StringRes
        public static final int hs_331021 = 15905;
        @StringRes
        public static final int hs_331022 = 15906;
        @StringRes
        public static final int hs_331028 = 15907;
        @StringRes
        public static final int hs_331036 = 15908;
        @StringRes
        public static final int hs_331037 = 15909;
        @StringRes
        public static final int hs_331042 = 15910;
        @StringRes
        public static final int hs_331048 = 15911;
        @StringRes
        public static final int hs_331056 = 15912;
        @StringRes
        public static final int hs_331058 = 15913;
        @StringRes
        public static final int hs_331060 = 15914;
        @StringRes
        public static final int hs_331061 = 15915;
        @StringRes
        public static final int hs_331072 = 15916;
        @StringRes
        public static final int hs_331073 = 15917;
        @StringRes
        public static final int hs_331074 = 15918;
        @StringRes
        public static final int hs_331075 = 15919;
        @StringRes
        public static final int hs_331076 = 15920;
        @StringRes
        public static final int hs_331077 = 15921;
        @StringRes
        public static final int hs_331078 = 15922;
        @StringRes
        public static final int hs_331079 = 15923;
        @StringRes
        public static final int hs_331081 = 15924;
        @StringRes
        public static final int hs_331084 = 15925;
        @StringRes
        public static final int hs_331085 = 15926;
        @StringRes
        public static final int hs_341083 = 15927;
        @StringRes
        public static final int hs_341218 = 15928;
        @StringRes
        public static final int hs_341220 = 15929;
        @StringRes
        public static final int hs_341222 = 15930;
        @StringRes
        public static final int hs_341224 = 15931;
        @StringRes
        public static final int hs_348226 = 15932;
        @StringRes
        public static final int hs_348232 = 15933;
        @StringRes
        public static final int hs_349002 = 15934;
        @StringRes
        public static final int hs_349004 = 15935;
        @StringRes
        public static final int hs_349008 = 15936;
        @StringRes
        public static final int hs_349009 = 15937;
        @StringRes
        public static final int hs_349999 = 15938;
        @StringRes
        public static final int hs_390101 = 15939;
        @StringRes
        public static final int hs_390123 = 15940;
        @StringRes
        public static final int hs_390125 = 15941;
        @StringRes
        public static final int hs_390170 = 15942;
        @StringRes
        public static final int hs_390293 = 15943;
        @StringRes
        public static final int hs_390295 = 15944;
        /**
         * The "hs_514" block runs from hs_514000 = 15949 to hs_514772 = 16185. Its suffixes skip
         * numbers such as 514006, 514602, 514646, 514669 and 514687, but the values do not skip. A
         * missing suffix therefore leaves no hole in the numbering, and a neighbour's value cannot
         * be guessed from its suffix.
         */
        @StringRes
        public static final int hs_514000 = 15949;
        @StringRes
        public static final int hs_514001 = 15950;
        @StringRes
        public static final int hs_514002 = 15951;
        @StringRes
        public static final int hs_514003 = 15952;
        @StringRes
        public static final int hs_514004 = 15953;
        @StringRes
        public static final int hs_514005 = 15954;
        @StringRes
        public static final int hs_514007 = 15955;
        @StringRes
        public static final int hs_514008 = 15956;
        @StringRes
        public static final int hs_514009 = 15957;
        @StringRes
        public static final int hs_514010 = 15958;
        @StringRes
        public static final int hs_514011 = 15959;
        @StringRes
        public static final int hs_514012 = 15960;
        @StringRes
        public static final int hs_514013 = 15961;
        @StringRes
        public static final int hs_514014 = 15962;
        @StringRes
        public static final int hs_514015 = 15963;
        /**
         * hs_51406 = 15964 has a shorter suffix than its neighbours, yet it sits between hs_514015
         * = 15963 and hs_514100 = 15965. This is because "hs_51406" sorts after "hs_514015" and
         * before "hs_5141".
         */
        @StringRes
        public static final int hs_51406 = 15964;
        @StringRes
        public static final int hs_514100 = 15965;
        @StringRes
        public static final int hs_514101 = 15966;
        @StringRes
        public static final int hs_514102 = 15967;
        @StringRes
        public static final int hs_514103 = 15968;
        @StringRes
        public static final int hs_514104 = 15969;
        @StringRes
        public static final int hs_514105 = 15970;
        @StringRes
        public static final int hs_514106 = 15971;
        @StringRes
        public static final int hs_514107 = 15972;
        @StringRes
        public static final int hs_514108 = 15973;
        @StringRes
        public static final int hs_514109 = 15974;
        @StringRes
        public static final int hs_514110 = 15975;
        @StringRes
        public static final int hs_514111 = 15976;
        @StringRes
        public static final int hs_514200 = 15977;
        @StringRes
        public static final int hs_514201 = 15978;
        @StringRes
        public static final int hs_514202 = 15979;
        @StringRes
        public static final int hs_514203 = 15980;
        @StringRes
        public static final int hs_514204 = 15981;
        @StringRes
        public static final int hs_514205 = 15982;
        @StringRes
        public static final int hs_514206 = 15983;
        @StringRes
        public static final int hs_514207 = 15984;
        @StringRes
        public static final int hs_514208 = 15985;
        @StringRes
        public static final int hs_514300 = 15986;
        @StringRes
        public static final int hs_514301 = 15987;
        @StringRes
        public static final int hs_514302 = 15988;
        @StringRes
        public static final int hs_514303 = 15989;
        @StringRes
        public static final int hs_514304 = 15990;
        @StringRes
        public static final int hs_514305 = 15991;
        @StringRes
        public static final int hs_514306 = 15992;
        @StringRes
        public static final int hs_514307 = 15993;
        @StringRes
        public static final int hs_514308 = 15994;
        @StringRes
        public static final int hs_514309 = 15995;
        @StringRes
        public static final int hs_514310 = 15996;
        @StringRes
        public static final int hs_514400 = 15997;
        @StringRes
        public static final int hs_514401 = 15998;
        @StringRes
        public static final int hs_514402 = 15999;
        @StringRes
        public static final int hs_514403 = 16000;
        @StringRes
        public static final int hs_514404 = 16001;
        @StringRes
        public static final int hs_514405 = 16002;
        @StringRes
        public static final int hs_514406 = 16003;
        @StringRes
        public static final int hs_514407 = 16004;
        @StringRes
        public static final int hs_514408 = 16005;
        @StringRes
        public static final int hs_514409 = 16006;
        @StringRes
        public static final int hs_514410 = 16007;
        @StringRes
        public static final int hs_514411 = 16008;
        @StringRes
        public static final int hs_514412 = 16009;
        @StringRes
        public static final int hs_514413 = 16010;
        @StringRes
        public static final int hs_514414 = 16011;
        @StringRes
        public static final int hs_514415 = 16012;
        @StringRes
        public static final int hs_514416 = 16013;
        @StringRes
        public static final int hs_514417 = 16014;
        @StringRes
        public static final int hs_514418 = 16015;
        @StringRes
        public static final int hs_514419 = 16016;
        @StringRes
        public static final int hs_514420 = 16017;
        @StringRes
        public static final int hs_514421 = 16018;
        @StringRes
        public static final int hs_514422 = 16019;
        @StringRes
        public static final int hs_514423 = 16020;
        @StringRes
        public static final int hs_514424 = 16021;
        @StringRes
        public static final int hs_514425 = 16022;
        @StringRes
        public static final int hs_514426 = 16023;
        @StringRes
        public static final int hs_514427 = 16024;
        @StringRes
        public static final int hs_514428 = 16025;
        @StringRes
        public static final int hs_514429 = 16026;
        @StringRes
        public static final int hs_514430 = 16027;
        @StringRes
        public static final int hs_514431 = 16028;
        @StringRes
        public static final int hs_514432 = 16029;
        @StringRes
        public static final int hs_514433 = 16030;
        @StringRes
        public static final int hs_514434 = 16031;
        @StringRes
        public static final int hs_514435 = 16032;
        @StringRes
        public static final int hs_514436 = 16033;
        @StringRes
        public static final int hs_514437 = 16034;
        @StringRes
        public static final int hs_514438 = 16035;
        @StringRes
        public static final int hs_514439 = 16036;
        @StringRes
        public static final int hs_514500 = 16037;
        @StringRes
        public static final int hs_514501 = 16038;
        @StringRes
        public static final int hs_514502 = 16039;
        @StringRes
        public static final int hs_514503 = 16040;
        @StringRes
        public static final int hs_514504 = 16041;
        @StringRes
        public static final int hs_514505 = 16042;
        @StringRes
        public static final int hs_514506 = 16043;
        @StringRes
        public static final int hs_514507 = 16044;
        @StringRes
        public static final int hs_514508 = 16045;
        @StringRes
        public static final int hs_514509 = 16046;
        @StringRes
        public static final int hs_514510 = 16047;
        @StringRes
        public static final int hs_514511 = 16048;
        @StringRes
        public static final int hs_514512 = 16049;
        @StringRes
        public static final int hs_514513 = 16050;
        @StringRes
        public static final int hs_514514 = 16051;
        @StringRes
        public static final int hs_514515 = 16052;
        @StringRes
        public static final int hs_514516 = 16053;
        @StringRes
        public static final int hs_514517 = 16054;
        @StringRes
        public static final int hs_514518 = 16055;
        @StringRes
        public static final int hs_514600 = 16056;
        @StringRes
        public static final int hs_514601 = 16057;
        @StringRes
        public static final int hs_514603 = 16058;
        @StringRes
        public static final int hs_514604 = 16059;
        @StringRes
        public static final int hs_514605 = 16060;
        @StringRes
        public static final int hs_514606 = 16061;
        @StringRes
        public static final int hs_514607 = 16062;
        @StringRes
        public static final int hs_514608 = 16063;
        @StringRes
        public static final int hs_514609 = 16064;
        @StringRes
        public static final int hs_514610 = 16065;
        @StringRes
        public static final int hs_514611 = 16066;
        @StringRes
        public static final int hs_514612 = 16067;
        @StringRes
        public static final int hs_514613 = 16068;
        @StringRes
        public static final int hs_514614 = 16069;
        @StringRes
        public static final int hs_514615 = 16070;
        @StringRes
        public static final int hs_514616 = 16071;
        @StringRes
        public static final int hs_514617 = 16072;
        @StringRes
        public static final int hs_514618 = 16073;
        @StringRes
        public static final int hs_514619 = 16074;
        @StringRes
        public static final int hs_514620 = 16075;
        @StringRes
        public static final int hs_514621 = 16076;
        @StringRes
        public static final int hs_514622 = 16077;
        @StringRes
        public static final int hs_514623 = 16078;
        @StringRes
        public static final int hs_514624 = 16079;
        @StringRes
        public static final int hs_514625 = 16080;
        @StringRes
        public static final int hs_514626 = 16081;
        @StringRes
        public static final int hs_514627 = 16082;
        @StringRes
        public static final int hs_514628 = 16083;
        @StringRes
        public static final int hs_514629 = 16084;
        @StringRes
        public static final int hs_514630 = 16085;
        @StringRes
        public static final int hs_514631 = 16086;
        @StringRes
        public static final int hs_514632 = 16087;
        @StringRes
        public static final int hs_514633 = 16088;
        @StringRes
        public static final int hs_514634 = 16089;
        @StringRes
        public static final int hs_514635 = 16090;
        @StringRes
        public static final int hs_514636 = 16091;
        @StringRes
        public static final int hs_514637 = 16092;
        @StringRes
        public static final int hs_514638 = 16093;
        @StringRes
        public static final int hs_514639 = 16094;
        @StringRes
        public static final int hs_514640 = 16095;
        @StringRes
        public static final int hs_514641 = 16096;
        @StringRes
        public static final int hs_514642 = 16097;
        @StringRes
        public static final int hs_514643 = 16098;
        @StringRes
        public static final int hs_514644 = 16099;
        @StringRes
        public static final int hs_514645 = 16100;
        @StringRes
        public static final int hs_514647 = 16101;
        @StringRes
        public static final int hs_514648 = 16102;
        @StringRes
        public static final int hs_514649 = 16103;
        @StringRes
        public static final int hs_514650 = 16104;
        @StringRes
        public static final int hs_514651 = 16105;
        @StringRes
        public static final int hs_514652 = 16106;
        @StringRes
        public static final int hs_514653 = 16107;
        @StringRes
        public static final int hs_514654 = 16108;
        @StringRes
        public static final int hs_514655 = 16109;
        @StringRes
        public static final int hs_514656 = 16110;
        @StringRes
        public static final int hs_514657 = 16111;
        @StringRes
        public static final int hs_514658 = 16112;
        @StringRes
        public static final int hs_514659 = 16113;
        @StringRes
        public static final int hs_514660 = 16114;
        @StringRes
        public static final int hs_514661 = 16115;
        @StringRes
        public static final int hs_514662 = 16116;
        @StringRes
        public static final int hs_514663 = 16117;
        @StringRes
        public static final int hs_514664 = 16118;
        @StringRes
        public static final int hs_514665 = 16119;
        @StringRes
        public static final int hs_514666 = 16120;
        @StringRes
        public static final int hs_514667 = 16121;
        @StringRes
        public static final int hs_514668 = 16122;
        @StringRes
        public static final int hs_514670 = 16123;
        @StringRes
        public static final int hs_514671 = 16124;
        @StringRes
        public static final int hs_514672 = 16125;
        @StringRes
        public static final int hs_514673 = 16126;
        @StringRes
        public static final int hs_514674 = 16127;
        @StringRes
        public static final int hs_514675 = 16128;
        @StringRes
        public static final int hs_514676 = 16129;
        @StringRes
        public static final int hs_514677 = 16130;
        @StringRes
        public static final int hs_514678 = 16131;
        @StringRes
        public static final int hs_514679 = 16132;
        @StringRes
        public static final int hs_514680 = 16133;
        @StringRes
        public static final int hs_514681 = 16134;
        @StringRes
        public static final int hs_514682 = 16135;
        @StringRes
        public static final int hs_514683 = 16136;
        @StringRes
        public static final int hs_514684 = 16137;
        @StringRes
        public static final int hs_514685 = 16138;
        @StringRes
        public static final int hs_514686 = 16139;
        @StringRes
        public static final int hs_514688 = 16140;
        @StringRes
        public static final int hs_514689 = 16141;
        @StringRes
        public static final int hs_514690 = 16142;
        @StringRes
        public static final int hs_514691 = 16143;
        @StringRes
        public static final int hs_514692 = 16144;
        @StringRes
        public static final int hs_514693 = 16145;
        @StringRes
        public static final int hs_514694 = 16146;
        @StringRes
        public static final int hs_514695 = 16147;
        @StringRes
        public static final int hs_514696 = 16148;
        @StringRes
        public static final int hs_514697 = 16149;
        @StringRes
        public static final int hs_514698 = 16150;
        @StringRes
        public static final int hs_514699 = 16151;
        @StringRes
        public static final int hs_514700 = 16152;
        @StringRes
        public static final int hs_514701 = 16153;
        @StringRes
        public static final int hs_514702 = 16154;
        @StringRes
        public static final int hs_514703 = 16155;
        @StringRes
        public static final int hs_514704 = 16156;
        @StringRes
        public static final int hs_514705 = 16157;
        @StringRes
        public static final int hs_514706 = 16158;
        @StringRes
        public static final int hs_514707 = 16159;
        @StringRes
        public static final int hs_514708 = 16160;
        @StringRes
        public static final int hs_514709 = 16161;
        @StringRes
        public static final int hs_514710 = 16162;
        @StringRes
        public static final int hs_514711 = 16163;
        @StringRes
        public static final int hs_514712 = 16164;
        @StringRes
        public static final int hs_514713 = 16165;
        @StringRes
        public static final int hs_514714 = 16166;
        @StringRes
        public static final int hs_514715 = 16167;
        @StringRes
        public static final int hs_514716 = 16168;
        @StringRes
        public static final int hs_514717 = 16169;
        @StringRes
        public static final int hs_514718 = 16170;
        @StringRes
        public static final int hs_514719 = 16171;
        @StringRes
        public static final int hs_514720 = 16172;
        @StringRes
        public static final int hs_514721 = 16173;
        @StringRes
        public static final int hs_514722 = 16174;
        @StringRes
        public static final int hs_514723 = 16175;
        @StringRes
        public static final int hs_514724 = 16176;
        @StringRes
        public static final int hs_514725 = 16177;
        @StringRes
        public static final int hs_514726 = 16178;
        @StringRes
        public static final int hs_514727 = 16179;
        @StringRes
        public static final int hs_514728 = 16180;
        @StringRes
        public static final int hs_514729 = 16181;
        @StringRes
        public static final int hs_514730 = 16182;
        @StringRes
        public static final int hs_514731 = 16183;
        /**
         * hs_514755 and hs_514772 break the suffix run that ended at 514731, but they still take
         * the next two values, 16184 and 16185.
         */
        @StringRes
        public static final int hs_514755 = 16184;
        @StringRes
        public static final int hs_514772 = 16185;
        /**
         * The "hs_99" block takes 16190 to 16236 as four suffix groups. Thirteen names end 0001 to
         * 0013, ten end 0101 to 0110, ten end 0201 to 0210, and fourteen end 0301 to 0314. That
         * gives 13 + 10 + 10 + 14 = 47 fields for the 47 values.
         */
        @StringRes
        public static final int hs_990001 = 16190;
        @StringRes
        public static final int hs_990002 = 16191;
        @StringRes
        public static final int hs_990003 = 16192;
        @StringRes
        public static final int hs_990004 = 16193;
        @StringRes
        public static final int hs_990005 = 16194;
        @StringRes
        public static final int hs_990006 = 16195;
        @StringRes
        public static final int hs_990007 = 16196;
        @StringRes
        public static final int hs_990008 = 16197;
        @StringRes
        public static final int hs_990009 = 16198;
        @StringRes
        public static final int hs_990010 = 16199;
        @StringRes
        public static final int hs_990011 = 16200;
        @StringRes
        public static final int hs_990012 = 16201;
        @StringRes
        public static final int hs_990013 = 16202;
        @StringRes
        public static final int hs_990101 = 16203;
        @StringRes
        public static final int hs_990102 = 16204;
        @StringRes
        public static final int hs_990103 = 16205;
        @StringRes
        public static final int hs_990104 = 16206;
        @StringRes
        public static final int hs_990105 = 16207;
        @StringRes
        public static final int hs_990106 = 16208;
        @StringRes
        public static final int hs_990107 = 16209;
        @StringRes
        public static final int hs_990108 = 16210;
        @StringRes
        public static final int hs_990109 = 16211;
        @StringRes
        public static final int hs_990110 = 16212;
        @StringRes
        public static final int hs_990201 = 16213;
        @StringRes
        public static final int hs_990202 = 16214;
        @StringRes
        public static final int hs_990203 = 16215;
        @StringRes
        public static final int hs_990204 = 16216;
        @StringRes
        public static final int hs_990205 = 16217;
        @StringRes
        public static final int hs_990206 = 16218;
        @StringRes
        public static final int hs_990207 = 16219;
        @StringRes
        public static final int hs_990208 = 16220;
        @StringRes
        public static final int hs_990209 = 16221;
        @StringRes
        public static final int hs_990210 = 16222;
        @StringRes
        public static final int hs_990301 = 16223;
        @StringRes
        public static final int hs_990302 = 16224;
        @StringRes
        public static final int hs_990303 = 16225;
        @StringRes
        public static final int hs_990304 = 16226;
        @StringRes
        public static final int hs_990305 = 16227;
        @StringRes
        public static final int hs_990306 = 16228;
        @StringRes
        public static final int hs_990307 = 16229;
        @StringRes
        public static final int hs_990308 = 16230;
        @StringRes
        public static final int hs_990309 = 16231;
        @StringRes
        public static final int hs_990310 = 16232;
        @StringRes
        public static final int hs_990311 = 16233;
        @StringRes
        public static final int hs_990312 = 16234;
        @StringRes
        public static final int hs_990313 = 16235;
        @StringRes
        public static final int hs_990314 = 16236;
        /**
         * Names starting "hs_n" sort after every name whose suffix starts with a digit, so they
         * hold the top values from 16237 upward. Inside this group the order is again by
         * characters: hs_n1, hs_n10, hs_n101 to hs_n109, then hs_n11, hs_n110. So hs_n10 = 16238
         * precedes hs_n101 = 16239, and hs_n11 = 16248 follows hs_n109 = 16247.
         */
        @StringRes
        public static final int hs_n1 = 16237;
        @StringRes
        public static final int hs_n10 = 16238;
        @StringRes
        public static final int hs_n101 = 16239;
        @StringRes
        public static final int hs_n102 = 16240;
        @StringRes
        public static final int hs_n103 = 16241;
        @StringRes
        public static final int hs_n104 = 16242;
        @StringRes
        public static final int hs_n105 = 16243;
        @StringRes
        public static final int hs_n106 = 16244;
        @StringRes
        public static final int hs_n107 = 16245;
        @StringRes
        public static final int hs_n108 = 16246;
        @StringRes
        public static final int hs_n109 = 16247;
        @StringRes
        public static final int hs_n11 = 16248;
        @StringRes
        public static final int hs_n110 = 16249;
        @StringRes
        public static final int hs_n111 = 16250;
        @StringRes
        public static final int hs_n112 = 16251;
        @StringRes
        public static final int hs_n113 = 16252;
        @StringRes
        public static final int hs_n114 = 16253;
        @StringRes
        public static final int hs_n115 = 16254;
        @StringRes
        public static final int hs_n116 = 16255;
        @StringRes
        public static final int hs_n117 = 16256;
        /**
         * hs_n118 = 16257 is the largest value. The range has 16257 − 15869 + 1 = 389 values,
         * equal to the number of fields, so no value in it is unused or shared.
         */
        @StringRes
        public static final int hs_n118 = 16257;
  }

  /*
   * Holds layout resource identifiers as plain int constants grouped by resource type. The class has
   * no state and no methods beyond these constants.
   */
  /**
   * Every field here is static final and set from an int literal, so each is a compile-time
   * constant. The Java compiler copies the number into every class that reads it, and a class
   * built against an older value keeps that old number until it is recompiled. Because they are
   * constant expressions, these fields can also be used as switch case labels or annotation
   * arguments, which a computed or non-final field could not.
   */
  public static final class layout {
        @LayoutRes
        public static final int es_activity_chose_currency = 0x21fb;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage = 0x21fc;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage_setting = 0x21fd;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage_title_setting = 0x21fe;
        @LayoutRes
        public static final int es_activity_cloud_service = 0x21ff;
        /**
         * Numbering runs on with no gap across the hex digit boundary: 0x21ff + 1 = 0x2200.
         */
        @LayoutRes
        public static final int es_activity_common_index_setting = 0x2200;
        @LayoutRes
        public static final int es_activity_common_period_setting_activity = 0x2201;
        @LayoutRes
        public static final int es_activity_conditional_add = 0x2202;
        @LayoutRes
        public static final int es_activity_conditional_add_toolbar = 0x2203;
        @LayoutRes
        public static final int es_activity_dialog = 0x2204;
        @LayoutRes
        public static final int es_activity_es_bank_transfer = 0x2205;
        @LayoutRes
        public static final int es_activity_es_bill_query = 0x2206;
        @LayoutRes
        public static final int es_activity_es_conditional_order = 0x2207;
        @LayoutRes
        public static final int es_activity_es_forget_password = 0x2208;
        @LayoutRes
        public static final int es_activity_es_his_conditional_order = 0x2209;
        @LayoutRes
        public static final int es_activity_es_message = 0x220a;
        @LayoutRes
        public static final int es_activity_es_message_detail = 0x220b;
        @LayoutRes
        public static final int es_activity_es_risk_commodity = 0x220c;
        @LayoutRes
        public static final int es_activity_es_stop_loss_profit_order = 0x220d;
        @LayoutRes
        public static final int es_activity_es_trade_log = 0x220e;
        @LayoutRes
        public static final int es_activity_estar_login = 0x220f;
        @LayoutRes
        public static final int es_activity_f10 = 0x2210;
        @LayoutRes
        public static final int es_activity_favorite_edit = 0x2211;
        @LayoutRes
        public static final int es_activity_feedback = 0x2212;
        @LayoutRes
        public static final int es_activity_future_offer_title_setting_activity = 0x2213;
        @LayoutRes
        public static final int es_activity_guomi_about = 0x2214;
        @LayoutRes
        public static final int es_activity_guomi_cert_manager = 0x2215;
        @LayoutRes
        public static final int es_activity_guomi_reset_pin = 0x2216;
        @LayoutRes
        public static final int es_activity_high_low_price_band = 0x2217;
        @LayoutRes
        public static final int es_activity_history_trade_report = 0x2218;
        @LayoutRes
        public static final int es_activity_image_preview = 0x2219;
        @LayoutRes
        public static final int es_activity_image_selector = 0x221a;
        @LayoutRes
        public static final int es_activity_kline_check_box_ups_and_downs = 0x221b;
        @LayoutRes
        public static final int es_activity_kline_period_setting = 0x221c;
        @LayoutRes
        public static final int es_activity_lock_account_layout = 0x221d;
        @LayoutRes
        public static final int es_activity_market_price_default_layout = 0x221e;
        @LayoutRes
        public static final int es_activity_money_detail = 0x221f;
        @LayoutRes
        public static final int es_activity_new_trade_title_setting = 0x2220;
        @LayoutRes
        public static final int es_activity_notice = 0x2221;
        @LayoutRes
        public static final int es_activity_offer_plate_setting = 0x2222;
        @LayoutRes
        public static final int es_activity_offer_title_setting = 0x2223;
        @LayoutRes
        public static final int es_activity_open_company_site = 0x2224;
        @LayoutRes
        public static final int es_activity_option_offer_title_setting_activity = 0x2225;
        @LayoutRes
        public static final int es_activity_optional_period_setting = 0x2226;
        @LayoutRes
        public static final int es_activity_order_with_stop_add = 0x2227;
        @LayoutRes
        public static final int es_activity_other_login_phone_item = 0x2228;
        @LayoutRes
        public static final int es_activity_password_authentication_layout = 0x2229;
        @LayoutRes
        public static final int es_activity_phone_manager = 0x222a;
        @LayoutRes
        public static final int es_activity_point_price_order_layout = 0x222b;
        @LayoutRes
        public static final int es_activity_price_calculate = 0x222c;
        @LayoutRes
        public static final int es_activity_price_warn = 0x222d;
        @LayoutRes
        public static final int es_activity_price_warning_message = 0x222e;
        @LayoutRes
        public static final int es_activity_privacy = 0x222f;
        @LayoutRes
        public static final int es_activity_search = 0x2230;
        @LayoutRes
        public static final int es_activity_setting_index_explain = 0x2231;
        @LayoutRes
        public static final int es_activity_setting_index_param = 0x2232;
        @LayoutRes
        public static final int es_activity_settings = 0x2233;
        @LayoutRes
        public static final int es_activity_shield_not_care_commodity = 0x2234;
        @LayoutRes
        public static final int es_activity_stock_offer_title_setting_activity = 0x2235;
        @LayoutRes
        public static final int es_activity_stop_loss_profit_order_add = 0x2236;
        @LayoutRes
        public static final int es_activity_switch_text_size = 0x2237;
        @LayoutRes
        public static final int es_activity_system_appearance_adjust = 0x2238;
        @LayoutRes
        public static final int es_activity_system_change_language = 0x2239;
        @LayoutRes
        public static final int es_activity_system_code_table = 0x223a;
        @LayoutRes
        public static final int es_activity_system_color_schemes = 0x223b;
        @LayoutRes
        public static final int es_activity_system_permission = 0x223c;
        @LayoutRes
        public static final int es_activity_system_remind_mode = 0x223d;
        @LayoutRes
        public static final int es_activity_system_remind_time = 0x223e;
        @LayoutRes
        public static final int es_activity_system_sound = 0x223f;
        @LayoutRes
        public static final int es_activity_tatic_detail = 0x2240;
        @LayoutRes
        public static final int es_activity_trade_about = 0x2241;
        @LayoutRes
        public static final int es_activity_trade_analyse_report = 0x2242;
        @LayoutRes
        public static final int es_activity_trade_calendar = 0x2243;
        @LayoutRes
        public static final int es_activity_trade_calendar_item = 0x2244;
        @LayoutRes
        public static final int es_activity_trade_clear_order_price = 0x2245;
        @LayoutRes
        public static final int es_activity_trade_cover_today = 0x2246;
        @LayoutRes
        public static final int es_activity_trade_cover_today_item = 0x2247;
        @LayoutRes
        public static final int es_activity_trade_deviate_setting_layout = 0x2248;
        @LayoutRes
        public static final int es_activity_trade_draw_line = 0x2249;
        @LayoutRes
        public static final int es_activity_trade_exceed_price_params = 0x224a;
        @LayoutRes
        public static final int es_activity_trade_list_title_setting = 0x224b;
        @LayoutRes
        public static final int es_activity_trade_logout = 0x224c;
        @LayoutRes
        public static final int es_activity_trade_market_price_order = 0x224d;
        @LayoutRes
        public static final int es_activity_trade_order_confirm = 0x224e;
        @LayoutRes
        public static final int es_activity_trade_page_style_setting = 0x224f;
        @LayoutRes
        public static final int es_activity_trade_report_detail = 0x2250;
        @LayoutRes
        public static final int es_activity_trade_reverse_order_price = 0x2251;
        @LayoutRes
        public static final int es_activity_trade_split_order = 0x2252;
        @LayoutRes
        public static final int es_activity_trade_stop_loss_default_price = 0x2253;
        @LayoutRes
        public static final int es_activity_trade_stop_loss_params = 0x2254;
        /**
         * Entries are sorted by name in ascending character order, and the values follow that same
         * order. Here "activity" sorts before "add" because 'c' < 'd', so es_activity_upload_daily
         * gets 0x2255 and es_add_price_params_settings_activity gets 0x2256. Putting a new name in
         * the middle of that order would shift every later value up by one. That changes numbers
         * already inlined into compiled callers.
         */
        @LayoutRes
        public static final int es_activity_upload_daily = 0x2255;
        @LayoutRes
        public static final int es_add_price_params_settings_activity = 0x2256;
        @LayoutRes
        public static final int es_analysis_line_ratio_layout = 0x2257;
        @LayoutRes
        public static final int es_analysis_line_type_pick_layout = 0x2258;
        @LayoutRes
        public static final int es_analysis_manage_item_layout = 0x2259;
        @LayoutRes
        public static final int es_analysis_period_main_layout = 0x225a;
        /**
         * The name is kept exactly as spelled. Every reference must use this spelling, so
         * correcting it here alone breaks those references at compile time. The same holds for
         * other entries spelled this way, such as peroid, tarde, conditidon, ovelay, eeda and
         * recvclerview.
         */
        @LayoutRes
        public static final int es_balnk_money_detali_item = 0x225b;
        @LayoutRes
        public static final int es_base_double_confirm_dialog = 0x225c;
        @LayoutRes
        public static final int es_base_single_confirm_dialog = 0x225d;
        @LayoutRes
        public static final int es_base_site = 0x225e;
        @LayoutRes
        public static final int es_base_toolbar = 0x225f;
        @LayoutRes
        public static final int es_base_toolbar_view = 0x2260;
        @LayoutRes
        public static final int es_benefit_day_selector = 0x2261;
        @LayoutRes
        public static final int es_blue_toast = 0x2262;
        @LayoutRes
        public static final int es_bottom_recyclerview_popup_window = 0x2263;
        @LayoutRes
        public static final int es_bottom_select_popup_window = 0x2264;
        @LayoutRes
        public static final int es_bottom_select_popup_window_double_line_item = 0x2265;
        @LayoutRes
        public static final int es_bottom_select_popup_window_single_line_item = 0x2266;
        @LayoutRes
        public static final int es_bottom_trade_exercise_waiver_popup_window = 0x2267;
        @LayoutRes
        public static final int es_bottom_trade_reverse_popup_window = 0x2268;
        @LayoutRes
        public static final int es_bottom_trade_self_hedging_popup_window = 0x2269;
        @LayoutRes
        public static final int es_chosen_body_item_layout = 0x226a;
        @LayoutRes
        public static final int es_chosen_body_title_item_layout = 0x226b;
        @LayoutRes
        public static final int es_click_order_view_item = 0x226c;
        @LayoutRes
        public static final int es_click_slide_button_layout = 0x226d;
        @LayoutRes
        public static final int es_cloud_arbitrage_contract_item = 0x226e;
        @LayoutRes
        public static final int es_cloud_arbitrage_detail_activity = 0x226f;
        @LayoutRes
        public static final int es_cloud_arbitrage_int_choose_item = 0x2270;
        @LayoutRes
        public static final int es_cloud_arbitrage_int_choose_pop = 0x2271;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_activity = 0x2272;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_triggered_item = 0x2273;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_wait_triggered_item = 0x2274;
        @LayoutRes
        public static final int es_cloud_arbitrage_manage_activity = 0x2275;
        @LayoutRes
        public static final int es_cloud_arbitrage_manage_item = 0x2276;
        @LayoutRes
        public static final int es_cloud_arbitrage_price_type_choose_pop = 0x2277;
        @LayoutRes
        public static final int es_cloud_arbitrage_tarde_setting_dialog = 0x2278;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_activity = 0x2279;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_confirm_dialog = 0x227a;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_contract_item = 0x227b;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_time_type_choose_pop = 0x227c;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_toolbar = 0x227d;
        @LayoutRes
        public static final int es_combination_order_dialog_content = 0x227e;
        @LayoutRes
        public static final int es_commodity_choose_dialog = 0x227f;
        @LayoutRes
        public static final int es_common_agreement_layout = 0x2280;
        @LayoutRes
        public static final int es_common_contract_with_search = 0x2281;
        @LayoutRes
        public static final int es_common_web_layout = 0x2282;
        @LayoutRes
        public static final int es_conditidon_confirm_dialog_content = 0x2283;
        @LayoutRes
        public static final int es_conditional_order_triggered_item_layout = 0x2284;
        @LayoutRes
        public static final int es_conditional_order_wait_trigger_bottom_layout = 0x2285;
        @LayoutRes
        public static final int es_conditional_order_wait_trigger_item_layout = 0x2286;
        @LayoutRes
        public static final int es_configurable_tip_dialog = 0x2287;
        @LayoutRes
        public static final int es_custom_edit_bank_transfer_dialog = 0x2288;
        @LayoutRes
        public static final int es_custom_message_dialog = 0x2289;
        @LayoutRes
        public static final int es_custom_turn_to_weixin_dialog = 0x228a;
        @LayoutRes
        public static final int es_custom_update_dialog = 0x228b;
        @LayoutRes
        public static final int es_custom_web_dialog = 0x228c;
        @LayoutRes
        public static final int es_customer_toast = 0x228d;
        @LayoutRes
        public static final int es_date_select_ui = 0x228e;
        @LayoutRes
        public static final int es_default_item_city = 0x228f;
        @LayoutRes
        public static final int es_detail_activity_news_photo = 0x2290;
        @LayoutRes
        public static final int es_dialog_pick_date = 0x2291;
        @LayoutRes
        public static final int es_dialog_pick_date_layout = 0x2292;
        @LayoutRes
        public static final int es_dialog_pick_time = 0x2293;
        @LayoutRes
        public static final int es_dialog_pick_time_layout = 0x2294;
        @LayoutRes
        public static final int es_dialog_select_favorite = 0x2295;
        @LayoutRes
        public static final int es_dialog_tip_one_button = 0x2296;
        @LayoutRes
        public static final int es_dialog_tip_two_button = 0x2297;
        @LayoutRes
        public static final int es_dialog_trade_confirm_dialog = 0x2298;
        @LayoutRes
        public static final int es_dialog_trade_report_load_progress = 0x2299;
        @LayoutRes
        public static final int es_dialog_trade_stop_loss_prepare = 0x229a;
        @LayoutRes
        public static final int es_dot_keyboard_layout = 0x229b;
        @LayoutRes
        public static final int es_draw_line_color_set_main_activity = 0x229c;
        @LayoutRes
        public static final int es_draw_line_kline_land_window_layout = 0x229d;
        @LayoutRes
        public static final int es_draw_line_kline_window_layout = 0x229e;
        @LayoutRes
        public static final int es_edda_agreement_activity_layout = 0x229f;
        @LayoutRes
        public static final int es_edda_bank_apply_activity_layout = 0x22a0;
        @LayoutRes
        public static final int es_edda_bank_list_item_layout = 0x22a1;
        @LayoutRes
        public static final int es_edda_bank_transfer_activity_layout = 0x22a2;
        @LayoutRes
        public static final int es_edda_bank_view_layout = 0x22a3;
        @LayoutRes
        public static final int es_edda_record_activity_layout = 0x22a4;
        @LayoutRes
        public static final int es_edda_record_item_layout = 0x22a5;
        @LayoutRes
        public static final int es_edda_transfer_activity_layout = 0x22a6;
        @LayoutRes
        public static final int es_edit_price_warnning_activity_layout = 0x22a7;
        @LayoutRes
        public static final int es_eeda_transfer_bank_card_layout = 0x22a8;
        @LayoutRes
        public static final int es_favorite_chosen_activity_layout = 0x22a9;
        @LayoutRes
        public static final int es_favorite_edit_dialog_layout = 0x22aa;
        @LayoutRes
        public static final int es_flow_title_item = 0x22ab;
        @LayoutRes
        public static final int es_fragment_chosen = 0x22ac;
        @LayoutRes
        public static final int es_fragment_funds_plate_view = 0x22ad;
        @LayoutRes
        public static final int es_fragment_option = 0x22ae;
        @LayoutRes
        public static final int es_fragment_option_item_layout = 0x22af;
        @LayoutRes
        public static final int es_fragment_quote = 0x22b0;
        @LayoutRes
        public static final int es_fragment_quote_item_layout = 0x22b1;
        @LayoutRes
        public static final int es_fragment_trade = 0x22b2;
        @LayoutRes
        public static final int es_funds_commodity_item = 0x22b3;
        @LayoutRes
        public static final int es_funds_fragment = 0x22b4;
        @LayoutRes
        public static final int es_funds_item_list_quote = 0x22b5;
        @LayoutRes
        public static final int es_guomi_cert_manager_item_layout = 0x22b6;
        @LayoutRes
        public static final int es_hint_edit_view_layout = 0x22b7;
        @LayoutRes
        public static final int es_image_preview = 0x22b8;
        @LayoutRes
        public static final int es_integer_keyboard_main_land_layout = 0x22b9;
        @LayoutRes
        public static final int es_integer_keyboard_main_layout = 0x22ba;
        @LayoutRes
        public static final int es_item_account_money_collect = 0x22bb;
        @LayoutRes
        public static final int es_item_bottom_choose = 0x22bc;
        @LayoutRes
        public static final int es_item_champion = 0x22bd;
        @LayoutRes
        public static final int es_item_chose_currency = 0x22be;
        @LayoutRes
        public static final int es_item_commodity_choose_list = 0x22bf;
        @LayoutRes
        public static final int es_item_common_perido_setting = 0x22c0;
        @LayoutRes
        public static final int es_item_custome_city = 0x22c1;
        @LayoutRes
        public static final int es_item_daily_info = 0x22c2;
        @LayoutRes
        public static final int es_item_favorite_select_dialog_recvclerview = 0x22c3;
        @LayoutRes
        public static final int es_item_favorite_split_layout = 0x22c4;
        @LayoutRes
        public static final int es_item_history_trade_report_recyclerview = 0x22c5;
        @LayoutRes
        public static final int es_item_img = 0x22c6;
        @LayoutRes
        public static final int es_item_list_period_setting = 0x22c7;
        @LayoutRes
        public static final int es_item_list_title_setting = 0x22c8;
        @LayoutRes
        public static final int es_item_list_trade_log = 0x22c9;
        @LayoutRes
        public static final int es_item_message_info = 0x22ca;
        @LayoutRes
        public static final int es_item_multi_cycle_split_layout = 0x22cb;
        @LayoutRes
        public static final int es_item_new_custom_list = 0x22cc;
        @LayoutRes
        public static final int es_item_position_struct = 0x22cd;
        @LayoutRes
        public static final int es_item_price_warning_list = 0x22ce;
        @LayoutRes
        public static final int es_item_setting_recyclerview_blank = 0x22cf;
        @LayoutRes
        public static final int es_item_system_permission = 0x22d0;
        @LayoutRes
        public static final int es_item_trade_login_account = 0x22d1;
        @LayoutRes
        public static final int es_item_trade_report_contract_detail = 0x22d2;
        @LayoutRes
        public static final int es_item_trade_report_detail = 0x22d3;
        @LayoutRes
        public static final int es_item_trade_report_popup_window = 0x22d4;
        @LayoutRes
        public static final int es_item_transfer_record = 0x22d5;
        @LayoutRes
        public static final int es_item_with_arrow = 0x22d6;
        @LayoutRes
        public static final int es_item_with_edit_text = 0x22d7;
        @LayoutRes
        public static final int es_item_with_single_check = 0x22d8;
        @LayoutRes
        public static final int es_item_with_switch = 0x22d9;
        @LayoutRes
        public static final int es_item_with_text = 0x22da;
        @LayoutRes
        public static final int es_item_with_text_arrow = 0x22db;
        @LayoutRes
        public static final int es_item_with_two_icon = 0x22dc;
        @LayoutRes
        public static final int es_kline_account_list_item_layout = 0x22dd;
        @LayoutRes
        public static final int es_kline_activity = 0x22de;
        @LayoutRes
        public static final int es_kline_amplify_view_layout = 0x22df;
        @LayoutRes
        public static final int es_kline_analy_line_layout = 0x22e0;
        @LayoutRes
        public static final int es_kline_area_count_info_view_full_layout = 0x22e1;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout = 0x22e2;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout_item = 0x22e3;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout_item_full = 0x22e4;
        /**
         * The portrait and _land entries are separate constants with separate values (0x22e5 and
         * 0x22e6). Nothing in this class picks one by orientation; the caller chooses which to
         * pass.
         */
        @LayoutRes
        public static final int es_kline_change_line_show_dialog_layout = 0x22e5;
        @LayoutRes
        public static final int es_kline_change_line_show_dialog_layout_land = 0x22e6;
        @LayoutRes
        public static final int es_kline_draw_waning_window_layout = 0x22e7;
        @LayoutRes
        public static final int es_kline_f10 = 0x22e8;
        @LayoutRes
        public static final int es_kline_his_tick_popup_window = 0x22e9;
        @LayoutRes
        public static final int es_kline_index_pick_item_layout = 0x22ea;
        @LayoutRes
        public static final int es_kline_index_switch_main_dialog_layout = 0x22eb;
        @LayoutRes
        public static final int es_kline_info_item = 0x22ec;
        @LayoutRes
        public static final int es_kline_info_refresh_footer = 0x22ed;
        @LayoutRes
        public static final int es_kline_input_interface_view_layout = 0x22ee;
        @LayoutRes
        public static final int es_kline_multi_cycle_main_layout = 0x22ef;
        @LayoutRes
        public static final int es_kline_multi_setting_dialog_layout = 0x22f0;
        @LayoutRes
        public static final int es_kline_navigation_item_view = 0x22f1;
        @LayoutRes
        public static final int es_kline_option_volatility_main_layout = 0x22f2;
        @LayoutRes
        public static final int es_kline_pannel_landscape_view = 0x22f3;
        @LayoutRes
        public static final int es_kline_pannel_view = 0x22f4;
        @LayoutRes
        public static final int es_kline_quick_trade_popup_window = 0x22f5;
        @LayoutRes
        public static final int es_kline_quick_trade_popup_window_land = 0x22f6;
        @LayoutRes
        public static final int es_kline_select_account = 0x22f7;
        @LayoutRes
        public static final int es_kline_summary_land_layout = 0x22f8;
        @LayoutRes
        public static final int es_kline_summary_normal_layout = 0x22f9;
        @LayoutRes
        public static final int es_kline_view = 0x22fa;
        @LayoutRes
        public static final int es_kline_view_bottom = 0x22fb;
        @LayoutRes
        public static final int es_kline_view_peroid = 0x22fc;
        @LayoutRes
        public static final int es_kline_view_peroid_tab = 0x22fd;
        @LayoutRes
        public static final int es_kline_view_toolbar = 0x22fe;
        @LayoutRes
        public static final int es_kline_view_toolbar_full = 0x22ff;
        @LayoutRes
        public static final int es_kline_zce_news_normal_layout = 0x2300;
        @LayoutRes
        public static final int es_land_choose_contract_item = 0x2301;
        @LayoutRes
        public static final int es_land_chosen_contract_popupwindow = 0x2302;
        @LayoutRes
        public static final int es_linearlayout_es_date_keyboard_dialog = 0x2303;
        @LayoutRes
        public static final int es_loading_ovelay = 0x2304;
        @LayoutRes
        public static final int es_login_account_list_item_layout = 0x2305;
        @LayoutRes
        public static final int es_login_activity_site_list = 0x2306;
        @LayoutRes
        public static final int es_login_activity_state_confirm = 0x2307;
        @LayoutRes
        public static final int es_login_company_letter_item_layout = 0x2308;
        @LayoutRes
        public static final int es_login_company_list_item_layout = 0x2309;
        @LayoutRes
        public static final int es_login_input_interface_view_layout = 0x230a;
        @LayoutRes
        public static final int es_login_item_list_site = 0x230b;
        @LayoutRes
        public static final int es_login_item_sms_account = 0x230c;
        @LayoutRes
        public static final int es_login_sms_dialog = 0x230d;
        @LayoutRes
        public static final int es_money_account_data_item = 0x230e;
        @LayoutRes
        public static final int es_multi_contract_view_layout = 0x230f;
        @LayoutRes
        public static final int es_multi_select_left_popup_window = 0x2310;
        @LayoutRes
        public static final int es_multi_select_right_popup_window = 0x2311;
        @LayoutRes
        public static final int es_navigation_item_view = 0x2312;
        @LayoutRes
        public static final int es_new_custom_list_dialog = 0x2313;
        @LayoutRes
        public static final int es_news_fragment_detail = 0x2314;
        @LayoutRes
        public static final int es_news_item = 0x2315;
        @LayoutRes
        public static final int es_news_item_foot = 0x2316;
        @LayoutRes
        public static final int es_news_search_item = 0x2317;
        /**
         * This is the last entry, at 0x2318. A name that sorts after it would take the next value
         * in the sequence, 0x2319, and leave every existing value unchanged.
         */
        @LayoutRes
        public static final int es_normal_dot_keyboard_main_land_layout = 0x2318;
  }

  /*
   * Nested resource-ID classes (color, bool and attr), each field a constant ID.
   */
  /**
   * Attribute IDs run from 90 to 153 without a gap, 64 in all, one per field. They rise with the
   * names in character order, and upper case sorts first, so MaxValue and MinValue come before
   * actionBarDivider. A name added mid-list would shift every later number by one to keep that
   * order.
   */
  public static final class attr {
    /**
     * Every field here is a static final int set to a literal, so Java treats it as a compile-time
     * constant. It is copied into each class that reads it, and such a class keeps the old number
     * until it is recompiled. For the same reason the fields can be used as case labels and as
     * annotation arguments.
     */
    @AttrRes
    public static final int MaxValue = 90;

    @AttrRes
    public static final int MinValue = 91;

    @AttrRes
    public static final int actionBarDivider = 92;

    @AttrRes
    public static final int actionBarItemBackground = 93;

    @AttrRes
    public static final int actionBarPopupTheme = 94;

    @AttrRes
    public static final int actionBarSize = 95;

    @AttrRes
    public static final int actionBarSplitStyle = 96;

    @AttrRes
    public static final int actionBarStyle = 97;

    @AttrRes
    public static final int actionBarTabBarStyle = 98;

    @AttrRes
    public static final int actionBarTabStyle = 99;

    @AttrRes
    public static final int actionBarTabTextStyle = 100;

    @AttrRes
    public static final int actionBarTheme = 101;

    @AttrRes
    public static final int actionBarWidgetTheme = 102;

    @AttrRes
    public static final int actionButtonStyle = 103;

    @AttrRes
    public static final int actionDropDownStyle = 104;

    @AttrRes
    public static final int actionLayout = 105;

    @AttrRes
    public static final int actionMenuTextAppearance = 106;

    @AttrRes
    public static final int actionMenuTextColor = 107;

    @AttrRes
    public static final int actionModeBackground = 108;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 109;

    @AttrRes
    public static final int actionModeCloseDrawable = 110;

    @AttrRes
    public static final int actionModeCopyDrawable = 111;

    @AttrRes
    public static final int actionModeCutDrawable = 112;

    @AttrRes
    public static final int actionModeFindDrawable = 113;

    @AttrRes
    public static final int actionModePasteDrawable = 114;

    @AttrRes
    public static final int actionModePopupWindowStyle = 115;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 116;

    @AttrRes
    public static final int actionModeShareDrawable = 117;

    @AttrRes
    public static final int actionModeSplitBackground = 118;

    @AttrRes
    public static final int actionModeStyle = 119;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 120;

    @AttrRes
    public static final int actionOverflowButtonStyle = 121;

    @AttrRes
    public static final int actionOverflowMenuStyle = 122;

    @AttrRes
    public static final int actionProviderClass = 123;

    @AttrRes
    public static final int actionTextColorAlpha = 124;

    @AttrRes
    public static final int actionViewClass = 125;

    @AttrRes
    public static final int activityChooserViewStyle = 126;

    @AttrRes
    public static final int adapter = 127;

    @AttrRes
    public static final int afterTextChangedCommand = 128;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 129;

    @AttrRes
    public static final int alertDialogCenterButtons = 130;

    @AttrRes
    public static final int alertDialogStyle = 131;

    @AttrRes
    public static final int alertDialogTheme = 132;

    @AttrRes
    public static final int alignContent = 133;

    @AttrRes
    public static final int alignItems = 134;

    @AttrRes
    public static final int allowStacking = 135;

    @AttrRes
    public static final int alpha = 136;

    @AttrRes
    public static final int alphabeticModifiers = 137;

    @AttrRes
    public static final int animationMode = 138;

    @AttrRes
    public static final int appBarLayoutStyle = 139;

    @AttrRes
    public static final int arcCapRound = 140;

    @AttrRes
    public static final int arcbgColor = 141;

    @AttrRes
    public static final int arrowHeadLength = 142;

    @AttrRes
    public static final int arrowShaftLength = 143;

    @AttrRes
    public static final int askQty = 144;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 145;

    @AttrRes
    public static final int autoSizeMaxTextSize = 146;

    @AttrRes
    public static final int autoSizeMinTextSize = 147;

    @AttrRes
    public static final int autoSizePresetSizes = 148;

    @AttrRes
    public static final int autoSizeStepGranularity = 149;

    @AttrRes
    public static final int autoSizeTextType = 150;

    @AttrRes
    public static final int background = 151;

    @AttrRes
    public static final int backgroundColor = 152;

    @AttrRes
    public static final int backgroundInsetBottom = 153;
  }

  /**
   * Bool IDs run from 1105 to 1114, 10 in all, again in name order. The range does not overlap
   * attr (90 to 153) or color (1455 to 1676), so one number never names two resources in this
   * class.
   */
  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 1105;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 1106;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1107;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 1108;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1109;

    @BoolRes
    public static final int enable_system_alarm_service_default = 1110;

    @BoolRes
    public static final int enable_system_foreground_service_default = 1111;

    @BoolRes
    public static final int enable_system_job_service_default = 1112;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1113;

    @BoolRes
    public static final int workmanager_test_configuration = 1114;
  }

  /**
   * Color IDs run from 1455 to 1676, 222 in all, with no gap. They rise with the names in
   * character order, where upper case sorts before lower case. So es_trade_btn_Cover_Pressed
   * (1539) follows es_trade_bg_trade_list_and_tabs (1538), and es_toolbarNormalTextColor (1534)
   * follows the last es_theme_color_ name (1533).
   */
  public static final class color {
    @ColorRes
    public static final int es_theme_color_deep_frame_edge_line_color = 1455;

    @ColorRes
    public static final int es_theme_color_edit_chosen_frame_edge_line_color = 1456;

    @ColorRes
    public static final int es_theme_color_edit_frame_edge_line_color = 1457;

    @ColorRes
    public static final int es_theme_color_edit_hint_frame_edge_line_color = 1458;

    @ColorRes
    public static final int es_theme_color_edit_hint_frame_edge_line_red = 1459;

    @ColorRes
    public static final int es_theme_color_frame_edge_line_color = 1460;

    @ColorRes
    public static final int es_theme_color_icon_close_color = 1461;

    @ColorRes
    public static final int es_theme_color_icon_close_yellow = 1462;

    @ColorRes
    public static final int es_theme_color_icon_deep_gray = 1463;

    @ColorRes
    public static final int es_theme_color_icon_edit_triangle_gray = 1464;

    @ColorRes
    public static final int es_theme_color_icon_hint_color = 1465;

    @ColorRes
    public static final int es_theme_color_icon_kline_bottom_bar_color = 1466;

    @ColorRes
    public static final int es_theme_color_icon_kline_enlarge_reduce_color = 1467;

    @ColorRes
    public static final int es_theme_color_icon_kline_gray = 1468;

    @ColorRes
    public static final int es_theme_color_icon_kline_switch_landscape_vertical_gray = 1469;

    @ColorRes
    public static final int es_theme_color_icon_log_out_color = 1470;

    @ColorRes
    public static final int es_theme_color_icon_main_black = 1471;

    @ColorRes
    public static final int es_theme_color_icon_main_blue = 1472;

    @ColorRes
    public static final int es_theme_color_icon_main_color = 1473;

    @ColorRes
    public static final int es_theme_color_icon_main_deep_gray = 1474;

    @ColorRes
    public static final int es_theme_color_icon_main_gray = 1475;

    @ColorRes
    public static final int es_theme_color_icon_main_red = 1476;

    @ColorRes
    public static final int es_theme_color_icon_main_white = 1477;

    @ColorRes
    public static final int es_theme_color_icon_main_white_out = 1478;

    @ColorRes
    public static final int es_theme_color_icon_main_yellow = 1479;

    @ColorRes
    public static final int es_theme_color_icon_not_sort_gray = 1480;

    @ColorRes
    public static final int es_theme_color_icon_option_strategy_color = 1481;

    @ColorRes
    public static final int es_theme_color_icon_quote_long_press_dialog_color = 1482;

    @ColorRes
    public static final int es_theme_color_icon_search_color = 1483;

    @ColorRes
    public static final int es_theme_color_icon_sort_gray = 1484;

    @ColorRes
    public static final int es_theme_color_icon_unable_chose_color = 1485;

    @ColorRes
    public static final int es_theme_color_icon_white_and_balck_color = 1486;

    @ColorRes
    public static final int es_theme_color_kline_summary_bg_color = 1487;

    @ColorRes
    public static final int es_theme_color_line_blue_or_yellow = 1488;

    @ColorRes
    public static final int es_theme_color_line_draw_line_order_stop_loss_color = 1489;

    @ColorRes
    public static final int es_theme_color_line_gray_or_white = 1490;

    @ColorRes
    public static final int es_theme_color_line_main_black_or_white = 1491;

    @ColorRes
    public static final int es_theme_color_line_main_blue = 1492;

    @ColorRes
    public static final int es_theme_color_line_main_red = 1493;

    @ColorRes
    public static final int es_theme_color_line_main_yellow = 1494;

    @ColorRes
    public static final int es_theme_color_line_multi_split_blue = 1495;

    @ColorRes
    public static final int es_theme_color_text_black_or_red = 1496;

    @ColorRes
    public static final int es_theme_color_text_box_chosen_color = 1497;

    @ColorRes
    public static final int es_theme_color_text_dialog_tip_color = 1498;

    @ColorRes
    public static final int es_theme_color_text_dot_color = 1499;

    @ColorRes
    public static final int es_theme_color_text_edit_hint_color = 1500;

    @ColorRes
    public static final int es_theme_color_text_hint_color = 1501;

    @ColorRes
    public static final int es_theme_color_text_hint_edit_text_color = 1502;

    @ColorRes
    public static final int es_theme_color_text_hot_search_second_title_color = 1503;

    @ColorRes
    public static final int es_theme_color_text_hot_search_third_title_color = 1504;

    @ColorRes
    public static final int es_theme_color_text_kline_blue = 1505;

    @ColorRes
    public static final int es_theme_color_text_kline_gray = 1506;

    @ColorRes
    public static final int es_theme_color_text_kline_lowest_green = 1507;

    @ColorRes
    public static final int es_theme_color_text_main_color = 1508;

    @ColorRes
    public static final int es_theme_color_text_main_gray = 1509;

    @ColorRes
    public static final int es_theme_color_text_main_red = 1510;

    @ColorRes
    public static final int es_theme_color_text_main_white = 1511;

    @ColorRes
    public static final int es_theme_color_text_main_white_out = 1512;

    @ColorRes
    public static final int es_theme_color_text_main_yellow = 1513;

    @ColorRes
    public static final int es_theme_color_text_option_bet_gray = 1514;

    @ColorRes
    public static final int es_theme_color_text_option_bet_orange = 1515;

    @ColorRes
    public static final int es_theme_color_text_option_drop_green = 1516;

    @ColorRes
    public static final int es_theme_color_text_option_heard_color = 1517;

    @ColorRes
    public static final int es_theme_color_text_option_rise_red = 1518;

    @ColorRes
    public static final int es_theme_color_text_option_strike_price_color = 1519;

    @ColorRes
    public static final int es_theme_color_text_option_title_chosen_color = 1520;

    @ColorRes
    public static final int es_theme_color_text_quote_blue = 1521;

    @ColorRes
    public static final int es_theme_color_text_quote_green = 1522;

    @ColorRes
    public static final int es_theme_color_text_quote_main_contract_color = 1523;

    @ColorRes
    public static final int es_theme_color_text_quote_red = 1524;

    @ColorRes
    public static final int es_theme_color_text_red_or_white = 1525;

    @ColorRes
    public static final int es_theme_color_text_right_title_color = 1526;

    @ColorRes
    public static final int es_theme_color_text_search_exchange_color = 1527;

    @ColorRes
    public static final int es_theme_color_text_send_verification_code_color = 1528;

    @ColorRes
    public static final int es_theme_color_text_setting_box_chosen_color = 1529;

    @ColorRes
    public static final int es_theme_color_text_setting_left_chosen_title_color = 1530;

    @ColorRes
    public static final int es_theme_color_text_setting_over_price_green = 1531;

    @ColorRes
    public static final int es_theme_color_text_setting_title_color = 1532;

    @ColorRes
    public static final int es_theme_color_trade_calendar_week_line = 1533;

    /**
     * Names here keep their mixed case exactly, since a field name that differs only in case is a
     * separate constant.
     */
    @ColorRes
    public static final int es_toolbarNormalTextColor = 1534;

    @ColorRes
    public static final int es_top_search_no1_text_color = 1535;

    @ColorRes
    public static final int es_top_search_no2_text_color = 1536;

    @ColorRes
    public static final int es_top_search_no3_text_color = 1537;

    @ColorRes
    public static final int es_trade_bg_trade_list_and_tabs = 1538;

    @ColorRes
    public static final int es_trade_btn_Cover_Pressed = 1539;

    @ColorRes
    public static final int es_trade_btn_Sell_Pressed = 1540;

    @ColorRes
    public static final int es_trade_calendar_green_point = 1541;

    @ColorRes
    public static final int es_trade_calendar_month_not_trade_date = 1542;

    @ColorRes
    public static final int es_trade_etf_text_color = 1543;

    @ColorRes
    public static final int es_trade_login_item_text_selector = 1544;

    @ColorRes
    public static final int es_trade_money_detail_item_divider = 1545;

    @ColorRes
    public static final int es_trade_report_triangle_icon_color = 1546;

    @ColorRes
    public static final int es_trade_simple_panel_textColorNormal = 1547;

    @ColorRes
    public static final int es_trade_text_color_trade_position_slide_controler = 1548;

    @ColorRes
    public static final int es_trade_traditional_sell_and_buy_text_color = 1549;

    @ColorRes
    public static final int es_user_notice_red_color = 1550;

    @ColorRes
    public static final int es_white = 1551;

    @ColorRes
    public static final int foreground_material_dark = 1552;

    @ColorRes
    public static final int foreground_material_light = 1553;

    @ColorRes
    public static final int gray = 1554;

    @ColorRes
    public static final int green = 1555;

    @ColorRes
    public static final int highlighted_text_material_dark = 1556;

    @ColorRes
    public static final int highlighted_text_material_light = 1557;

    @ColorRes
    public static final int liji_material_red_700 = 1558;

    @ColorRes
    public static final int material_blue_grey_800 = 1559;

    @ColorRes
    public static final int material_blue_grey_900 = 1560;

    @ColorRes
    public static final int material_blue_grey_950 = 1561;

    @ColorRes
    public static final int material_deep_teal_200 = 1562;

    @ColorRes
    public static final int material_deep_teal_500 = 1563;

    @ColorRes
    public static final int material_grey_100 = 1564;

    @ColorRes
    public static final int material_grey_300 = 1565;

    @ColorRes
    public static final int material_grey_50 = 1566;

    @ColorRes
    public static final int material_grey_600 = 1567;

    @ColorRes
    public static final int material_grey_800 = 1568;

    @ColorRes
    public static final int material_grey_850 = 1569;

    @ColorRes
    public static final int material_grey_900 = 1570;

    @ColorRes
    public static final int material_on_background_disabled = 1571;

    @ColorRes
    public static final int material_on_background_emphasis_high_type = 1572;

    @ColorRes
    public static final int material_on_background_emphasis_medium = 1573;

    @ColorRes
    public static final int material_on_primary_disabled = 1574;

    @ColorRes
    public static final int material_on_primary_emphasis_high_type = 1575;

    @ColorRes
    public static final int material_on_primary_emphasis_medium = 1576;

    @ColorRes
    public static final int material_on_surface_disabled = 1577;

    @ColorRes
    public static final int material_on_surface_emphasis_high_type = 1578;

    @ColorRes
    public static final int material_on_surface_emphasis_medium = 1579;

    @ColorRes
    public static final int material_on_surface_stroke = 1580;

    @ColorRes
    public static final int material_slider_active_tick_marks_color = 1581;

    @ColorRes
    public static final int material_slider_active_track_color = 1582;

    @ColorRes
    public static final int material_slider_halo_color = 1583;

    @ColorRes
    public static final int material_slider_inactive_tick_marks_color = 1584;

    @ColorRes
    public static final int material_slider_inactive_track_color = 1585;

    @ColorRes
    public static final int material_slider_thumb_color = 1586;

    @ColorRes
    public static final int md_btn_selected = 1587;

    @ColorRes
    public static final int md_btn_selected_dark = 1588;

    @ColorRes
    public static final int md_divider_black = 1589;

    @ColorRes
    public static final int md_divider_white = 1590;

    @ColorRes
    public static final int md_edittext_error = 1591;

    @ColorRes
    public static final int md_material_blue_600 = 1592;

    @ColorRes
    public static final int md_material_blue_800 = 1593;

    @ColorRes
    public static final int mtrl_bottom_nav_colored_item_tint = 1594;

    @ColorRes
    public static final int mtrl_bottom_nav_colored_ripple_color = 1595;

    @ColorRes
    public static final int mtrl_bottom_nav_item_tint = 1596;

    @ColorRes
    public static final int mtrl_bottom_nav_ripple_color = 1597;

    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 1598;

    @ColorRes
    public static final int mtrl_btn_ripple_color = 1599;

    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 1600;

    @ColorRes
    public static final int mtrl_btn_text_btn_bg_color_selector = 1601;

    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 1602;

    @ColorRes
    public static final int mtrl_btn_text_color_disabled = 1603;

    @ColorRes
    public static final int mtrl_btn_text_color_selector = 1604;

    @ColorRes
    public static final int mtrl_btn_transparent_bg_color = 1605;

    @ColorRes
    public static final int mtrl_calendar_item_stroke_color = 1606;

    @ColorRes
    public static final int mtrl_calendar_selected_range = 1607;

    @ColorRes
    public static final int mtrl_card_view_foreground = 1608;

    @ColorRes
    public static final int mtrl_card_view_ripple = 1609;

    @ColorRes
    public static final int mtrl_chip_background_color = 1610;

    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 1611;

    @ColorRes
    public static final int mtrl_chip_ripple_color = 1612;

    @ColorRes
    public static final int mtrl_chip_surface_color = 1613;

    @ColorRes
    public static final int mtrl_chip_text_color = 1614;

    @ColorRes
    public static final int mtrl_choice_chip_background_color = 1615;

    @ColorRes
    public static final int mtrl_choice_chip_ripple_color = 1616;

    @ColorRes
    public static final int mtrl_choice_chip_text_color = 1617;

    @ColorRes
    public static final int mtrl_error = 1618;

    @ColorRes
    public static final int mtrl_fab_bg_color_selector = 1619;

    @ColorRes
    public static final int mtrl_fab_icon_text_color_selector = 1620;

    @ColorRes
    public static final int mtrl_fab_ripple_color = 1621;

    @ColorRes
    public static final int mtrl_filled_background_color = 1622;

    @ColorRes
    public static final int mtrl_filled_icon_tint = 1623;

    @ColorRes
    public static final int mtrl_filled_stroke_color = 1624;

    @ColorRes
    public static final int mtrl_indicator_text_color = 1625;

    @ColorRes
    public static final int mtrl_navigation_item_background_color = 1626;

    @ColorRes
    public static final int mtrl_navigation_item_icon_tint = 1627;

    @ColorRes
    public static final int mtrl_navigation_item_text_color = 1628;

    @ColorRes
    public static final int mtrl_on_primary_text_btn_text_color_selector = 1629;

    @ColorRes
    public static final int mtrl_outlined_icon_tint = 1630;

    @ColorRes
    public static final int mtrl_outlined_stroke_color = 1631;

    @ColorRes
    public static final int mtrl_popupmenu_overlay_color = 1632;

    @ColorRes
    public static final int mtrl_scrim_color = 1633;

    @ColorRes
    public static final int mtrl_tabs_colored_ripple_color = 1634;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector = 1635;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored = 1636;

    @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector = 1637;

    @ColorRes
    public static final int mtrl_tabs_ripple_color = 1638;

    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 1639;

    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 1640;

    @ColorRes
    public static final int mtrl_textinput_disabled_color = 1641;

    @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color = 1642;

    @ColorRes
    public static final int mtrl_textinput_focused_box_stroke_color = 1643;

    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 1644;

    @ColorRes
    public static final int notification_action_color_filter = 1645;

    @ColorRes
    public static final int notification_icon_bg_color = 1646;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1647;

    @ColorRes
    public static final int orange = 1648;

    @ColorRes
    public static final int primary_dark_material_dark = 1649;

    @ColorRes
    public static final int primary_dark_material_light = 1650;

    @ColorRes
    public static final int primary_material_dark = 1651;

    @ColorRes
    public static final int primary_material_light = 1652;

    @ColorRes
    public static final int primary_text_default_material_dark = 1653;

    @ColorRes
    public static final int primary_text_default_material_light = 1654;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 1655;

    @ColorRes
    public static final int primary_text_disabled_material_light = 1656;

    @ColorRes
    public static final int radiobutton_themeable_attribute_color = 1657;

    @ColorRes
    public static final int ripple_material_dark = 1658;

    @ColorRes
    public static final int ripple_material_light = 1659;

    @ColorRes
    public static final int secondary_text_default_material_dark = 1660;

    @ColorRes
    public static final int secondary_text_default_material_light = 1661;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 1662;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 1663;

    @ColorRes
    public static final int selector_text_color_tab = 1664;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 1665;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 1666;

    @ColorRes
    public static final int switch_thumb_material_dark = 1667;

    @ColorRes
    public static final int switch_thumb_material_light = 1668;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 1669;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 1670;

    @ColorRes
    public static final int test_mtrl_calendar_day = 1671;

    @ColorRes
    public static final int test_mtrl_calendar_day_selected = 1672;

    @ColorRes
    public static final int tooltip_background_dark = 1673;

    @ColorRes
    public static final int tooltip_background_light = 1674;

    /**
     * The plain names (gray, green, orange, white, yellow) sit among the prefixed ones purely by
     * character order. Their numbers carry no grouping by prefix.
     */
    @ColorRes
    public static final int white = 1675;

    /**
     * 1676 is the highest ID in this class. A new color name that sorts after yellow would take
     * 1677 with no other field changing, while a name sorting earlier would move every later
     * number up by one.
     */
    @ColorRes
    public static final int yellow = 1676;
  }
}
