/*
 * Describes one entry of the option sheet: its label, either a drawable or mipmap resource or an
 * image URI, the BottomSheetView type code it reports, and a selected flag. The static factories
 * build the ordered entry lists that the sheet shows. Several of them ask SocialManager whether a
 * platform is available for the application context and include that platform's entries only when
 * it is. buildShareOptions also trims platform entries so that, together with the copy-link,
 * download and others entries it appends afterwards, they stay within maxVisibleCount.
 * BottomSheetView.addOptions turns each returned entry into a grid cell in list order.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.net.Uri;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

import app.resource.StringResources;

import social.SocialManager;
import social.SocialPlatform;

public class ShareOption {

    /**
     * Upper bound applied in buildShareOptions. It is static and not final, so a change affects
     * every later call in the process.
     */
    public static int maxVisibleCount = 10;

    public String label;
    public int iconRes;
    /**
     * When this is null, addOptions binds the cell from iconRes; otherwise it binds from this URI
     * together with selected.
     */
    public Uri imageUri;
    /**
     * One of the BottomSheetView constants. It becomes the cell's tag and is the value passed to
     * onItemClick.
     */
    public int type;
    public boolean selected;

    /**
     * Leaves imageUri null and selected false, so the cell is bound from the resource.
     */
    public ShareOption(int res, String label, int type) {
        this.label = label;
        this.iconRes = res;
        this.type = type;
    }

    /**
     * iconRes stays 0 here, and the URI binding path does not read it.
     */
    public ShareOption(Uri coverUri, String label, int type, boolean selected) {
        this.label = label;
        this.imageUri = coverUri;
        this.type = type;
        this.selected = selected;
    }

    /**
     * Six fixed entries with no availability checks. At five per row they fill one row and start a
     * second.
     */
    public static List<ShareOption> defaultShareOptions() {
        List<ShareOption> optionSet = new ArrayList<>();

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_whatsapp, StringResources.getString(R.string.social_whatsapp),
                BottomSheetView.THIRD_PARTY_PLATFORM_WHATSAPP));

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_line,
                StringResources.getString(R.string.social_line),
                BottomSheetView.THIRD_PARTY_PLATFORM_LINE));

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_messenger_new,
                StringResources.getString(R.string.social_messenger),
                BottomSheetView.APP_PLATFORM_MESSENGER));

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_facebook_new,
                StringResources.getString(R.string.social_facebook),
                BottomSheetView.APP_PLATFORM_FACEBOOK));

        optionSet.add(new ShareOption(
                R.mipmap.copy_link_n,
                StringResources.getString(R.string.constants_1001),
                BottomSheetView.THIRD_PARTY_PLATFORM_COPY_LINK));

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_other,
                StringResources.getString(R.string.share_others),
                BottomSheetView.APP_PLATFORM_OTHERS));

        return optionSet;
    }

    /**
     * Entries appear in the order copy link, download, report, others, delete, and each flag adds
     * its own entry. Others is always present, so with every flag false the list holds only that
     * entry. No platform entries are added and no trimming happens.
     */
    public static List<ShareOption> buildPostOptions(boolean isArchive, boolean showInsMediaShare, boolean ugcShare, boolean bShowReport, boolean isPublishedByMe) {
        List<ShareOption> options = new ArrayList<>();

        if (ugcShare)
            options.add(new ShareOption(
                    R.mipmap.copy_link_n,
                    StringResources.getString(R.string.constants_1001),
                    BottomSheetView.THIRD_PARTY_PLATFORM_COPY_LINK));

        if (isArchive)
            options.add(new ShareOption(
                    R.mipmap.ic_share_download,
                    StringResources.getString(R.string.post_operation_download),
                    BottomSheetView.OPTION_DOWNLOAD));


        if (bShowReport)
            options.add(new ShareOption(
                    R.drawable.ic_share_report,
                    StringResources.getString(R.string.post_operation_report),
                    BottomSheetView.OPTION_REPORT));

        options.add(new ShareOption(
                R.mipmap.ic_share_other,
                StringResources.getString(R.string.share_others),
                BottomSheetView.APP_PLATFORM_OTHERS));

        if (isPublishedByMe)
            options.add(new ShareOption(
                    R.drawable.ic_delete_my_post,
                    StringResources.getString(R.string.post_delete),
                    BottomSheetView.OPTION_DELETE));

        return options;
    }

    public static List<ShareOption> buildShareOptions(boolean isArchive, boolean showInsMediaShare, boolean ugcShare, boolean bShowReport, boolean isPublishedByMe) {
        List<ShareOption> optionSet = new ArrayList<>();

        // Reused for each platform lookup below. The Instagram lookup gets its own variable
        // because it is tested twice.
        SocialPlatform socialPlatform;

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_whatsapp,
                StringResources.getString(R.string.social_whatsapp),
                BottomSheetView.THIRD_PARTY_PLATFORM_WHATSAPP));

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_facebook_new,
                StringResources.getString(R.string.social_facebook),
                BottomSheetView.APP_PLATFORM_FACEBOOK));

        // Facebook itself is always listed; only the story entry depends on availability.
        socialPlatform = SocialManager.getInstance().getPlatform("facebook");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_fbstory_new,
                    StringResources.getString(R.string.social_facebook_story),
                    BottomSheetView.OPTION_FACEBOOK_STORY_SHARE));
        }

        // When ins_media is available, the media entry (only if showInsMediaShare is true) and the
        // story entry are added here. The link entry is added later, after SMS and messenger.
        SocialPlatform insPlatform = SocialManager.getInstance().getPlatform("ins_media");
        if (insPlatform != null && insPlatform.isAvailable(BaseApplication.getAppContext())) {
            if (showInsMediaShare)
                optionSet.add(new ShareOption(
                        R.mipmap.ic_share_ins_media,
                        StringResources.getString(R.string.social_ins_media),
                        BottomSheetView.THIRD_PARTY_PLATFORM_INSTAGRAM_MEDIA));

            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_insstory,
                    StringResources.getString(R.string.social_ins_story),
                    BottomSheetView.OPTION_INS_STORY_SHARE));
        }

        optionSet.add(new ShareOption(
                R.mipmap.ic_share_sms,
                StringResources.getString(R.string.social_sms),
                BottomSheetView.THIRD_PARTY_PLATFORM_SMS));

        socialPlatform = SocialManager.getInstance().getPlatform("messenger");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_messenger_new,
                    StringResources.getString(R.string.social_messenger),
                    BottomSheetView.APP_PLATFORM_MESSENGER));
        }

        // Repeats the availability test so that the link entry comes after SMS and messenger.
        if (insPlatform != null && insPlatform.isAvailable(BaseApplication.getAppContext())) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_ins_link,
                    StringResources.getString(R.string.social_ins_link),
                    BottomSheetView.THIRD_PARTY_PLATFORM_INSTAGRAM));
        }

        socialPlatform = SocialManager.getInstance().getPlatform("telegram");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_telegram,
                    StringResources.getString(R.string.social_telegram),
                    BottomSheetView.THIRD_PARTY_PLATFORM_TELEGRAM));
        }

        socialPlatform = SocialManager.getInstance().getPlatform("line");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_line,
                    StringResources.getString(R.string.social_line),
                    BottomSheetView.THIRD_PARTY_PLATFORM_LINE));
        }

        // reserve space to other entry view
        int reservedSpace = 1;  // default at least have "others" entry view
        if (ugcShare) reservedSpace++;
        if (isArchive) reservedSpace++;
        // Worked example: with all five platforms available and showInsMediaShare true there are
        // 10 platform entries. ugcShare and isArchive make reservedSpace 3, so count is 13 > 10.
        // The loop removes indices 9 to 7 (ins link, telegram, line) and keeps 7, and adding copy
        // link, download and others brings the list back to 10.
        int count = optionSet.size() + reservedSpace;
        // remove overflow items
        if (count > maxVisibleCount) {
            // Removing from the end keeps lower indices stable during the loop, and the entries
            // dropped are always the last platform entries added.
            for (int i = optionSet.size() - 1; i >= (maxVisibleCount - reservedSpace); i--) {
                optionSet.remove(i);
            }
        }

        if (ugcShare) {
            optionSet.add(new ShareOption(
                    R.mipmap.copy_link_n,
                    StringResources.getString(R.string.constants_1001),
                    BottomSheetView.THIRD_PARTY_PLATFORM_COPY_LINK));
        }

        if (isArchive) {
            optionSet.add(new ShareOption(
                    R.mipmap.ic_share_download,
                    StringResources.getString(R.string.post_operation_download),
                    BottomSheetView.OPTION_DOWNLOAD));
        }

        // Report and delete are not counted in reservedSpace, so each of them can take the list
        // one past maxVisibleCount.
        if (bShowReport) {
            optionSet.add(new ShareOption(
                    R.drawable.ic_share_report,
                    StringResources.getString(R.string.post_operation_report),
                    BottomSheetView.OPTION_REPORT));
        }

        // Others always follows the reserved entries and report, and comes before delete.
        optionSet.add(new ShareOption(
                R.mipmap.ic_share_other,
                StringResources.getString(R.string.share_others),
                BottomSheetView.APP_PLATFORM_OTHERS));

        if (isPublishedByMe)
            optionSet.add(new ShareOption(
                    R.drawable.ic_delete_my_post,
                    StringResources.getString(R.string.post_delete),
                    BottomSheetView.OPTION_DELETE));

        return optionSet;
    }

    /**
     * Returns only platform entries, with no trimming. The argument order differs from the other
     * builders: isPublishedByMe comes before bShowReport.
     */
    public static List<ShareOption> buildSocialOptions(boolean isArchive, boolean showInsMediaShare, boolean ugcShare, boolean isPublishedByMe, boolean bShowReport) {
        List<ShareOption> options = new ArrayList<>();
        SocialPlatform socialPlatform;

        options.add(new ShareOption(
                R.mipmap.ic_share_whatsapp,
                StringResources.getString(R.string.social_whatsapp),
                BottomSheetView.THIRD_PARTY_PLATFORM_WHATSAPP));

        // Here the story entry comes before the plain Facebook entry.
        socialPlatform = SocialManager.getInstance().getPlatform("facebook");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            options.add(new ShareOption(
                    R.mipmap.ic_share_fbstory_new,
                    StringResources.getString(R.string.social_facebook_story),
                    BottomSheetView.OPTION_FACEBOOK_STORY_SHARE));
        }

        // fb share comes after fb story share
        options.add(new ShareOption(
                R.mipmap.ic_share_facebook_new,
                StringResources.getString(R.string.social_facebook),
                BottomSheetView.APP_PLATFORM_FACEBOOK));

        options.add(new ShareOption(
                R.mipmap.ic_share_sms,
                StringResources.getString(R.string.social_sms),
                BottomSheetView.THIRD_PARTY_PLATFORM_SMS));

        // Unlike buildShareOptions, the story entry comes before the media entry, and no separate
        // link entry is added.
        socialPlatform = SocialManager.getInstance().getPlatform("ins_media");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            options.add(new ShareOption(
                    R.mipmap.ic_share_insstory,
                    StringResources.getString(R.string.social_ins_story),
                    BottomSheetView.OPTION_INS_STORY_SHARE));

            if (showInsMediaShare)
                options.add(new ShareOption(
                        R.mipmap.ic_share_ins_media,
                        StringResources.getString(R.string.social_ins_media),
                        BottomSheetView.THIRD_PARTY_PLATFORM_INSTAGRAM_MEDIA));
        }

        socialPlatform = SocialManager.getInstance().getPlatform("messenger");
        if (socialPlatform != null && socialPlatform.isAvailable(BaseApplication.getAppContext())) {
            options.add(new ShareOption(
                    R.mipmap.ic_share_messenger_new,
                    StringResources.getString(R.string.social_messenger),
                    BottomSheetView.APP_PLATFORM_MESSENGER));
        }

        return options;
    }

    public int getType() {
        return type;
    }
}
