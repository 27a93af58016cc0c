package com.melvanix.as.utils.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.melvanix.coremodule.utils.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录音: records the microphone as 16 kHz mono 16-bit PCM into FileUtil's .pcm file and, once
 * stopped, turns it into FileUtil's .wav file.
 * Status: createDefaultAudio gives READY, startRecord START, stopRecord STOP while the .wav is
 * written, then FINISH.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP,
        //录音文件已生成
        STATUS_FINISH
    }

    private static final AudioRecorder instance = new AudioRecorder();

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private volatile Status status = Status.STATUS_NO_READY;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return instance;
    }

    /**
     * Gets the recorder ready for a new recording named fileName (no extension).
     */
    public void createDefaultAudio(String fileName) {
        // A recorder that was made ready but never started is dropped; a started one is released
        // by its recording thread.
        if (status == Status.STATUS_READY) {
            audioRecord.release();
        }
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /**
     * Starts recording on a thread of its own; listener (may be null) gets every buffer read.
     */
    public void startRecord(RecordStreamListener listener) {
        AudioRecord recorder = audioRecord;
        String name = fileName;
        recorder.startRecording();
        status = Status.STATUS_START;
        new Thread(() -> record(recorder, name, listener)).start();
    }

    /**
     * Ends a running recording; the recording thread then writes the .wav and sets FINISH.
     */
    public void stopRecord() {
        if (status == Status.STATUS_START) {
            status = Status.STATUS_STOP;
        }
    }

    public Status getStatus() {
        return status;
    }

    private void record(AudioRecord recorder, String name, RecordStreamListener listener) {
        String pcmPath = FileUtil.getPcmFileAbsolutePath(name);
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(pcmPath)) {
            while (status == Status.STATUS_START) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    if (listener != null) {
                        listener.recordOfByte(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            XLog.e(TAG, "record: " + e.getMessage());
        }
        recorder.stop();
        recorder.release();
        pcmToWav(pcmPath, FileUtil.getWavFileAbsolutePath(name));
        new File(pcmPath).delete();
        // Unless a new recording was made ready meanwhile.
        if (status == Status.STATUS_STOP) {
            status = Status.STATUS_FINISH;
        }
    }

    private void pcmToWav(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(wavHeader(pcm.length()));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            XLog.e(TAG, "pcmToWav: " + e.getMessage());
        }
    }

    /**
     * The 44-byte RIFF/WAVE header of 16 kHz mono 16-bit PCM data of the given length.
     */
    private static byte[] wavHeader(long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        byte[] header = new byte[44];
        writeText(header, 0, "RIFF");
        writeInt(header, 4, dataLength + 36);
        writeText(header, 8, "WAVE");
        writeText(header, 12, "fmt ");
        writeInt(header, 16, 16);                     // fmt chunk size
        writeShort(header, 20, 1);                    // PCM
        writeShort(header, 22, channels);
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channels * bitsPerSample / 8); // block align
        writeShort(header, 34, bitsPerSample);
        writeText(header, 36, "data");
        writeInt(header, 40, dataLength);
        return header;
    }

    private static void writeText(byte[] header, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            header[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeInt(byte[] header, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private static void writeShort(byte[] header, int offset, int value) {
        header[offset] = (byte) value;
        header[offset + 1] = (byte) (value >> 8);
    }
}
