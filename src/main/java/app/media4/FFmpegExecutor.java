/*
 * Builds and runs FFmpeg command lines through FFmpegTools, one at a time across all threads.
 * extractAudio assembles a WAV extraction command and hands it to execute. execute normalizes the
 * prefix, enforces a length limit and reports success as a zero return code.
 */
package app.media4;

import com.solvevio.media.tools.FFmpegTools;

import analytics.log.XlogLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class FFmpegExecutor {
    /**
     * Shared busy flag: true while a command is running, and a second caller is turned away rather
     * than queued.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    static {
        FFmpegTools.isAvailable();
    }

    /**
     * 提取音频+压缩时长，默认转码为44100的双声道PCM，输出wav格式的音频
     *
     * @param videoPath 输入视频路径
     * @param wavPath   输出音频路径
     * @param duration  压缩音频的时长（压缩后小于等于该值）
     */
    public static void extractAudio(String videoPath, String wavPath, float duration) {
        // A positive duration cuts the output to the first seconds, e.g. 12.5 adds " -ss 0 -t
        // 12.5"; zero or less keeps the whole audio.
        String command = " -i " + videoPath
                + (duration > 0 ? " -ss 0 -t " + duration : " ")
                + " -acodec pcm_s16le -ar 44100 -ac 2 -y " + wavPath;

        FFmpegExecutor.execute(command);
    }

    /**
     * 执行FFMpeg命令
     */
    public static boolean execute(String command) {
        // getAndSet claims the flag atomically, so only one caller proceeds; others log and get
        // false without waiting.
        if (!running.getAndSet(true)) {
            // A leading "ffmpeg" is stripped so the fixed prefix below is not doubled.
            if (command.startsWith("ffmpeg")) command = command.substring(6);
            command = "ffmpeg -d " + command;
            XlogLogger.logDebug("FFmpeg", command);
            // The limit counts the added prefix; the flag is cleared before throwing so later
            // calls are not shut out.
            if (command.length() >= 1024) {
                running.set(false);
                String message = String.format("FFmpeg command index out of bounds, the limits is %d bytes", 1024);
                throw new IndexOutOfBoundsException(message);
            }
            boolean done = FFmpegTools.execute(command) == 0;
            running.set(false);
            return done;
        } else {
            XlogLogger.logError("FFmpeg", "其他线程正在使用，请稍后重试");
        }
        return false;
    }
}
