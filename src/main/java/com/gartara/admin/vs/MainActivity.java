/*
 * Inflates the launcher layout, looks up four buttons by id and gives each a click listener that
 * starts one fixed screen with an explicit intent. The screens are sign-up, transporter
 * registration, document submission and contact. This activity never calls finish, so with default
 * launch modes Back returns here.
 */
package com.gartara.admin.vs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen. Each button opens one of the app's screens on top of this one.
 */
public class MainActivity extends AppCompatActivity {
    Button sign_up,transporter_registration,submit_document,contact_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These lookups must come after setContentView, since before it findViewById returns null
        // and the setOnClickListener calls below would throw.
        sign_up=(Button)findViewById(R.id.sign_up);
        transporter_registration=(Button)findViewById(R.id.transporter_registration);
        submit_document=(Button)findViewById(R.id.submit_document);
        contact_us=(Button)findViewById(R.id.contact_us);
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because a plain this inside the anonymous listener
                // is the listener, not a Context.
                startActivity(new Intent(MainActivity.this,SignUp.class));
            }
        });
        transporter_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,TrnsporterRegistraion.class));
            }
        });
        submit_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,SubmitDocument.class));
            }
        });
        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,contactUs.class));
            }
        });
    }
}
