/*
 * Shows one transporter's details in read-only text views, taking every value from string extras
 * on the starting intent, and sets the toolbar title from the transpoter_name extra. onCreate
 * reads each value once and copies it into its view; nothing is fetched from the network or saved.
 * Tapping the first phone number opens the dialer with that number filled in. The toolbar's up
 * arrow goes through onBackPressed to close the screen.
 */
package com.gartara.admin.vs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Transporter_Info extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbartitle;
    TextView t_name,area,from_city,to_city,vehicla_name,
    phone_no,phone_no1,daliy_searvice_area;
    String frm_city,t_city,vehi_name,pho_no,pho_no1,pho_no2,Daliy_searvice_area,name,areaa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter__info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbartitle=(TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbartitle.setText(getIntent().getStringExtra("transpoter_name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        t_name=(TextView)findViewById(R.id.t_name);
        area=(TextView)findViewById(R.id.area);
        from_city=(TextView)findViewById(R.id.from_city);
        to_city=(TextView)findViewById(R.id.to_city);
        vehicla_name=(TextView)findViewById(R.id.vehicla_name);
        phone_no=(TextView)findViewById(R.id.phone_no);
        phone_no1=(TextView)findViewById(R.id.phone_no1);
        daliy_searvice_area=(TextView)findViewById(R.id.daliy_searvice_area);
        // First and last name are joined with no separator, so "Ab" and "Cd" show as "AbCd". A
        // missing extra is null and appears as the text null.
        name=getIntent().getStringExtra("first_name")+getIntent().getStringExtra("last_name");
        Log.e("name",""+name);
        areaa=getIntent().getStringExtra("address");
        frm_city=getIntent().getStringExtra("from_city");
        t_city=getIntent().getStringExtra("to_city");
        pho_no=getIntent().getStringExtra("mobile_no1");
        vehi_name=getIntent().getStringExtra("vehicle_name");
        pho_no1=getIntent().getStringExtra("mobile_no2");
        pho_no2=getIntent().getStringExtra("mobile_no3");
        Daliy_searvice_area=getIntent().getStringExtra("dialy_service_area");
        t_name.setText(name);
        area.setText(areaa);
        from_city.setText(frm_city);
        to_city.setText(t_city);
       vehicla_name.setText(vehi_name);
       phone_no.setText(pho_no);
       // The second and third numbers share one view, joined by a comma. If either extra is
       // absent, that side reads null, for example "123,null".
       phone_no1.setText(pho_no1+","+pho_no2);
       daliy_searvice_area.setText(Daliy_searvice_area);
       phone_no.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // ACTION_DIAL only opens the dialer with the number filled in. The user still has
               // to place the call, so no call permission is needed.
               Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pho_no));
               startActivity(tel);
           }
       });

    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * The home id is the toolbar up arrow enabled in onCreate. It is handled like Back and returns
     * true; any other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
