/*
 * Registers a transporter: the screen loads cities, vehicle types and states from the server,
 * checks the entered details field by field, and posts them, opening Otp when the server reports
 * success. onCreate binds the widgets and, when ConnectionDetector reports a connection, starts
 * four loads whose callbacks fill one single-choice state spinner and three multi-choice spinners.
 * Choosing a state starts a fifth load that fills the origin city spinner. Every request gets its
 * own Volley queue, which stops after its one request, and its own non-cancelable ProgressDialog;
 * whether that dialog is still showing decides if the response is handled. The create button runs
 * the checks in a fixed order, stops at the first failure with an alert, and only then calls
 * registerCustomer.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.androidbuts.multispinnerfilter.SpinnerListener;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * All widgets, loaded lists and adapters are kept as fields because the Volley callbacks and the
 * click handlers run after onCreate has returned and reach them through the activity instance.
 */
public class TrnsporterRegistraion extends AppCompatActivity {
    private static final String TAG = "TrnsporterRegistration";
    /**
     * Filled from the form on each tap of the create button. The three name validators also
     * overwrite businessname, firstname and lastname with the trimmed text when it passes, or with
     * null when it fails.
     */
    String contactno, businessname,firstname, lastname,email,tadress,othersrvicearea,daliyservicecity;
    /**
     * Bound in intview. Only the business name, first name, last name, email, password, contact
     * and address fields are checked before sending; contact1, contact2, addOtherService,
     * addOtherVehicle and dailyCity are sent as typed, after trimming.
     */
    EditText contact,input_email,t_address,businessName, firstName, lastName, input_password,contact1,contact2,addOtherService,addOtherVehicle,
            dailyCity;
    /**
     * Bound in onCreate after the loads have started, not in intview. This works because their
     * callbacks cannot run until onCreate has returned.
     */
    MultiSpinnerSearch mySpinnertocity;
    /**
     * Built in getsate over the shared Names list, once per state row, so the adapter left here
     * after the loop is the one attached to spinner_state.
     */
    ArrayAdapter<String> adapter;
    /**
     * Built in getstatewisecity over Names1 and kept across state changes. Clearing Names1
     * therefore also empties an adapter that is already attached to spinner_from_city.
     */
    ArrayAdapter<String> adapter1;
    String selected_state,selected_city;
    Button createaccount;
    ConnectionDetector internet;
    /**
     * Overwritten for each row of the gettostate response, so it ends up holding the id of the
     * last state in the list.
     */
    private String state_id;
    MultiSpinnerSearch multivehicleSpinner,mySpinnertosate;
    SearchableSpinner spinnerfromstate;
    String othrvehicle;
    String pass;
    Spinner spinnerFromState,spinnerToState;
    TextView link_login;
    HashMap<String, String>try_state_data;
    HashMap<String, String>try_statewisecity;
    HashMap<String, String>try_vehicle_data;
    HashMap<String, String>try_fromcity_data;

    /**
     * Gets one single-key map per city on each successful city load and is never cleared in this
     * class. A second load would list every city twice.
     */
    ArrayList<HashMap<String, String>>try_fromcity_list = new ArrayList<>();
    ArrayList<String>city_name = new ArrayList<>();
    ArrayList<Fromcity>arr_city =new ArrayList<>();
    boolean fromcity_flag=false;

    HashMap<String, String>try_tocity_data;
    /**
     * Source of the destination-city multi spinner. Like the other try_ lists it only grows, and
     * tempList in getfromcity is rebuilt from all of its entries.
     */
    ArrayList<HashMap<String, String>>try_tocity_list = new ArrayList<>();
    ArrayList<String>tocity_name = new ArrayList<>();
    ArrayList<Fromcity>arr_tocity =new ArrayList<>();

    ArrayList<HashMap<String, String>>try_satewisecity_list = new ArrayList<>();
    String teacher_id;
    ArrayList<String>statewisecity_name = new ArrayList<>();
    ArrayList<satewisecity>arr_statewisecity =new ArrayList<>();

    /**
     * Holds one map per vehicle name. getvehiclename rebuilds the multivehicleSpinner items from
     * the whole list after each row it appends.
     */
    ArrayList<HashMap<String, String>>try_vehicle_list = new ArrayList<>();
    ArrayList<String>vehicle_name = new ArrayList<>();
    ArrayList<Vehicle>arr_vehicle =new ArrayList<>();
    boolean vehicle_flag=false;

    ArrayList<HashMap<String, String>>try_sate_list = new ArrayList<>();
    ArrayList<String>state_name = new ArrayList<>();
    ArrayList<State>arr_state =new ArrayList<>();
    boolean state_flag=false;



    HashMap<String, String>try_tostate_data;

    /**
     * Holds one map per state name and feeds the destination-state multi spinner in gettostate. It
     * is appended to and never cleared.
     */
    ArrayList<HashMap<String, String>>try_tosate_list = new ArrayList<>();
    ArrayList<String>tostate_name = new ArrayList<>();
    ArrayList<State>arr_tostate =new ArrayList<>();

    ArrayList<String> from_state = new ArrayList<>();
    ArrayList<String> from_city = new ArrayList<>();
    /**
     * State names for spinner_state, appended by getsate and never cleared. A second successful
     * load would show each state twice.
     */
    ArrayList<String> Names = new ArrayList<>();
    /**
     * City names of the currently selected state. getstatewisecity clears and refills this list on
     * each successful response, so it never mixes two states.
     */
    ArrayList<String> Names1 = new ArrayList<>();

    SearchableSpinner spinnerfromcity;
    SearchableSpinner spinner_state,spinner_from_city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trnsporter_registraion);
        // The keyboard stays hidden when the screen opens, so the top of the form shows first
        // instead of focusing an input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

       // The detector is created with this activity as context, both for the connection check and
       // for the alert it shows when there is none.
       internet = new ConnectionDetector(TrnsporterRegistraion.this);
        // intview must run before the listeners below are attached, because it binds createaccount
        // and link_login. If it ran later, both fields would still be null when setOnClickListener
        // is called.
        intview();
        // With no connection no list is loaded. spinner_state then has no adapter and no
        // selection, so the state-and-city check in the click handler blocks submission.
        if (!internet.isConnectingToInternet()) {
           internet.showAlertDialog(TrnsporterRegistraion.this,false);
        } else {
            // The four loads run at the same time, each with its own queue and dialog, and may
            // finish in any order. Each fills a different spinner, so no load depends on another.
            // getsate and gettostate both call the same script.
            getfromcity();
            getvehiclename();
            getsate();
            gettostate();
        }


        // These three spinners are filled by callbacks of the loads started above. Volley delivers
        // responses on the main thread, which cannot run them until onCreate returns, so they are
        // bound in time.
        multivehicleSpinner = (MultiSpinnerSearch)findViewById(R.id.myvehiclespinner);
        mySpinnertosate = (MultiSpinnerSearch)findViewById(R.id.myspinnertosate);
        mySpinnertocity = (MultiSpinnerSearch)findViewById(R.id.myspinnertocity);




        // Lets someone who already has an account go to the login screen without filling the form.
        link_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Login opens on top, and this activity is not finished, so Back returns to the
                // form with whatever was typed.
                Intent i = new Intent(TrnsporterRegistraion.this, Login.class);
                startActivity(i);
            }
        });
        createaccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The values are read again on every tap, so corrections made after a failed check
                // are picked up.
                businessname = businessName.getText().toString().trim();
                firstname = firstName.getText().toString().trim();
                pass = input_password.getText().toString().trim();
                lastname = lastName.getText().toString().trim();
                email = input_email.getText().toString().trim();
                contactno = contact.getText().toString().trim();
                tadress=t_address.getText().toString().trim();

                othrvehicle=addOtherVehicle.getText().toString().trim();
                othersrvicearea=addOtherService.getText().toString().trim();
                daliyservicecity=dailyCity.getText().toString().trim();



                // Each name validator shows its own alert and moves focus, so these empty branches
                // only stop the chain. The order is business name, first name, last name, email,
                // password, mobile, address, then state and city, and only the first failing field
                // is reported.
                if (!Is_Valid_business_Name(businessName)) {
                } else if (!Is_Valid_first_Name(firstName)) {
                } else if (!Is_Valid_last_namee(lastName)) {
                } else if (email.equals("")) {
                    alertDialog1("Please enter email id");
                    input_email.requestFocus();
                } else if (isValidEmail(email)) {
                    // isValidEmail returns true for an address it rejects. It reads charAt(0),
                    // which throws on an empty string, and is only reached because the previous
                    // branch has already ruled out an empty email.
                    alertDialog1("Please enter valid email id");
                    input_email.requestFocus();
                } else if (pass.equals("")) {
                    // The password is only checked for being non-empty, so a single character such
                    // as "a" passes.
                    alertDialog1("Please enter Password");
                    input_password.requestFocus();
                } else if (contactno.equals("")) {
                    // An empty mobile number is reported here, before the all-zero and length
                    // checks that follow.
                    alertDialog1("Please enter mobile number");
                    contact.requestFocus();
                } else if (contactno.equals("000000000") || contactno.equals("0000000000")) {
                    // Nine or ten zeros get their own message. Example: "0000000000" stops here
                    // instead of reaching the pattern check below.
                    alertDialog1("Please enter valid mobile number");
                    contact.requestFocus();
                } else if (contact.length() < 10) {
                    // contact.length() counts the untrimmed text in the EditText, while contactno
                    // is trimmed. For "987654321 " the length is 10, so it gets past this branch,
                    // and the pattern check in the next branch refuses it.
                    alertDialog1("Please enter 10 digit mobile number");
                    contact.requestFocus();
                } else if (!contactno.matches("[0-9]{10}") || !(Long.parseLong(contactno)>0) || contact.length() != 10) {
                    // Only ten digits that parse to a positive number, with no spaces around them,
                    // pass. For example, "0000000001" parses to 1 and is accepted, while
                    // "-123456789" and "98765-4321" are refused before they are parsed.
                    alertDialog1("Please enter valid mobile number");
                    contact.requestFocus();
                } else if(tadress.equals("")){
                    // The address only has to be non-empty; its content and length are not
                    // checked.
                    alertDialog1("Please enter address");
                    t_address.requestFocus();
                } else if (spinner_state.getSelectedItem() == null || spinner_from_city.getSelectedItem() == null) {
                    // A selection exists only after getsate and then getstatewisecity have filled
                    // both spinners. Without a connection, or when the chosen state has no cities,
                    // this branch keeps the request from being sent.
                    alertDialog1("Please select state and city");
                }

                else {
                    // The multi spinners and the optional fields (daily city, other vehicle, other
                    // service area, the two extra contacts) are not checked before sending.
                    registerCustomer();

                }
            }
        });
    }

    /**
     * Binds the widgets that the click handler and getParams read. The three multi-choice spinners
     * are bound separately in onCreate.
     */
    public void intview(){
        createaccount= (Button) findViewById(R.id.transportBtn);
        spinner_state = (SearchableSpinner) findViewById(R.id.spinner_state);
        spinner_from_city = (SearchableSpinner) findViewById(R.id.spinner_from_city);
        // The generic findViewById infers EditText from the type of the field, so no cast is
        // written here.
        dailyCity=findViewById(R.id.dailyCity);

        businessName = (EditText)findViewById(R.id.bussinessName);
        firstName = (EditText)findViewById(R.id.firstName);
        lastName = (EditText)findViewById(R.id.lastName);
        input_email = (EditText)findViewById(R.id.input_email);
        contact = (EditText)findViewById(R.id.contact);
        t_address = (EditText)findViewById(R.id.t_address);
        contact1 = (EditText)findViewById(R.id.contact1);
        contact2 = (EditText)findViewById(R.id.contact2);

        addOtherVehicle = (EditText)findViewById(R.id.addOtherVehicle);
        addOtherService = (EditText)findViewById(R.id.addOtherService);

        input_password = (EditText)findViewById(R.id.Tinput_password);
        link_login = (TextView)findViewById(R.id.link_login);

    }
    /**
     * Posts the whole form. The dialog cannot be dismissed by the user and is closed on every
     * outcome path below. On "success", Otp opens on top and this screen stays in the back stack.
     * Any other result shows the server's msg and keeps the form.
     */
    public void registerCustomer() {
        // Declared final so that the anonymous response and error listeners can close it.
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // A new queue is made for each submission. The finished listener stops that queue once its
        // one request is done, whatever the outcome.
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        // The lambda stops the queue on the first finished request, which is the only request ever
        // added to it.
        queue.addRequestFinishedListener(request -> queue.stop());
        // The server address comes from the web_path string resource, with the script name
        // appended.
        String requestURL =getString(R.string.web_path) +"transportRegistration.php";

        Log.e("get_all_category", "url"+requestURL);
        // Only spaces in the address are encoded, as %20; no other character is changed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,requestURL.replaceAll(" ","%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String  s) {
                        Log.e("customer ", "response"+s);
                        // The response is handled only while the dialog is still showing;
                        // otherwise it is ignored.
                        if (dialog.isShowing()){
                            // A body that begins with "null" counts as no answer. The dialog
                            // closes and nothing is shown.
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    // The dialog closes before parsing, so a body that is not JSON
                                    // still leaves the form usable. The catch closes it only if it
                                    // is still showing.
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }JSONObject jObj = new JSONObject(s);
                                    // An empty JSON object, {}, skips both the success and the
                                    // failure path, and no message appears.
                                    if (jObj.length() > 0) {
                                        // getString throws when "result" is missing, and the catch
                                        // then only logs the error.
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            Log.e("data", "");
                                            // Otp is started without extras. It gets nothing from
                                            // this screen through the Intent.
                                            Intent i = new Intent(TrnsporterRegistraion.this,Otp.class);
                                            startActivity(i);
                                        }
                                        else
                                        {
                                            Log.e("data", "not");
                                            // The server's "msg" must be present. If it is
                                            // missing, getString throws and the catch shows
                                            // nothing.
                                            alertDialog(jObj.getString("msg"));
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else
                            {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reports network failures and HTTP error statuses here. Both only
                        // close the dialog, and no message is shown.
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                }
        ) {
            // Values are read from the widgets when Volley builds the body, not from the String
            // fields filled by the click handler. Every text field is sent trimmed.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body, one field per key.
                Map<String, String> params = new HashMap<>();
                params.put("business_name",businessName.getText().toString().trim());
                params.put("first_name", firstName.getText().toString().trim());
                params.put("last_name",lastName.getText().toString().trim());
                params.put("tpassword",input_password.getText().toString().trim());
                params.put("temail", input_email.getText().toString().trim());
                params.put("tcontact_no", contact.getText().toString().trim());
                params.put("taddress",t_address.getText().toString().trim());
                params.put("dailycity",dailyCity.getText().toString().trim());
                // toString is called on the selected item. The click handler checked that both
                // single-choice spinners had a selection before this request was created.
                params.put("tfrom_city",spinner_from_city.getSelectedItem().toString());
                // String.valueOf turns whatever the multi spinner reports into text, so a null
                // becomes the word null instead of throwing. The same holds for the destination
                // states and vehicle types below.
                params.put("tto_city",String.valueOf(mySpinnertocity.getSelectedItem()));
                params.put("tfrom_state",spinner_state.getSelectedItem().toString());
                params.put("tto_state",String.valueOf(mySpinnertosate.getSelectedItem()));
                params.put("selected_vehicletype",String.valueOf(multivehicleSpinner.getSelectedItem()));
                params.put("othervehicalName",addOtherVehicle.getText().toString().trim());
                params.put("otherservicearea",addOtherService.getText().toString().trim());
                params.put("contact1",contact1.getText().toString().trim());
                params.put("contact2",contact2.getText().toString().trim());
                // Log the parameters without the password
                Map<String, String> loggedParams = new HashMap<>(params);
                // Removing the key from a copy leaves the returned map, which is sent, with the
                // password still in it.
                loggedParams.remove("tpassword");
                Log.e("params==","transporregistration"+loggedParams);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns Volley's default headers; no header is added.
                return super.getHeaders();
            }
        };
        queue.add(stringRequest);
    }
    @Override
    public void onBackPressed() {

        // Back leaves the registration screen and returns to whatever opened it.
        super.onBackPressed();
        finish();
    }

    /**
     * Loads every city and offers the names in the destination-city multi spinner, with none
     * selected. The request sends no fields.
     */
    public void getfromcity() {
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        // This dialog has no message, only the progress indicator. Being non-cancelable, it stays
        // up until a response or an error closes it.
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getCityDetails.php";

        Log.e("get_all_category", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("get_all_category ", "response" + s);
                        if (dialog.isShowing()){
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    if (jObj.length() > 0)
                                    {
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            // An empty "data" array leaves the spinner as it was,
                                            // so with no cities it stays empty.
                                            if (jObj.getJSONArray("data").length() > 0) {

                                                // arr_city and arr_tocity are replaced on each
                                                // successful load, while city_name and the two try_
                                                // lists are appended to.
                                                arr_city = new ArrayList<>();
                                                arr_tocity = new ArrayList<>();

                                                for (int i = 0; i < jObj.getJSONArray("data").length(); i++) {
                                                    JSONObject jobj_Data = jObj.getJSONArray("data").getJSONObject(i);

                                                    // The same Fromcity object goes into both arr_city
                                                    // and arr_tocity, so a change through either list
                                                    // shows in the other.
                                                    Fromcity con = new Fromcity();
                                                    con.setFromcityname(jobj_Data.getString("city_name"));
                                                    city_name.add(jobj_Data.getString("city_name"));
                                                    arr_city.add(con);
                                                    arr_tocity.add(con);

                                                    // A new map is made for each row. Reusing one map
                                                    // would make every list entry point to the last
                                                    // city.
                                                    try_fromcity_data=new HashMap<String,String>();
                                                    try_fromcity_data.put("city_name",jobj_Data.getString("city_name"));
                                                    try_fromcity_list.add(try_fromcity_data);

                                                    try_tocity_data=new HashMap<String,String>();
                                                    try_tocity_data.put("city_name",jobj_Data.getString("city_name"));
                                                    try_tocity_list.add(try_tocity_data);


                                                    // tempList is rebuilt from the whole try_tocity_list
                                                    // after each row, and setItems is called each time.
                                                    // For cities A, B, C the spinner gets [A], then [A,
                                                    // B], then [A, B, C], and the last call holds them
                                                    // all.
                                                    ArrayList<String> tempList = new ArrayList<String>();
                                                    for(HashMap<String, String> map: try_tocity_list)
                                                    {
                                                        Set<Map.Entry<String, String>> entries = map.entrySet();
                                                        for(Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator
                                                                .hasNext();)
                                                        {
                                                            Map.Entry<String, String> entry = iterator.next();
                                                            tempList.add(entry.getValue());
                                                        }

                                                    }
                                                    List<KeyPairBoolData> listArray0 = new ArrayList<>();

                                                    for (int i0 = 0; i0 < tempList.size(); i0++) {
                                                        KeyPairBoolData h = new KeyPairBoolData();
                                                        // Ids follow list order starting at 1: A gets 1, B
                                                        // gets 2, C gets 3. Every entry starts unselected.
                                                        h.setId(i0 + 1);
                                                        h.setName(tempList.get(i0));
                                                        h.setSelected(false);
                                                        listArray0.add(h);
                                                    }
                                                    // The listener only logs the checked entries. The
                                                    // chosen cities are read later through
                                                    // getSelectedItem in getParams.
                                                    mySpinnertocity.setItems(listArray0, -1, new SpinnerListener() {
                                                        @Override
                                                        public void onItemsSelected(List<KeyPairBoolData> items) {
                                                            for (int i0 = 0; i0 < items.size(); i0++) {
                                                                if (items.get(i0).isSelected()) {
                                                                    Log.i(TAG, i0 + " : " + items.get(i0).getName() + " : " + items.get(i0).isSelected());
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    // A parse error or a missing key stops the loop at that row.
                                    // Rows read before it stay in the lists and in the spinner.
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }



                        }

                    }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // The map is empty, so the POST carries no fields.
                    Map<String, String> params = new HashMap<>();
                    Log.e("params", "get_all_category"+params);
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
     * Loads the vehicle types into multivehicleSpinner with none selected, following the same
     * steps as getfromcity.
     */
    public void getvehiclename() {
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getVehicleDetails.php";

        Log.e("get_all_category", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("get_all_category ", "response" + s);
                        if (dialog.isShowing()){
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    if (jObj.length() > 0)
                                    {
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            // Vehicles are read from the "vehicle" array, one
                                            // "vehicle_name" per row. An empty array leaves the
                                            // spinner unchanged.
                                            if (jObj.getJSONArray("vehicle").length() > 0) {

                                                // Replaced on each successful load, whereas
                                                // vehicle_name and try_vehicle_list keep growing.
                                                arr_vehicle = new ArrayList<>();


                                                for (int i = 0; i < jObj.getJSONArray("vehicle").length(); i++) {
                                                    JSONObject jobj_Data = jObj.getJSONArray("vehicle").getJSONObject(i);

                                                    Vehicle con = new Vehicle();
                                                    con.setVehiclename(jobj_Data.getString("vehicle_name"));

                                                    vehicle_name.add(jobj_Data.getString("vehicle_name"));
                                                    arr_vehicle.add(con);

                                                    try_vehicle_data=new HashMap<String,String>();
                                                    try_vehicle_data.put("vehicle_name",jobj_Data.getString("vehicle_name"));
                                                    try_vehicle_list.add(try_vehicle_data);


                                                    // The item list is rebuilt from every vehicle
                                                    // appended so far, so after the last row the spinner
                                                    // offers all of them, numbered from 1 in response
                                                    // order.
                                                    ArrayList<String> tempList = new ArrayList<String>();
                                                    for(HashMap<String, String> map: try_vehicle_list)
                                                    {
                                                        Set<Map.Entry<String, String>> entries = map.entrySet();
                                                        for(Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator
                                                                .hasNext();)
                                                        {
                                                            Map.Entry<String, String> entry = iterator.next();
                                                            tempList.add(entry.getValue());
                                                        }

                                                    }
                                                    List<KeyPairBoolData> listArray0 = new ArrayList<>();

                                                    for (int i0 = 0; i0 < tempList.size(); i0++) {
                                                        KeyPairBoolData h = new KeyPairBoolData();
                                                        h.setId(i0 + 1);
                                                        h.setName(tempList.get(i0));
                                                        h.setSelected(false);
                                                        listArray0.add(h);
                                                    }

                                                    // The chosen vehicle types are only logged here.
                                                    // getParams reads them from the spinner when the
                                                    // form is sent.
                                                    multivehicleSpinner.setItems(listArray0, -1, new SpinnerListener() {
                                                        @Override
                                                        public void onItemsSelected(List<KeyPairBoolData> items) {
                                                            for (int i = 0; i < items.size(); i++) {
                                                                if (items.get(i).isSelected()) {
                                                                    Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                                                }
                                                            }
                                                        }
                                                    });

                                                }
                                            }
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    // Any error while reading the rows ends the load. Vehicles
                                    // already added stay in the spinner.
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }



                        }

                    }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    Log.e("params", "get_all_category"+params);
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
     * Loads the state names into spinner_state and ties each selection to a load of that state's
     * cities.
     */
    public void getsate() {
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        // Unlike the other loads, this dialog shows a text message.
        dialog.setMessage("Loading");
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getStateDetails.php";

        Log.e("get_all_category", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("get_all_category ", "response" + s);
                        if (dialog.isShowing()){
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    if (jObj.length() > 0)
                                    {
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            if (jObj.getJSONArray("state").length() > 0) {

                                                // Each row appends its name to Names and builds a
                                                // new adapter over that same list. With three states
                                                // the last adapter already sees all three names.
                                                for (int i = 0; i < jObj.getJSONArray("state").length(); i++) {
                                                    JSONObject jobj_Data = jObj.getJSONArray("state").getJSONObject(i);
                                                          Names.add(jobj_Data.getString("state_name"));
                                                    // The adapter wraps Names rather than a copy, so it
                                                    // shows that list as it stands.
                                                    adapter = new ArrayAdapter<String>(TrnsporterRegistraion.this,
                                                            android.R.layout.simple_spinner_item,Names){
                                                        @Override
                                                        public View getView(int position, View convertView, ViewGroup parent) {
                                                            // getView sets the closed spinner's text to 18. The
                                                            // dropdown rows come from getDropDownView, which is
                                                            // not overridden, so they keep the size of
                                                            // simple_spinner_dropdown_item.
                                                            View v = super.getView(position, convertView, parent);
                                                            ((TextView) v).setTextSize(18);
                                                            return v;
                                                        }

                                                    };
                                                }

                                                // The dropdown layout is set only on the final
                                                // adapter, which is the one attached below.
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                                spinner_state.setAdapter(adapter);
                                                // The listener is attached after the adapter.
                                                // Android spinners usually also report their default
                                                // first entry, so the cities of the first state can
                                                // load without a tap.
                                                spinner_state.setOnItemSelectedListener(
                                                        new AdapterView.OnItemSelectedListener() {


                                                            @Override
                                                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                                                // The toast only echoes the chosen state name.
                                                                Toast.makeText(TrnsporterRegistraion.this, spinner_state.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
                                                                // The state's name, not an id, is what the city load
                                                                // sends to the server.
                                                                getstatewisecity(spinner_state.getSelectedItem().toString());

                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parentView) {
                                                            }
                                                        }
                                                );
                                            }
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }



                        }

                    }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    Log.e("params", "get_all_category"+params);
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
     * Loads the same state list as getsate, but into the destination-state multi spinner with none
     * selected. Each state's name and id are also kept as State objects.
     */
    public void gettostate() {
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        // This is the same script getsate calls, so both spinners offer the same states.
        String requestURL = getString(R.string.web_path) + "getStateDetails.php";

        Log.e("get_all_category", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("get_all_category ", "response" + s);
                        if (dialog.isShowing()){
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    if (jObj.length() > 0)
                                    {
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            if (jObj.getJSONArray("state").length() > 0) {

                                                // Both lists are replaced, and each row's State
                                                // object is added to both, so they share their
                                                // entries.
                                                arr_state = new ArrayList<>();
                                                arr_tostate = new ArrayList<>();


                                                for (int i = 0; i < jObj.getJSONArray("state").length(); i++) {
                                                    JSONObject jobj_Data = jObj.getJSONArray("state").getJSONObject(i);

                                                    State con = new State();
                                                    con.setStatename(jobj_Data.getString("state_name"));
                                                    con.setStateid(jobj_Data.getString("state_id"));
                                                    // state_id is overwritten on each row and holds the
                                                    // last state's id after the loop.
                                                    state_id = jobj_Data.getString("state_id");

                                                    state_name.add(jobj_Data.getString("state_name"));
                                                    arr_state.add(con);
                                                    arr_tostate.add(con);

                                                    try_state_data=new HashMap<String,String>();
                                                    try_state_data.put("state_name",jobj_Data.getString("state_name"));
                                                    try_sate_list.add(try_state_data);

                                                    try_tostate_data=new HashMap<String,String>();
                                                    try_tostate_data.put("state_name",jobj_Data.getString("state_name"));
                                                    try_tosate_list.add(try_tostate_data);


                                                    // The item list is rebuilt from all of
                                                    // try_tosate_list after each row. The final setItems
                                                    // call offers every state, numbered from 1 in
                                                    // response order.
                                                    ArrayList<String> tempList = new ArrayList<String>();
                                                    for(HashMap<String, String> map: try_tosate_list)
                                                    {
                                                        Set<Map.Entry<String, String>> entries = map.entrySet();
                                                        for(Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator
                                                                .hasNext();)
                                                        {
                                                            Map.Entry<String, String> entry = iterator.next();
                                                            tempList.add(entry.getValue());
                                                        }

                                                    }
                                                    List<KeyPairBoolData> listArray0 = new ArrayList<>();

                                                    for (int i0 = 0; i0 < tempList.size(); i0++) {
                                                        KeyPairBoolData h = new KeyPairBoolData();
                                                        h.setId(i0 + 1);
                                                        h.setName(tempList.get(i0));
                                                        h.setSelected(false);
                                                        listArray0.add(h);
                                                    }
                                                    // The listener only logs the checked states.
                                                    // getParams reads the selection when the form is
                                                    // sent.
                                                    mySpinnertosate.setItems(listArray0, -1, new SpinnerListener() {
                                                        @Override
                                                        public void onItemsSelected(List<KeyPairBoolData> items) {
                                                            for (int i0 = 0; i0 < items.size(); i0++) {
                                                                if (items.get(i0).isSelected()) {
                                                                    Log.i(TAG, i0 + " : " + items.get(i0).getName() + " : " + items.get(i0).isSelected());
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    // An error partway through keeps the states already added and
                                    // stops reading further rows.
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }



                        }

                    }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    Log.e("params", "get_all_category"+params);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return super.getHeaders();
                }
            };

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }


    /**
     * Loads the cities of the named state into spinner_from_city. It is started by each selection
     * in spinner_state.
     */
    public void getstatewisecity(final String name) {
        final ProgressDialog dialog = new ProgressDialog(TrnsporterRegistraion.this);
        dialog.setCancelable(false);
        dialog.show();
        // Each state change makes its own queue, which stops once this one request finishes.
        RequestQueue queue = Volley.newRequestQueue(TrnsporterRegistraion.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        String requestURL = getString(R.string.web_path) + "getCityDetailsStateWise.php";

        Log.e("getCityDetailsStateWise", "url" + requestURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL.replaceAll(" ", "%20"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("get_all_category ", "response" + s);
                        if (dialog.isShowing()){
                            if(!s.startsWith("null"))
                            {
                                try
                                {
                                    // The dialog closes before parsing, so any outcome of the
                                    // parse leaves the form usable.
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    JSONObject jObj = new JSONObject(s);
                                    if (jObj.length() > 0)
                                    {
                                        String result = jObj.getString("result");
                                        if (result.equals("success"))
                                        {
                                            // Only the cities of the newly selected state are
                                            // shown; with none, the origin city spinner empties.
                                            Names1.clear();
                                            if (jObj.getJSONArray("city").length() > 0) {

                                                // Cities are read from the "city" array, and only
                                                // the "city_name" of each row is used.
                                                for (int i = 0; i < jObj.getJSONArray("city").length(); i++) {
                                                    JSONObject jobj_Data = jObj.getJSONArray("city").getJSONObject(i);
                                                    Names1.add(jobj_Data.getString("city_name"));
                                                    // A new adapter is built over Names1 for each row;
                                                    // the last one, which sees every city, is the one
                                                    // attached.
                                                    adapter1 = new ArrayAdapter<String>(TrnsporterRegistraion.this,
                                                            android.R.layout.simple_spinner_item,Names1){
                                                        @Override
                                                        public View getView(int position, View convertView, ViewGroup parent) {
                                                            View v = super.getView(position, convertView, parent);
                                                            ((TextView) v).setTextSize(20);
                                                            return v;
                                                        }

                                                    };
                                                }

                                                // The dropdown layout is set only when at least one
                                                // city arrived, on the last adapter built.
                                                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                            }
                                            // Setting the adapter also moves the selection to the
                                            // first city of the new list, so the city always
                                            // belongs to the chosen state.
                                            spinner_from_city.setAdapter(adapter1);
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                            else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }



                        }

                    }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    // The server picks the cities by this form field, which carries the state's
                    // name.
                    params.put("state_name", name);
                    Log.e("params", "#####$#"+params);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return super.getHeaders();
                }
            };

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }


    // Returns true when the address is NOT a valid email.
    private boolean isValidEmail(String email) {
        if (Character.isDigit(email.charAt(0)) || email.startsWith("."))
            return true;
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return true;

        // Reached only when the first character is acceptable and Patterns.EMAIL_ADDRESS matches
        // the whole string.
        return false;
    }
    /**
     * Trims the text, then requires at least two characters, all ASCII letters or spaces. On
     * failure it shows one alert, focuses the field, sets firstname to null and returns false.
     */
    public Boolean Is_Valid_first_Name(EditText edt) throws NumberFormatException {
        // After trimming, a field holding only spaces counts as empty.
        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter First name");
            edt.requestFocus();
            firstname = null;
        } else if (edt.getText().toString().trim().length() <= 1) {
            // Exactly one character is refused, so "A" fails while "Al" goes on to the letter
            // check.
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            firstname = null;
        } else if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {
            // "Anna Maria" passes, while "Anna2", "O'Neil" and accented letters such as "José"
            // fail, because the pattern allows only A to Z, a to z and spaces.
            firstname = edt.getText().toString().trim();
            return true;
        } else {
            alertDialog1("Accept Alphabets Only.");
            edt.requestFocus();
            firstname = null;
        }
        return false;
    }
    /**
     * Checks the last name with the same steps as the first name and records the result in
     * lastname: the trimmed text, or null.
     */
    public Boolean Is_Valid_last_namee(EditText edt) throws NumberFormatException {
        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter Last name");
            edt.requestFocus();
            lastname = null;
        } else if (edt.getText().toString().trim().length() <= 1) {
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            lastname = null;
        } else if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {
            lastname = edt.getText().toString().trim();
            return true;
        } else {
            alertDialog1("Accept Alphabets Only.");
            edt.requestFocus();
            lastname = null;
        }
        return false;
    }
    /**
     * Applies the same letters-and-spaces rule to the business name, so "R&K Logistics" or
     * "Transport 24" are refused with "Accept Alphabets Only.".
     */
    public Boolean Is_Valid_business_Name(EditText edt) throws NumberFormatException {
        if (edt.getText().toString().trim().length() <= 0) {
            alertDialog1("Enter Buisness name");
            edt.requestFocus();
            businessname = null;
        } else if (edt.getText().toString().trim().length() <= 1) {
            alertDialog1("Enter mor than one character");
            edt.requestFocus();
            businessname = null;
        } else if (edt.getText().toString().trim().matches("[a-zA-Z ]+")) {
            // The trimmed business name is kept only when it passes all three checks.
            businessname = edt.getText().toString().trim();
            return true;
        } else {
            alertDialog1("Accept Alphabets Only.");
            edt.requestFocus();
            businessname = null;
        }
        return false;
    }

    /**
     * Shows a validation message titled with the app name. It cannot be closed by tapping outside
     * or by Back, only by Ok.
     */
    private void alertDialog1(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrnsporterRegistraion.this);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(errer);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.icon);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
        /**
         * Shows the server's message after a failed registration. It is also non-cancelable and
         * titled with the app name.
         */
        private void alertDialog(String errer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrnsporterRegistraion.this);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(errer);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.icon);
        // The listener does nothing, yet Ok still closes the dialog, because AlertDialog buttons
        // dismiss it after their listener runs.
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
}
