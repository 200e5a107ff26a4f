/*
 * Downloads the file at link into saveDir/fileName on a background thread and reports each phase
 * to a DownloadListener. Configure it with the chained setters, then call start(); AsyncTask runs
 * onPreExecute, then doInBackground, which copies the stream and publishes percentages, then
 * onPostExecute. doInBackground returns 1 on success and 0 after it has already sent onError, and
 * only 1 leads to onDonwloadSuccess. The listener is called without null checks, so it must be set
 * before start().
 */
package com.calsatro.network;

import android.os.AsyncTask;
import android.util.Log;

import com.calsatro.code.Code;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<Void, Integer, Integer> {

    private String link ;
    private String saveDir ;
    private String fileName ;
    private DownloadListener listener ;
    /**
     * Key handed to Code.decodeByteArray for every chunk; 0 or less writes the bytes unchanged.
     */
    private int decode = 0 ;

    public DownloadTask() {
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask decode(int decode) {
        this.decode = decode;
        return this;
    }

    public DownloadTask setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloadTask setLink(String link) {
        this.link = link;
        return this;
    }

    /**
     * An AsyncTask can be executed only once, so each download needs a new DownloadTask.
     */
    public void start() {
        this.execute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Each missing setting sends onError and returns 0, so onPostExecute sends no success
        // callback.
        if (link==null) {
            listener.onError("Please set a url to download file!");
            return 0 ;
        }
        if (saveDir==null) {
            listener.onError("Please set saveDir to save file!");
            return 0 ;
        }
        if (fileName==null) {
            listener.onError("Please set fileName to save file!");
            return 0 ;
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(link);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength gives -1 when the size is unknown, and then no progress is
            // published.
            int lengthOfFile = connection.getContentLength();

            input = new BufferedInputStream(url.openStream(), 8192);

            File dir = new File(saveDir);
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                Log.i("Modlue", "Create new dirs: " + created);
            }
            // Built by plain concatenation, the same path that onPostExecute passes to
            // onDonwloadSuccess.
            File saveFile = new File(saveDir + "/" + fileName);
            // A path naming a directory fails in both branches; an existing file is truncated and
            // overwritten by the FileOutputStream below.
            if (!saveFile.exists()) {
                if (saveFile.isDirectory()) {
                    listener.onError("savePath must be file");
                    return 0 ;
                }
                boolean created = saveFile.createNewFile();
                Log.i("Modlue", "Create new file: " + created);
            } else {
                if (saveFile.isDirectory()) {
                    listener.onError("savePath must be file");
                    return 0 ;
                }
            }

            output = new FileOutputStream(saveFile);//Lưu xuống thiết bị theo đường dẫn trên
            byte data[] = new byte[1024];
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                total += count;
                // Percent of bytes received so far, for example 512 of 2048 gives 25, sent only
                // when the server gave the length. Long arithmetic keeps total * 100 from
                // overflowing int.
                if (lengthOfFile > 0) publishProgress((int) (total * 100 / lengthOfFile));
                // The decoded array replaces data before the write, and only its first count bytes
                // go to the file.
                if (decode>0) data = Code.decodeByteArray(data,decode);
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            listener.onError(e.toString());
            return 0 ;
        } finally {
            // Runs on every exit, including the early directory returns, so the streams are
            // released there too.
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException ignored) {
                // the outcome is already decided
            }
        }
        return 1 ;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Called on the UI thread before doInBackground starts.
        listener.onDownloadStart();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // A result of 0 has already been reported through onError, so nothing more is sent.
        if (result==1) listener.onDonwloadSuccess(saveDir+"/"+fileName);
    }
}
