/*
 * Shows the about screen with a toolbar and a back item in the options menu, and routes a tap on
 * the instagram_intent layout to AppUtils2.openInstagram with this activity as the context.
 */
package ir.beltanor.vasltime;

import Tools.AppUtils2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

/**
 * About screen. Its only action opens Instagram through AppUtils2.
 */
public class AboutUsActivity extends BaseActivity {

    LinearLayout instagramLayout;
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows neither the up arrow nor a title; leaving the screen goes through the
        // menu's back item instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        instagramLayout = findViewById(R.id.instagram_intent);


        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils2.openInstagram(AboutUsActivity.this);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_back_quran_stream){

            onBackPressed();

        }
        // Even after onBackPressed, the item is still passed to the superclass handler, which
        // supplies the return value.
        return super.onOptionsItemSelected(item);
    }

}
