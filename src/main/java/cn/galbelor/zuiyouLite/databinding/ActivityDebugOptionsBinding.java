/*
 * Binds the views of the debug options layout to typed, non-null fields so callers can reach each
 * widget without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or call bind on a view they already inflated. bind
 * looks up every child by its resource id in a fixed order and builds the binding only if all of
 * them are present. A missing view stops construction with an exception naming the first id not
 * found, so no instance ever exists with a partial set of views.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.NavigationBar;

import sg.selsavik.R;

/**
 * Holds one final reference per looked-up widget plus the root. All are set once in the private
 * constructor and never reassigned, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ActivityDebugOptionsBinding implements ViewBinding {
  /**
   * The top of the bound tree, cast from the view handed to bind. It is not one of the looked-up
   * ids, so it is never checked by the missing-id path, only by the FrameLayout cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields follow the alphabetical order of their camel-case names, which is also the order of the
   * constructor parameters and of the lookups in bind; keep all three in step when adding a view.
   */
  @NonNull
  public final TextView aaid;

  @NonNull
  public final TextView addCalendarTask;

  @NonNull
  public final TextView cdnTest;

  @NonNull
  public final TextView clearHistoryCache;

  @NonNull
  public final TextView clearMessageDb;

  @NonNull
  public final TextView debugApi;

  /**
   * Typed as SwitchCompat because bind assigns the lookup result to a SwitchCompat local; if the
   * layout put this id on a different widget class, that assignment would throw ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final SwitchCompat debugShowLayout;

  @NonNull
  public final TextView devSetting;

  @NonNull
  public final SwitchCompat enableCronet;

  @NonNull
  public final SwitchCompat enableDebugV1;

  @NonNull
  public final SwitchCompat enableLeakCanary;

  @NonNull
  public final SwitchCompat enableNight;

  @NonNull
  public final SwitchCompat enableTranslate;

  /**
   * Declared with the AppCompat class rather than plain TextView, so callers get the
   * AppCompatTextView API without casting, and bind requires the view with this id to be of that
   * type.
   */
  @NonNull
  public final AppCompatTextView getLocation;

  @NonNull
  public final SwitchCompat httpsSwitch;

  @NonNull
  public final TextView jsBridge;

  @NonNull
  public final TextView location;

  @NonNull
  public final SwitchCompat logActivityLifecircle;

  @NonNull
  public final SwitchCompat lowSystemDevice;

  @NonNull
  public final TextView memoryInfo;

  /**
   * Its id resource is spelled navBar in camel case, unlike the snake-case ids of every other
   * view, so the layout must keep that exact spelling for the lookup in bind to find it.
   */
  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final TextView netSetting;

  @NonNull
  public final TextView openActivity;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final TextView postDetailSkip;

  @NonNull
  public final SwitchCompat postDetailSwitch;

  /**
   * One of only two EditText fields, the other being testEdit. The rest are TextView,
   * AppCompatTextView, SwitchCompat or NavigationBar, and bind requires each id to resolve to its
   * declared type.
   */
  @NonNull
  public final EditText postIdEdit;

  @NonNull
  public final TextView releaseApi;

  @NonNull
  public final TextView removeCalendarAccount;

  @NonNull
  public final TextView removeCalendarTask;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchCompat switchApiDomain;

  @NonNull
  public final TextView testAndroidNotify;

  @NonNull
  public final TextView testAndroidNotifyClean;

  @NonNull
  public final TextView testAndroidShortNotify;

  @NonNull
  public final EditText testEdit;

  @NonNull
  public final TextView testGame;

  @NonNull
  public final TextView testHttpdns;

  @NonNull
  public final TextView testNoimgLongNotify;

  @NonNull
  public final TextView testNoimgShortNotify;

  @NonNull
  public final TextView testPullPushData;

  @NonNull
  public final TextView testSkip;

  @NonNull
  public final TextView userId;

  @NonNull
  public final SwitchCompat videoDebugUtil;

  /**
   * Private so that bind is the only way to build an instance. Several parameters share a type, so
   * swapping two TextView arguments in the call from bind would still compile but would wire
   * fields to the wrong widgets.
   */
  private ActivityDebugOptionsBinding(@NonNull FrameLayout rootView, @NonNull TextView aaid,
      @NonNull TextView addCalendarTask, @NonNull TextView cdnTest,
      @NonNull TextView clearHistoryCache, @NonNull TextView clearMessageDb,
      @NonNull TextView debugApi, @NonNull SwitchCompat debugShowLayout,
      @NonNull TextView devSetting, @NonNull SwitchCompat enableCronet,
      @NonNull SwitchCompat enableDebugV1, @NonNull SwitchCompat enableLeakCanary,
      @NonNull SwitchCompat enableNight, @NonNull SwitchCompat enableTranslate,
      @NonNull AppCompatTextView getLocation, @NonNull SwitchCompat httpsSwitch,
      @NonNull TextView jsBridge, @NonNull TextView location,
      @NonNull SwitchCompat logActivityLifecircle, @NonNull SwitchCompat lowSystemDevice,
      @NonNull TextView memoryInfo, @NonNull NavigationBar navBar, @NonNull TextView netSetting,
      @NonNull TextView openActivity, @NonNull TextView operatorName,
      @NonNull TextView postDetailSkip, @NonNull SwitchCompat postDetailSwitch,
      @NonNull EditText postIdEdit, @NonNull TextView releaseApi,
      @NonNull TextView removeCalendarAccount, @NonNull TextView removeCalendarTask,
      @NonNull TextView search, @NonNull TextView setting, @NonNull TextView status,
      @NonNull SwitchCompat switchApiDomain, @NonNull TextView testAndroidNotify,
      @NonNull TextView testAndroidNotifyClean, @NonNull TextView testAndroidShortNotify,
      @NonNull EditText testEdit, @NonNull TextView testGame, @NonNull TextView testHttpdns,
      @NonNull TextView testNoimgLongNotify, @NonNull TextView testNoimgShortNotify,
      @NonNull TextView testPullPushData, @NonNull TextView testSkip, @NonNull TextView userId,
      @NonNull SwitchCompat videoDebugUtil) {
    // Only copies references; nothing is looked up or changed here, so once bind has collected
    // every view, construction cannot fail.
    this.rootView = rootView;
    this.aaid = aaid;
    this.addCalendarTask = addCalendarTask;
    this.cdnTest = cdnTest;
    this.clearHistoryCache = clearHistoryCache;
    this.clearMessageDb = clearMessageDb;
    this.debugApi = debugApi;
    this.debugShowLayout = debugShowLayout;
    this.devSetting = devSetting;
    this.enableCronet = enableCronet;
    this.enableDebugV1 = enableDebugV1;
    this.enableLeakCanary = enableLeakCanary;
    this.enableNight = enableNight;
    this.enableTranslate = enableTranslate;
    this.getLocation = getLocation;
    this.httpsSwitch = httpsSwitch;
    this.jsBridge = jsBridge;
    this.location = location;
    this.logActivityLifecircle = logActivityLifecircle;
    this.lowSystemDevice = lowSystemDevice;
    this.memoryInfo = memoryInfo;
    this.navBar = navBar;
    this.netSetting = netSetting;
    this.openActivity = openActivity;
    this.operatorName = operatorName;
    this.postDetailSkip = postDetailSkip;
    this.postDetailSwitch = postDetailSwitch;
    this.postIdEdit = postIdEdit;
    this.releaseApi = releaseApi;
    this.removeCalendarAccount = removeCalendarAccount;
    this.removeCalendarTask = removeCalendarTask;
    this.search = search;
    this.setting = setting;
    this.status = status;
    this.switchApiDomain = switchApiDomain;
    this.testAndroidNotify = testAndroidNotify;
    this.testAndroidNotifyClean = testAndroidNotifyClean;
    this.testAndroidShortNotify = testAndroidShortNotify;
    this.testEdit = testEdit;
    this.testGame = testGame;
    this.testHttpdns = testHttpdns;
    this.testNoimgLongNotify = testNoimgLongNotify;
    this.testNoimgShortNotify = testNoimgShortNotify;
    this.testPullPushData = testPullPushData;
    this.testSkip = testSkip;
    this.userId = userId;
    this.videoDebugUtil = videoDebugUtil;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the layout attributes on the root element into
    // LayoutParams, so the returned root has no parent and no such params until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's LayoutParams from the layout even when
   * attachToParent is false. When attachToParent is true, parent must be non-null, because the
   * root is added to it directly.
   */
  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater itself never adds the root to parent. If
    // it did, inflate would return the parent instead of the layout's own root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_debug_options, parent, false);
    // Adds the root only after inflation, keeping the LayoutParams built from parent, so it
    // becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated layout that lacks a required id throws from bind here, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether freshly inflated or taken from an existing hierarchy. The lookups
   * run beneath the given view, and that view itself must be a FrameLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityDebugOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it still holds the id
    // that failed; the exception message below is built from it.
    int id;
    // The labeled block serves as a single exit for every failed lookup. Each null check breaks
    // out to the throw after the block, while full success returns from inside it, so code after
    // the block runs only on failure.
    missingId: {
      id = R.id.aaid;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches; its generic result is cast to the declared local type at this assignment.
      TextView aaid = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed sequence and stop at the first null, so when several ids are
      // absent, only the earliest one in this order is reported.
      if (aaid == null) {
        break missingId;
      }

      id = R.id.add_calendar_task;
      TextView addCalendarTask = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarTask == null) {
        break missingId;
      }

      id = R.id.cdn_test;
      TextView cdnTest = ViewBindings.findChildViewById(rootView, id);
      if (cdnTest == null) {
        break missingId;
      }

      id = R.id.clear_history_cache;
      TextView clearHistoryCache = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryCache == null) {
        break missingId;
      }

      id = R.id.clear_message_db;
      TextView clearMessageDb = ViewBindings.findChildViewById(rootView, id);
      if (clearMessageDb == null) {
        break missingId;
      }

      id = R.id.debug_api;
      TextView debugApi = ViewBindings.findChildViewById(rootView, id);
      if (debugApi == null) {
        break missingId;
      }

      id = R.id.debug_show_layout;
      SwitchCompat debugShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugShowLayout == null) {
        break missingId;
      }

      id = R.id.dev_setting;
      TextView devSetting = ViewBindings.findChildViewById(rootView, id);
      if (devSetting == null) {
        break missingId;
      }

      id = R.id.enable_cronet;
      SwitchCompat enableCronet = ViewBindings.findChildViewById(rootView, id);
      if (enableCronet == null) {
        break missingId;
      }

      id = R.id.enable_debug_v1;
      SwitchCompat enableDebugV1 = ViewBindings.findChildViewById(rootView, id);
      if (enableDebugV1 == null) {
        break missingId;
      }

      id = R.id.enable_leak_canary;
      SwitchCompat enableLeakCanary = ViewBindings.findChildViewById(rootView, id);
      if (enableLeakCanary == null) {
        break missingId;
      }

      id = R.id.enable_night;
      SwitchCompat enableNight = ViewBindings.findChildViewById(rootView, id);
      if (enableNight == null) {
        break missingId;
      }

      id = R.id.enable_translate;
      SwitchCompat enableTranslate = ViewBindings.findChildViewById(rootView, id);
      if (enableTranslate == null) {
        break missingId;
      }

      id = R.id.get_location;
      AppCompatTextView getLocation = ViewBindings.findChildViewById(rootView, id);
      if (getLocation == null) {
        break missingId;
      }

      id = R.id.https_switch;
      SwitchCompat httpsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (httpsSwitch == null) {
        break missingId;
      }

      id = R.id.js_bridge;
      TextView jsBridge = ViewBindings.findChildViewById(rootView, id);
      if (jsBridge == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.log_activity_lifecircle;
      SwitchCompat logActivityLifecircle = ViewBindings.findChildViewById(rootView, id);
      if (logActivityLifecircle == null) {
        break missingId;
      }

      id = R.id.low_system_device;
      SwitchCompat lowSystemDevice = ViewBindings.findChildViewById(rootView, id);
      if (lowSystemDevice == null) {
        break missingId;
      }

      id = R.id.memory_info;
      TextView memoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (memoryInfo == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.net_setting;
      TextView netSetting = ViewBindings.findChildViewById(rootView, id);
      if (netSetting == null) {
        break missingId;
      }

      id = R.id.open_activity;
      TextView openActivity = ViewBindings.findChildViewById(rootView, id);
      if (openActivity == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.post_detail_skip;
      TextView postDetailSkip = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSkip == null) {
        break missingId;
      }

      id = R.id.post_detail_switch;
      SwitchCompat postDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSwitch == null) {
        break missingId;
      }

      id = R.id.post_id_edit;
      EditText postIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (postIdEdit == null) {
        break missingId;
      }

      id = R.id.release_api;
      TextView releaseApi = ViewBindings.findChildViewById(rootView, id);
      if (releaseApi == null) {
        break missingId;
      }

      id = R.id.remove_calendar_account;
      TextView removeCalendarAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeCalendarAccount == null) {
        break missingId;
      }

      id = R.id.remove_calendar_task;
      TextView removeCalendarTask = ViewBindings.findChildViewById(rootView, id);
      if (removeCalendarTask == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.switch_api_domain;
      SwitchCompat switchApiDomain = ViewBindings.findChildViewById(rootView, id);
      if (switchApiDomain == null) {
        break missingId;
      }

      id = R.id.test_android_notify;
      TextView testAndroidNotify = ViewBindings.findChildViewById(rootView, id);
      if (testAndroidNotify == null) {
        break missingId;
      }

      id = R.id.test_android_notify_clean;
      TextView testAndroidNotifyClean = ViewBindings.findChildViewById(rootView, id);
      if (testAndroidNotifyClean == null) {
        break missingId;
      }

      id = R.id.test_android_short_notify;
      TextView testAndroidShortNotify = ViewBindings.findChildViewById(rootView, id);
      if (testAndroidShortNotify == null) {
        break missingId;
      }

      id = R.id.test_edit;
      EditText testEdit = ViewBindings.findChildViewById(rootView, id);
      if (testEdit == null) {
        break missingId;
      }

      id = R.id.test_game;
      TextView testGame = ViewBindings.findChildViewById(rootView, id);
      if (testGame == null) {
        break missingId;
      }

      id = R.id.test_httpdns;
      TextView testHttpdns = ViewBindings.findChildViewById(rootView, id);
      if (testHttpdns == null) {
        break missingId;
      }

      id = R.id.test_noimg_long_notify;
      TextView testNoimgLongNotify = ViewBindings.findChildViewById(rootView, id);
      if (testNoimgLongNotify == null) {
        break missingId;
      }

      id = R.id.test_noimg_short_notify;
      TextView testNoimgShortNotify = ViewBindings.findChildViewById(rootView, id);
      if (testNoimgShortNotify == null) {
        break missingId;
      }

      id = R.id.test_pull_push_data;
      TextView testPullPushData = ViewBindings.findChildViewById(rootView, id);
      if (testPullPushData == null) {
        break missingId;
      }

      id = R.id.test_skip;
      TextView testSkip = ViewBindings.findChildViewById(rootView, id);
      if (testSkip == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // This is the last of the 46 required lookups, so passing this check means every view from
      // aaid onward was found.
      id = R.id.video_debug_util;
      SwitchCompat videoDebugUtil = ViewBindings.findChildViewById(rootView, id);
      if (videoDebugUtil == null) {
        break missingId;
      }

      // Reached only when all 46 lookups succeeded. The cast on rootView is the one check not
      // covered by the labeled block, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityDebugOptionsBinding((FrameLayout) rootView, aaid, addCalendarTask,
          cdnTest, clearHistoryCache, clearMessageDb, debugApi, debugShowLayout, devSetting,
          enableCronet, enableDebugV1, enableLeakCanary, enableNight, enableTranslate, getLocation,
          httpsSwitch, jsBridge, location, logActivityLifecircle, lowSystemDevice, memoryInfo,
          navBar, netSetting, openActivity, operatorName, postDetailSkip, postDetailSwitch,
          postIdEdit, releaseApi, removeCalendarAccount, removeCalendarTask, search, setting, status,
          switchApiDomain, testAndroidNotify, testAndroidNotifyClean, testAndroidShortNotify,
          testEdit, testGame, testHttpdns, testNoimgLongNotify, testNoimgShortNotify,
          testPullPushData, testSkip, userId, videoDebugUtil);
    }
    // Turns the failing numeric id back into its full resource name for the message. For example,
    // if aaid and add_calendar_task are found but cdn_test is absent, id holds R.id.cdn_test when
    // the block is left, and the name comes back in package:id/cdn_test form.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException whose message is the fixed prefix followed by that resource
    // name, so a caller that wants to catch a layout missing a view must catch this exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
