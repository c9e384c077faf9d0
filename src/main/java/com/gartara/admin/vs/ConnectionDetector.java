/*
 * Checks for an active, connected network through the system ConnectivityManager and shows a
 * one-button alert when there is none. Callers build it with a context, call
 * isConnectingToInternet, and call showAlertDialog themselves when it returns false. The two
 * methods share only the stored context; the dialog is built on the context passed to it instead.
 */
package com.gartara.admin.vs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Tells whether the device has a connected network, and tells the user when it has none.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Returns false in two cases: when the system reports no active network (null), and when a
        // network exists but is not yet connected.
        return info != null && info.isConnected();
    }

    /**
     * Shows the no-connection message; status is the connection state the caller found (false).
     */
    public void showAlertDialog(Context context, boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(R.string.app_name));
        alertDialog.setMessage("No internet connection. Please connect and try again.");
        alertDialog.setIcon(R.drawable.icon);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ok only closes the dialog, so whatever the caller does next is up to the caller.
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
