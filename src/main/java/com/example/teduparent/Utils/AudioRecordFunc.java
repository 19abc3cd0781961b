/*
 * A single shared recorder. startRecordAndFile opens the microphone and starts a background thread
 * that copies PCM into the raw file while recording is true. stopRecordAndFile clears that flag,
 * waits for the thread, releases the device and then copies the raw bytes behind a 44-byte WAV
 * header into the .wav file. The flag, audioRecord and both files are shared between the caller
 * and the writer thread, so start and stop calls must alternate; a start during a recording first
 * finishes the earlier one.
 */
package com.example.teduparent.Utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone (16 kHz mono 16-bit PCM) to <external cache>/Record/NAME.raw;
 * stopRecordAndFile writes NAME.wav beside it.
 */
public class AudioRecordFunc {
    private static final int SAMPLE_RATE = 16000;
    /**
     * Two bytes per 16-bit mono sample, so 32000 bytes hold one second.
     */
    private static final int BYTE_RATE = SAMPLE_RATE * 2;
    private static AudioRecordFunc instance;

    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * volatile so the writer thread sees the false set by stopRecordAndFile and leaves its loop.
     */
    private volatile boolean recording;
    private File rawFile;
    private File wavFile;

    public static synchronized AudioRecordFunc getInstance() {
        if (instance == null) {
            instance = new AudioRecordFunc();
        }
        return instance;
    }

    public void startRecordAndFile(Context context, String name) {
        // The earlier take gets its .wav written before the file fields are pointed at the new
        // name.
        if (recording) {
            stopRecordAndFile();
        }
        File dir = new File(context.getExternalCacheDir(), "Record");
        dir.mkdirs();
        rawFile = new File(dir, name + ".raw");
        wavFile = new File(dir, name + ".wav");
        // At least 2048 bytes; getMinBufferSize returns a negative error code for an unsupported
        // format, which max also replaces.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            // recording stays false here, so a later stopRecordAndFile returns at once and no .wav
            // is written.
            return;
        }
        recording = true;
        thread = new Thread(() -> writeRaw(size));
        thread.start();
    }

    public void stopRecordAndFile() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // Joining first ensures that the loop has ended and closed the raw file before the
            // device is released and the file is read.
            thread.join();
        } catch (InterruptedException ignored) {
        }
        release();
        try {
            writeWav();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void release() {
        if (audioRecord != null) {
            try {
                // stop throws when the recorder never started, and release still runs after it.
                audioRecord.stop();
            } catch (Exception ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void writeRaw(int size) {
        byte[] buf = new byte[size];
        long written = 0;
        long start = System.nanoTime();
        try (OutputStream os = new FileOutputStream(rawFile)) {
            while (recording) {
                int n = audioRecord.read(buf, 0, buf.length);
                if (n < 0) {
                    break;
                }
                os.write(buf, 0, n);
                written += n;
                // read() blocks on a device; this keeps a source that never blocks to real time.
                long ahead = written * 1000 / BYTE_RATE - (System.nanoTime() - start) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void writeWav() throws IOException {
        long dataLen = rawFile.length();
        try (InputStream in = new FileInputStream(rawFile); OutputStream out = new FileOutputStream(wavFile)) {
            out.write(wavHeader(dataLen));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    private static byte[] wavHeader(long dataLen) {
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        // The RIFF size counts everything after its first 8 bytes: the 36 remaining header bytes
        // plus the data.
        putInt(h, 4, (int) (dataLen + 36));
        putString(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, BYTE_RATE);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        putString(h, 36, "data");
        putInt(h, 40, (int) dataLen);
        return h;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            // Little-endian: 16000 is 0x3E80, stored as 0x80, 0x3E, 0, 0.
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
