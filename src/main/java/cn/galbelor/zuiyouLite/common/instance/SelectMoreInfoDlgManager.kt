/*
 * Runs a two-step onboarding flow: a gender-and-age dialog, then a grid dialog of recommended
 * interests built from those picks. mayShowDlg decides whether to show the first dialog, treat it
 * as already shown, or hand off to SelectGenderDlgManager. Each gender or age click records a
 * code, repaints its button row and calls submitSelection. Once both codes are nonzero,
 * submitSelection opens the interest dialog and tears down the first dialog through resetDialogs.
 * The button lists, sure button and dialog live in the companion, filled by showGenderAgeDialog
 * and emptied by resetDialogs.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import abtest.NewUserInterestHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.ItemRecmondInterestTopicBinding
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import cn.galbelor.zuiyouLite.widget.AgeSelectButton
import cn.galbelor.zuiyouLite.widget.MmkvBoolStore
import analytics.log.XlogLogger
import sg.selsavik.R
import stat.NotificationHelper
import util.ColorUtils
import util.DensityUtils

/**
 * The companion holds views and a dialog tied to an Activity; resetDialogs and dismissDialog drop
 * those references.
 */
@SuppressLint("StaticFieldLeak")
class SelectMoreInfoDlgManager {

    companion object {
        /**
         * Codes: 0 means not chosen; gender 1 is male and 2 is female; age 1 to 4 follow the
         * low_18, age_24, age_30 and more_30 buttons.
         */
        var selectedGender: Int = 0
        var selectedAge: Int = 0

        /**
         * Set only while the gender/age dialog is built; updateSureButton writes through safe
         * calls, so it does nothing once this is null.
         */
        private var sureButton: TextView? = null

        private var genderAgeDialog: CommonDialog? = null

        @JvmField
        val instance = SelectMoreInfoDlgManager()
        /**
         * Filled by the interest grid's click callback and sent with both the skip and the sure
         * report.
         */
        val selectedInterestIds = mutableSetOf<Long>()

        /**
         * Order matters: index = code - 1, so female (2) maps to index 1, the female_button added
         * second in showGenderAgeDialog.
         */
        private val genderButtons = mutableListOf<AgeSelectButton>()
        private val ageButtons = mutableListOf<AgeSelectButton>()

        /**
         * Each age handler sets selectedAge before selectAge, so updateSureButton sees the new
         * code; submitSelection then advances only if a gender was already chosen.
         */
        private fun onLow18Click(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : low_18")
            selectedAge = 1
            instance.selectAge(1)
            instance.submitSelection(activity)
        }

        private fun onAge24Click(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : age_24")
            selectedAge = 2
            instance.selectAge(2)
            instance.submitSelection(activity)
        }

        private fun onAge30Click(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : age_30")
            selectedAge = 3
            instance.selectAge(3)
            instance.submitSelection(activity)
        }

        /**
         * Both interest handlers clear SelectGenderDlgManager's pending-show flag and report the
         * current ids; they differ only in which report they send.
         */
        private fun onInterestSkipClick(view: View) {
            XlogLogger.d(
                "SelectMoreInfoDlgManager",
                "call mayShowRecommendInterestDlg select : skip"
            )
            SelectGenderDlgManager.getInstance().clearShouldShow()
            NotificationHelper.reportInterestSkip(selectedInterestIds.toList())
        }

        private fun onInterestSureClick(view: View) {
            XlogLogger.d(
                "SelectMoreInfoDlgManager",
                "call mayShowRecommendInterestDlg select : sure"
            )
            SelectGenderDlgManager.getInstance().clearShouldShow()
            NotificationHelper.reportInterestSure(selectedInterestIds.toList())
        }

        private fun dismissDialog(it: CommonDialog) {
            it.dismiss()
            genderAgeDialog = null
        }

        private fun onMore30Click(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : more_30")
            selectedAge = 4
            instance.selectAge(4)
            instance.submitSelection(activity)
        }

        /**
         * Skipping still opens the interest dialog with whatever codes are set, possibly 0, and
         * reports those codes before the gender/age dialog is torn down.
         */
        private fun onGenderSkipClick(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderDlg select : skip")
            instance.mayShowRecommendInterestDlg(activity)
            NotificationHelper.reportGenderAgeSkip(selectedGender, selectedAge)
            instance.resetDialogs()
        }

        /**
         * The image tile and the button for the same gender run identical steps.
         */
        private fun onMaleImgClick(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : male")
            SelectMoreInfoDlgManager.selectedGender = 1
            instance.selectGender(1)
            instance.submitSelection(activity)
        }

        private fun onMaleButtonClick(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : male")
            SelectMoreInfoDlgManager.selectedGender = 1
            instance.selectGender(1)
            instance.submitSelection(activity)
        }

        private fun onFemaleImgClick(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : female")
            selectedGender = 2
            instance.selectGender(2)
            instance.submitSelection(activity)
        }

        private fun onFemaleButtonClick(activity: Activity, view: View) {
            XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderAgeDlg select : female")
            selectedGender = 2
            instance.selectGender(2)
            instance.submitSelection(activity)
        }
    }

    /**
     * Runs after every gender or age click. Nothing happens until both codes are nonzero; for
     * example, gender 2 with age 0 leaves the dialog open and the sure button disabled.
     */
    private fun submitSelection(activity: Activity) {
        if (selectedGender != 0 && selectedAge != 0) {
            XlogLogger.d(
                "SelectMoreInfoDlgManager",
                "call sure, select : $selectedGender  $selectedAge"
            )

            mayShowRecommendInterestDlg(activity)

            NotificationHelper.reportGenderAgeSure(selectedGender, selectedAge)

            resetDialogs()
        }
    }

    /**
     * Builds the interest grid from the current gender and age codes. When no interests come back,
     * it reports a skip and returns without creating or showing the dialog.
     */
    fun mayShowRecommendInterestDlg(activity: Activity) {

        XlogLogger.d("SelectMoreInfoDlgManager", "call mayShowGenderDlg reportGenderShow ")
        val interestDialog = CommonDialog.Builder(activity)
            .setView(R.layout.dialog_select_interest_ex)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setStyle(R.style.NoAnimationDialog)
            .setFullWidth(true)
            .setClickListener(R.id.skip, ::onInterestSkipClick)
            .setClickListener(R.id.sure, ::onInterestSureClick)
        val recyclerView = interestDialog.findView(R.id.recycler) as RecyclerView
        val sureButton = interestDialog.findView(R.id.sure) as TextView
        // Three columns, matching the itemLine divisor InterestHolder uses to size each cell.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        val interestAdapter = InterestAdapter()
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = interestAdapter
        val interests = SelectInterestDataManager.getRecommendedInterests(selectedGender, selectedAge)
        if (interests.isEmpty()) {
            XlogLogger.d(
                "SelectMoreInfoDlgManager",
                "call mayShowRecommendInterestDlg interest data is  : zero"
            )
            SelectGenderDlgManager.getInstance().clearShouldShow()
            NotificationHelper.reportInterestSkip(selectedInterestIds.toList())
            return
        }

        interestAdapter.setData(SelectInterestDataManager.getRecommendedInterests(selectedGender, selectedAge))
        // Receives the item's state after the holder toggled it and adds or removes the id. The
        // sure button is enabled while at least one id is selected.
        interestAdapter.setItemClickListener { interestId, select ->
            run {
                if (select) {
                    instance.getSelectedInterestIds().add(interestId)
                } else {
                    instance.getSelectedInterestIds().remove(interestId)
                }
                if (instance.getSelectedInterestIds().size >= 1) {
                    sureButton.isEnabled = true
                    sureButton.isSelected = true
                    sureButton.setTextColor(ColorUtils.getColor(R.color.CO_T1))
                } else {
                    sureButton.isEnabled = false
                    sureButton.isSelected = false
                    sureButton.setTextColor(ColorUtils.getColor(R.color.CO_T2))
                }
            }
        }
        // With a single interest the sure button is usable without any selection
        sureButton.isEnabled = interests.size < 2
        sureButton.isSelected = interests.size < 2
        val dialog = interestDialog.create()
        dialog?.show()
        NotificationHelper.reportInterestShow()
    }

    /**
     * Returns early when the buttons are not populated, as before showGenderAgeDialog or after
     * resetDialogs. position runs 1 to 4 and selects index position - 1, so age_30 (3) selects
     * index 2.
     */
    private fun selectAge(position: Int) {
        if (ageButtons.isEmpty()) return

        for (i in ageButtons.indices) {
            ageButtons[i].setSelectOption(false)
        }

        ageButtons[position - 1].setSelectOption(true)
        updateSureButton()
    }

    /**
     * Enabled state, selected state and text color change together: CO_T1 when both codes are set,
     * CO_T2 otherwise.
     */
    private fun updateSureButton() {
        if (selectedGender == 0 || selectedAge == 0) {
            sureButton?.isEnabled = false
            sureButton?.isSelected = false
            sureButton?.setTextColor(ColorUtils.getColor(R.color.CO_T2))
        } else {
            sureButton?.isEnabled = true
            sureButton?.isSelected = true
            sureButton?.setTextColor(ColorUtils.getColor(R.color.CO_T1))
        }
    }

    private fun selectGender(position: Int) {
        if (genderButtons.isEmpty()) return
        for (i in genderButtons.indices) {
            genderButtons[i].setSelectOption(false)
        }

        genderButtons[position - 1].setSelectOption(true)
        updateSureButton()
    }

    /**
     * Does nothing if no gender/age dialog is held. Dismissal waits 500 ms on a Handler, but the
     * button lists and sureButton are cleared at once, so clicks during that window no longer
     * repaint the rows.
     */
    private fun resetDialogs() {
        genderAgeDialog?.apply {
            Handler().postDelayed({
                dismissDialog(this)
            }, 500)

            genderButtons.clear()
            ageButtons.clear()
            sureButton = null
        }
    }

    fun getSelectedAge(): Int {
        return selectedAge
    }

    fun getSelectedGender(): Int {
        return selectedGender
    }

    fun getSelectedInterestIds(): MutableSet<Long> {
        return selectedInterestIds
    }

    /**
     * Persisted flag written true by showGenderAgeDialog; reads false when never stored.
     */
    fun hasShownGenderAgeDlg() : Boolean {
        return MmkvBoolStore.loadBooleanFromMMKV(AppStorage.getCommonPrefs(), "pref_select_gender_age_dlg_showed", false)
    }

    /**
     * Since && binds tighter than ||, the first branch runs when the flag is already stored, or
     * when no gender dialog is pending and the interest-explore test is on. Inside it, an already
     * stored flag means no dialog and hasShowDialog becomes false; otherwise the gender/age dialog
     * is shown. Every other case goes to SelectGenderDlgManager.mayShowDlg.
     */
    fun mayShowDlg(activity: Activity) {
        val shouldShowSelect = SelectGenderDlgManager.getInstance().isNeedShowDlg
        val abTestManager = NewUserInterestHolder
        XlogLogger.d("SelectMoreInfoDlgManager::mayShowDlg", "$shouldShowSelect  ${abTestManager.isNewUserInterestExplore}  ${hasShownGenderAgeDlg()} ")

        val shouldClearShowedFlag = SelectGenderDlgManager.getInstance().shouldShowBeforeMayShow
        val shouldShowBefore = SelectGenderDlgManager.getInstance().isNeedShowDlg

        // Cleared only when the gender/age dialog had already been shown before
        var hasShowDialog = true
        if (!shouldShowBefore && abTestManager.isNewUserInterestExplore || hasShownGenderAgeDlg()) {

            if (!hasShownGenderAgeDlg()) {
                showGenderAgeDialog(activity)
            } else {
                hasShowDialog = false
            }

        } else {
            SelectGenderDlgManager.getInstance().mayShowDlg(activity)
        }

        // Clears the pending flag only when shouldShowBeforeMayShow was true and the gender/age
        // dialog was passed over because it had already been shown.
        if (shouldClearShowedFlag && !hasShowDialog) {
            SelectGenderDlgManager.getInstance().clearShouldShow()
        }
    }

    /**
     * Every clickable area is bound through setNoDismissClickListener; closing goes through
     * resetDialogs.
     */
    fun showGenderAgeDialog(activity: Activity) {
        val genderAgeTestDialog = CommonDialog.Builder(activity)
            .setView(R.layout.dialog_select_age_gender_ex)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setStyle(R.style.NoAnimationDialog)
            .setFullWidth(true)
            .setNoDismissClickListener(R.id.skip) { onGenderSkipClick(activity, it) }
            .setNoDismissClickListener(R.id.male_img) { onMaleImgClick(activity, it) }
            .setNoDismissClickListener(R.id.male_button) { onMaleButtonClick(activity, it) }
            .setNoDismissClickListener(R.id.female_img) { onFemaleImgClick(activity, it) }
            .setNoDismissClickListener(R.id.female_button) { onFemaleButtonClick(activity, it) }
            .setNoDismissClickListener(R.id.low_18_btn) { onLow18Click(activity, it) }
            .setNoDismissClickListener(R.id.age_24_btn) { onAge24Click(activity, it) }
            .setNoDismissClickListener(R.id.age_30_btn) { onAge30Click(activity, it) }
            .setNoDismissClickListener(R.id.more_30_btn) { onMore30Click(activity, it) }

        // The order of these adds fixes the code-to-index mapping used by selectGender and
        // selectAge.
        genderButtons.add(genderAgeTestDialog.findView(R.id.male_button) as AgeSelectButton)
        genderButtons.add(genderAgeTestDialog.findView(R.id.female_button) as AgeSelectButton)
        ageButtons.add(genderAgeTestDialog.findView(R.id.low_18_btn) as AgeSelectButton)
        ageButtons.add(genderAgeTestDialog.findView(R.id.age_24_btn) as AgeSelectButton)
        ageButtons.add(genderAgeTestDialog.findView(R.id.age_30_btn) as AgeSelectButton)
        ageButtons.add(genderAgeTestDialog.findView(R.id.more_30_btn) as AgeSelectButton)

        sureButton = genderAgeTestDialog.findView(R.id.sure) as TextView
        val maleImgLayout = genderAgeTestDialog.findView(R.id.male_img) as RelativeLayout
        val femaleImgLayout = genderAgeTestDialog.findView(R.id.female_img) as RelativeLayout
        // The two gender tiles share the screen width minus 80dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 240) / 2 = 420 px each.
        val mTotalWidh = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(80.0f)
        val itemWidth = mTotalWidh / 2
        maleImgLayout.layoutParams?.width = itemWidth
        femaleImgLayout.layoutParams?.width = itemWidth
        genderAgeDialog = genderAgeTestDialog.create()
        genderAgeDialog?.show()

        // Marked as shown right after display, so later mayShowDlg calls see hasShownGenderAgeDlg
        // as true.
        MmkvBoolStore.saveBooleanAsync(AppStorage.getCommonPrefs(), "pref_select_gender_age_dlg_showed", true)

        NotificationHelper.reportGenderAgeShow()
    }

    /**
     * Cell for one InterestData. The object is the same one held in the adapter's list, so
     * toggling it here is what the adapter reads back.
     */
    class InterestHolder constructor(binding: ItemRecmondInterestTopicBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var dataInterest: SelectInterestDataManager.InterestData? = null
        private var binding: ItemRecmondInterestTopicBinding? = binding

        init {
            val itemMarginSpace = 48.0f
            val perSpace = 12.0f
            val itemLine = 3.0f
            // Width splits the screen minus 48dp into three; height scales the width minus 12dp by
            // 1.33 and adds the 12dp back. At density 3 on a 1080 px screen: (1080 - 144) / 3 =
            // 312, then (312 - 36) * 1.33 + 36 ≈ 403 px.
            val imgWidth = (DensityUtils.getScreenWidth(binding.root.context) - DensityUtils.dp2px(itemMarginSpace)
                .toFloat()) / itemLine
            val imgHeight =
                (imgWidth - DensityUtils.dp2px(perSpace)) * 1.33f + DensityUtils.dp2px(perSpace).toFloat()
            this.binding?.root?.layoutParams?.height = imgHeight.toInt()
            this.binding?.root?.layoutParams?.width = imgWidth.toInt()
        }

        /**
         * A null item leaves the holder's previous data and views untouched.
         */
        fun setData(interestData: SelectInterestDataManager.InterestData?) {
            if (interestData == null) {
                return
            }
            this.dataInterest = interestData
            this.binding?.let {
                it.topicItemName.text = interestData.title
                // The avatar URL depends on the gender and age codes read at bind time.
                it.topicItemAvatar.setImageURI(
                    interestData.getUrl(
                        instance.getSelectedGender(),
                        instance.getSelectedAge()
                    )
                )
                it.selectImg.isSelected = interestData.selected
            }
            updateUI()
        }

        /**
         * Flips the shared selected flag; does nothing before setData has run.
         */
        fun updateSelected() {
            this.dataInterest?.apply {
                selected = !selected

                updateUI()
            }
        }

        /**
         * Requires dataInterest to be set, as setData and updateSelected ensure; whiteWrap shows
         * only on selected items.
         */
        fun updateUI() {
            this.binding?.selectImg?.isSelected = dataInterest!!.selected
            this.binding?.whiteWrap?.visibility =
                if (dataInterest!!.selected) View.VISIBLE else View.GONE
        }
    }

    class InterestAdapter : RecyclerView.Adapter<InterestHolder>() {
        var list: MutableList<SelectInterestDataManager.InterestData> = mutableListOf()

        var itemClickFunc: ((Long, Boolean) -> Unit)? = null

        override fun getItemCount(): Int {
            return list.size
        }

        fun setData(newData: List<SelectInterestDataManager.InterestData>) {
            // Copies the input, so later changes to the caller's list do not reach the adapter.
            list = ArrayList(newData)
            notifyDataSetChanged()
        }

        fun setItemClickListener(funcCallback: ((id: Long, selected: Boolean) -> Unit)) {
            itemClickFunc = funcCallback
        }

        override fun onBindViewHolder(holder: InterestHolder, position: Int) {
            holder.setData(list[position])
            holder.itemView.setOnClickListener {
                // Toggles first, so the callback reports the new state, read from the same object
                // the holder just flipped.
                holder.updateSelected()
                itemClickFunc?.invoke(list[position].id, list[position].selected)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestHolder {
            return InterestHolder(
                ItemRecmondInterestTopicBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
        }

        /**
         * Returns null for a negative or too-large position instead of throwing.
         */
        fun getDataByPos(position: Int): SelectInterestDataManager.InterestData? {
            list?.apply {
                if (this.size > position && position >= 0) {
                    return list[position]
                }
            }
            return null
        }
    }
}
