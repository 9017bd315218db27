package com.zenbenia.ui;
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
  }

}
