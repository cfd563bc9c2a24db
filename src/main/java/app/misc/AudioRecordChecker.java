/*
 * Checks whether the microphone can be used. It builds a 16 kHz PCM 16-bit recorder, starts it and
 * confirms it really entered the recording state, then stops and releases it. Any failure along
 * the way returns false.
 */
package app.misc;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordChecker {

    public static boolean canRecord() {
        //音频获得缓冲区字节大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(16000,
                16,
                AudioFormat.ENCODING_PCM_16BIT);

        //创建AudioRecoder对象
        AudioRecord audioRecord;
        // For unsupported settings, getMinBufferSize returns a negative error code, and the
        // constructor then throws IllegalArgumentException, which is reported as false.
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                    16, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        } catch (IllegalArgumentException ex) {
            return false;
        }

        //开始录音
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            audioRecord.release();
            return false;
        }

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            //检测是否进入录音状态
            audioRecord.release();
            return false;
        }

        //无论是否可以录音，release释放资源
        audioRecord.stop();
        audioRecord.release();

        return true;
    }
}
