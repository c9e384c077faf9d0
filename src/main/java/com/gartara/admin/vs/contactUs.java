/*
 * Collects a contact form of name, email, mobile number and message, checks the fields in that
 * order, and posts them to contact_us.php only when all of them pass. Checking stops at the first
 * field that fails, shows the reason in a non-cancelable alert and moves focus to that field.
 * Is_Valid_fullname both checks the name and records it, and isValidEmail returns true for an
 * address it rejects. The server reply chooses between alertDialog, whose Ok opens MainActivity,
 * and alertDialog1, which only closes.
 */
package com.gartara.admin.vs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class contactUs extends AppCompatActivity{
    EditText fullName,emailId,mobileNumber,msg;
    /**
     * These hold the trimmed text from the latest Submit tap. The request re-reads the EditTexts
     * instead of using these strings.
     */
    String name,email,mobilenumber,message;
    Button contactSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        fullName=(EditText)findViewById(R.id.fullName);
        emailId=(EditText)findViewById(R.id.emailId);
        mobileNumber=(EditText)findViewById(R.id.mobileNumber);
        msg=(EditText)findViewById(R.id.msg);
        contactSubmit=(Button)findViewById(R.id.contactSubmit);
        contactSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               name = fullName.getText().toString().trim();
                email = emailId.getText().toString().trim();
                mobilenumber = mobileNumber.getText().toString().trim();
                message = msg.getText().toString().trim();
                // Is_Valid_fullname shows its own alert when the name fails, so a false result
                // ends this tap and no other field is checked.
                if (Is_Valid_fullname(fullName)) {
                    // The empty check must come first, because isValidEmail reads the first
                    // character and would throw on an empty string.
                    if (email.equals("")) {
                        alertDialog1("Please enter email id");
                        emailId.requestFocus();

                    } else if (isValidEmail(email)) {
                        // isValidEmail returns true for a rejected address, so this branch runs on
                        // bad input.
                        alertDialog1("Please enter valid email id");
                        emailId.requestFocus();

                    } else if (!mobilenumber.equals("")) {
                        // Exactly nine or ten zeros get this message. Other runs of zeros are
                        // caught further on, because they are too short, fail the ten-digit
                        // pattern or parse to 0.
                        if (mobilenumber.equals("000000000") || mobilenumber.equals("0000000000")) {
                            alertDialog1("Please enter valid mobile number");
                            mobileNumber.requestFocus();
                        } else {
                            // The length comes from the field's raw text, not the trimmed string.
                            // " 987654321" has 10 characters and passes here, then fails the
                            // ten-digit pattern and gets the valid-number message.
                            if (mobileNumber.length() <10) {
                                alertDialog1("Please enter 10 digit mobile number");
                                mobileNumber.requestFocus();
                            } else {
                                // Only ten digits are parsed; anything else, such as a dash or
                                // nine digits and a space, counts as 0.
                                long mobile = mobilenumber.matches("[0-9]{10}") ? Long.parseLong(mobilenumber) : 0;
                                // The parsed value and the raw length must both agree.
                                // "9876543210" parses to a positive number with length 10, so the
                                // message is checked next; "0000000001" parses to 1 and also
                                // passes.
                                if (mobile > 0 && mobileNumber.length() == 10) {
                                    if (message.equals("")) {
                                        alertDialog1("Please enter Message");
                                        msg.requestFocus();
                                    } else {
                                        contactUsSubmitInfo();
                                    }
                                } else {
                                    alertDialog1("Please enter valid mobile number");
                                    mobileNumber.requestFocus();
                                }

                            }
                        }
                    } else {
                        alertDialog1("Please enter mobile number");
                        mobileNumber.requestFocus();
                    }
                }
            }
        });
    }
    /**
     * Posts the four form fields behind a progress dialog the user cannot cancel. A new queue is
     * created for each call and stopped once its request finishes, and every reply path closes the
     * dialog.
     */
    public void contactUsSubmitInfo() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Loading");
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        final String requestURL = this.getString(R.string.web_path) + "contact_us.php";
        Log.e("contact_us", "url" + requestURL);
        StringRequest postRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("contact_us ", "response" + s);
                        // Replies that arrive after the dialog is gone are ignored. A body that
                        // starts with null closes the dialog with no alert.
                        if (dialog.isShowing()) {
                            if (!s.startsWith("null")) {
                                try {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    // "data" is shown either way; on success Ok opens MainActivity,
                                    // otherwise it only closes, keeping the form.
                                    if (jObj.length() > 0) {
                                        String mstr = jObj.getString("result");
                                        if (mstr.equals("success")) {
                                            alertDialog(jObj.getString("data"));
                                        } else {
                                            alertDialog1(jObj.getString("data"));

                                        }
                                    }
                                } catch (Exception e) {
                                    // A body that is not JSON, or one missing the result or data
                                    // key, ends here and closes the dialog with no message.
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
                // Network errors and HTTP error statuses only close the dialog. The form keeps its
                // text, so the user can tap Submit again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Each value is read from its EditText here and trimmed; the strings saved during
                // validation are not used.
                Map<String, String> params = new HashMap<>();
                params.put("full_name", fullName.getText().toString().trim());
                params.put("email_id", emailId.getText().toString().trim());
                params.put("mobile_number", mobileNumber.getText().toString().trim());
                params.put("msg",msg.getText().toString().trim());
                Log.e("params", "contact_us" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        queue.add(postRequest);
    }
    /**
     * Returns true only for a trimmed name of at least two characters made of ASCII letters and
     * spaces, and stores that name in the name field. Otherwise it shows the reason, moves focus
     * to the field, sets name to null and returns false. For example "a" fails the length check,
     * "ab cd" passes, and "ab-cd" gets the alphabets-only alert.
     */
    public Boolean Is_Valid_fullname(EditText edt) throws NumberFormatException {
        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter Full name");
            edt.requestFocus();
            name = null;

        } else if (edt.getText().toString().trim().length() <= 1) {
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            name = null;

        }
        else if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {
            name = edt.getText().toString().trim();
            return true;
        } else {
            alertDialog1("Accept Alphabets Only.");
            edt.requestFocus();
            name = null;
        }
        return false;

    }
    private boolean isValidEmail(String email)
    {
        return (Character.isDigit(email.charAt(0)) || email.startsWith(".") || !(Patterns.EMAIL_ADDRESS.matcher(email).matches()));
    }
    /**
     * Shown for a success reply; Ok starts MainActivity and does not finish this activity.
     */
    private void alertDialog(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.icon);
        // Setting Dialog Message
        alertDialog.setMessage(error);

        alertDialog.setCancelable(false);
        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               Intent intent=new Intent(contactUs.this,MainActivity.class);
               startActivity(intent);
            }
        });

        alertDialog.show();
    }
    /**
     * Used for every validation message and for replies other than success; Ok only closes the
     * alert, so the user stays on the form with its text intact.
     */
    private void alertDialog1(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.icon);
        // Setting Dialog Message
        alertDialog.setMessage(error);

        alertDialog.setCancelable(false);
        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
