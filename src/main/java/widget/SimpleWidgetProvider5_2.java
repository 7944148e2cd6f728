package widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import ir.beltanor.vasltime.R;

/**
 * The home-screen widget: today's date and the next prayer, as AppUtils2.sendWidgetUpdate puts
 * them on its update.
 */
public class SimpleWidgetProvider5_2 extends AppWidgetProvider {
    private String date;
    private String nextPrayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        date = intent.getStringExtra("date");
        nextPrayer = intent.getStringExtra("next_prayer");
        super.onReceive(context, intent);
    }

    /** An update without the texts (the widget just placed) waits for the app's next refresh. */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (date == null) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_simple_5_2);
        views.setTextViewText(R.id.TextView_widget_date, date);
        views.setTextViewText(R.id.TextView_widget_next_prayer, nextPrayer);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
