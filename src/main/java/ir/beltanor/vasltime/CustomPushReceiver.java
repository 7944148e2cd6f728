/*
 * Parses Parse push payloads and turns each one into a notification. onPushReceive lets the base
 * class handle the push first, then reads the "com.parse.Data" extra as JSON, keeps the intent in
 * pushIntent and passes the JSON to processPushData. That method copies optional fields from the
 * nested "data" object into a DialogConfig and picks a NotificationHelper call from the "type"
 * value. A JSONException at either stage is logged, and then no NotificationHelper call is made.
 */
package ir.beltanor.vasltime;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

import app.data.DialogConfig;

import notifications.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPushReceiver extends ParsePushBroadcastReceiver {
    private final String TAG = CustomPushReceiver.class.getSimpleName();
    private Intent pushIntent;

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
        if (intent != null) {
            try {
                // The extra holds a JSON string whose useful fields sit under a nested "data"
                // object, read in processPushData.
                JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
                Log.e(TAG, "Push received: " + json);
                pushIntent = intent;
                processPushData(context, json);
            } catch (JSONException e) {
                Log.e(TAG, "Push message json exception: " + e.getMessage());
            }

        }
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    private void processPushData(Context context, JSONObject json) {
        try {
            // If "data" is missing or is not an object, this throws and processing ends before any
            // notification is built.
            JSONObject data = json.getJSONObject("data");

            DialogConfig pushMessage = new DialogConfig();
            // Stays -1 when "type" is absent, which matches no case below, so nothing is shown.
            int pushType = -1;
            if (data.has("title"))
                pushMessage.setTitle(data.getString("title"));

            if (data.has("message"))
                pushMessage.setSubtitle(data.getString("message"));

            // The key is spelled "summery" in the payload; its value becomes the message, while
            // "message" becomes the subtitle.
            if (data.has("summery"))
                pushMessage.setMessage(data.getString("summery"));

            if (data.has("type")) {
                pushMessage.setType(data.getInt("type"));
                pushType = data.getInt("type");
            }

            if (data.has("force"))
                pushMessage.setForce(data.getBoolean("force"));

            if (data.has("updateUrl"))
                pushMessage.setConfirmText(data.getString("updateUrl").replace("\\", ""));

            if (data.has("imageUrl"))
                pushMessage.setCancelText(data.getString("imageUrl").replace("\\", ""));

            // Each button object must hold both buttonTitle and buttonUrl; a missing key throws,
            // which aborts the whole push.
            if (data.has("btnPositive")) {
                JSONObject buttonPositiveJson = data.getJSONObject("btnPositive");
                pushMessage.setOnConfirm(new DialogConfig.Button(buttonPositiveJson.getString("buttonTitle"), buttonPositiveJson.getString("buttonUrl")));
            }

            if (data.has("btnNegative")) {
                JSONObject buttonNegativeJson = data.getJSONObject("btnNegative");
                pushMessage.setOnCancel(new DialogConfig.Button(buttonNegativeJson.getString("buttonTitle"), buttonNegativeJson.getString("buttonUrl")));
            }

            if (data.has("btnNative")) {
                JSONObject buttonNativeJson = data.getJSONObject("btnNative");
                pushMessage.setOnDismiss(new DialogConfig.Button(buttonNativeJson.getString("buttonTitle"), buttonNativeJson.getString("buttonUrl")));
            }


            // Types 0 to 3 each have their own helper call, 4 and 5 share the activity-launching
            // one, and any other value shows nothing.
            switch (pushType) {
                case 0:
                    NotificationHelper.showContentNotification(pushMessage, context);
                    break;

                case 1:
                    NotificationHelper.runFetchTask(pushMessage, context);
                    break;

                case 2:
                    NotificationHelper.showLinkNotification(pushMessage, context);
                    break;

                case 3:
                    NotificationHelper.showMultiActionNotification(pushMessage, context);
                    break;

                case 4:
                    NotificationHelper.showContentNotificationWithActivity(pushMessage, context);
                    break;

                case 5:
                    NotificationHelper.showContentNotificationWithActivity(pushMessage, context);
                    break;

            }

        } catch (JSONException ex) {
            Log.e(TAG, "Push message json exception: " + ex.getMessage());
        }
    }
}
