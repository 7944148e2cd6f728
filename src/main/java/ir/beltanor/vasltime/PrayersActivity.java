/*
 * Shows one prayer's text, fetched from the content service by the "prayerId" extra, under the
 * title from the "prayerName" extra. onCreate starts loadContent, shows the id as text in the
 * meantime and applies the font size stored in AppSettings. The callback later replaces that text
 * with the prayer's TEXT rows or with the failure message. The zoom menu items scale the text by
 * 10% and store the new size, so the next visit opens at that size.
 */
package ir.beltanor.vasltime;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppSettings;
import app.daltara.MessageMediaType;

import baseClass.BaseActivity;

import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public class PrayersActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView streamList;
    TextView titleText;
    TextView contentText;

    private void decreaseFontSize() {
        // Shrinks the current pixel size by 10%: 40 px becomes 36 px.
        final float size = contentText.getTextSize() * 0.9f;
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Saved in pixels, the unit onCreate uses when it applies the stored size.
        new AppSettings(this).setPrayFontSize(size);
    }

    private void increaseFontSize() {
        // Grows by 10%: 40 px becomes 44 px, and zooming out afterwards gives 39.6 px rather than
        // 40.
        final float size = contentText.getTextSize() * 1.1f;
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        new AppSettings(this).setPrayFontSize(size);
    }

    public void loadContent(String contentId){
        MyApplication.getSdk().contentServiceV1().getContent(contentId, getUserMobile(), new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object protoObject) {
                ContentGlobalV1.ContentGet contentGet = (ContentGlobalV1.ContentGet) protoObject;
                handleContent(contentGet);

            }

            @Override
            public void onFailure(int code, String message) {
                // The service's message is shown in place of the prayer text.
                contentText.setText(message);
            }

            public void handleContent(final ContentGlobalV1.ContentGet result){
                // The prayer's text rows, in order, replace the content id shown meanwhile.
                StringBuilder text = new StringBuilder();
                // Keeps only rows whose type maps to TEXT, each followed by a newline; trim drops
                // the last newline, and with no text rows the view ends up empty.
                for (ContentGlobalV1.Content content : result.getData().getContentList())
                    if (MessageMediaType.get(content.getContentRow()) == MessageMediaType.TEXT)
                        text.append(content.getField2()).append("\n");
                contentText.setText(text.toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prayers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamList = (RecyclerView) findViewById(R.id.RecyclerView_stream);
        titleText = (TextView) findViewById(R.id.TextView_toolbar_title);
        contentText = (TextView) findViewById(R.id.TextView_prayer_content);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String title = getIntent().getStringExtra("prayerName");
        titleText.setText(title);
        String contentId = getIntent().getStringExtra("prayerId");
        loadContent(contentId);
        contentText.setText(contentId);


        final AppSettings prayerTimeHelper = new AppSettings(this);
        // Applies the stored size in pixels, the same unit the zoom methods save.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, prayerTimeHelper.getPrayFontSize());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_prayer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_zoom_in) {
            increaseFontSize();
        } else if (item.getItemId() == R.id.action_zoom_out) {
            decreaseFontSize();
        }
        return super.onOptionsItemSelected(item);
    }
}
