/*
 * Extracts a zip archive, with an optional password, on a background thread, optionally deletes
 * the archive afterwards, and reports the output folder to a listener on the main thread. It is
 * set up through chained setters that must all be called before start, and like any AsyncTask it
 * can run only once.
 */
package com.calsatro.extractor;

import android.os.AsyncTask;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;

public class UnzipTask extends AsyncTask<Void, Void, String> {
    private UnzipListener listener;
    private String pass = "", inputPathFile, outputFolder;
    private boolean deleteFile = false;

    @Override
    protected String doInBackground(Void... params) {

        ZipArchive.unzip(inputPathFile, outputFolder, pass);
        // The archive is deleted only after unzip has returned.
        if (deleteFile) {
            File zipFile = new File(inputPathFile);
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
        return outputFolder;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The listener must be set before start, because it is called here without a null check.
        listener.unzipFinish(outputFolder);
    }

    public UnzipTask setListener(UnzipListener listener) {
        this.listener = listener;
        return this;
    }

    public UnzipTask deleteFile(boolean deleteFile) {
        this.deleteFile = deleteFile;
        return this;
    }

    public UnzipTask setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public UnzipTask setInputPathFile(String inputPathFile) {
        this.inputPathFile = inputPathFile;
        return this;
    }

    public UnzipTask setOutputFolder(String outputFolder) {
        this.outputFolder = outputFolder;
        return this;
    }

    public void start() {
        // The thread pool executor lets several unzip tasks run in parallel instead of one after
        // another, as execute would.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface UnzipListener {
        public void unzipFinish(String outputPath);
    }
}
