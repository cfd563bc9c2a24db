/*
 * Collects storage statistics for several app and device directories and shows them as one text
 * block with a close button. onCreate must inflate and set `binding` before initActivity runs,
 * because both initView and loadMemoryInfo write to its views. loadMemoryInfo calls checkFileInfo
 * once per directory, each call appending to the shared `strBuilder`, and only then copies the
 * finished text into `binding.info`. Directories whose API needs a newer platform, or whose path
 * is null, are left out of the report.
 */
package cn.galbelor.zuiyouLite.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import cn.galbelor.zuiyouLite.databinding.ActivityMemoryInfoBinding
import cn.galbelor.zuiyouLite.ui.base.BaseActivity

class ActivityMemoryInfo : BaseActivity() {

    private lateinit var binding: ActivityMemoryInfoBinding

    /**
     * Shared buffer that every checkFileInfo call appends to. It is never cleared, so the text is
     * built once per activity instance.
     */
    private val strBuilder = StringBuilder()

    /**
     * Sizes come from block counts multiplied by block size, then integer-divided by 1024 twice.
     * For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which is shown as
     * 3906MB with the fraction dropped.
     */
    private fun checkFileInfo(filePath: String, info: String) {
        val statFs = StatFs(filePath);
        strBuilder.append(info).append("\n")
            .append(filePath).append("\n")
            .append("blockSize : ${statFs.blockSizeLong}").append("\n")
            .append("blockCount : ${statFs.blockCountLong}").append("\n")
            .append("totalMemory : ${(statFs.blockCountLong * statFs.blockSizeLong) / 1024 / 1024}MB").append("\n")
            .append("availableBlocks : ${statFs.availableBlocksLong}").append("\n")
            .append("availableMemory : ${(statFs.availableBlocksLong * statFs.blockSizeLong) / 1024 / 1024}MB")
            .append("\n\n\n")
    }

    private fun initActivity() {
        initView()
        loadMemoryInfo()
    }

    private fun initView() {
        binding.close.setOnClickListener { finish() }
    }

    private fun loadMemoryInfo() {
        val filePath = Environment.getExternalStorageDirectory()
        checkFileInfo(filePath.absolutePath, "Environment.getExternalStorageDirectory()")

        // Environment.getStorageDirectory() exists only from API 30 (R), so older devices skip
        // this section.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkFileInfo(Environment.getStorageDirectory().absolutePath, "Environment.getStorageDirectory()")
        }

        // This section is skipped when the external cache dir is null.
        externalCacheDir?.let { checkFileInfo(it.absolutePath, "externalCacheDir") }


        checkFileInfo(cacheDir.absolutePath, "cacheDir")

        checkFileInfo(filesDir.absolutePath, "filesDir")


        // Context.dataDir exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            checkFileInfo(dataDir.absolutePath, "dataDir")
        }

        // Runs after every append, so the view receives the complete report in one assignment.
        binding.info.text = strBuilder.toString()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemoryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActivity()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ActivityMemoryInfo::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context) {
            start(context)
        }
    }
}
