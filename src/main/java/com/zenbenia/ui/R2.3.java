package com.zenbenia.ui;
import androidx.annotation.StyleableRes;

/**
 * This class holds nothing but constants. Each field is static final and set from a literal, which
 * makes it a compile-time constant. It can go where Java demands one, such as a switch case label
 * or an annotation argument, which a value computed at run time cannot.
 */
public final class R2 {

  public static final class styleable {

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

  }
}
