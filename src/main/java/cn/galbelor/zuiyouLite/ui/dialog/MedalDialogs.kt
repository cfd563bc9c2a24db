/*
 * Builds full-screen detail dialogs for a medal, an icon resource or a mover, all on the same
 * DialogMedalDetailBinding layout. Each show method returns early on a null argument, then
 * inflates and fills the binding through the matching inflate method. It then picks the button
 * row: the two-button row when there is a jump URL, otherwise the single button relabelled as
 * cancel. One listener from createClickListener serves the root and all three buttons, routing by
 * view id; only dialog_confirm can open WebActivity. On an Activity context the root is padded by
 * the status bar height before showWithHeight displays it.
 */
package cn.galbelor.zuiyouLite.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import app.web.params.WebRequest
import app.resource.StringResources
import cn.galbelor.zuiyouLite.data.member.MoverInfo
import cn.galbelor.zuiyouLite.databinding.DialogMedalDetailBinding
import cn.galbelor.zuiyouLite.ui.webview.WebActivity
import cn.galbelor.zuiyouLite.widget.dialog.FullScreenDialog
import com.bumptech.glide.Glide
import com.solvevio.basedatawrapper.post.data.Medal
import util.DensityUtils
import sg.selsavik.R

/**
 * 勋章详情弹窗工具：用 FullScreenDialogController 展示 DialogMedalDetailBinding。
 */
object MedalDialogs {

    @JvmStatic
    fun showMedalDialog(medal: Medal?, context: Context?) {
        // A missing medal or context shows nothing.
        medal ?: return; context ?: return
        val builder = FullScreenDialog.FullScreenDialogController(context)
        val binding = inflateMedalBinding(medal, context)
        // A null or empty clickUrl means there is nowhere to jump, so only the dismiss-only single
        // button is offered.
        if (medal.clickUrl.isNullOrEmpty()) {
            binding.operateContainerDouble.visibility = View.GONE
            binding.operateContainerSingle.visibility = View.VISIBLE
            binding.dialogConfirmSingle.text = StringResources.getString2(R.string.medal_dialog_cancel)
        } else {
            binding.operateContainerDouble.visibility = View.VISIBLE
            binding.operateContainerSingle.visibility = View.GONE
        }
        // The medal is passed and the mover is null, so confirm takes its URL from medal.clickUrl.
        val listener = createClickListener(context, builder, medal, null)
        binding.dialogRoot.setOnClickListener(listener)
        binding.dialogCancel.setOnClickListener(listener)
        binding.dialogConfirm.setOnClickListener(listener)
        binding.dialogConfirmSingle.setOnClickListener(listener)
        // Only an Activity context gets the status-bar padding; other contexts are shown without
        // it.
        if (context is Activity) {
            binding.dialogRoot.setPadding(0, DensityUtils.getStatusBarHeight(context), 0, 0)
        }
        builder.showWithHeight(binding.root, true)
    }

    @JvmStatic
    fun showIconDialog(@DrawableRes iconResId: Int?, medalType: Int?, context: Context?) {
        iconResId ?: return; context ?: return
        val builder = FullScreenDialog.FullScreenDialogController(context)
        val binding = inflateIconBinding(iconResId, medalType, context)
        // Icon dialogs have no jump target, so the single button is always used.
        binding.operateContainerDouble.visibility = View.GONE
        binding.operateContainerSingle.visibility = View.VISIBLE
        binding.dialogConfirmSingle.text = StringResources.getString2(R.string.medal_dialog_cancel)
        // Medal and mover are both null here, so even dialog_confirm would only dismiss.
        val listener = createClickListener(context, builder, null, null)
        binding.dialogRoot.setOnClickListener(listener)
        binding.dialogCancel.setOnClickListener(listener)
        binding.dialogConfirm.setOnClickListener(listener)
        binding.dialogConfirmSingle.setOnClickListener(listener)
        if (context is Activity) {
            binding.dialogRoot.setPadding(0, DensityUtils.getStatusBarHeight(context), 0, 0)
        }
        builder.showWithHeight(binding.root, true)
    }

    @JvmStatic
    fun showMoverDialog(moverInfo: MoverInfo?, context: Context?) {
        moverInfo ?: return; context ?: return
        val builder = FullScreenDialog.FullScreenDialogController(context)
        val binding = inflateMoverBinding(moverInfo, context)
        // TextUtils.isEmpty treats null and "" alike, matching the isNullOrEmpty check in
        // showMedalDialog.
        if (TextUtils.isEmpty(moverInfo.schemeUrl)) {
            binding.operateContainerDouble.visibility = View.GONE
            binding.operateContainerSingle.visibility = View.VISIBLE
            binding.dialogConfirmSingle.text = StringResources.getString2(R.string.medal_dialog_cancel)
        } else {
            binding.operateContainerDouble.visibility = View.VISIBLE
            binding.operateContainerSingle.visibility = View.GONE
        }
        val listener = createClickListener(context, builder, null, moverInfo)
        binding.dialogRoot.setOnClickListener(listener)
        binding.dialogCancel.setOnClickListener(listener)
        binding.dialogConfirm.setOnClickListener(listener)
        binding.dialogConfirmSingle.setOnClickListener(listener)
        if (context is Activity) {
            binding.dialogRoot.setPadding(0, DensityUtils.getStatusBarHeight(context), 0, 0)
        }
        builder.showWithHeight(binding.root, true)
    }

    /**
     * Clicks on dialog_root, dialog_cancel and dialog_confirm_single all just dismiss; views with
     * any other id do nothing.
     */
    fun createClickListener(
        context: Context,
        builder: FullScreenDialog.FullScreenDialogController,
        medal: Medal?,
        moverInfo: MoverInfo?,
    ): View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_root, R.id.dialog_cancel, R.id.dialog_confirm_single -> builder.dismissDialog()
            R.id.dialog_confirm -> {
                // 跳转：优先 Medal.clickUrl，其次 MoverInfo.schemeUrl；都没就只关闭。
                val jumpUrl = medal?.clickUrl?.takeIf { it.isNotEmpty() }
                    ?: moverInfo?.schemeUrl?.takeIf { it.isNotEmpty() }
                // When neither source gives a non-empty URL, confirm behaves like cancel.
                if (jumpUrl != null) {
                    WebActivity.open(context, WebRequest.createRequest("", jumpUrl))
                }
                builder.dismissDialog()
            }
        }
    }

    @JvmStatic
    fun inflateMedalBinding(medal: Medal, context: Context): DialogMedalDetailBinding {
        val binding = DialogMedalDetailBinding.inflate(LayoutInflater.from(context))
        // Glide loads bigImgUrl asynchronously, so the dialog can appear before its image does.
        Glide.with(context).load(medal.bigImgUrl).into(binding.iconView)
        binding.dialogTitle.text = medal.originalUserTitle
        binding.dialogMsg.text = medal.originalUserSubTitle
        return binding
    }

    @JvmStatic
    fun inflateIconBinding(@DrawableRes iconResId: Int, medalType: Int?, context: Context): DialogMedalDetailBinding {
        val binding = DialogMedalDetailBinding.inflate(LayoutInflater.from(context))
        binding.iconView.setImageResource(iconResId)
        // Only medalType 1 gets the official title and description; any other value, null
        // included, leaves both texts blank.
        if (medalType == 1) {
            binding.dialogTitle.text = StringResources.getString2(R.string.medal_title_official)
            binding.dialogMsg.text = StringResources.getString2(R.string.medal_desc_official_new)
        } else {
            binding.dialogTitle.text = ""
            binding.dialogMsg.text = ""
        }
        return binding
    }

    @JvmStatic
    fun inflateMoverBinding(moverInfo: MoverInfo, context: Context): DialogMedalDetailBinding {
        // Mirrors inflateMedalBinding, using the mover's image, title and subtitle.
        val binding = DialogMedalDetailBinding.inflate(LayoutInflater.from(context))
        Glide.with(context).load(moverInfo.bigImgUrl).into(binding.iconView)
        binding.dialogTitle.text = moverInfo.title
        binding.dialogMsg.text = moverInfo.subTitle
        return binding
    }
}
