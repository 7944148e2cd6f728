/*
 * Shows a title-less, full-width dialog with release notes in the language stored under
 * PREF_CHOOSE_LANGUAGE, falling back to the Persian text when nothing is stored. The constructor
 * builds the whole view, so the dialog is ready to show as soon as it exists. Closing with the
 * button and every other way of dismissing both end in AppSettings.setUpdateShown(false). The
 * memory button opens a DbUpdatedDialog on top without closing this one.
 */
package UI.dialogs;

import UI.MyTextViewGlobal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppSettings;
import app.core.PrefsHelper;
import Tools.AppUtils2;

import ir.beltanor.vasltime.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ChangelogDialog extends Dialog implements DialogInterface.OnDismissListener,View.OnClickListener {

    TextView updateText;
    Button closeButton;
    Button memoryButton;
    MyTextViewGlobal versionText;
    AppSettings settings;
    LinearLayout instagramLayout;
    int index = 0;
    /**
     * Each changelog text begins with a newline, so the notes start one line below the top of the
     * text view.
     */
    String changelogFa = "\n" +
            "- رفع مشکلات گزارش شده\n" +
            "- اضافه شدن سیستم بازگردانی فایل های دانلود شده ( تنظیمات > حافظه بازگردانی ) در صورت پاک کردن نرم افزار و یا مشکل در به روز رسانی از این بخش استفاده کنید" +
            "\n" +
            "\n" +
            "نظراتتان را در رابطه با بخش های جدید با ما در میان بگذارید\n" +
            "استفاده از این نرم افزار کاملا رایگان می باشد";
    String changelogEn = "\n" +
            "- Fix reported bugs\n" +
            "- Added a system for recovering downloaded files (Settings> Recovery Memory). If you clear the software or update the problem, use this section.\n" +
            "\n" +
            "Share your feedback on new sections\n" +
            "Using this software is completely free";
    String changelogAr = "\n" +
            "- تم الإبلاغ عن مشاكل ثابتة\n" +
            "- تمت إضافة نظام لاستعادة الملفات التي تم تنزيلها (الإعدادات> استعادة الذاكرة) .إذا قمت بمسح البرنامج أو تحديث المشكلة ، استخدم هذا القسم." +
            "\n" +
            "\n" +
            "شارك بتعليقاتك على أقسام جديدة\n" +
            "استخدام هذا البرنامج مجاني تمامًا";
    String changelogId = "\n" +
            "- Memperbaiki masalah yang dilaporkan\n" +
            "- Menambahkan sistem untuk memulihkan file yang diunduh (Pengaturan> Memori Pemulihan). Jika Anda menghapus perangkat lunak atau memperbarui masalah, gunakan bagian ini.\n" +
            "\n" +
            "Bagikan umpan balik Anda pada bagian baru\n" +
            "Menggunakan perangkat lunak ini sepenuhnya gratis";
    String changelogUr = "\n" +
            "- فکسڈ رپورٹ کردہ مسائل\n" +
            "- ڈاؤن لوڈ کردہ فائلوں (ترتیبات> بازیابی میموری) کی وصولی کیلئے ایک نظام شامل کیا. اگر آپ سافٹ ویئر کو صاف یا مسئلہ کو اپ ڈیٹ کرتے ہیں، تو اس سیکشن کو استعمال کریں." +
            "\n" +
            "\n" +
            "نئے حصوں پر اپنی رائے کا اشتراک کریں\n" +
            "اس سافٹ ویئر کا استعمال کرتے ہوئے مکمل طور پر مفت ہے";
    Context context;

    public ChangelogDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view has to be attached before the findViewById calls below, which return
        // null until a layout is set.
        setContentView(R.layout.dialog_show_update);
        // Applied after the content is set: the window spans the full width and its height shrinks
        // to fit the notes.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        updateText = (TextView) findViewById(R.id.TextView_update);
        versionText=(MyTextViewGlobal) findViewById(R.id.versionTextView);
        versionText.setText("6.1.4");
        // An unset language reads as "fa". A code with no case here, such as "de", matches
        // nothing, so the text view keeps whatever text the layout itself defines.
        switch (PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa")) {
            case "fa":
                updateText.setText(changelogFa);
                break;
            case "en":
                updateText.setText(changelogEn);
                break;
            case "ar":
                updateText.setText(changelogAr);
                break;
            // The key is "in", not "id", for the changelogId text.
            case "in":
                updateText.setText(changelogId);
                break;
            case "ur":
                updateText.setText(changelogUr);
                break;
        }

        closeButton = (Button) findViewById(R.id.Button_close);
        memoryButton=(Button)findViewById(R.id.Button_Memory);
        // Opens a second dialog over this one, and the changelog stays open behind it.
        memoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DbUpdatedDialog(context).show();
            }
        });
        closeButton.setOnClickListener(this);
        // Created before the dialog can be shown, so settings is already set by the time onClick
        // or onDismiss reads it.
        settings = new AppSettings(getContext());
        // Registering itself as the dismiss listener makes onDismiss run for back presses and
        // outside touches too, not only for the close button.
        this.setOnDismissListener(this);
        instagramLayout = (LinearLayout) findViewById(R.id.instagram_intent);
        // The click is handed to AppUtils2 with the dialog's own context.
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils2.openInstagram(getContext());
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the close button is routed here, because the memory button and the link layout have
        // their own listeners.
        if (view.getId() == R.id.Button_close) {
            // dismiss() follows and fires onDismiss, which writes the same false value a second
            // time.
            settings.setUpdateShown(false);
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clears the shown flag however the dialog ends.
        settings.setUpdateShown(false);
    }

}
