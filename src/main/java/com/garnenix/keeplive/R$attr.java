/*
 * Holds integer identifiers for attribute resources: one public static final int per attribute
 * name, with no methods and no state that changes. The names run in character-code order, with
 * capitals before underscores and underscores before lower-case letters, and the values rise along
 * with them, though some numbers in the range are skipped. Each field is a compile-time constant,
 * so Java copies its value into any class that reads it when that class is compiled. Changing a
 * value here therefore reaches other code only after that code is recompiled too.
 */
package com.garnenix.keeplive;

/**
 * Final and made only of static constants, so it is never subclassed and has nothing to keep per
 * instance. With no declared constructor Java gives it a public no-argument one, but an instance
 * would carry no data.
 */
public final class R$attr {
    /**
     * The first entries are written in hexadecimal. 0x7f040000 is 2130968576 in decimal, which is
     * below 0x80000000, so it and every later value here stay positive as Java ints.
     */
    public static final int ac_color = 0x7f040000;
    public static final int ac_icon = 0x7f040001;
    public static final int ac_mensage = 0x7f040002;
    public static final int ac_text_color = 0x7f040003;
    /**
     * The underscore names above sort ahead of this camelCase run because the third character, an
     * underscore (0x5F), is lower than the letter t (0x74). The values follow that same order.
     */
    public static final int actionBarDivider = 0x7f040004;
    public static final int actionBarItemBackground = 0x7f040005;
    public static final int actionBarPopupTheme = 0x7f040006;
    public static final int actionBarSize = 0x7f040007;
    public static final int actionBarSplitStyle = 0x7f040008;
    public static final int actionBarStyle = 0x7f040009;
    public static final int actionBarTabBarStyle = 0x7f04000a;
    public static final int actionBarTabStyle = 0x7f04000b;
    public static final int actionBarTabTextStyle = 0x7f04000c;
    public static final int actionBarTheme = 0x7f04000d;
    public static final int actionBarWidgetTheme = 0x7f04000e;
    public static final int actionButtonStyle = 0x7f04000f;
    public static final int actionDropDownStyle = 0x7f040010;
    public static final int actionLayout = 0x7f040011;
    public static final int actionMenuTextAppearance = 0x7f040012;
    public static final int actionMenuTextColor = 0x7f040013;
    public static final int actionModeBackground = 0x7f040014;
    public static final int actionModeCloseButtonStyle = 0x7f040015;
    /**
     * From here on the values are written in decimal but continue the same numbering. 0x7f040015
     * just above is 2130968576 + 21 = 2130968597, and this entry is 2130968599, so one number is
     * skipped. Code should refer to these fields by name and never derive an identifier by adding
     * an offset to a neighbour.
     */
    public static final int actionModeCloseDrawable = 2130968599;
    public static final int actionModeCopyDrawable = 2130968600;
    public static final int actionModeCutDrawable = 2130968601;
    public static final int actionModeFindDrawable = 2130968602;
    public static final int actionModePasteDrawable = 2130968603;
    public static final int actionModePopupWindowStyle = 2130968604;
    public static final int actionModeSelectAllDrawable = 2130968605;
    public static final int actionModeShareDrawable = 2130968606;
    public static final int actionModeSplitBackground = 2130968607;
    public static final int actionModeStyle = 2130968608;
    /**
     * Another skip: actionModeStyle is 2130968608 and this is 2130968610, so 2130968609 belongs to
     * no constant in this class.
     */
    public static final int actionModeWebSearchDrawable = 2130968610;
    public static final int actionOverflowButtonStyle = 2130968611;
    public static final int actionOverflowMenuStyle = 2130968612;
    public static final int actionProviderClass = 2130968613;
    public static final int actionViewClass = 2130968615;
    public static final int activityChooserViewStyle = 2130968616;
    public static final int actualImageResource = 2130968617;
    public static final int actualImageScaleType = 2130968618;
    public static final int actualImageUri = 2130968619;
    /**
     * actualImageUri above is 2130968619 and this value is 2130968629, ten apart. Neighbouring
     * names are therefore not neighbouring numbers, and a range test between two fields does not
     * pick out only the names listed between them.
     */
    public static final int alertDialogButtonGroupStyle = 2130968629;
    public static final int alertDialogCenterButtons = 2130968630;
    public static final int alertDialogStyle = 2130968631;
    public static final int alertDialogTheme = 2130968632;
    public static final int allowStacking = 2130968636;
    public static final int alpha = 2130968637;
    public static final int alphabeticModifiers = 2130968638;
    /**
     * anchorId here (2130968640) and anchor_id two lines down (2130968642) are separate values. A
     * lookup by one never matches the other, so code must use the same spelling the attribute was
     * declared with. layout_anchor further on is a third, unrelated value.
     */
    public static final int anchorId = 2130968640;
    public static final int anchor_gravity = 2130968641;
    public static final int anchor_id = 2130968642;
    public static final int animationDrawable = 2130968644;
    public static final int appBgColor = 2130968647;
    public static final int appContentBgColor = 2130968648;
    public static final int arrowHeadLength = 2130968651;
    public static final int arrowShaftLength = 2130968652;
    /**
     * aspectRatio (2130968653) and aspect_ratio (2130968654) are two distinct identifiers despite
     * the similar names. Code that reads one will not see a value supplied under the other.
     */
    public static final int aspectRatio = 2130968653;
    public static final int aspect_ratio = 2130968654;
    public static final int assetName = 2130968655;
    public static final int autoCompleteTextViewStyle = 2130968657;
    public static final int autoSizeMaxTextSize = 2130968658;
    public static final int autoSizeMinTextSize = 2130968659;
    public static final int autoSizePresetSizes = 2130968660;
    public static final int autoSizeStepGranularity = 2130968661;
    public static final int autoSizeTextType = 2130968662;
    /**
     * backRes is 2130968664 while assetName-adjacent autoSizeTextType is 2130968662, so the skips
     * continue through the list. The gap between backgroundImage (2130968667) and backgroundSplit
     * (2130968673) is larger still.
     */
    public static final int backRes = 2130968664;
    public static final int background = 2130968665;
    public static final int backgroundImage = 2130968667;
    public static final int backgroundSplit = 2130968673;
    public static final int backgroundStacked = 2130968674;
    public static final int backgroundTint = 2130968675;
    public static final int backgroundTintMode = 2130968676;
    public static final int barLength = 2130968680;
    public static final int borderRadius = 2130968695;
    public static final int borderlessButtonStyle = 2130968697;
    public static final int bottomLeftRadius = 2130968702;
    public static final int bottomRightRadius = 2130968704;
    public static final int btnTextSize = 2130968722;
    public static final int btnTextStyle = 2130968723;
    public static final int buttonBarButtonStyle = 2130968724;
    public static final int buttonBarNegativeButtonStyle = 2130968725;
    public static final int buttonBarNeutralButtonStyle = 2130968726;
    public static final int buttonBarPositiveButtonStyle = 2130968727;
    public static final int buttonBarStyle = 2130968728;
    public static final int buttonGravity = 2130968730;
    public static final int buttonIconDimen = 2130968731;
    public static final int buttonPanelSideLayout = 2130968732;
    public static final int buttonStyle = 2130968734;
    public static final int buttonStyleSmall = 2130968735;
    public static final int buttonTheme = 2130968736;
    public static final int buttonTint = 2130968737;
    public static final int buttonTintMode = 2130968738;
    /**
     * These lower-case underscore names follow buttonTintMode because at the seventh character the
     * capital T (0x54) sorts below the underscore (0x5F). Their four values, 2130968739 to
     * 2130968742, run with no gap.
     */
    public static final int button_blue_border_color = 2130968739;
    public static final int button_blue_border_text_color = 2130968740;
    public static final int button_blue_fill_bg_color = 2130968741;
    public static final int button_blue_fill_text_color = 2130968742;
    public static final int button_text_color = 2130968743;
    public static final int cardBackColor = 2130968745;
    public static final int cardRadiusAll = 2130968752;
    public static final int cardRadiusLeftBottom = 2130968753;
    public static final int cardRadiusLeftTop = 2130968754;
    public static final int cardRadiusRightBottom = 2130968755;
    public static final int cardRadiusRightTop = 2130968756;
    public static final int cardShadowColor = 2130968757;
    public static final int cardShadowRadius = 2130968758;
    public static final int cardShadowX = 2130968759;
    public static final int cardShadowY = 2130968760;
    public static final int checkboxStyle = 2130968764;
    public static final int checkedTextViewStyle = 2130968773;
    /**
     * The civ_ names form one unbroken run of ten values, 2130968797 through 2130968806. Their
     * order is alphabetical, not grouped by meaning, so adding or removing one here would shift
     * nothing else in the class.
     */
    public static final int civ_border_color = 2130968797;
    public static final int civ_border_width = 2130968798;
    public static final int civ_corner_radius = 2130968799;
    public static final int civ_left_bottom_radius = 2130968800;
    public static final int civ_left_top_radius = 2130968801;
    public static final int civ_ratio_height = 2130968802;
    public static final int civ_ratio_width = 2130968803;
    public static final int civ_right_bottom_radius = 2130968804;
    public static final int civ_right_top_radius = 2130968805;
    public static final int civ_type = 2130968806;
    public static final int closeIcon = 2130968812;
    public static final int closeItemLayout = 2130968819;
    public static final int collapseContentDescription = 2130968820;
    public static final int collapseIcon = 2130968821;
    /**
     * color (2130968826) and the colorAccent run that follows are separate constants. colorError
     * at 2130968833 is followed by colorPrimary at 2130968840, seven apart, so this block is not
     * contiguous either.
     */
    public static final int color = 2130968826;
    public static final int colorAccent = 2130968827;
    public static final int colorBackgroundFloating = 2130968828;
    public static final int colorButtonNormal = 2130968829;
    public static final int colorControlActivated = 2130968830;
    public static final int colorControlHighlight = 2130968831;
    public static final int colorControlNormal = 2130968832;
    public static final int colorError = 2130968833;
    public static final int colorPrimary = 2130968840;
    public static final int colorPrimaryDark = 2130968841;
    public static final int colorSwitchThumbNormal = 2130968848;
    /**
     * The column_ entries sort after colorSwitchThumbNormal because at the sixth character the
     * underscore (0x5F) is lower than the letter n (0x6E) in column. They take three consecutive
     * values, 2130968851 to 2130968853.
     */
    public static final int column_anim_color = 2130968851;
    public static final int column_text = 2130968852;
    public static final int column_text_color = 2130968853;
    public static final int column_text_size = 2130968854;
    public static final int commitIcon = 2130968869;
    public static final int contentDescription = 2130968876;
    public static final int contentInsetEnd = 2130968879;
    public static final int contentInsetEndWithActions = 2130968880;
    public static final int contentInsetLeft = 2130968881;
    public static final int contentInsetRight = 2130968882;
    public static final int contentInsetStart = 2130968883;
    public static final int contentInsetStartWithNavigation = 2130968884;
    public static final int contentView = 2130968893;
    public static final int controlBackground = 2130968895;
    public static final int coordinatorLayoutStyle = 2130968896;
    public static final int cursorColor = 2130968916;
    public static final int customNavigationLayout = 2130968924;
    public static final int customSsivId = 2130968926;
    public static final int defaultQueryHint = 2130968933;
    public static final int dialogCornerRadius = 2130968941;
    public static final int dialogPreferredPadding = 2130968942;
    public static final int dialogTheme = 2130968943;
    public static final int dislike_icon_res = 2130968944;
    public static final int dislike_width = 2130968945;
    public static final int displayOptions = 2130968946;
    public static final int divider = 2130968947;
    public static final int dividerHorizontal = 2130968951;
    public static final int dividerPadding = 2130968952;
    public static final int dividerVertical = 2130968953;
    public static final int download_text_size = 2130968954;
    public static final int drawableSize = 2130968963;
    public static final int drawable_tab = 2130968968;
    public static final int drawerArrowStyle = 2130968969;
    public static final int dropDownListViewStyle = 2130968970;
    public static final int dropdownListPreferredItemHeight = 2130968971;
    public static final int editTextBackground = 2130968973;
    public static final int editTextColor = 2130968974;
    public static final int editTextStyle = 2130968975;
    public static final int elevation = 2130968976;
    public static final int enable = 2130968983;
    /**
     * endAngle (2130968984) and end_Angle (2130968992) further down are distinct identifiers,
     * eight apart. The same pairing of a camelCase name and an underscore name with different
     * values recurs with startAngle and start_Angle.
     */
    public static final int endAngle = 2130968984;
    public static final int endColor = 2130968985;
    public static final int end_Angle = 2130968992;
    /**
     * The ep_ names take eighteen consecutive values, 2130968996 through 2130969013, one per line
     * with no gap, in the same character order as the names.
     */
    public static final int ep_contract_color = 2130968996;
    public static final int ep_contract_text = 2130968997;
    public static final int ep_end_color = 2130968998;
    public static final int ep_expand_color = 2130968999;
    public static final int ep_expand_text = 2130969000;
    public static final int ep_link_color = 2130969001;
    public static final int ep_link_res = 2130969002;
    public static final int ep_max_line = 2130969003;
    public static final int ep_mention_color = 2130969004;
    public static final int ep_need_always_showright = 2130969005;
    public static final int ep_need_animation = 2130969006;
    public static final int ep_need_contract = 2130969007;
    public static final int ep_need_convert_url = 2130969008;
    public static final int ep_need_expand = 2130969009;
    public static final int ep_need_link = 2130969010;
    public static final int ep_need_mention = 2130969011;
    public static final int ep_need_self = 2130969012;
    public static final int ep_self_color = 2130969013;
    public static final int expandActivityOverflowButtonDrawable = 2130969021;
    public static final int exportBackground = 2130969031;
    public static final int fadeDuration = 2130969041;
    public static final int failureImage = 2130969042;
    public static final int failureImageInitScaleType = 2130969043;
    public static final int failureImageScaleType = 2130969044;
    public static final int filterSame = 2130969066;
    public static final int firstBaselineToTopHeight = 2130969067;
    public static final int fixation_place = 2130969068;
    /**
     * The font names occupy twelve consecutive values, 2130969091 through 2130969102. font itself
     * sorts first because it is a prefix of the others.
     */
    public static final int font = 2130969091;
    public static final int fontFamily = 2130969092;
    public static final int fontProviderAuthority = 2130969093;
    public static final int fontProviderCerts = 2130969094;
    public static final int fontProviderFetchStrategy = 2130969095;
    public static final int fontProviderFetchTimeout = 2130969096;
    public static final int fontProviderPackage = 2130969097;
    public static final int fontProviderQuery = 2130969098;
    public static final int fontProviderSystemFontFamily = 2130969099;
    public static final int fontStyle = 2130969100;
    public static final int fontVariationSettings = 2130969101;
    public static final int fontWeight = 2130969102;
    public static final int gapBetweenBars = 2130969106;
    public static final int goIcon = 2130969109;
    public static final int gradientOrientation = 2130969110;
    public static final int headerView = 2130969114;
    public static final int height = 2130969115;
    public static final int heightWidthRatio = 2130969116;
    public static final int hideOnContentScroll = 2130969123;
    public static final int homeAsUpIndicator = 2130969129;
    public static final int homeLayout = 2130969130;
    /**
     * The iat_ entries come before icon because the underscore in the third position sorts below
     * the letter c.
     */
    public static final int iat_text = 2130969133;
    public static final int iat_text_color = 2130969134;
    public static final int iat_text_size = 2130969135;
    public static final int icon = 2130969136;
    public static final int iconTint = 2130969142;
    public static final int iconTintMode = 2130969143;
    public static final int icon_height = 2130969144;
    public static final int icon_txt_spacing = 2130969145;
    public static final int icon_width = 2130969146;
    public static final int iconifiedByDefault = 2130969147;
    public static final int ignore_recommend_height = 2130969148;
    public static final int imageButtonStyle = 2130969151;
    public static final int imageCover = 2130969152;
    public static final int imgPlaceHolder = 2130969153;
    public static final int indeterminateProgressStyle = 2130969155;
    public static final int indicatorHorizonalMargin = 2130969164;
    public static final int indicatorPosition = 2130969166;
    public static final int indicatorSingleSize = 2130969167;
    public static final int indicatorVerticalMargin = 2130969169;
    public static final int initScaleType = 2130969170;
    public static final int initialActivityCount = 2130969171;
    public static final int inner_pandding_left = 2130969172;
    public static final int inputBgColor = 2130969173;
    public static final int inputHintColor = 2130969174;
    public static final int inputTextColor = 2130969175;
    public static final int inputTheme = 2130969176;
    /**
     * Four near-identical names follow, with values 2130969178 to 2130969181. Each is its own
     * identifier, so code must match the exact spelling, including the underscore and the NewA
     * suffix.
     */
    public static final int isDownloadViewVertical = 2130969178;
    public static final int isDownloadViewVerticalNewA = 2130969179;
    public static final int isDownloadView_Vertical = 2130969180;
    public static final int isDownloadView_VerticalNewA = 2130969181;
    public static final int isHeaderParallax = 2130969182;
    public static final int isIndicator = 2130969183;
    public static final int isLightTheme = 2130969184;
    public static final int isNightmode = 2130969186;
    public static final int isVerticalInFullScreen = 2130969189;
    public static final int is_need_show_empty = 2130969190;
    public static final int itemPadding = 2130969202;
    public static final int just_hint = 2130969218;
    public static final int keylines = 2130969222;
    /**
     * lStar sorts ahead of lastBaselineToBottomHeight because the capital S (0x53) is lower than
     * the lower-case a (0x61), and its value 2130969223 is likewise lower than 2130969227.
     */
    public static final int lStar = 2130969223;
    public static final int lastBaselineToBottomHeight = 2130969227;
    public static final int layout = 2130969228;
    public static final int layout_anchor = 2130969233;
    public static final int layout_anchorGravity = 2130969234;
    public static final int layout_behavior = 2130969236;
    public static final int layout_dodgeInsetEdges = 2130969284;
    public static final int layout_insetEdge = 2130969298;
    public static final int layout_keyline = 2130969299;
    public static final int left_drawable_height = 2130969325;
    public static final int left_drawable_padding_to_text = 2130969326;
    public static final int left_drawable_width = 2130969327;
    public static final int like_icon_height = 2130969330;
    public static final int like_icon_res = 2130969331;
    public static final int like_icon_width = 2130969332;
    public static final int like_text_size = 2130969333;
    public static final int like_txt_color = 2130969334;
    public static final int lineHeight = 2130969336;
    public static final int listChoiceBackgroundIndicator = 2130969340;
    public static final int listDividerAlertDialog = 2130969343;
    public static final int listItemLayout = 2130969344;
    public static final int listLayout = 2130969345;
    public static final int listMenuViewStyle = 2130969346;
    public static final int listPopupWindowStyle = 2130969347;
    public static final int listPreferredItemHeight = 2130969348;
    public static final int listPreferredItemHeightLarge = 2130969349;
    public static final int listPreferredItemHeightSmall = 2130969350;
    public static final int listPreferredItemPaddingLeft = 2130969352;
    public static final int listPreferredItemPaddingRight = 2130969353;
    public static final int logo = 2130969355;
    public static final int logoDescription = 2130969356;
    /**
     * mainBlueColor is 2130969374 and max just below is 2130969403, a jump of 29. This shows how
     * sparse the numbering is between alphabetically adjacent names.
     */
    public static final int mainBlueColor = 2130969374;
    public static final int max = 2130969403;
    public static final int maxButtonHeight = 2130969406;
    public static final int maxHeight = 2130969408;
    public static final int mbtv_border_alpha = 2130969414;
    public static final int mbtv_border_color = 2130969415;
    public static final int mbtv_border_width = 2130969416;
    public static final int mbtv_type = 2130969417;
    public static final int measureWithLargestChild = 2130969418;
    public static final int medalHeight = 2130969419;
    public static final int medalHeightSimple = 2130969420;
    /**
     * mhsv_ and mhv_ names sort here because their second letter h follows the b and e of the
     * entries above. mhv_HeightDimen and mhv_HeightRatio take the consecutive values 2130969428
     * and 2130969429.
     */
    public static final int mhsv_max_height = 2130969427;
    public static final int mhv_HeightDimen = 2130969428;
    public static final int mhv_HeightRatio = 2130969429;
    public static final int min_height = 2130969435;
    public static final int moreRes = 2130969442;
    public static final int multiChoiceItemLayout = 2130969454;
    public static final int navBackImg = 2130969455;
    public static final int navBg = 2130969456;
    public static final int navExtraOptionImg = 2130969457;
    public static final int navNeedBack = 2130969458;
    public static final int navOptionImg = 2130969459;
    public static final int navOptionText = 2130969460;
    public static final int navSecondOptionImg = 2130969461;
    public static final int navShowBottomDivide = 2130969462;
    public static final int navSplitLineColor = 2130969463;
    public static final int navTextColor = 2130969464;
    public static final int navTheme = 2130969465;
    public static final int navTitleText = 2130969466;
    public static final int navigationContentDescription = 2130969467;
    public static final int navigationIcon = 2130969468;
    public static final int navigationMode = 2130969470;
    public static final int nestedScrollViewStyle = 2130969473;
    public static final int nickColor = 2130969475;
    public static final int nickSize = 2130969476;
    public static final int nickStyle = 2130969477;
    public static final int nickViewTextColor = 2130969478;
    public static final int nickViewTextSize = 2130969479;
    public static final int nickViewTextStyle = 2130969480;
    public static final int numericModifiers = 2130969483;
    public static final int optimizeDisplay = 2130969490;
    public static final int overlapAnchor = 2130969492;
    public static final int overlayDrawable = 2130969494;
    public static final int overlayImage = 2130969495;
    public static final int paddingBottom = 2130969496;
    public static final int paddingBottomNoButtons = 2130969497;
    public static final int paddingEnd = 2130969499;
    public static final int paddingLeft = 2130969500;
    public static final int paddingRight = 2130969502;
    public static final int paddingStart = 2130969504;
    public static final int paddingTop = 2130969505;
    public static final int paddingTopNoTitle = 2130969506;
    public static final int panEnabled = 2130969508;
    public static final int panelBackground = 2130969509;
    public static final int panelMenuListTheme = 2130969510;
    public static final int panelMenuListWidth = 2130969511;
    public static final int placeholderImage = 2130969527;
    public static final int placeholderImageScaleType = 2130969528;
    public static final int popupMenuStyle = 2130969535;
    public static final int popupTheme = 2130969536;
    public static final int popupWindowStyle = 2130969537;
    public static final int preserveIconSpacing = 2130969541;
    public static final int pressedStateOverlayImage = 2130969542;
    public static final int progressBarAutoRotateInterval = 2130969547;
    public static final int progressBarImage = 2130969548;
    public static final int progressBarImageScaleType = 2130969549;
    public static final int progressBarPadding = 2130969550;
    public static final int progressBarStyle = 2130969551;
    public static final int progressMessage = 2130969552;
    public static final int progressMessageColor = 2130969553;
    public static final int progressMessageSize = 2130969554;
    public static final int progressType = 2130969555;
    public static final int queryBackground = 2130969556;
    public static final int queryHint = 2130969557;
    public static final int queryPatterns = 2130969558;
    public static final int quickScaleEnabled = 2130969559;
    public static final int radioButtonStyle = 2130969560;
    public static final int radius = 2130969561;
    public static final int ratingBarStyle = 2130969567;
    public static final int ratingBarStyleIndicator = 2130969568;
    public static final int ratingBarStyleSmall = 2130969569;
    public static final int ratioHeight = 2130969571;
    public static final int ratioWidth = 2130969573;
    /**
     * The rb_ entries take nine consecutive values, 2130969574 through 2130969582, one per name in
     * name order.
     */
    public static final int rb_alpha = 2130969574;
    public static final int rb_color = 2130969575;
    public static final int rb_delay = 2130969576;
    public static final int rb_duration = 2130969577;
    public static final int rb_radius = 2130969578;
    public static final int rb_rippleAmount = 2130969579;
    public static final int rb_scale = 2130969580;
    public static final int rb_strokeWidth = 2130969581;
    public static final int rb_type = 2130969582;
    public static final int resizeMode = 2130969588;
    public static final int retryImage = 2130969590;
    public static final int retryImageScaleType = 2130969591;
    public static final int right_progress_height = 2130969596;
    public static final int right_progress_width = 2130969597;
    /**
     * ringBkgColor, ringColor and ringWidth (2130969598 to 2130969600) are separate from
     * ring_BkgColor, ring_Color and ring_Width (2130969601 to 2130969603). Code reading one
     * spelling gets nothing supplied under the other.
     */
    public static final int ringBkgColor = 2130969598;
    public static final int ringColor = 2130969599;
    public static final int ringWidth = 2130969600;
    public static final int ring_BkgColor = 2130969601;
    public static final int ring_Color = 2130969602;
    public static final int ring_Width = 2130969603;
    /**
     * roundAsCircle (2130969606) and round_as_circle (2130969620) are separate values, as are
     * roundedCornerRadius and the round_corner entries below, so each spelling needs its own
     * lookup.
     */
    public static final int roundAsCircle = 2130969606;
    public static final int roundBottomEnd = 2130969607;
    public static final int roundBottomLeft = 2130969608;
    public static final int roundBottomRight = 2130969609;
    public static final int roundBottomStart = 2130969610;
    public static final int roundColor = 2130969611;
    public static final int roundProgressColor = 2130969613;
    public static final int roundTopEnd = 2130969614;
    public static final int roundTopLeft = 2130969615;
    public static final int roundTopRight = 2130969616;
    public static final int roundTopStart = 2130969617;
    public static final int roundWidth = 2130969618;
    public static final int roundWithOverlayColor = 2130969619;
    public static final int round_as_circle = 2130969620;
    public static final int round_corner = 2130969621;
    public static final int round_corner_bottom_left = 2130969622;
    public static final int round_corner_bottom_right = 2130969623;
    public static final int round_corner_top_left = 2130969624;
    public static final int round_corner_top_right = 2130969625;
    public static final int round_radius = 2130969626;
    public static final int roundedCornerRadius = 2130969627;
    public static final int roundingBorderColor = 2130969629;
    public static final int roundingBorderPadding = 2130969630;
    public static final int roundingBorderWidth = 2130969631;
    public static final int scroll_follow = 2130969639;
    /**
     * The scrollable_ names take eleven consecutive values, 2130969640 through 2130969650.
     * scroll_follow just above sorts first because its underscore comes before the letter a of
     * scrollable.
     */
    public static final int scrollable_autoMaxScroll = 2130969640;
    public static final int scrollable_autoMaxScrollViewId = 2130969641;
    public static final int scrollable_closeUpAnimationMillis = 2130969642;
    public static final int scrollable_closeUpAnimatorInterpolator = 2130969643;
    public static final int scrollable_considerIdleMillis = 2130969644;
    public static final int scrollable_defaultCloseUp = 2130969645;
    public static final int scrollable_friction = 2130969646;
    public static final int scrollable_maxScroll = 2130969647;
    public static final int scrollable_scaleMode = 2130969648;
    public static final int scrollable_scrollerFlywheel = 2130969649;
    public static final int scrollable_scrollingHeaderId = 2130969650;
    public static final int scrolling_id = 2130969651;
    public static final int searchHintIcon = 2130969652;
    public static final int searchIcon = 2130969653;
    public static final int searchViewStyle = 2130969654;
    public static final int seekBarStyle = 2130969655;
    public static final int selectableItemBackground = 2130969656;
    public static final int selectableItemBackgroundBorderless = 2130969657;
    public static final int selectedColor = 2130969658;
    public static final int selectedRaduis = 2130969659;
    public static final int settingDescText = 2130969662;
    public static final int settingIconSrc = 2130969663;
    public static final int settingItemText = 2130969664;
    public static final int settingShowRightArrow = 2130969665;
    /**
     * shadowColor and shadowRadius (2130969666 and 2130969667) are distinct from shadow_color and
     * shadow_radius (2130969670 and 2130969671) below.
     */
    public static final int shadowColor = 2130969666;
    public static final int shadowRadius = 2130969667;
    public static final int shadowSolidColor = 2130969668;
    public static final int shadowWidth = 2130969669;
    public static final int shadow_color = 2130969670;
    public static final int shadow_radius = 2130969671;
    public static final int shadow_x = 2130969672;
    public static final int shadow_y = 2130969673;
    /**
     * The shimmer_ values are not contiguous: 2130969683, 2130969684, 2130969686, 2130969690,
     * 2130969697, 2130969702 and 2130969706. Any code that loops over a numeric range to reach
     * them would also hit numbers that no constant here names.
     */
    public static final int shimmer_angle = 2130969683;
    public static final int shimmer_animation_duration = 2130969684;
    public static final int shimmer_auto_start_enable = 2130969686;
    public static final int shimmer_color = 2130969690;
    public static final int shimmer_gradient_center_color_width = 2130969697;
    public static final int shimmer_mask_width = 2130969702;
    public static final int shimmer_reverse_animation = 2130969706;
    public static final int shortcutMatchRequired = 2130969710;
    public static final int showAsAction = 2130969712;
    public static final int showBack = 2130969713;
    public static final int showDividers = 2130969718;
    public static final int showGender = 2130969719;
    public static final int showGenderSimple = 2130969720;
    public static final int showJoin = 2130969721;
    public static final int showText = 2130969724;
    public static final int showTiara = 2130969725;
    public static final int showTitle = 2130969726;
    public static final int showTransMedal = 2130969727;
    public static final int showTransMedalSimple = 2130969728;
    public static final int show_dislike = 2130969729;
    public static final int singleChoiceItemLayout = 2130969732;
    public static final int smallAvatar = 2130969737;
    public static final int spacing = 2130969741;
    public static final int spinBars = 2130969743;
    public static final int spinnerDropDownItemStyle = 2130969744;
    public static final int spinnerStyle = 2130969745;
    public static final int splitLineColor = 2130969746;
    public static final int splitTrack = 2130969747;
    public static final int split_color_big = 2130969748;
    public static final int split_color_dark = 2130969749;
    public static final int split_color_light = 2130969750;
    public static final int split_line_nav_color = 2130969751;
    public static final int split_line_short_color = 2130969752;
    /**
     * src, srcCompat and srcDrawable sort by length of shared prefix first, because src is a
     * prefix of the others. The srcPadding run uses the consecutive values 2130969757 to
     * 2130969760.
     */
    public static final int src = 2130969753;
    public static final int srcCompat = 2130969754;
    public static final int srcDrawable = 2130969755;
    public static final int srcHeight = 2130969756;
    public static final int srcPaddingB = 2130969757;
    public static final int srcPaddingL = 2130969758;
    public static final int srcPaddingR = 2130969759;
    public static final int srcPaddingT = 2130969760;
    public static final int srcWidth = 2130969761;
    /**
     * srcWidth is 2130969761 and starDefault is 2130969829, a gap of 68, the largest step between
     * neighbouring names in this part of the list.
     */
    public static final int starDefault = 2130969829;
    public static final int starGap = 2130969830;
    public static final int starNum = 2130969831;
    public static final int starSelected = 2130969832;
    public static final int starSize = 2130969833;
    /**
     * startAngle (2130969834) and start_Angle (2130969841) are distinct. They mirror the endAngle
     * and end_Angle pair, each seven or more apart from its twin.
     */
    public static final int startAngle = 2130969834;
    public static final int startColor = 2130969835;
    public static final int start_Angle = 2130969841;
    public static final int state_above_anchor = 2130969842;
    public static final int statusBarBackground = 2130969849;
    /**
     * strokeColor and strokeWidth (2130969853 and 2130969854) are separate from stroke_color and
     * stroke_width (2130969855 and 2130969856), although the four values sit side by side.
     */
    public static final int strokeColor = 2130969853;
    public static final int strokeWidth = 2130969854;
    public static final int stroke_color = 2130969855;
    public static final int stroke_width = 2130969856;
    public static final int style = 2130969857;
    public static final int subMenuArrow = 2130969858;
    public static final int submitBackground = 2130969859;
    public static final int subtitle = 2130969860;
    public static final int subtitleTextAppearance = 2130969861;
    public static final int subtitleTextColor = 2130969862;
    public static final int subtitleTextStyle = 2130969863;
    public static final int suggestionRowLayout = 2130969867;
    public static final int switchIndicator = 2130969869;
    public static final int switchMinWidth = 2130969870;
    public static final int switchPadding = 2130969871;
    public static final int switchPlaceholder = 2130969872;
    public static final int switchSettingIconSrc = 2130969873;
    public static final int switchSettingItemText = 2130969874;
    public static final int switchStyle = 2130969875;
    public static final int switchTextAppearance = 2130969876;
    public static final int switch_width_aspect = 2130969877;
    public static final int tab_text = 2130969905;
    public static final int tapToRetry = 2130969907;
    public static final int text = 2130969913;
    public static final int textAllCaps = 2130969914;
    public static final int textAppearanceLargePopupMenu = 2130969925;
    public static final int textAppearanceListItem = 2130969927;
    public static final int textAppearanceListItemSecondary = 2130969928;
    public static final int textAppearanceListItemSmall = 2130969929;
    public static final int textAppearancePopupMenuHeader = 2130969931;
    public static final int textAppearanceSearchResultSubtitle = 2130969932;
    public static final int textAppearanceSearchResultTitle = 2130969933;
    public static final int textAppearanceSmallPopupMenu = 2130969934;
    public static final int textColor = 2130969937;
    public static final int textColorAlertDialogListItem = 2130969938;
    public static final int textColorSearchUrl = 2130969939;
    public static final int textIndicator = 2130969941;
    public static final int textIsDisplayable = 2130969944;
    /**
     * textSize (2130969946) and text_size (2130969949) are different identifiers, three apart,
     * with textViewTheme sorting between them.
     */
    public static final int textSize = 2130969946;
    public static final int textViewTheme = 2130969948;
    public static final int text_size = 2130969949;
    public static final int text_width = 2130969950;
    /**
     * The textview_ names sort after text_width because the v of textview (0x76) is above the
     * underscore. Their twelve values, 2130969951 to 2130969962, have no gap.
     */
    public static final int textview_color_bottom_nav = 2130969951;
    public static final int textview_color_dark1 = 2130969952;
    public static final int textview_color_dark2 = 2130969953;
    public static final int textview_color_light = 2130969954;
    public static final int textview_color_light2 = 2130969955;
    public static final int textview_color_medium1 = 2130969956;
    public static final int textview_color_medium2 = 2130969957;
    public static final int textview_color_medium3 = 2130969958;
    public static final int textview_color_select = 2130969959;
    public static final int textview_color_unselect = 2130969960;
    public static final int textview_dislike = 2130969961;
    public static final int textview_gray = 2130969962;
    public static final int theme = 2130969964;
    public static final int thickness = 2130969966;
    public static final int thumbTextPadding = 2130969972;
    public static final int thumbTint = 2130969973;
    public static final int thumbTintMode = 2130969974;
    public static final int tickMark = 2130969978;
    public static final int tickMarkTint = 2130969979;
    public static final int tickMarkTintMode = 2130969980;
    public static final int tileBackgroundColor = 2130969982;
    public static final int tint = 2130969983;
    public static final int tintMode = 2130969984;
    public static final int title = 2130969985;
    public static final int titleMargin = 2130969987;
    public static final int titleMarginBottom = 2130969988;
    public static final int titleMarginEnd = 2130969989;
    public static final int titleMarginStart = 2130969990;
    public static final int titleMarginTop = 2130969991;
    public static final int titleMargins = 2130969992;
    public static final int titleTextAppearance = 2130969993;
    public static final int titleTextColor = 2130969994;
    public static final int titleTextStyle = 2130969995;
    public static final int toolbarNavigationButtonStyle = 2130969999;
    /**
     * toolbarStyle is 2130970000. Like the rest it is used only as an identifier, and its round
     * decimal form carries no meaning of its own.
     */
    public static final int toolbarStyle = 2130970000;
    public static final int tooltipForegroundColor = 2130970001;
    public static final int tooltipFrameBackground = 2130970002;
    public static final int tooltipText = 2130970004;
    public static final int topLeftRadius = 2130970008;
    public static final int topRightRadius = 2130970009;
    public static final int top_offset = 2130970010;
    public static final int top_progress_height = 2130970011;
    public static final int top_progress_width = 2130970012;
    public static final int track = 2130970016;
    public static final int trackTint = 2130970023;
    public static final int trackTintMode = 2130970024;
    public static final int ttcIndex = 2130970033;
    public static final int two_icon_spacing = 2130970043;
    public static final int type = 2130970044;
    /**
     * The ucrop_ names take sixteen consecutive values, 2130970045 through 2130970060, so
     * inserting a name into this run would push the values of the following constants.
     */
    public static final int ucrop_artv_ratio_title = 2130970045;
    public static final int ucrop_artv_ratio_x = 2130970046;
    public static final int ucrop_artv_ratio_y = 2130970047;
    public static final int ucrop_aspect_ratio_x = 2130970048;
    public static final int ucrop_aspect_ratio_y = 2130970049;
    public static final int ucrop_circle_dimmed_layer = 2130970050;
    public static final int ucrop_dimmed_color = 2130970051;
    public static final int ucrop_frame_color = 2130970052;
    public static final int ucrop_frame_stroke_size = 2130970053;
    public static final int ucrop_grid_color = 2130970054;
    public static final int ucrop_grid_column_count = 2130970055;
    public static final int ucrop_grid_row_count = 2130970056;
    public static final int ucrop_grid_stroke_size = 2130970057;
    public static final int ucrop_show_frame = 2130970058;
    public static final int ucrop_show_grid = 2130970059;
    public static final int ucrop_show_oval_crop_frame = 2130970060;
    public static final int unSelectedColor = 2130970061;
    public static final int unSelectedRaduis = 2130970062;
    /**
     * The upv_ names take eight consecutive values, 2130970063 through 2130970070.
     * viewAspectRatio, which follows, jumps to 2130970077.
     */
    public static final int upv_automeasure = 2130970063;
    public static final int upv_autoscroll = 2130970064;
    public static final int upv_disablescroll = 2130970065;
    public static final int upv_infiniteloop = 2130970066;
    public static final int upv_itemratio = 2130970067;
    public static final int upv_multiscreen = 2130970068;
    public static final int upv_ratio = 2130970069;
    public static final int upv_scrollmode = 2130970070;
    public static final int viewAspectRatio = 2130970077;
    public static final int viewInflaterClass = 2130970078;
    public static final int voiceIcon = 2130970080;
    /**
     * The window names take ten consecutive values, 2130970087 through 2130970096, ordered by
     * name, so Major comes before Minor in each pair.
     */
    public static final int windowActionBar = 2130970087;
    public static final int windowActionBarOverlay = 2130970088;
    public static final int windowActionModeOverlay = 2130970089;
    public static final int windowFixedHeightMajor = 2130970090;
    public static final int windowFixedHeightMinor = 2130970091;
    public static final int windowFixedWidthMajor = 2130970092;
    public static final int windowFixedWidthMinor = 2130970093;
    public static final int windowMinWidthMajor = 2130970094;
    public static final int windowMinWidthMinor = 2130970095;
    public static final int windowNoTitle = 2130970096;
    public static final int zoomEnabled = 2130970104;
    /**
     * zoomView is the largest value in the class. 2130970105 − 2130968576 is 1529, while the class
     * declares 639 constants, so well over half of the numbers in that span name no field here.
     */
    public static final int zoomView = 2130970105;
}
