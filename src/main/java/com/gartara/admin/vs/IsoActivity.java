package com.gartara.admin.vs;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that other screens start; its content is not part of this project yet.
 */
public class IsoActivity extends AppCompatActivity {
}
