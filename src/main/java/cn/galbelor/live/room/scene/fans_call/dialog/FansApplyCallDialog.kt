/*
 * A bottom half-screen panel lets a viewer apply for a fans call with audio or video, or cancel
 * that application, above a child page in fl_fragment_container. Each tap goes through a camera
 * and microphone permission request into the activity-shared ViewerFansCallViewModel. Its
 * myApplication and cancelApplication results, loading flags and errors drive a ConstraintSet
 * slide: the button bar drops out while a request runs and returns with the buttons that match the
 * new state. applyCallFragment is assigned in setupView and must be set before myApplication or
 * cancelApplication emits, since those observers refresh it.
 */
package cn.galbelor.live.room.scene.fans_call.dialog

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import cn.galbelor.aop.permission.PermissionItem
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseDialogFragmentWithViewBinding
import cn.galbelor.live.databinding.DialogFansApplyCallBinding
import cn.galbelor.live.room.scene.fans_call.fragment.LiveApplyCallFragment
import cn.galbelor.live.room.scene.fans_call.fragment.LiveViewerApplyCallFragment
import cn.galbelor.live.room.scene.fans_call.vm.ApplicationListViewModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallViewModel
import cn.galbelor.live.ui.views.panel.LiveH5DialogWrapper
import lib.base.permission.request.PermissionCallback
import lib.base.permission.request.PermissionManager
import util.DensityUtils
import common.live.core.bridge.ApiClient
import lib.base.app.ui.fragment.FragmentHelper
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setOnClick
import cn.galbelor.live.utils.setVisible

/**
 * The viewer's fans call panel. Its view models are the activity's, as LiveViewerFansCallViewControl
 * gets them, so the fragment manager can build the panel and its page again when the activity is
 * recreated.
 */
class FansApplyCallDialog : BaseDialogFragmentWithViewBinding<DialogFansApplyCallBinding>() {

    val viewerFansCallViewModel: ViewerFansCallViewModel by lazy { ViewModelProvider(requireActivity())[ViewerFansCallViewModel::class.java] }
    /**
     * The keys "one" and "two" give two separate ViewerFansCallConnectorViewModel instances in the
     * same activity store, so each connector keeps its own state.
     */
    val connectorOneViewModel: ViewerFansCallConnectorViewModel by lazy { ViewModelProvider(requireActivity())["one", ViewerFansCallConnectorViewModel::class.java] }
    val connectorTwoViewModel: ViewerFansCallConnectorViewModel by lazy { ViewModelProvider(requireActivity())["two", ViewerFansCallConnectorViewModel::class.java] }

    /**
     * Scoped to this dialog rather than the activity, and created in setupView through a factory
     * that passes the room sid.
     */
    private lateinit var applicationListViewModel: ApplicationListViewModel
    private lateinit var applyCallFragment: LiveApplyCallFragment

    /**
     * audioType is 0 from the video button and 1 from the audio button. applyCall runs only once
     * both permissions are granted. On denial nothing happens, so the bar keeps its current
     * buttons.
     */
    private fun applyFansCall(audioType: Int) {
        val permission = PermissionItem(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
            .rationalMessage(ResourceUtils.getString(R.string.permission_rational_download))
            .deniedMessage(ResourceUtils.getString(R.string.permission_auth_failed_download))
        PermissionManager.with(activity).request(permission, object : PermissionCallback {
            override fun permissionGranted() {
                viewerFansCallViewModel.applyCall(audioType)
            }

            override fun permissionDenied() {
            }
        })
    }

    /**
     * Unsets the bar's bottom anchor and pins its top to the parent's bottom, so it slides out of
     * view over 200 ms. The three buttons are disabled as the slide starts so no second request
     * can be sent, and they stay disabled until showBottomAnim finishes.
     */
    private fun hideBottomAnim() {
        val set = ConstraintSet()
        set.clone(viewBinding.root)
        val id = R.id.cl_viewer_apply_call_bottom
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        val transition = AutoTransition()
        transition.duration = 200
        transition.interpolator = AccelerateInterpolator()
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                viewBinding.tvAppleWithAudio.isEnabled = false
                viewBinding.tvAppleWithVideo.isEnabled = false
                viewBinding.tvCancelApply.isEnabled = false
            }
        })
        TransitionManager.beginDelayedTransition(viewBinding.root, transition)
        set.applyTo(viewBinding.root)
    }

    /**
     * Reverses hideBottomAnim's anchoring so the bar slides back up. showApply true shows the two
     * apply buttons, and false shows only the cancel button. The swap happens at transition start
     * so the bar arrives already showing the right set, and the buttons are enabled again only
     * when the slide ends.
     */
    private fun showBottomAnim(showApply: Boolean) {
        val set = ConstraintSet()
        set.clone(viewBinding.root)
        val id = R.id.cl_viewer_apply_call_bottom
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
        val transition = AutoTransition()
        transition.duration = 200
        transition.interpolator = AccelerateDecelerateInterpolator()
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                if (showApply) {
                    viewBinding.tvAppleWithAudio.setVisible(true)
                    viewBinding.tvAppleWithVideo.setVisible(true)
                    viewBinding.tvCancelApply.setVisible(false)
                } else {
                    viewBinding.tvAppleWithAudio.setVisible(false)
                    viewBinding.tvAppleWithVideo.setVisible(false)
                    viewBinding.tvCancelApply.setVisible(true)
                }
            }

            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                viewBinding.tvAppleWithAudio.isEnabled = true
                viewBinding.tvAppleWithVideo.isEnabled = true
                viewBinding.tvCancelApply.isEnabled = true
            }
        })
        TransitionManager.beginDelayedTransition(viewBinding.root, transition)
        set.applyTo(viewBinding.root)

    }

    override fun bindObservers() {
        // A null application means none is pending. For example, after a successful apply the
        // value is non-null, so showApply is false and the cancel button comes back.
        viewerFansCallViewModel.myApplication.observe(this) {
            showBottomAnim(it == null)
            applyCallFragment .refresh()
        }
        //申请
        viewerFansCallViewModel.myApplication.loading.observe(this) {
            if (it) hideBottomAnim()
        }
        // A failed apply leaves no application, so the apply buttons return.
        viewerFansCallViewModel.myApplication.error.observe(this) {
            showBottomAnim(true)
        }
        //取消申请: the application is gone, so the apply buttons return
        viewerFansCallViewModel.cancelApplication.observe(this) {
            showBottomAnim(true)
            applyCallFragment.refresh()
        }
        viewerFansCallViewModel.cancelApplication.loading.observe(this) {
            if (it) hideBottomAnim()
        }
        // A failed cancel leaves the application standing, so the cancel button returns.
        viewerFansCallViewModel.cancelApplication.error.observe(this) {
            showBottomAnim(false)
        }
        //直播间是否正在通话
        viewerFansCallViewModel.onTheCall.observe(this) {
            // Only an explicit false shows the bar. Both true and null hide it, because null ==
            // false is false.
            viewBinding.clViewerApplyCallBottom.setVisible(it == false)
        }
    }

    /**
     * Sets the initial button set straight from the current application value, with no animation,
     * so a reopened panel matches the existing state.
     */
    override fun loadData() {
        super.loadData()
        if (viewerFansCallViewModel.myApplication.value != null) {
            viewBinding.tvAppleWithAudio.setVisible(false)
            viewBinding.tvAppleWithVideo.setVisible(false)
            viewBinding.tvCancelApply.setVisible(true)
        } else {
            viewBinding.tvAppleWithAudio.setVisible(true)
            viewBinding.tvAppleWithVideo.setVisible(true)
            viewBinding.tvCancelApply.setVisible(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // window!! throws if the dialog has no window at this point.
        dialog?.run {
            window!!.let {
                val params = it.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                // Half the screen height, pinned to the bottom. The zero dimAmount and transparent
                // background leave the room behind visible and undimmed.
                params.height = DensityUtils.getScreenHeight() / 2
                params.gravity = Gravity.BOTTOM
                params.windowAnimations = R.style.BottomDialogWithAnimationBottomInOut
                params.dimAmount = 0f
                it.attributes = params
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun setupView() {
        val factory = object : ViewModelProvider.Factory {
            // Tries a public constructor taking a primitive long and passes it the room sid. If
            // there is none, it falls back to the no-argument constructor. Only
            // NoSuchMethodException is caught, so failures from newInstance propagate.
            override fun <T : ViewModel> create(modelClass: Class<T>): T  {
                try {
                    val constructor =
                        modelClass.getConstructor(Long::class.javaPrimitiveType)
                    constructor.isAccessible = true
                    return constructor.newInstance(viewerFansCallViewModel.sid)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                }
                return modelClass.newInstance()
            }
        }
        applicationListViewModel =
            ViewModelProvider(this, factory).get(ApplicationListViewModel::class.java)

        // The video button sends type 0 and the audio button sends type 1.
        viewBinding.tvAppleWithVideo.setOnClick {
            applyFansCall(0)
        }
        viewBinding.tvAppleWithAudio.setOnClick {
            applyFansCall(1)
        }
        // Cancelling needs no permission check. Its loading and result observers run the bar
        // slide.
        viewBinding.tvCancelApply.setOnClick {
            viewerFansCallViewModel.cancelApplication()
        }
        // The page the fragment manager built again when the activity was recreated, else a new one.
        applyCallFragment = childFragmentManager.findFragmentByTag("FansApplyCallFragment") as? LiveApplyCallFragment
            ?: LiveViewerApplyCallFragment().also { FragmentHelper.addFragment(this, it, R.id.fl_fragment_container, "FansApplyCallFragment") }
        // Opens the help page as an H5 dialog for the current room sid, with the API's default
        // parameters.
        viewBinding.tvHelp.setOnClick {
            val sid = viewerFansCallViewModel.sid
            LiveH5DialogWrapper.show(requireActivity(), false, false, sid, ApiClient.getDefaultParam(), false,null, 0  )
        }
    }

    /**
     * The dialog is shown under the tag "FansApplyCallDialog" only when a fragment manager can be
     * found for the context. Otherwise the call does nothing.
     */
    fun show(context: Context) {
        ContextUtils.getFragmentManager(context)?.let { fm ->
            this.show(fm, "FansApplyCallDialog")
        }
    }
}
