/*
 * Runs the customer sign-up screen. It loads a list of states from the server into two searchable
 * spinners. Picking a state in either spinner fetches that state's cities into the matching
 * from-city or to-city spinner. The form is then checked and posted to a registration script.
 * onCreate must call intview before anything else, because every other method reads the view
 * fields it sets. Each request builds its own Volley queue and shows a progress dialog that cannot
 * be cancelled, and its reply is handled only while that dialog is still showing.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch;
import com.androidbuts.multispinnerfilter.SpinnerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The view fields are set once in intview. The list fields are filled by Volley response
 * callbacks, which Volley runs on the main thread, so they share a thread with the click handlers
 * that read the spinners.
 */
public class SignUp extends AppCompatActivity {

    /**
     * Log tag used by the spinner selection listeners.
     */
    private static final String TAG = "SignUp";

    /**
     * These stay null until intview binds them, so they must not be read before onCreate has
     * called it.
     */
    EditText email,password1,contact,etcustomerAddresss,fname,custLastName;
    Button signup;
    /**
     * firstname and lastname are written by Is_Valid_first_Name and Is_Valid_last_Name: the
     * trimmed text when valid, null otherwise. pass is refreshed on every sign-up click.
     */
    String pass,teacher_id,firstname,lastname;
    TextView link_login;
    ConnectionDetector internet;

    /**
     * Trimmed copies of the fields, taken again each time sign-up is tapped.
     */
    String emailstring,contactsrting, address;
    Spinner spinnerFromeCity,spinnerFromState,spinnerToCity,spinnerToState;

    /**
     * Two pairs: spinner_state drives spinner_from_city, and spinner_state1 drives spinner_tocity.
     */
    SingleSpinnerSearch spinner_from_city,spinner_state,spinner_state1,spinner_tocity;
    HashMap<String, String> try_fromcity_data;
    ArrayList<HashMap<String, String>> try_fromcity_list = new ArrayList<HashMap<String, String>>();
    ArrayList<String> city_name = new ArrayList<String>();
    ArrayList<Fromcity> arr_city = new ArrayList<Fromcity>();
    boolean fromcity_flag=false;


    /**
     * Holds one single-entry map per state name. getsate keeps appending to it and never clears
     * it, and the spinner items are rebuilt from it.
     */
    HashMap<String, String> try_state_data;
    ArrayList<HashMap<String, String>> try_sate_list = new ArrayList<HashMap<String, String>>();
    ArrayList<String> state_name = new ArrayList<String>();
    /**
     * Replaced with a fresh list each time a non-empty state array arrives.
     */
    ArrayList<State> arr_state = new ArrayList<State>();
    boolean state_flag=false;



    /**
     * Per-state city maps for the from-city spinner. getstatewisecity clears them whenever a
     * non-empty city array arrives.
     */
    HashMap<String, String> try_statewisecity;
    ArrayList<HashMap<String, String>> try_satewisecity_list = new ArrayList<HashMap<String, String>>();
    ArrayList<String> statewisecity_name = new ArrayList<String>();
    ArrayList<satewisecity> arr_statewisecity = new ArrayList<satewisecity>();
    String selected_city,selected_state;

    /**
     * Same role as the lists above, but for the to-city spinner filled by getstatewisecity2.
     */
    HashMap<String, String> try_statewisecity1;
    ArrayList<HashMap<String, String>> try_satewisecity1_list = new ArrayList<HashMap<String, String>>();
    ArrayList<String> statewisecity1_name = new ArrayList<String>();
    ArrayList<satewisecity1> arr_statewisecity1 = new ArrayList<satewisecity1>();
    String selected_state1,selected_tocity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Keeps the soft keyboard hidden when the screen opens, so it shows only once the user
        // taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Used here only to test connectivity and, when offline, to show its own alert.
        internet = new ConnectionDetector(SignUp.this);
        // Must run before the connectivity branch and the listeners below, since both use the
        // bound views.
        intview();
        // When offline, no state request is made, so the state spinners get no items from this
        // screen and no city lookup can be triggered.
        if (!internet.isConnectingToInternet()) {
            // Internet Connection is not present
            internet.showAlertDialog(SignUp.this, false);
        } else {

            getsate();



        }
        // Opens the login screen without finishing this one, so Back returns to the form.
        link_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUp.this, Login.class);
                startActivity(intent);
            }
        });
        // The checks run in the order first name, last name, email, mobile number, address,
        // password, states and cities. Each failure shows one dialog and stops there, and
        // registerUser runs only when every check passes.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field is read and trimmed once per click, so all checks in this handler see
                // the same values.
                firstname = fname.getText().toString().trim();
                lastname =custLastName.getText().toString().trim();
                emailstring = email.getText().toString().trim();
                contactsrting = contact.getText().toString().trim();
                address = etcustomerAddresss.getText().toString().trim();
                pass = password1.getText().toString().trim();

                // Each name validator shows its own dialog and moves focus when it fails, so
                // nothing else is needed here on a false result.
                if ((Is_Valid_first_Name(fname))) {
                    if ((Is_Valid_last_Name(custLastName))) {
                        // check if the Email field is empty
                        if (emailstring.equals("")) {
                            // An address made only of spaces trims to empty and is caught here.
                            // This also ensures isValidEmail never gets an empty string, which it
                            // needs because it reads the first character.
                            alertDialog1("Please enter email id");
                            // Set Cursor to EmailId field
                            email.requestFocus();
                        }
                        // isValidEmail returns true for a malformed address
                        else if (isValidEmail(emailstring)) {
                            alertDialog1("Please enter valid email id");
                            // Set Cursor to EmailId field
                            email.requestFocus();
                        }


                        // check if the Contact field is filled out or not
                        else if ((contactsrting.equals("")))
                        { //
                            alertDialog1("Please enter mobile number");
                            // Set Cursor to Contact field
                            contact.requestFocus();
                        } else if (contactsrting.equals("000000000") || contactsrting.equals("0000000000")) {
                            // Exactly nine or ten zeros are caught here. Longer runs of zeros fall
                            // through to the ten-digit test below.
                            alertDialog1("Please enter valid mobile number");
                            // Set Cursor to Contact field
                            contact.requestFocus();
                        } else if (contact.length() < 10) {
                            // This length is taken from the field itself, untrimmed, so
                            // surrounding spaces count. " 123456789 " is 11 characters and passes
                            // here, then fails the ten-digit test below.
                            alertDialog1("Please enter 10 digit mobile number");
                            // Set Cursor to Contact field
                            contact.requestFocus();
                        } else if (!contactsrting.matches("[0-9]{10}") || (Long.parseLong(contactsrting) <= 0)) {
                            // Only ten digits are parsed. A sign, space, dash or letter, for
                            // example "-123456789" or "98765-4321", is rejected here, and so is an
                            // eleven-digit entry.
                            alertDialog1("Please enter valid mobile number");
                            // Ten digits never exceed 9999999999, which fits in a long, so the
                            // parse cannot overflow. The "<= 0" test is true only for
                            // "0000000000".
                            contact.requestFocus();
                        }
                        else if(address.equals("")){ // check if the Address field is empty
                            // A trimmed empty address, for example one made only of spaces, stops
                            // the sign-up here.
                            alertDialog1("Please enter address");
                            // Set Cursor to Address field
                            etcustomerAddresss.requestFocus();
                        }
                        // check if the password field is filled out or not
                       else if ((pass.equals(""))) { // check if the Passowrd
                            // field is empty
                            alertDialog1("Please enter password");
                            // Set Cursor to Password field
                            password1.requestFocus();
                        }
                        else if (spinner_state.getSelectedItem() == null || spinner_from_city.getSelectedItem() == null
                                || spinner_state1.getSelectedItem() == null || spinner_tocity.getSelectedItem() == null) {
                            // registerUser's getParams calls toString on all four selected items,
                            // so this check keeps a null pick from reaching it.
                            alertDialog1("Please select states and cities");
                        }
                        else {

                            // registerUser reads the fields again, trimmed, when the request body
                            // is built.
                            registerUser();
                        }


                    }
                }

            }

        });

    }

    /**
     * Binds every view field this activity uses. The IDs must match those in activity_sign_up.
     */
    public  void  intview(){
        spinner_state =  (SingleSpinnerSearch) findViewById(R.id.spinner_state);
        spinner_from_city =  (SingleSpinnerSearch) findViewById(R.id.spinner_from_city);
        spinner_state1 =  (SingleSpinnerSearch) findViewById(R.id.spinner_state1);
        spinner_tocity =  (SingleSpinnerSearch) findViewById(R.id.spinner_tocity);

        fname= (EditText) findViewById(R.id.firstName);
        custLastName = (EditText) findViewById(R.id.lastName);
        email= (EditText) findViewById(R.id.input_email);
        password1= (EditText) findViewById(R.id.input_password);
        contact=(EditText)findViewById(R.id.contact);
        etcustomerAddresss=(EditText)findViewById(R.id.customerAddresss);
        signup=(Button) findViewById(R.id.btn_signup);
        link_login=(TextView)findViewById(R.id.link_login);
    }
    /**
     * Posts the form to the registration script. A JSON reply with result "success" shows the
     * server's msg through alertDialog, whose Ok opens MainActivity. Any other result shows msg
     * through alertDialog1. Network errors, unparsable replies and replies starting with "null"
     * only close the progress dialog, with no message.
     */
    public void registerUser() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(SignUp.this);
        // The user cannot dismiss the progress dialog by hand, so the response handlers below are
        // the only place it closes.
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // A new queue is made for this single request.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Stops this private queue once its one request has finished, so its worker threads do not
        // stay alive.
        queue.addRequestFinishedListener(request -> queue.stop());

        // The base path comes from the web_path string resource, so every endpoint in this class
        // shares one server location.
        String requestURL = getString(R.string.web_path) + "customer_registration.php";

        Log.e("get_all_category", "url" + requestURL);
        // Spaces in the resulting URL are encoded as %20 before the request is built.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Log.e("customer ", "response" + s);
                // The reply is acted on only while this call's progress dialog is still up. Every
                // branch below dismisses it.
                if (dialog.isShowing()) {
                    // A body starting with the text "null" is not parsed. The dialog simply closes
                    // and no message appears.
                    if (!s.startsWith("null")) {

                        try {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // The dialog is dismissed before parsing. A reply that is not a JSON
                            // object, or that lacks "result" or "msg", throws into the catch with
                            // no message shown.
                            JSONObject jObj = new JSONObject(s);

                            // An empty object {} produces no dialog at all.
                            if (jObj.length() > 0) {
                                // Both outcomes show the server's msg. On success its Ok opens
                                // MainActivity; on failure Ok only closes it, keeping the form.
                                if (jObj.getString("result").equals("success")) {

                                    Log.e("data", "");
                                    alertDialog(jObj.getString("msg"));

                                } else {
                                    Log.e("data", "not");
                                    alertDialog1(jObj.getString("msg"));


                                }


                            }
                        } catch (Exception e) {
                            // The dialog is already dismissed before parsing, so this check finds
                            // it closed unless the parse step was never reached.
                            e.printStackTrace();
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }

                    } else {
                        // The dialog closes with no message, so the user sees the form unchanged.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // On any Volley failure, such as a timeout, no connection or an error status, the
                // form stays as it was and no message is shown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the form-encoded POST body. The four spinner
                // values are their selected items' toString results, which the click handler has
                // already checked are not null.
                HashMap<String, String> params = new HashMap<>();

                // Every text field goes out trimmed, as the checks saw it.
                params.put("first_name",fname.getText().toString().trim());
                params.put("last_name",custLastName.getText().toString().trim());

                params.put("email",email.getText().toString().trim());
                params.put("contact_no",contact.getText().toString().trim());
                params.put("address",etcustomerAddresss.getText().toString().trim());
                params.put("password",password1.getText().toString().trim());
                params.put("from_city",spinner_from_city.getSelectedItem().toString());
                params.put("to_city",spinner_tocity.getSelectedItem().toString());
                params.put("from_state",spinner_state.getSelectedItem().toString());
                params.put("to_state",spinner_state1.getSelectedItem().toString());


                // Only the keys are logged so the password stays out of the log
                Log.e("params", "get_all_category" + params.keySet());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends Volley's default headers unchanged.
                return super.getHeaders();
            }
        };
        // Starting the request here means the reply arrives later, on the main thread, through the
        // listeners above.
        queue.add(stringRequest);
    }



    /**
     * Fetches all states and loads the same names into both state spinners, giving each spinner
     * its own item objects. Selecting a state in spinner_state calls getstatewisecity, and
     * selecting one in spinner_state1 calls getstatewisecity2. A failed result, an empty state
     * array or a missing key leaves the spinners as they were.
     */
    public void getsate() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(SignUp.this);
        dialog.setCancelable(false);
        // No message is set, so the dialog shows only its progress indicator.
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getStateDetails.php";
        Log.e("get_all_category", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("get_all_category ", "response" + s);
                if (dialog.isShowing()) {
                    if (!s.startsWith("null")) {
                        try {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            JSONObject jObj = new JSONObject(s);
                            if (jObj.length() > 0) {
                                // Any result other than "success" falls through without touching
                                // the spinners.
                                if (jObj.getString("result").equals("success")) {
                                    if (jObj.getJSONArray("state").length() > 0) {
                                        arr_state = new ArrayList<State>();
                                        // The "state" array is looked up again on each pass. Each
                                        // entry must have a state_name, or getString throws and
                                        // the rest of the list is skipped through the catch.
                                        for (int i = 0; i < jObj.getJSONArray("state").length(); i++) {
                                            JSONObject
                                                    jobj_Data = jObj.getJSONArray("state").getJSONObject(i);


                                            State con = new State();

                                            con.setStatename(jobj_Data.getString("state_name"));

                                            state_name.add(jobj_Data.getString("state_name"));
                                            arr_state.add(con);

                                            try_state_data = new HashMap<String, String>();
                                            try_state_data.put("state_name", jobj_Data.getString("state_name"));
                                            try_sate_list.add(try_state_data);

                                            // Rebuilt from every state gathered so far. With three
                                            // states, the spinners get one item after the first
                                            // pass, two after the second and three after the last,
                                            // so the final pass leaves the full list.
                                            ArrayList<String> tempList = new ArrayList<String>();
                                            for (HashMap<String, String> hmItem : try_sate_list) {
                                                Set<Map.Entry<String, String>> entrySet = hmItem.entrySet();
                                                for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                                                    Map.Entry<String, String> mapEntry = iterator.next();
                                                    tempList.add(mapEntry.getValue());
                                                }
                                            }

                                            // Two separate lists are built so that a selection in
                                            // one spinner does not mark the same object in the
                                            // other.
                                            List<KeyPairBoolData> listArray0 = new ArrayList<>();
                                            List<KeyPairBoolData> listArray1 = new ArrayList<>();
                                            for (int zz = 0; zz < tempList.size(); zz++) {
                                                KeyPairBoolData h = new KeyPairBoolData();
                                                // IDs start at 1 and follow list order. For example,
                                                // the third state gets id 3.
                                                h.setId(zz + 1);
                                                h.setName(tempList.get(zz));
                                                h.setSelected(false);
                                                listArray0.add(h);
                                                KeyPairBoolData h1 = new KeyPairBoolData();
                                                h1.setId(zz + 1);
                                                h1.setName(tempList.get(zz));
                                                listArray1.add(h1);
                                            }


                                            // The listener is replaced on each pass, and the last
                                            // one installed is the one that stays.
                                            spinner_state.setItems(listArray0, -1, new SpinnerListener() {
                                                @Override
                                                public void onItemsSelected(List<KeyPairBoolData> items) {
                                                    for (int i = 0; i < items.size(); i++) {
                                                        if (items.get(i).isSelected()) {
                                                            Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                                            // A city request is sent for every item flagged as
                                                            // selected, and each one refills spinner_from_city
                                                            // when it arrives.
                                                            getstatewisecity(items.get(i).getName());



                                                        }
                                                    }
                                                }
                                            });


                                            // Gets its own items, as each spinner marks its pick
                                            // on them. Picking a state here loads the to-city list.
                                            spinner_state1.setItems(listArray1, -1, new SpinnerListener() {
                                                @Override
                                                public void onItemsSelected(List<KeyPairBoolData> items) {
                                                    for (int i = 0; i < items.size(); i++) {
                                                        if (items.get(i).isSelected()) {
                                                            Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                                            getstatewisecity2(items.get(i).getName());



                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    }


                                }


                            }
                        } catch (Exception e) {
                            // Catches JSON errors from a missing key or malformed body, and closes
                            // the dialog if it is still up.
                            e.printStackTrace();
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }

                    } else {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The state list takes no parameters, so the POST body is empty.
                HashMap<String, String> params = new HashMap<String, String>();


                Log.e("params", "get_all_category" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        queue.add(stringRequest);
    }


    /**
     * Loads the cities of the given state into spinner_from_city, replacing whatever it held. A
     * "success" reply with an empty city array empties the spinner. Any other result leaves it
     * unchanged.
     */
    public void getstatewisecity(final String name) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(SignUp.this);
        dialog.setCancelable(false);
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getCityDetailsStateWise.php";
        Log.e("getCityDetailsStateWise", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("get_all_category ", "response" + s);
                // Same gate as in getsate. A reply handled after the dialog has closed is ignored.
                if (dialog.isShowing()) {
                    if (!s.startsWith("null")) {
                        try {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            JSONObject jObj = new JSONObject(s);
                            if (jObj.length() > 0) {
                                if (jObj.getString("result").equals("success")) {
                                    if (jObj.getJSONArray("city").length() > 0) {
                                        arr_statewisecity = new ArrayList<satewisecity>();
                                        // Cleared so a new state replaces the previous state's
                                        // cities instead of adding to them. An empty list empties
                                        // the spinner below.
                                        try_satewisecity_list.clear();
                                        // Each city entry must carry city_name, or the catch below
                                        // ends the update part way through.
                                        for (int i = 0; i < jObj.getJSONArray("city").length(); i++) {
                                            JSONObject
                                                    jobj_Data = jObj.getJSONArray("city").getJSONObject(i);


                                            satewisecity con = new satewisecity();

                                            con.setStatewisecityname(jobj_Data.getString("city_name"));

                                            statewisecity_name.add(jobj_Data.getString("city_name"));
                                            arr_statewisecity.add(con);

                                            try_statewisecity = new HashMap<String, String>();
                                            try_statewisecity.put("city_name", jobj_Data.getString("city_name"));
                                            try_satewisecity_list.add(try_statewisecity);

                                            // As in getsate, the items are rebuilt from all cities
                                            // gathered so far, so the last pass installs the full
                                            // list.
                                            ArrayList<String> tempList = new ArrayList<String>();
                                            for (HashMap<String, String> hmItem : try_satewisecity_list) {
                                                Set<Map.Entry<String, String>> entrySet = hmItem.entrySet();
                                                for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                                                    Map.Entry<String, String> mapEntry = iterator.next();
                                                    tempList.add(mapEntry.getValue());
                                                }
                                            }

                                            List<KeyPairBoolData> listArray0 = new ArrayList<>();
                                            for (int zz = 0; zz < tempList.size(); zz++) {
                                                KeyPairBoolData h = new KeyPairBoolData();
                                                // City IDs also start at 1 in arrival order. They
                                                // are only logged by the listener below.
                                                h.setId(zz + 1);
                                                h.setName(tempList.get(zz));
                                                h.setSelected(false);
                                                listArray0.add(h);
                                            }


                                            // This listener only logs. The chosen from-city is
                                            // read later through getSelectedItem when the form is
                                            // submitted.
                                            spinner_from_city.setItems(listArray0, -1, new SpinnerListener() {
                                                @Override
                                                public void onItemsSelected(List<KeyPairBoolData> items) {
                                                    for (int i = 0; i < items.size(); i++) {
                                                        if (items.get(i).isSelected()) {
                                                            Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                                            Log.e("transpoart", "--" + items.get(i).getId());


                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    } else {
                                        // A successful reply with no cities leaves the spinner
                                        // with no items and no listener.
                                        spinner_from_city.setItems(new ArrayList<KeyPairBoolData>(), -1, null);
                                    }


                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }

                    } else {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                // The chosen state's display name is the only field sent.
                params.put("state_name", name);

                Log.e("params", "-----" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Same request as getstatewisecity against the same script, but the result fills
     * spinner_tocity and its own lists, so the from-city and to-city choices never overwrite each
     * other.
     */
    public void getstatewisecity2(final String name) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(SignUp.this);
        dialog.setCancelable(false);
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getCityDetailsStateWise.php";
        Log.e("getCityDetailsStateWise", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("get_all_category ", "response" + s);
                // Handled only while this call's own progress dialog is showing. Each call creates
                // a separate dialog and queue.
                if (dialog.isShowing()) {
                    if (!s.startsWith("null")) {
                        try {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            JSONObject jObj = new JSONObject(s);
                            if (jObj.length() > 0) {
                                if (jObj.getString("result").equals("success")) {
                                    if (jObj.getJSONArray("city").length() > 0) {
                                        arr_statewisecity1 = new ArrayList<satewisecity1>();
                                        // Cleared per selection, as in getstatewisecity. An empty
                                        // city array empties the spinner below.
                                        try_satewisecity1_list.clear();
                                        for (int i = 0; i < jObj.getJSONArray("city").length(); i++) {
                                            JSONObject
                                                    jobj_Data = jObj.getJSONArray("city").getJSONObject(i);


                                            satewisecity1 con = new satewisecity1();

                                            con.setStatewisecityname1(jobj_Data.getString("city_name"));

                                            statewisecity_name.add(jobj_Data.getString("city_name"));
                                            arr_statewisecity1.add(con);

                                            try_statewisecity1 = new HashMap<String, String>();
                                            try_statewisecity1.put("city_name", jobj_Data.getString("city_name"));
                                            try_satewisecity1_list.add(try_statewisecity1);

                                            // Rebuilt from every to-city entry so far. With two
                                            // cities, the first pass shows one item and the second
                                            // shows both.
                                            ArrayList<String> tempList = new ArrayList<String>();
                                            for (HashMap<String, String> hmItem : try_satewisecity1_list) {
                                                Set<Map.Entry<String, String>> entrySet = hmItem.entrySet();
                                                for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                                                    Map.Entry<String, String> mapEntry = iterator.next();
                                                    tempList.add(mapEntry.getValue());
                                                }
                                            }

                                            List<KeyPairBoolData> listArray0 = new ArrayList<>();
                                            for (int zz = 0; zz < tempList.size(); zz++) {
                                                KeyPairBoolData h = new KeyPairBoolData();
                                                h.setId(zz + 1);
                                                h.setName(tempList.get(zz));
                                                h.setSelected(false);
                                                listArray0.add(h);
                                            }


                                            // Logging only. The to-city value is read from the
                                            // spinner's selected item at submit time.
                                            spinner_tocity.setItems(listArray0, -1, new SpinnerListener() {
                                                @Override
                                                public void onItemsSelected(List<KeyPairBoolData> items) {
                                                    for (int i = 0; i < items.size(); i++) {
                                                        if (items.get(i).isSelected()) {
                                                            Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                                            Log.e("transpoart", "--" + items.get(i).getId());


                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    } else {
                                        // An empty city array clears the to-city spinner, so a
                                        // stale city from the previous state cannot be submitted.
                                        spinner_tocity.setItems(new ArrayList<KeyPairBoolData>(), -1, null);
                                    }


                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }

                    } else {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                // Sends the state picked in spinner_state1.
                params.put("state_name", name);

                Log.e("params", "-----" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        queue.add(stringRequest);
    }

    // Returns true when the address is NOT a valid email
    private boolean isValidEmail(String email) {

        if ((Character.isDigit(email.charAt(0))) || email.startsWith(".") || (!Patterns.EMAIL_ADDRESS.matcher(email).matches()))
            return true;

        else
            return false;

    }

    /**
     * Checks the first-name field and stores its trimmed text in firstname when valid, or null
     * when not. Each failure shows a dialog and returns focus to the field. Only the valid case
     * returns true.
     */
    public Boolean Is_Valid_first_Name(EditText edt) throws NumberFormatException {

        // Spaces alone trim to length 0 and count as missing.
        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter First name");
            edt.requestFocus();
            firstname = null;
        }  else if (edt.getText().toString().trim().length() <= 1) {
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            firstname = null;
        } else {

            // Letters A to Z in either case and inner spaces pass, so "Ann Marie" is accepted.
            // Apostrophes, hyphens, digits and accented letters fail, so "O'Neil" is rejected.
            if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {

                firstname = edt.getText().toString().trim();
                return true;
            } else {
                alertDialog1("Accept Alphabets Only.");
                edt.requestFocus();
                firstname = null;
            }
        }
        return false;
    }

    /**
     * Works exactly like Is_Valid_first_Name, but for the last-name field. It writes lastname
     * instead and gives its own prompt when the field is empty.
     */
    public Boolean Is_Valid_last_Name(EditText edt) throws NumberFormatException {

        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter Last name");
            edt.requestFocus();
            lastname = null;
        }  else if (edt.getText().toString().trim().length() <= 1) {
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            lastname = null;
        } else {

            if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {

                lastname = edt.getText().toString().trim();
                return true;
            } else {
                alertDialog1("Accept Alphabets Only.");
                edt.requestFocus();
                lastname = null;
            }
        }
        return false;
    }



    /**
     * Shows a message that cannot be cancelled, with a single Ok button that only closes it. Used
     * for validation errors and for a failed registration reply.
     */
    private void alertDialog1(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUp.this);

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));

        // Setting Dialog Message
        alertDialog.setMessage(errer);
        // Back and outside taps do not close it, so Ok is the only way out.
        alertDialog.setCancelable(false);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.icon);

        // Setting Positive "Ok" Button

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Showing Alert Dialog
        alertDialog.show();
    }
    /**
     * Same dialog, but its Ok opens MainActivity. Only a successful registration calls it.
     */
    private void alertDialog(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUp.this);

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.app_name));

        // Setting Dialog Message
        alertDialog.setMessage(errer);
        alertDialog.setCancelable(false);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.icon);

        // Setting Positive "Ok" Button

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    // SignUp is not finished here, so it stays on the back stack below
                    // MainActivity.
                    Intent intent = new Intent(SignUp.this, MainActivity.class);
                    startActivity(intent);
            }
        });

        // Showing Alert Dialog
        alertDialog.show();
    }





}
