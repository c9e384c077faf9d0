/*
 * Presents a screen of tappable document rows, each opening its own activity, and a button that
 * asks the server for a message tied to the stored supplier_id. The views are bound in intview
 * before any listener is set, so the listeners in onCreate depend on that call order. The button
 * runs getmessage, which posts to getMessage.php behind a progress dialog the user cannot cancel.
 * The returned msg then goes to one of two alert builders: alertDialog when result is success,
 * whose Ok opens MainActivity, or alertDialog1 otherwise, whose Ok only closes the alert.
 */
package com.gartara.admin.vs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitDocument extends AppCompatActivity{
    LinearLayout linear_adhar,linear_pancard,linear_driving,linear_passport,linear_pvtltd;
    LinearLayout linear_sopact,linear_iso,linear_llp;
    Button btn_login;
    /**
     * Opened on the "vehicle" preferences file; getParams reads supplier_id from it when Volley
     * builds the request body, not when getmessage is called.
     */
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_document);
        sp=getSharedPreferences("vehicle",MODE_PRIVATE);
        // intview must run before the setOnClickListener calls below, because until then every
        // view field is still null.
        intview();
        // Despite its id, this button only starts the supplier message request in getmessage.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getmessage();
            }
        });
        // Each row listener below starts one activity without calling finish, so this screen is
        // not finished when the next one opens.
        linear_adhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,DocumentActivity.class);
                startActivity(intent);
            }
        });
        linear_pancard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,PancardActivity.class);
                startActivity(intent);
            }
        });
        linear_driving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,DrivingLianceActivity.class);
                startActivity(intent);
            }
        });
        linear_passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,PassportActivity.class);
                startActivity(intent);
            }
        });
        linear_pvtltd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,PvtltdActivity.class);
                startActivity(intent);
            }
        });
        linear_sopact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,ShopactActivity.class);
                startActivity(intent);
            }
        });
        linear_llp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,LlpActivity.class);
                startActivity(intent);
            }
        });
        linear_iso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SubmitDocument.this,IsoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up every clickable view by id. An id missing from activity_submit_document would leave
     * its field null and crash at that field's setOnClickListener in onCreate.
     */
    private void intview() {
        linear_adhar=(LinearLayout)findViewById(R.id.linear_adhar);
        linear_pancard=(LinearLayout)findViewById(R.id.linear_pancard);
        linear_driving=(LinearLayout)findViewById(R.id.linear_driving);
        linear_passport=(LinearLayout)findViewById(R.id.linear_passport);
        linear_pvtltd=(LinearLayout)findViewById(R.id.linear_pvtltd);
        linear_sopact=(LinearLayout)findViewById(R.id.linear_sopact);
        linear_llp=(LinearLayout)findViewById(R.id.linear_llp);
        linear_iso=(LinearLayout)findViewById(R.id.linear_iso);
        btn_login=(Button)findViewById(R.id.btn_login);
    }
    /**
     * Runs the default back handling, then calls finish explicitly.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public void getmessage() {
        // The dialog cannot be cancelled by the user, so each outcome below has to dismiss it: the
        // null-prefix branch, the JSON branch, the catch block and the error listener all do.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // A new request queue is created on every call and stopped once its request is done.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        // The base address comes from the web_path string resource; spaces are encoded as %20
        // before the request is built, so a path ending "my api/" is sent as "my%20api/".
        final String requestURL = this.getString(R.string.web_path) + "getMessage.php";
        Log.e("otp", "url" + requestURL);
        StringRequest postRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("otp ", "response" + s);
                        // Acts only while the progress dialog is still up, so a response that
                        // arrives after the dialog is gone is dropped.
                        if (dialog.isShowing()) {
                            // A body beginning with the text null is treated as no data: the
                            // dialog closes and no alert appears.
                            if (!s.startsWith("null")) {
                                try {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    // An empty JSON object closes the dialog with no alert. A body
                                    // that is not JSON, or one that lacks result or msg, ends in
                                    // the catch below.
                                    if (jObj.length() > 0) {
                                        String mstr = jObj.getString("result");
                                        // The comparison is exact and case-sensitive, so "Success"
                                        // or "success " takes the other branch and shows msg
                                        // through alertDialog1.
                                        if (mstr.equals("success")) {
                                            Log.e("data", "");
                                            alertDialog(jObj.getString("msg"));
                                        } else {
                                            Log.e("data", "not");
                                            alertDialog1(jObj.getString("msg"));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse and key errors only print a stack trace; the user sees
                                    // the progress dialog close with no message.
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection failures, timeouts and HTTP error statuses all arrive here and only
                // close the dialog, without telling the user.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // If no supplier_id was saved, an empty string is posted rather than the key being
                // left out.
                params.put("supplier_id",sp.getString("supplier_id", ""));
                Log.e("params", "get_all_category" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds nothing to the headers that Volley already sends.
                return super.getHeaders();
            }
        };
        queue.add(postRequest);
    }
    /**
     * Non-cancelable alert for any result other than success; Ok only closes it and leaves this
     * screen as it was.
     */
    private void alertDialog1(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));
        // Setting Dialog Message
        alertDialog.setMessage(errer);
        // Setting Icon to Dialog
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.icon);
        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Non-cancelable alert for a success result; Ok starts MainActivity and does not finish this
     * activity.
     */
    private void alertDialog(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));
        // Setting Dialog Message
        alertDialog.setMessage(errer);
        // Setting Icon to Dialog
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.icon);
        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SubmitDocument.this,MainActivity.class);
                startActivity(intent);

            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
}
