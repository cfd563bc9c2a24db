/*
 * Holds a flat table of named int constants, one per attribute name, which other code uses as
 * fixed numeric keys instead of the names themselves. Every field is public, static and final with
 * a literal initializer, so each is a compile-time constant. The compiler copies the value into
 * any class that reads it, and there is no method, shared state or call order. Read down the list,
 * the names run in ascending character-code order and the values rise strictly from 0x7f030000 to
 * 0x7f0305f9, so each value is distinct and all begin 0x7f03. The values skip numbers in many
 * places, so a neighbour's key can never be found by adding or subtracting one.
 */
package cn.jzvd;

/**
 * Being final, the class cannot be subclassed, so no subclass can hide or extend these fields.
 * Because every member is a constant variable, reading R$attr.someName does not trigger
 * initialization of this class; the caller already holds the literal. The same property makes each
 * field a constant expression, so the fields are legal as case labels in a switch, and since all
 * values differ, such a switch never gets duplicate labels.
 */
public final class R$attr {
  /**
   * The lowest value in the table. The four ac_ fields take the unbroken run 0x7f030000 to
   * 0x7f030003, and underscore (0x5F) sorts before lowercase t, which puts them ahead of
   * actionBarDivider.
   */
  public static final int ac_color = 0x7f030000;
  public static final int ac_icon = 0x7f030001;
  public static final int ac_mensage = 0x7f030002;
  public static final int ac_text_color = 0x7f030003;
  /**
   * The run continues with no gap from ac_text_color at 0x7f030003 to here at 0x7f030004, and it
   * stays unbroken through actionProviderClass at 0x7f030025.
   */
  public static final int actionBarDivider = 0x7f030004;
  public static final int actionBarItemBackground = 0x7f030005;
  public static final int actionBarPopupTheme = 0x7f030006;
  public static final int actionBarSize = 0x7f030007;
  public static final int actionBarSplitStyle = 0x7f030008;
  public static final int actionBarStyle = 0x7f030009;
  public static final int actionBarTabBarStyle = 0x7f03000a;
  public static final int actionBarTabStyle = 0x7f03000b;
  public static final int actionBarTabTextStyle = 0x7f03000c;
  public static final int actionBarTheme = 0x7f03000d;
  public static final int actionBarWidgetTheme = 0x7f03000e;
  public static final int actionButtonStyle = 0x7f03000f;
  public static final int actionDropDownStyle = 0x7f030010;
  public static final int actionLayout = 0x7f030011;
  public static final int actionMenuTextAppearance = 0x7f030012;
  public static final int actionMenuTextColor = 0x7f030013;
  public static final int actionModeBackground = 0x7f030014;
  public static final int actionModeCloseButtonStyle = 0x7f030015;
  public static final int actionModeCloseContentDescription = 0x7f030016;
  public static final int actionModeCloseDrawable = 0x7f030017;
  public static final int actionModeCopyDrawable = 0x7f030018;
  public static final int actionModeCutDrawable = 0x7f030019;
  public static final int actionModeFindDrawable = 0x7f03001a;
  public static final int actionModePasteDrawable = 0x7f03001b;
  public static final int actionModePopupWindowStyle = 0x7f03001c;
  public static final int actionModeSelectAllDrawable = 0x7f03001d;
  public static final int actionModeShareDrawable = 0x7f03001e;
  public static final int actionModeSplitBackground = 0x7f03001f;
  public static final int actionModeStyle = 0x7f030020;
  public static final int actionModeTheme = 0x7f030021;
  public static final int actionModeWebSearchDrawable = 0x7f030022;
  public static final int actionOverflowButtonStyle = 0x7f030023;
  public static final int actionOverflowMenuStyle = 0x7f030024;
  public static final int actionProviderClass = 0x7f030025;
  /**
   * First skipped number in the table: actionProviderClass holds 0x7f030025 and this field holds
   * 0x7f030027, so 0x7f030026 belongs to no field here. Code that steps from one key to the next
   * by adding one would land on an unused value.
   */
  public static final int actionViewClass = 0x7f030027;
  public static final int activityChooserViewStyle = 0x7f030028;
  public static final int actualImageResource = 0x7f030029;
  public static final int actualImageScaleType = 0x7f03002a;
  public static final int actualImageUri = 0x7f03002b;
  /**
   * A jump of ten, from actualImageUri at 0x7f03002b to 0x7f030035. Adjacent names are neighbours
   * only in sort order, not in value.
   */
  public static final int alertDialogButtonGroupStyle = 0x7f030035;
  public static final int alertDialogCenterButtons = 0x7f030036;
  public static final int alertDialogStyle = 0x7f030037;
  public static final int alertDialogTheme = 0x7f030038;
  public static final int allowStacking = 0x7f03003c;
  public static final int alpha = 0x7f03003d;
  public static final int alphabeticModifiers = 0x7f03003e;
  public static final int anchorId = 0x7f030040;
  public static final int anchor_gravity = 0x7f030041;
  public static final int anchor_id = 0x7f030042;
  public static final int animationDrawable = 0x7f030044;
  public static final int appBgColor = 0x7f030047;
  public static final int appContentBgColor = 0x7f030048;
  public static final int arrowHeadLength = 0x7f03004b;
  public static final int arrowShaftLength = 0x7f03004c;
  /**
   * aspectRatio is 0x7f03004d and aspect_ratio is 0x7f03004e: adjacent but distinct keys, not
   * aliases of each other.
   */
  public static final int aspectRatio = 0x7f03004d;
  public static final int aspect_ratio = 0x7f03004e;
  public static final int assetName = 0x7f03004f;
  public static final int autoCompleteTextViewStyle = 0x7f030051;
  public static final int autoSizeMaxTextSize = 0x7f030052;
  public static final int autoSizeMinTextSize = 0x7f030053;
  public static final int autoSizePresetSizes = 0x7f030054;
  public static final int autoSizeStepGranularity = 0x7f030055;
  public static final int autoSizeTextType = 0x7f030056;
  public static final int backRes = 0x7f030058;
  public static final int background = 0x7f030059;
  public static final int backgroundImage = 0x7f03005b;
  public static final int backgroundSplit = 0x7f030061;
  public static final int backgroundStacked = 0x7f030062;
  public static final int backgroundTint = 0x7f030063;
  public static final int backgroundTintMode = 0x7f030064;
  public static final int barLength = 0x7f030068;
  /**
   * borderRadius comes after barLength (0x7f030068), a jump of 15 to 0x7f030077, another spot
   * where consecutive names are far apart in value.
   */
  public static final int borderRadius = 0x7f030077;
  public static final int borderlessButtonStyle = 0x7f030079;
  public static final int bottomLeftRadius = 0x7f03007e;
  public static final int bottomRightRadius = 0x7f030080;
  public static final int btnTextSize = 0x7f030092;
  public static final int btnTextStyle = 0x7f030093;
  public static final int buttonBarButtonStyle = 0x7f030094;
  public static final int buttonBarNegativeButtonStyle = 0x7f030095;
  public static final int buttonBarNeutralButtonStyle = 0x7f030096;
  public static final int buttonBarPositiveButtonStyle = 0x7f030097;
  public static final int buttonBarStyle = 0x7f030098;
  public static final int buttonCompat = 0x7f030099;
  public static final int buttonGravity = 0x7f03009a;
  public static final int buttonIconDimen = 0x7f03009b;
  public static final int buttonPanelSideLayout = 0x7f03009c;
  public static final int buttonSize = 0x7f03009d;
  public static final int buttonStyle = 0x7f03009e;
  public static final int buttonStyleSmall = 0x7f03009f;
  public static final int buttonTheme = 0x7f0300a0;
  public static final int buttonTint = 0x7f0300a1;
  public static final int buttonTintMode = 0x7f0300a2;
  /**
   * The five button_ fields come after buttonTintMode (0x7f0300a2) because uppercase T sorts
   * before underscore. They take the unbroken run 0x7f0300a3 to 0x7f0300a7.
   */
  public static final int button_blue_border_color = 0x7f0300a3;
  public static final int button_blue_border_text_color = 0x7f0300a4;
  public static final int button_blue_fill_bg_color = 0x7f0300a5;
  public static final int button_blue_fill_text_color = 0x7f0300a6;
  public static final int button_text_color = 0x7f0300a7;
  public static final int cardBackColor = 0x7f0300a9;
  public static final int cardRadiusAll = 0x7f0300b0;
  public static final int cardRadiusLeftBottom = 0x7f0300b1;
  public static final int cardRadiusLeftTop = 0x7f0300b2;
  public static final int cardRadiusRightBottom = 0x7f0300b3;
  public static final int cardRadiusRightTop = 0x7f0300b4;
  public static final int cardShadowColor = 0x7f0300b5;
  public static final int cardShadowRadius = 0x7f0300b6;
  public static final int cardShadowX = 0x7f0300b7;
  public static final int cardShadowY = 0x7f0300b8;
  public static final int checkboxStyle = 0x7f0300bc;
  public static final int checkedTextViewStyle = 0x7f0300c5;
  /**
   * The ten civ_ fields hold the unbroken run 0x7f0300dd to 0x7f0300e6, so this group, unlike the
   * table as a whole, has no skipped numbers.
   */
  public static final int circleCrop = 0x7f0300da;
  public static final int civ_border_color = 0x7f0300dd;
  public static final int civ_border_width = 0x7f0300de;
  public static final int civ_corner_radius = 0x7f0300df;
  public static final int civ_left_bottom_radius = 0x7f0300e0;
  public static final int civ_left_top_radius = 0x7f0300e1;
  public static final int civ_ratio_height = 0x7f0300e2;
  public static final int civ_ratio_width = 0x7f0300e3;
  public static final int civ_right_bottom_radius = 0x7f0300e4;
  public static final int civ_right_top_radius = 0x7f0300e5;
  public static final int civ_type = 0x7f0300e6;
  public static final int closeIcon = 0x7f0300ec;
  public static final int closeItemLayout = 0x7f0300f3;
  public static final int collapseContentDescription = 0x7f0300f4;
  public static final int collapseIcon = 0x7f0300f5;
  /**
   * color (0x7f0300fa) sorts before colorAccent (0x7f0300fb) because a name that is a prefix of
   * another comes first. The color-prefixed run then climbs one at a time to colorError at
   * 0x7f030101.
   */
  public static final int color = 0x7f0300fa;
  public static final int colorAccent = 0x7f0300fb;
  public static final int colorBackgroundFloating = 0x7f0300fc;
  public static final int colorButtonNormal = 0x7f0300fd;
  public static final int colorControlActivated = 0x7f0300fe;
  public static final int colorControlHighlight = 0x7f0300ff;
  public static final int colorControlNormal = 0x7f030100;
  public static final int colorError = 0x7f030101;
  /**
   * The color run breaks here: colorError holds 0x7f030101 and colorPrimary 0x7f030108, a jump of
   * seven, so the color-prefixed fields are not one contiguous block.
   */
  public static final int colorPrimary = 0x7f030108;
  public static final int colorPrimaryDark = 0x7f030109;
  public static final int colorScheme = 0x7f03010c;
  public static final int colorSwitchThumbNormal = 0x7f030110;
  public static final int column_anim_color = 0x7f030113;
  public static final int column_text = 0x7f030114;
  public static final int column_text_color = 0x7f030115;
  public static final int column_text_size = 0x7f030116;
  public static final int commitIcon = 0x7f030125;
  public static final int contentDescription = 0x7f03012c;
  public static final int contentInsetEnd = 0x7f03012f;
  public static final int contentInsetEndWithActions = 0x7f030130;
  public static final int contentInsetLeft = 0x7f030131;
  public static final int contentInsetRight = 0x7f030132;
  public static final int contentInsetStart = 0x7f030133;
  public static final int contentInsetStartWithNavigation = 0x7f030134;
  public static final int contentView = 0x7f03013d;
  public static final int controlBackground = 0x7f03013f;
  public static final int coordinatorLayoutStyle = 0x7f030140;
  public static final int cornerRadius = 0x7f030146;
  public static final int cursorColor = 0x7f030154;
  public static final int customNavigationLayout = 0x7f03015c;
  public static final int customSsivId = 0x7f03015e;
  public static final int defaultQueryHint = 0x7f030165;
  public static final int dialogCornerRadius = 0x7f03016d;
  public static final int dialogPreferredPadding = 0x7f03016e;
  public static final int dialogTheme = 0x7f03016f;
  public static final int dislike_icon_res = 0x7f030170;
  public static final int dislike_width = 0x7f030171;
  public static final int displayOptions = 0x7f030172;
  public static final int divider = 0x7f030173;
  public static final int dividerHorizontal = 0x7f030177;
  public static final int dividerPadding = 0x7f030178;
  public static final int dividerVertical = 0x7f030179;
  public static final int download_text_size = 0x7f03017a;
  public static final int drawableBottomCompat = 0x7f03017f;
  public static final int drawableEndCompat = 0x7f030180;
  public static final int drawableLeftCompat = 0x7f030181;
  public static final int drawableRightCompat = 0x7f030182;
  public static final int drawableSize = 0x7f030183;
  public static final int drawableStartCompat = 0x7f030184;
  public static final int drawableTint = 0x7f030185;
  public static final int drawableTintMode = 0x7f030186;
  public static final int drawableTopCompat = 0x7f030187;
  public static final int drawable_tab = 0x7f030188;
  public static final int drawerArrowStyle = 0x7f030189;
  public static final int dropDownListViewStyle = 0x7f03018a;
  public static final int dropdownListPreferredItemHeight = 0x7f03018b;
  public static final int editTextBackground = 0x7f03018d;
  public static final int editTextColor = 0x7f03018e;
  public static final int editTextStyle = 0x7f03018f;
  public static final int elevation = 0x7f030190;
  /**
   * Three similar names hold three different values: endAngle 0x7f030198, endColor 0x7f030199 and
   * end_Angle 0x7f0301a0. end_Angle sorts last because underscore follows every uppercase letter,
   * and it sits seven values above endColor.
   */
  public static final int enable = 0x7f030197;
  public static final int endAngle = 0x7f030198;
  public static final int endColor = 0x7f030199;
  public static final int end_Angle = 0x7f0301a0;
  /**
   * The eighteen ep_ fields hold the unbroken run 0x7f0301a4 to 0x7f0301b5; 0x1b5 minus 0x1a4 is
   * 17, so the run gives exactly one value per field.
   */
  public static final int ep_contract_color = 0x7f0301a4;
  public static final int ep_contract_text = 0x7f0301a5;
  public static final int ep_end_color = 0x7f0301a6;
  public static final int ep_expand_color = 0x7f0301a7;
  public static final int ep_expand_text = 0x7f0301a8;
  public static final int ep_link_color = 0x7f0301a9;
  public static final int ep_link_res = 0x7f0301aa;
  public static final int ep_max_line = 0x7f0301ab;
  public static final int ep_mention_color = 0x7f0301ac;
  public static final int ep_need_always_showright = 0x7f0301ad;
  public static final int ep_need_animation = 0x7f0301ae;
  public static final int ep_need_contract = 0x7f0301af;
  public static final int ep_need_convert_url = 0x7f0301b0;
  public static final int ep_need_expand = 0x7f0301b1;
  public static final int ep_need_link = 0x7f0301b2;
  public static final int ep_need_mention = 0x7f0301b3;
  public static final int ep_need_self = 0x7f0301b4;
  public static final int ep_self_color = 0x7f0301b5;
  public static final int expandActivityOverflowButtonDrawable = 0x7f0301bd;
  public static final int exportBackground = 0x7f0301c7;
  public static final int fadeDuration = 0x7f0301d1;
  public static final int failureImage = 0x7f0301d2;
  public static final int failureImageInitScaleType = 0x7f0301d3;
  public static final int failureImageScaleType = 0x7f0301d4;
  public static final int fastScrollEnabled = 0x7f0301d5;
  public static final int fastScrollHorizontalThumbDrawable = 0x7f0301d6;
  public static final int fastScrollHorizontalTrackDrawable = 0x7f0301d7;
  public static final int fastScrollVerticalThumbDrawable = 0x7f0301d8;
  public static final int fastScrollVerticalTrackDrawable = 0x7f0301d9;
  public static final int filterSame = 0x7f0301ea;
  public static final int firstBaselineToTopHeight = 0x7f0301eb;
  public static final int fixation_place = 0x7f0301ec;
  /**
   * The twelve font-prefixed fields take 0x7f030203 to 0x7f03020e without a skip. They start 23
   * values above fixation_place at 0x7f0301ec.
   */
  public static final int font = 0x7f030203;
  public static final int fontFamily = 0x7f030204;
  public static final int fontProviderAuthority = 0x7f030205;
  public static final int fontProviderCerts = 0x7f030206;
  public static final int fontProviderFetchStrategy = 0x7f030207;
  public static final int fontProviderFetchTimeout = 0x7f030208;
  public static final int fontProviderPackage = 0x7f030209;
  public static final int fontProviderQuery = 0x7f03020a;
  public static final int fontProviderSystemFontFamily = 0x7f03020b;
  public static final int fontStyle = 0x7f03020c;
  public static final int fontVariationSettings = 0x7f03020d;
  public static final int fontWeight = 0x7f03020e;
  public static final int gapBetweenBars = 0x7f030212;
  public static final int goIcon = 0x7f030215;
  public static final int gradientOrientation = 0x7f030216;
  public static final int headerView = 0x7f03021a;
  public static final int height = 0x7f03021b;
  public static final int heightWidthRatio = 0x7f03021c;
  public static final int hideOnContentScroll = 0x7f030223;
  public static final int homeAsUpIndicator = 0x7f030229;
  public static final int homeLayout = 0x7f03022a;
  public static final int iat_text = 0x7f03022d;
  public static final int iat_text_color = 0x7f03022e;
  public static final int iat_text_size = 0x7f03022f;
  public static final int icon = 0x7f030230;
  public static final int iconTint = 0x7f030236;
  public static final int iconTintMode = 0x7f030237;
  public static final int icon_height = 0x7f030238;
  public static final int icon_txt_spacing = 0x7f030239;
  public static final int icon_width = 0x7f03023a;
  public static final int iconifiedByDefault = 0x7f03023b;
  public static final int ignore_recommend_height = 0x7f03023c;
  public static final int imageAspectRatio = 0x7f03023d;
  public static final int imageAspectRatioAdjust = 0x7f03023e;
  public static final int imageButtonStyle = 0x7f03023f;
  public static final int imageCover = 0x7f030240;
  public static final int imgPlaceHolder = 0x7f030241;
  public static final int indeterminateProgressStyle = 0x7f030243;
  public static final int indicatorHorizonalMargin = 0x7f03024c;
  public static final int indicatorPosition = 0x7f03024e;
  public static final int indicatorSingleSize = 0x7f03024f;
  public static final int indicatorVerticalMargin = 0x7f030251;
  public static final int initScaleType = 0x7f030252;
  public static final int initialActivityCount = 0x7f030253;
  public static final int inner_pandding_left = 0x7f030254;
  public static final int inputBgColor = 0x7f030255;
  public static final int inputHintColor = 0x7f030256;
  public static final int inputTextColor = 0x7f030257;
  public static final int inputTheme = 0x7f030258;
  /**
   * Four near-identical names map to four consecutive values, 0x7f03025a to 0x7f03025d, and none
   * of them stands in for another. Sorting puts both forms without the underscore first, because V
   * (0x56) comes before underscore (0x5F).
   */
  public static final int isDownloadViewVertical = 0x7f03025a;
  public static final int isDownloadViewVerticalNewA = 0x7f03025b;
  public static final int isDownloadView_Vertical = 0x7f03025c;
  public static final int isDownloadView_VerticalNewA = 0x7f03025d;
  public static final int isHeaderParallax = 0x7f03025e;
  public static final int isIndicator = 0x7f03025f;
  public static final int isLightTheme = 0x7f030260;
  public static final int isNightmode = 0x7f030262;
  public static final int isVerticalInFullScreen = 0x7f030265;
  public static final int is_need_show_empty = 0x7f030266;
  public static final int itemPadding = 0x7f030272;
  public static final int just_hint = 0x7f030282;
  public static final int keylines = 0x7f030286;
  /**
   * lStar sorts before lastBaselineToBottomHeight because uppercase S (0x53) is below lowercase a
   * (0x61). Its value 0x7f030287 is correspondingly lower than 0x7f03028b.
   */
  public static final int lStar = 0x7f030287;
  public static final int lastBaselineToBottomHeight = 0x7f03028b;
  public static final int layout = 0x7f03028c;
  public static final int layoutManager = 0x7f03028f;
  public static final int layout_anchor = 0x7f030291;
  public static final int layout_anchorGravity = 0x7f030292;
  public static final int layout_behavior = 0x7f030294;
  /**
   * layout_behavior holds 0x7f030294 and this field 0x7f0302c4, a jump of 48. Together with the
   * next field at 0x7f0302d2, this shows how sparse the layout_ block is.
   */
  public static final int layout_dodgeInsetEdges = 0x7f0302c4;
  public static final int layout_insetEdge = 0x7f0302d2;
  public static final int layout_keyline = 0x7f0302d3;
  public static final int left_drawable_height = 0x7f0302ed;
  public static final int left_drawable_padding_to_text = 0x7f0302ee;
  public static final int left_drawable_width = 0x7f0302ef;
  public static final int like_icon_height = 0x7f0302f2;
  public static final int like_icon_res = 0x7f0302f3;
  public static final int like_icon_width = 0x7f0302f4;
  public static final int like_text_size = 0x7f0302f5;
  public static final int like_txt_color = 0x7f0302f6;
  public static final int lineHeight = 0x7f0302f8;
  public static final int listChoiceBackgroundIndicator = 0x7f0302fc;
  public static final int listChoiceIndicatorMultipleAnimated = 0x7f0302fd;
  public static final int listChoiceIndicatorSingleAnimated = 0x7f0302fe;
  public static final int listDividerAlertDialog = 0x7f0302ff;
  public static final int listItemLayout = 0x7f030300;
  public static final int listLayout = 0x7f030301;
  public static final int listMenuViewStyle = 0x7f030302;
  public static final int listPopupWindowStyle = 0x7f030303;
  public static final int listPreferredItemHeight = 0x7f030304;
  public static final int listPreferredItemHeightLarge = 0x7f030305;
  public static final int listPreferredItemHeightSmall = 0x7f030306;
  public static final int listPreferredItemPaddingEnd = 0x7f030307;
  public static final int listPreferredItemPaddingLeft = 0x7f030308;
  public static final int listPreferredItemPaddingRight = 0x7f030309;
  public static final int listPreferredItemPaddingStart = 0x7f03030a;
  public static final int logo = 0x7f03030b;
  public static final int logoDescription = 0x7f03030c;
  /**
   * The fifteen lottie_ fields hold the unbroken run 0x7f03030e to 0x7f03031c. 0x31c minus 0x30e
   * is 14, so each field has its own value with none skipped.
   */
  public static final int lottie_autoPlay = 0x7f03030e;
  public static final int lottie_colorFilter = 0x7f03030f;
  public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f030310;
  public static final int lottie_fallbackRes = 0x7f030311;
  public static final int lottie_fileName = 0x7f030312;
  public static final int lottie_imageAssetsFolder = 0x7f030313;
  public static final int lottie_loop = 0x7f030314;
  public static final int lottie_progress = 0x7f030315;
  public static final int lottie_rawRes = 0x7f030316;
  public static final int lottie_renderMode = 0x7f030317;
  public static final int lottie_repeatCount = 0x7f030318;
  public static final int lottie_repeatMode = 0x7f030319;
  public static final int lottie_scale = 0x7f03031a;
  public static final int lottie_speed = 0x7f03031b;
  public static final int lottie_url = 0x7f03031c;
  public static final int mainBlueColor = 0x7f03031e;
  /**
   * max jumps 29 above mainBlueColor (0x7f03031e) to 0x7f03033b, one of the wider gaps in the
   * table.
   */
  public static final int max = 0x7f03033b;
  public static final int maxButtonHeight = 0x7f03033e;
  public static final int maxHeight = 0x7f030340;
  public static final int mbtv_border_alpha = 0x7f030346;
  public static final int mbtv_border_color = 0x7f030347;
  public static final int mbtv_border_width = 0x7f030348;
  public static final int mbtv_type = 0x7f030349;
  public static final int measureWithLargestChild = 0x7f03034a;
  public static final int medalHeight = 0x7f03034b;
  public static final int medalHeightSimple = 0x7f03034c;
  public static final int menu = 0x7f03034d;
  public static final int mhsv_max_height = 0x7f030353;
  public static final int mhv_HeightDimen = 0x7f030354;
  public static final int mhv_HeightRatio = 0x7f030355;
  public static final int min_height = 0x7f03035b;
  public static final int moreRes = 0x7f030362;
  public static final int multiChoiceItemLayout = 0x7f03036e;
  /**
   * The twelve nav-prefixed fields from navBackImg to navTitleText take the unbroken run
   * 0x7f03036f to 0x7f03037a. navigationContentDescription follows at 0x7f03037b because uppercase
   * T sorts before lowercase i.
   */
  public static final int navBackImg = 0x7f03036f;
  public static final int navBg = 0x7f030370;
  public static final int navExtraOptionImg = 0x7f030371;
  public static final int navNeedBack = 0x7f030372;
  public static final int navOptionImg = 0x7f030373;
  public static final int navOptionText = 0x7f030374;
  public static final int navSecondOptionImg = 0x7f030375;
  public static final int navShowBottomDivide = 0x7f030376;
  public static final int navSplitLineColor = 0x7f030377;
  public static final int navTextColor = 0x7f030378;
  public static final int navTheme = 0x7f030379;
  public static final int navTitleText = 0x7f03037a;
  public static final int navigationContentDescription = 0x7f03037b;
  public static final int navigationIcon = 0x7f03037c;
  public static final int navigationMode = 0x7f03037e;
  public static final int nestedScrollViewStyle = 0x7f030381;
  public static final int nickColor = 0x7f030383;
  public static final int nickSize = 0x7f030384;
  public static final int nickStyle = 0x7f030385;
  public static final int nickViewTextColor = 0x7f030386;
  public static final int nickViewTextSize = 0x7f030387;
  public static final int nickViewTextStyle = 0x7f030388;
  public static final int numericModifiers = 0x7f03038b;
  public static final int optimizeDisplay = 0x7f030392;
  public static final int overlapAnchor = 0x7f030394;
  public static final int overlayDrawable = 0x7f030396;
  public static final int overlayImage = 0x7f030397;
  public static final int paddingBottom = 0x7f030398;
  public static final int paddingBottomNoButtons = 0x7f030399;
  public static final int paddingEnd = 0x7f03039b;
  public static final int paddingLeft = 0x7f03039c;
  public static final int paddingRight = 0x7f03039e;
  public static final int paddingStart = 0x7f0303a0;
  public static final int paddingTop = 0x7f0303a1;
  public static final int paddingTopNoTitle = 0x7f0303a2;
  public static final int panEnabled = 0x7f0303a4;
  public static final int panelBackground = 0x7f0303a5;
  public static final int panelMenuListTheme = 0x7f0303a6;
  public static final int panelMenuListWidth = 0x7f0303a7;
  public static final int placeholderImage = 0x7f0303b7;
  public static final int placeholderImageScaleType = 0x7f0303b8;
  public static final int player_layout_id = 0x7f0303bd;
  public static final int popupMenuStyle = 0x7f0303bf;
  public static final int popupTheme = 0x7f0303c0;
  public static final int popupWindowStyle = 0x7f0303c1;
  public static final int preserveIconSpacing = 0x7f0303c5;
  public static final int pressedStateOverlayImage = 0x7f0303c6;
  public static final int progressBarAutoRotateInterval = 0x7f0303cb;
  public static final int progressBarImage = 0x7f0303cc;
  public static final int progressBarImageScaleType = 0x7f0303cd;
  public static final int progressBarPadding = 0x7f0303ce;
  public static final int progressBarStyle = 0x7f0303cf;
  public static final int progressMessage = 0x7f0303d0;
  public static final int progressMessageColor = 0x7f0303d1;
  public static final int progressMessageSize = 0x7f0303d2;
  public static final int progressType = 0x7f0303d3;
  public static final int queryBackground = 0x7f0303d4;
  public static final int queryHint = 0x7f0303d5;
  public static final int queryPatterns = 0x7f0303d6;
  public static final int quickScaleEnabled = 0x7f0303d7;
  public static final int radioButtonStyle = 0x7f0303d8;
  public static final int radius = 0x7f0303d9;
  public static final int ratingBarStyle = 0x7f0303df;
  public static final int ratingBarStyleIndicator = 0x7f0303e0;
  public static final int ratingBarStyleSmall = 0x7f0303e1;
  public static final int ratioHeight = 0x7f0303e3;
  public static final int ratioWidth = 0x7f0303e5;
  /**
   * The nine rb_ fields hold 0x7f0303e6 to 0x7f0303ee with no skips, ending right before
   * recyclerViewStyle at 0x7f0303ef.
   */
  public static final int rb_alpha = 0x7f0303e6;
  public static final int rb_color = 0x7f0303e7;
  public static final int rb_delay = 0x7f0303e8;
  public static final int rb_duration = 0x7f0303e9;
  public static final int rb_radius = 0x7f0303ea;
  public static final int rb_rippleAmount = 0x7f0303eb;
  public static final int rb_scale = 0x7f0303ec;
  public static final int rb_strokeWidth = 0x7f0303ed;
  public static final int rb_type = 0x7f0303ee;
  public static final int recyclerViewStyle = 0x7f0303ef;
  /**
   * resizeMode (0x7f0303f4) and resize_mode (0x7f0303f5) are two distinct keys one apart, not one
   * key under two names.
   */
  public static final int resizeMode = 0x7f0303f4;
  public static final int resize_mode = 0x7f0303f5;
  public static final int retryImage = 0x7f0303f6;
  public static final int retryImageScaleType = 0x7f0303f7;
  public static final int reverseLayout = 0x7f0303f8;
  public static final int right_progress_height = 0x7f0303fc;
  public static final int right_progress_width = 0x7f0303fd;
  /**
   * The six ring fields form two parallel triples: ringBkgColor, ringColor and ringWidth at
   * 0x7f0303fe to 0x7f030400, then ring_BkgColor, ring_Color and ring_Width at 0x7f030401 to
   * 0x7f030403. Each triple is separate, so a value stored under one spelling is not found under
   * the other.
   */
  public static final int ringBkgColor = 0x7f0303fe;
  public static final int ringColor = 0x7f0303ff;
  public static final int ringWidth = 0x7f030400;
  public static final int ring_BkgColor = 0x7f030401;
  public static final int ring_Color = 0x7f030402;
  public static final int ring_Width = 0x7f030403;
  public static final int roundAsCircle = 0x7f030406;
  public static final int roundBottomEnd = 0x7f030407;
  public static final int roundBottomLeft = 0x7f030408;
  public static final int roundBottomRight = 0x7f030409;
  public static final int roundBottomStart = 0x7f03040a;
  public static final int roundColor = 0x7f03040b;
  public static final int roundProgressColor = 0x7f03040d;
  public static final int roundTopEnd = 0x7f03040e;
  public static final int roundTopLeft = 0x7f03040f;
  public static final int roundTopRight = 0x7f030410;
  public static final int roundTopStart = 0x7f030411;
  public static final int roundWidth = 0x7f030412;
  public static final int roundWithOverlayColor = 0x7f030413;
  /**
   * round_as_circle is 0x7f030414 while roundAsCircle is 0x7f030406, fourteen apart. The
   * underscore form sorts after roundWithOverlayColor and before roundedCornerRadius, because
   * underscore falls between uppercase and lowercase letters.
   */
  public static final int round_as_circle = 0x7f030414;
  public static final int round_corner = 0x7f030415;
  public static final int round_corner_bottom_left = 0x7f030416;
  public static final int round_corner_bottom_right = 0x7f030417;
  public static final int round_corner_top_left = 0x7f030418;
  public static final int round_corner_top_right = 0x7f030419;
  public static final int round_radius = 0x7f03041a;
  public static final int roundedCornerRadius = 0x7f03041b;
  public static final int roundingBorderColor = 0x7f03041d;
  public static final int roundingBorderPadding = 0x7f03041e;
  public static final int roundingBorderWidth = 0x7f03041f;
  public static final int scopeUris = 0x7f030423;
  public static final int scroll_follow = 0x7f030427;
  /**
   * The eleven scrollable_ fields take 0x7f030428 to 0x7f030432 without a skip. scroll_follow
   * sorts before them because underscore (0x5F) is below lowercase a (0x61).
   */
  public static final int scrollable_autoMaxScroll = 0x7f030428;
  public static final int scrollable_autoMaxScrollViewId = 0x7f030429;
  public static final int scrollable_closeUpAnimationMillis = 0x7f03042a;
  public static final int scrollable_closeUpAnimatorInterpolator = 0x7f03042b;
  public static final int scrollable_considerIdleMillis = 0x7f03042c;
  public static final int scrollable_defaultCloseUp = 0x7f03042d;
  public static final int scrollable_friction = 0x7f03042e;
  public static final int scrollable_maxScroll = 0x7f03042f;
  public static final int scrollable_scaleMode = 0x7f030430;
  public static final int scrollable_scrollerFlywheel = 0x7f030431;
  public static final int scrollable_scrollingHeaderId = 0x7f030432;
  public static final int scrolling_id = 0x7f030433;
  public static final int searchHintIcon = 0x7f030434;
  public static final int searchIcon = 0x7f030435;
  public static final int searchViewStyle = 0x7f030436;
  public static final int seekBarStyle = 0x7f030437;
  public static final int selectableItemBackground = 0x7f030438;
  public static final int selectableItemBackgroundBorderless = 0x7f030439;
  public static final int selectedColor = 0x7f03043a;
  public static final int selectedRaduis = 0x7f03043b;
  public static final int settingDescText = 0x7f03043e;
  public static final int settingIconSrc = 0x7f03043f;
  public static final int settingItemText = 0x7f030440;
  public static final int settingShowRightArrow = 0x7f030441;
  public static final int shadowColor = 0x7f030442;
  public static final int shadowRadius = 0x7f030443;
  public static final int shadowSolidColor = 0x7f030444;
  public static final int shadowWidth = 0x7f030445;
  /**
   * shadow_color, shadow_radius, shadow_x and shadow_y (0x7f030446 to 0x7f030449) are separate
   * from shadowColor and shadowRadius at 0x7f030442 and 0x7f030443.
   */
  public static final int shadow_color = 0x7f030446;
  public static final int shadow_radius = 0x7f030447;
  public static final int shadow_x = 0x7f030448;
  public static final int shadow_y = 0x7f030449;
  /**
   * Unlike most prefixed groups, the shimmer_ fields are not contiguous. Their values run 0x453,
   * 0x454, 0x456, 0x45a, 0x461, 0x466, 0x46a in the low digits, so even within one group the gaps
   * vary from one to seven.
   */
  public static final int shimmer_angle = 0x7f030453;
  public static final int shimmer_animation_duration = 0x7f030454;
  public static final int shimmer_auto_start_enable = 0x7f030456;
  public static final int shimmer_color = 0x7f03045a;
  public static final int shimmer_gradient_center_color_width = 0x7f030461;
  public static final int shimmer_mask_width = 0x7f030466;
  public static final int shimmer_reverse_animation = 0x7f03046a;
  public static final int shortcutMatchRequired = 0x7f03046e;
  public static final int showAsAction = 0x7f030470;
  public static final int showBack = 0x7f030471;
  public static final int showDividers = 0x7f030476;
  public static final int showGender = 0x7f030477;
  public static final int showGenderSimple = 0x7f030478;
  public static final int showJoin = 0x7f030479;
  public static final int showText = 0x7f03047c;
  public static final int showTiara = 0x7f03047d;
  public static final int showTitle = 0x7f03047e;
  public static final int showTransMedal = 0x7f03047f;
  public static final int showTransMedalSimple = 0x7f030480;
  public static final int show_dislike = 0x7f030481;
  public static final int shutter_background_color = 0x7f030483;
  public static final int singleChoiceItemLayout = 0x7f030484;
  public static final int smallAvatar = 0x7f030489;
  public static final int spacing = 0x7f03048d;
  public static final int spanCount = 0x7f03048e;
  public static final int spinBars = 0x7f03048f;
  public static final int spinnerDropDownItemStyle = 0x7f030490;
  public static final int spinnerStyle = 0x7f030491;
  public static final int splitLineColor = 0x7f030492;
  public static final int splitTrack = 0x7f030493;
  public static final int split_color_big = 0x7f030494;
  public static final int split_color_dark = 0x7f030495;
  public static final int split_color_light = 0x7f030496;
  public static final int split_line_nav_color = 0x7f030497;
  public static final int split_line_short_color = 0x7f030498;
  public static final int src = 0x7f030499;
  public static final int srcCompat = 0x7f03049a;
  public static final int srcDrawable = 0x7f03049b;
  public static final int srcHeight = 0x7f03049c;
  public static final int srcPaddingB = 0x7f03049d;
  public static final int srcPaddingL = 0x7f03049e;
  public static final int srcPaddingR = 0x7f03049f;
  public static final int srcPaddingT = 0x7f0304a0;
  public static final int srcWidth = 0x7f0304a1;
  /**
   * The widest jump in the whole table: srcWidth holds 0x7f0304a1 and stackFromEnd 0x7f0304e3, a
   * difference of 66.
   */
  public static final int stackFromEnd = 0x7f0304e3;
  public static final int starDefault = 0x7f0304e5;
  public static final int starGap = 0x7f0304e6;
  public static final int starNum = 0x7f0304e7;
  public static final int starSelected = 0x7f0304e8;
  public static final int starSize = 0x7f0304e9;
  public static final int startAngle = 0x7f0304ea;
  public static final int startColor = 0x7f0304eb;
  public static final int start_Angle = 0x7f0304f1;
  public static final int state_above_anchor = 0x7f0304f2;
  public static final int statusBarBackground = 0x7f0304f9;
  /**
   * strokeColor and strokeWidth (0x7f0304fd, 0x7f0304fe) and stroke_color and stroke_width
   * (0x7f0304ff, 0x7f030500) are four distinct keys in a row. Code must use the exact spelling
   * that matches the key it wants.
   */
  public static final int strokeColor = 0x7f0304fd;
  public static final int strokeWidth = 0x7f0304fe;
  public static final int stroke_color = 0x7f0304ff;
  public static final int stroke_width = 0x7f030500;
  public static final int style = 0x7f030501;
  public static final int subMenuArrow = 0x7f030502;
  public static final int submitBackground = 0x7f030503;
  public static final int subtitle = 0x7f030504;
  public static final int subtitleTextAppearance = 0x7f030505;
  public static final int subtitleTextColor = 0x7f030506;
  public static final int subtitleTextStyle = 0x7f030507;
  public static final int suggestionRowLayout = 0x7f03050b;
  public static final int surface_type = 0x7f03050c;
  public static final int switchIndicator = 0x7f03050d;
  public static final int switchMinWidth = 0x7f03050e;
  public static final int switchPadding = 0x7f03050f;
  public static final int switchPlaceholder = 0x7f030510;
  public static final int switchSettingIconSrc = 0x7f030511;
  public static final int switchSettingItemText = 0x7f030512;
  public static final int switchStyle = 0x7f030513;
  public static final int switchTextAppearance = 0x7f030514;
  public static final int switch_width_aspect = 0x7f030515;
  /**
   * tab_text at 0x7f030531 sits 28 above switch_width_aspect at 0x7f030515, the last of the
   * switch-prefixed run.
   */
  public static final int tab_text = 0x7f030531;
  public static final int tapToRetry = 0x7f030533;
  public static final int text = 0x7f030539;
  public static final int textAllCaps = 0x7f03053a;
  public static final int textAppearanceLargePopupMenu = 0x7f030545;
  public static final int textAppearanceListItem = 0x7f030547;
  public static final int textAppearanceListItemSecondary = 0x7f030548;
  public static final int textAppearanceListItemSmall = 0x7f030549;
  public static final int textAppearancePopupMenuHeader = 0x7f03054b;
  public static final int textAppearanceSearchResultSubtitle = 0x7f03054c;
  public static final int textAppearanceSearchResultTitle = 0x7f03054d;
  public static final int textAppearanceSmallPopupMenu = 0x7f03054e;
  public static final int textColor = 0x7f030551;
  public static final int textColorAlertDialogListItem = 0x7f030552;
  public static final int textColorSearchUrl = 0x7f030553;
  public static final int textIndicator = 0x7f030555;
  public static final int textIsDisplayable = 0x7f030558;
  public static final int textLocale = 0x7f030559;
  /**
   * textSize (0x7f03055a) and text_size (0x7f03055d) differ by three, with textViewTheme at
   * 0x7f03055c between them. The two spellings are unrelated keys.
   */
  public static final int textSize = 0x7f03055a;
  public static final int textViewTheme = 0x7f03055c;
  public static final int text_size = 0x7f03055d;
  public static final int text_width = 0x7f03055e;
  public static final int textview_color_bottom_nav = 0x7f03055f;
  public static final int textview_color_dark1 = 0x7f030560;
  public static final int textview_color_dark2 = 0x7f030561;
  public static final int textview_color_light = 0x7f030562;
  public static final int textview_color_light2 = 0x7f030563;
  public static final int textview_color_medium1 = 0x7f030564;
  public static final int textview_color_medium2 = 0x7f030565;
  public static final int textview_color_medium3 = 0x7f030566;
  public static final int textview_color_select = 0x7f030567;
  public static final int textview_color_unselect = 0x7f030568;
  public static final int textview_dislike = 0x7f030569;
  public static final int textview_gray = 0x7f03056a;
  public static final int theme = 0x7f03056c;
  public static final int thickness = 0x7f03056e;
  public static final int thumbTextPadding = 0x7f030574;
  public static final int thumbTint = 0x7f030575;
  public static final int thumbTintMode = 0x7f030576;
  public static final int tickMark = 0x7f03057a;
  public static final int tickMarkTint = 0x7f03057b;
  public static final int tickMarkTintMode = 0x7f03057c;
  public static final int tileBackgroundColor = 0x7f03057e;
  public static final int tint = 0x7f03057f;
  public static final int tintMode = 0x7f030580;
  public static final int title = 0x7f030581;
  public static final int titleMargin = 0x7f030583;
  public static final int titleMarginBottom = 0x7f030584;
  public static final int titleMarginEnd = 0x7f030585;
  public static final int titleMarginStart = 0x7f030586;
  public static final int titleMarginTop = 0x7f030587;
  public static final int titleMargins = 0x7f030588;
  public static final int titleTextAppearance = 0x7f030589;
  public static final int titleTextColor = 0x7f03058a;
  public static final int titleTextStyle = 0x7f03058b;
  public static final int toolbarNavigationButtonStyle = 0x7f03058f;
  public static final int toolbarStyle = 0x7f030590;
  public static final int tooltipForegroundColor = 0x7f030591;
  public static final int tooltipFrameBackground = 0x7f030592;
  public static final int tooltipText = 0x7f030594;
  public static final int topLeftRadius = 0x7f030598;
  public static final int topRightRadius = 0x7f030599;
  public static final int top_offset = 0x7f03059a;
  public static final int top_progress_height = 0x7f03059b;
  public static final int top_progress_width = 0x7f03059c;
  public static final int track = 0x7f0305a0;
  public static final int trackTint = 0x7f0305a7;
  public static final int trackTintMode = 0x7f0305a8;
  public static final int ttcIndex = 0x7f0305b1;
  public static final int two_icon_spacing = 0x7f0305bb;
  public static final int type = 0x7f0305bc;
  /**
   * The sixteen ucrop_ fields hold the unbroken run 0x7f0305bd to 0x7f0305cc. 0x5cc minus 0x5bd is
   * 15, which gives exactly one value per field.
   */
  public static final int ucrop_artv_ratio_title = 0x7f0305bd;
  public static final int ucrop_artv_ratio_x = 0x7f0305be;
  public static final int ucrop_artv_ratio_y = 0x7f0305bf;
  public static final int ucrop_aspect_ratio_x = 0x7f0305c0;
  public static final int ucrop_aspect_ratio_y = 0x7f0305c1;
  public static final int ucrop_circle_dimmed_layer = 0x7f0305c2;
  public static final int ucrop_dimmed_color = 0x7f0305c3;
  public static final int ucrop_frame_color = 0x7f0305c4;
  public static final int ucrop_frame_stroke_size = 0x7f0305c5;
  public static final int ucrop_grid_color = 0x7f0305c6;
  public static final int ucrop_grid_column_count = 0x7f0305c7;
  public static final int ucrop_grid_row_count = 0x7f0305c8;
  public static final int ucrop_grid_stroke_size = 0x7f0305c9;
  public static final int ucrop_show_frame = 0x7f0305ca;
  public static final int ucrop_show_grid = 0x7f0305cb;
  public static final int ucrop_show_oval_crop_frame = 0x7f0305cc;
  public static final int unSelectedColor = 0x7f0305cd;
  public static final int unSelectedRaduis = 0x7f0305ce;
  /**
   * The eight upv_ fields take 0x7f0305cf to 0x7f0305d6 consecutively. use_sensor_rotation follows
   * at 0x7f0305da, skipping three values.
   */
  public static final int upv_automeasure = 0x7f0305cf;
  public static final int upv_autoscroll = 0x7f0305d0;
  public static final int upv_disablescroll = 0x7f0305d1;
  public static final int upv_infiniteloop = 0x7f0305d2;
  public static final int upv_itemratio = 0x7f0305d3;
  public static final int upv_multiscreen = 0x7f0305d4;
  public static final int upv_ratio = 0x7f0305d5;
  public static final int upv_scrollmode = 0x7f0305d6;
  public static final int use_sensor_rotation = 0x7f0305da;
  public static final int viewAspectRatio = 0x7f0305dd;
  public static final int viewInflaterClass = 0x7f0305de;
  public static final int voiceIcon = 0x7f0305e0;
  public static final int windowActionBar = 0x7f0305e7;
  public static final int windowActionBarOverlay = 0x7f0305e8;
  public static final int windowActionModeOverlay = 0x7f0305e9;
  public static final int windowFixedHeightMajor = 0x7f0305ea;
  public static final int windowFixedHeightMinor = 0x7f0305eb;
  public static final int windowFixedWidthMajor = 0x7f0305ec;
  public static final int windowFixedWidthMinor = 0x7f0305ed;
  public static final int windowMinWidthMajor = 0x7f0305ee;
  public static final int windowMinWidthMinor = 0x7f0305ef;
  public static final int windowNoTitle = 0x7f0305f0;
  /**
   * The last two fields close the table at 0x7f0305f8 and 0x7f0305f9. The span from 0x7f030000
   * through 0x7f0305f9 covers 1530 numbers, but there are only 693 fields, so fewer than half of
   * the numbers in the range belong to a name here.
   */
  public static final int zoomEnabled = 0x7f0305f8;
  public static final int zoomView = 0x7f0305f9;
}
