// Stand-in for TAISDK's TAIOralEvaluation (Tencent's spoken-English scoring service is not reachable
// here). It records 16 kHz mono PCM from the microphone; at stop it saves the take as a WAV file in the
// cache folder and scores it locally: pronAccuracy and suggestedScore are the share (0-100) of 20 ms
// frames louder than a silence threshold, and audioUrl is the file's file:// URL ("" when nothing was
// captured). Callbacks are posted on the main looper.
package com.tencent.taisdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TAIOralEvaluation {
    private static final int RATE = 16000, FRAME = RATE / 50, SILENCE = 500;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TAIOralEvaluationListener listener;
    private TAIRecorderParam recorderParam = new TAIRecorderParam();
    private TAIOralEvaluationParam param;
    private AudioRecord record;
    private Thread reader;
    private ByteArrayOutputStream pcm;
    private volatile boolean recording;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setRecorderParam(TAIRecorderParam param) {
        recorderParam = param;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Of p, only context and sessionId are read (at stop); refText, credentials and the mode
     * fields are ignored, whereas the real SDK sends them with the audio to Tencent's scoring
     * service.
     */
    public void startRecordAndEvaluation(TAIOralEvaluationParam p, TAIOralEvaluationCallback callback) {
        if (recording) {
            post(callback, new TAIError(1, "already recording"));
            return;
        }
        int size = Math.max(recorderParam.fragSize, 640);
        try {
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, size * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("microphone unavailable");
            }
            record.startRecording();
        } catch (RuntimeException e) {
            if (record != null) record.release();
            record = null;
            post(callback, new TAIError(2, "record failed: " + e.getMessage()));
            return;
        }
        param = p;
        pcm = new ByteArrayOutputStream();
        recording = true;
        final AudioRecord r = record;
        final ByteArrayOutputStream out = pcm;
        reader = new Thread(() -> {
            byte[] buf = new byte[size & ~1];
            long start = SystemClock.elapsedRealtime();
            while (recording) {
                int n = r.read(buf, 0, buf.length);
                if (n <= 0) break;
                out.write(buf, 0, n);
                int volume = (int) Math.min(100, 20 * Math.log10(1 + rms(buf, 0, n / 2)));
                main.post(() -> {
                    if (listener != null) listener.onVolumeChanged(volume);
                });
                // never run ahead of real time (a source may answer reads at once)
                long ahead = out.size() / (RATE * 2 / 1000) - (SystemClock.elapsedRealtime() - start);
                if (ahead > 0) SystemClock.sleep(ahead);
            }
        }, "tai-recorder");
        reader.start();
        post(callback, new TAIError(0, "success"));
    }

    public void stopRecordAndEvaluation(TAIOralEvaluationCallback callback) {
        if (!recording) {
            post(callback, new TAIError(3, "not recording"));
            return;
        }
        recording = false;
        try {
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.stop();
        record.release();
        record = null;
        byte[] audio = pcm.toByteArray();
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        TAIError error = new TAIError(0, "success");
        int frames = audio.length / 2 / FRAME, voiced = 0;
        for (int f = 0; f < frames; f++) {
            if (rms(audio, f * FRAME, FRAME) > SILENCE) voiced++;
        }
        // Unlike the service's score, this ignores what was said. For example, 50 frames with 37
        // of them over SILENCE give round(740) / 10 = 74.0.
        ret.pronAccuracy = frames == 0 ? 0 : Math.round(1000.0 * voiced / frames) / 10.0;
        ret.suggestedScore = ret.pronAccuracy;
        if (audio.length > 0) {
            try {
                File dir = new File(param.context.getCacheDir(), "taisdk");
                dir.mkdirs();
                File wav = new File(dir, param.sessionId + ".wav");
                writeWav(wav, audio);
                ret.audioUrl = Uri.fromFile(wav).toString();
            } catch (IOException e) {
                error = new TAIError(4, "save failed: " + e.getMessage());
            }
        }
        post(callback, new TAIError(0, "success"));
        final TAIError err = error;
        main.post(() -> {
            if (listener != null) {
                // Called only at stop, whatever vadEnable says, whereas the real SDK can report
                // end of speech on its own when voice detection finds silence.
                listener.onEndOfSpeech();
                // The data object is always empty here, whereas the real SDK fills in the fragment
                // it sent.
                listener.onEvaluationData(new TAIOralEvaluationData(), ret, err);
            }
        });
    }

    private void post(TAIOralEvaluationCallback callback, TAIError error) {
        if (callback != null) main.post(() -> callback.onResult(error));
    }

    /** Root mean square of {@code count} 16-bit little-endian samples starting at sample {@code first}. */
    private static double rms(byte[] b, int first, int count) {
        double sum = 0;
        for (int i = first; i < first + count; i++) {
            short s = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        return count == 0 ? 0 : Math.sqrt(sum / count);
    }

    private static void writeWav(File file, byte[] pcm) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(pcm);
        }
    }
}
