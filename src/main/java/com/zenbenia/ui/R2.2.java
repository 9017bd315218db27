package com.zenbenia.ui;
import androidx.annotation.StyleableRes;

/**
 * Every field here is static final with a literal value, so Java treats each one as a compile-time
 * constant. That lets the fields appear in annotation arguments and switch labels. It also means
 * each value is copied into every class that reads it, so changing a number here has no effect on
 * those classes until they are recompiled.
 */
public final class R2 {
    /**
     * Entries are sorted by group name and then by attribute name, and the values rise by one in
     * that order within the shown runs. Every value is unique, which keeps two of these constants
     * from ever being equal. Since code may switch on them, a duplicate would fail to compile
     * wherever both appear as case labels.
     */
    public static final class styleable {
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
    }
}
