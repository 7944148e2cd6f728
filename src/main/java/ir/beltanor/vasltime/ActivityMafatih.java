/*
 * Shows six category buttons, and tapping one opens ActivityMafatihList. The new screen gets the
 * button's text as "title" and a category number from 1 to 6 as "key_cat_id". The activity listens
 * for clicks on all six buttons, so onClick maps the clicked view id to its button and number. The
 * toolbar stands in for the action bar with title and up arrow hidden, and the menu's back item
 * calls onBackPressed.
 */
package ir.beltanor.vasltime;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

public class ActivityMafatih extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    Button categoryButton1, categoryButton2, categoryButton3, categoryButton4, categoryButton5, categoryButton6;

    @Override
    public void onClick(View view) {
        // Assigned in every case that reaches the putExtra below; any other view id returns before
        // an activity is started.
        int catId;
        Intent intent = new Intent(ActivityMafatih.this,ActivityMafatihList.class);
        switch (view.getId()) {
            case R.id.Button_cat_1:
                // getText returns a CharSequence, so the title extra is stored as that type.
                intent.putExtra("title", categoryButton1.getText());
                catId = 1;
                break;
            case R.id.Button_cat_2:
                intent.putExtra("title", categoryButton2.getText());
                catId = 2;
                break;
            case R.id.Button_cat_3:
                intent.putExtra("title", categoryButton3.getText());
                catId = 3;
                break;
            case R.id.Button_cat_4:
                intent.putExtra("title", categoryButton4.getText());
                catId = 4;
                break;
            case R.id.Button_cat_5:
                intent.putExtra("title", categoryButton5.getText());
                catId = 5;
                break;
            case R.id.Button_cat_6:
                intent.putExtra("title", categoryButton6.getText());
                catId = 6;
                break;
            default:
                return;
        }
        // For example, a tap on the third button sends "key_cat_id" 3 along with that button's
        // text.
        intent.putExtra("key_cat_id", catId);
        ActivityMafatih.this.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mafatih;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add toolbar to activity
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar; the two calls below work on it, so they
        // must come after this one.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Init activity UI
        categoryButton1 = (Button) findViewById(R.id.Button_cat_1);
        categoryButton2 = (Button) findViewById(R.id.Button_cat_2);
        categoryButton3 = (Button) findViewById(R.id.Button_cat_3);
        categoryButton4 = (Button) findViewById(R.id.Button_cat_4);
        categoryButton5 = (Button) findViewById(R.id.Button_cat_5);
        categoryButton6 = (Button) findViewById(R.id.Button_cat_6);
        // Set events
        categoryButton1.setOnClickListener(this);
        categoryButton2.setOnClickListener(this);
        categoryButton3.setOnClickListener(this);
        categoryButton4.setOnClickListener(this);
        categoryButton5.setOnClickListener(this);
        categoryButton6.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item is handled here, and the call still goes to super, whose result is
        // returned.
        if(item.getItemId() == R.id.action_back_quran_stream)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
