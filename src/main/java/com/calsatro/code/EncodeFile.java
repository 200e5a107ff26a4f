/*
 * Encodes a file on a background thread and tells an optional listener the result on the main
 * thread. Input path, output path, shift amount and listener are set through chained setters
 * before start. onStart runs first, then onSuccess receives the output path, or onError receives a
 * message naming the input path.
 */
package com.calsatro.code;

import android.os.AsyncTask;

import com.calsatro.security.IO;

public class EncodeFile extends AsyncTask<Void, Void, String> {
    private String inputPath;
    private String outputPath;
    /**
     * Stays 0 when setEncode is not called.
     */
    private int encode = 0;
    private TaskListener listener;

    public EncodeFile setEncode(int encode) {
        this.encode = encode;
        return this;
    }

    public EncodeFile setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public EncodeFile setInputPath(String inputPath) {
        this.inputPath = inputPath;
        return this;
    }

    public EncodeFile setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        // Each EncodeFile can run once, because an AsyncTask cannot be executed a second time.
        this.execute();
    }

    public interface TaskListener {
        void onError(String message);

        void onSuccess(String path);

        void onStart();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        String path = new IO().encodeFileFromSdcard(encode, inputPath, outputPath);
        // An empty path from encodeFileFromSdcard is treated as failure. An empty result therefore
        // signals success to onPostExecute, and any other value is passed on as the error message.
        return path.length() > 0 ? "" : "encode failed: " + inputPath;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result.length() > 0) {
                listener.onError(result);
            } else {
                listener.onSuccess(outputPath);
            }
        }
    }
}
