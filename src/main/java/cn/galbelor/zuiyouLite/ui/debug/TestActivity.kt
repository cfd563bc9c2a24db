/*
 * Lists the app's own activities that carry the DebugPage annotation and launches whichever one is
 * tapped. onCreate reads the package's declared activities, loads each class by name and keeps the
 * annotated ones. It then hands that list to ActivityAdapter, whose SampleHolder rows show each
 * class's simple name and start it on click. If the package lookup fails, no activities are
 * declared, or none are annotated, the list is empty and the recycler shows no rows.
 */
package cn.galbelor.zuiyouLite.ui.debug

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.ActivityTestBinding
import cn.galbelor.zuiyouLite.databinding.ItemTextBinding
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import debugpage.DebugPage

class TestActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val packageManager = packageManager
        var packageInfo: PackageInfo? = null
        try {
            // GET_ACTIVITIES is needed for packageInfo.activities to be filled in. Without this
            // flag the array is null and nothing would be listed.
            packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_ACTIVITIES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val list = ArrayList<Class<*>>()
        if (packageInfo != null) {
            // The array can still be null after a successful lookup, so it is checked separately.
            val activities = packageInfo.activities
            if (activities != null) {
                for (activity in activities) {
                    try {
                        // A declared name that cannot be loaded is logged and skipped, and the
                        // loop goes on with the remaining activities.
                        val clazz = Class.forName(activity.name)
                        // isAnnotationPresent only sees annotations kept at runtime.
                        if (clazz.isAnnotationPresent(DebugPage::class.java)) {
                            list.add(clazz)
                            clazz.getAnnotation(DebugPage::class.java)
                        }
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The layout manager is attached before the adapter and its data, so the first layout pass
        // can measure the rows.
        binding.recycler.layoutManager = LinearLayoutManager(this)
        val adapter = ActivityAdapter()
        binding.recycler.adapter = adapter
        adapter.setData(list)
    }

    inner class ActivityAdapter : RecyclerView.Adapter<ActivityAdapter.SampleHolder>() {

        private val mList = ArrayList<Class<*>>()

        override fun getItemCount(): Int {
            return mList.size
        }

        /**
         * Appends the given classes to mList and redraws every row through notifyDataSetChanged.
         */
        fun setData(data: List<Class<*>>) {
            mList.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: SampleHolder, i: Int) {
            holder.setData(mList[i])
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SampleHolder {
            val binding = ItemTextBinding.inflate(LayoutInflater.from(group.context), group, false)
            return SampleHolder(binding)
        }

        inner class SampleHolder(private val binding: ItemTextBinding) : RecyclerView.ViewHolder(
            binding.root
        ) {

            fun setData(item: Class<*>?) {
                if (item != null) {
                    binding.text.text = item.simpleName
                    // The listener is replaced on each bind, so a recycled row always launches the
                    // class it currently shows. The explicit intent is built from the clicked
                    // view's context.
                    binding.root.setOnClickListener { v ->
                        v.context.startActivity(
                            Intent().setClass(
                                v.context,
                                item
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TestActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context) {
            start(context)
        }
    }
}
