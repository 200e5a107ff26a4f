/*
 * Fetches a one-line text response over a URL connection and checks whether the device has a
 * connected active network.
 */
package com.calsatro.photox.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {

    /**
     * Returns only the first line of the response, or null for an empty body; connect and read
     * each time out after 10 seconds, and I/O errors reach the caller.
     */
    public static String getJsonFromServer(String link) throws IOException {

        URLConnection client = new URL(link).openConnection();
        client.setConnectTimeout(10000);
        client.setReadTimeout(10000);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
            return in.readLine();
        }

    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
