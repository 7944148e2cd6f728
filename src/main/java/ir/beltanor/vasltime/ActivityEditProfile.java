/*
 * Loads the user's profile from the subscriber service into an edit form and sends the edited
 * values back. loadProfile requests the profile by the user's mobile, and fillProfile copies the
 * names, birth date, avatar, identifier key/value pairs and gender into the views; the gender
 * switch keeps the gender label in step. The submit menu item runs saveProfile, which validates
 * email and mobile, gathers the identifiers into key/value maps and uploads them with an optional
 * avatar, closing the screen on success. The avatar comes through a storage-permission check, the
 * gallery and a square UCrop crop, which sets avatarPath for saveProfile to read.
 */
package ir.beltanor.vasltime;

import Tools.AppUtils;

import UI.MyEdittextGlobal;
import UI.customView.ImageViewCustom;
import UI.dialogs.EntranceFeeDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.daltara.Gender;
import app.daltara.IdentifierType;
import app.daltara.RecitationType;

import utils.ImageUtils;
import app.util.StoragePermissionHelper;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.model.FileUpload;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.suke.widget.SwitchButton;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityEditProfile extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.email)
    MyEdittextGlobal email;
    @BindView(R.id.mobile)
    MyEdittextGlobal mobile;
    @BindView(R.id.username)
    MyEdittextGlobal username;
    @BindView(R.id.nick_name)
    MyEdittextGlobal nickName;
    @BindView(R.id.birth_date)
    MyEdittextGlobal birthDate;
    @BindView(R.id.first_name)
    MyEdittextGlobal firstName;
    @BindView(R.id.last_name)
    MyEdittextGlobal lastName;
    @BindView(R.id.avatar)
    ImageViewCustom avatar;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.gender)
    TextView gender;
    /**
     * Created in onCreate before setupViews, so every avatar-picking path can use it.
     */
    public StoragePermissionHelper storagePermission;
    FileUpload avatarFile;
    /**
     * Local path of the last cropped avatar. It stays null until a crop succeeds, and then
     * saveProfile sends no file.
     */
    private String avatarPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storagePermission = new StoragePermissionHelper(this);
        setupViews();
    }

    private void setupViews() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Checked means male. fillProfile and saveProfile use the same mapping, so the label, the
        // switch and the saved value agree.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    gender.setText(getString(R.string.male));
                } else {
                    gender.setText(getString(R.string.female));
                }
            }
        });

        // A placeholder is shown until the asynchronous profile request returns.
        avatar.loadImage("", R.drawable.ic_user_place_holder);
        loadProfile();
    }

    private void fillProfile(SubscriberV1.GetProfileInfoModel model) {
        if (model.getProfileInfo() != null) {

            SubscriberV1.ProfileInfo profileInfo = model.getProfileInfo();

            nickName.setText(profileInfo.getNickName());
            firstName.setText(profileInfo.getFirstName());
            lastName.setText(profileInfo.getLastName());
            birthDate.setText(profileInfo.getBirthDate());
            avatar.loadImage(profileInfo.getImageUrl(), R.drawable.ic_user_place_holder);

            // Each key is parsed with IdentifierType.Parse. Only EMAIL, MOBILE and USERNAME fill a
            // field, and if a key appears twice the later value wins.
            for (int i = 0; i < profileInfo.getDataList().size(); i++) {
                SubscriberV1.KeyValue keyValue = profileInfo.getDataList().get(i);
                IdentifierType type = IdentifierType.Parse(keyValue.getKey());
                switch (type) {
                    case EMAIL:
                        email.setText(keyValue.getValue());
                        break;
                    case MOBILE:
                        mobile.setText(keyValue.getValue());
                        break;
                    case USERNAME:
                        username.setText(keyValue.getValue());
                        break;
                }
            }

            // A gender matching neither value leaves the label and the switch as they were.
            if (profileInfo.getGender().equals(Gender.MALE.getValueStr())) {
                gender.setText(getString(R.string.male));
                switchButton.setChecked(true);
            } else if (profileInfo.getGender().equals(Gender.FEMALE.getValueStr())) {
                gender.setText(getString(R.string.female));
                switchButton.setChecked(false);
            }
        }
    }


    /**
     * The request is asynchronous. On failure the message is only logged and the form keeps its
     * placeholder and empty fields.
     */
    private void loadProfile() {
        MyApplication.getSdk().subscriberServiceV1()
                .getProfileInfo(getUserMobile(), new ResponseProtoHandler() {

                    @Override
                    public void onSuccess(Object response) {
                        fillProfile((SubscriberV1.GetProfileInfoModel) response);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        Log.i("ActivityEditProfile", "onFailure: " + message);
                    }
                });
    }

    private void saveProfile() {
        // Progress is shown first, and every exit below hides it: both validation returns and both
        // request callbacks.
        showProgress();

        String file_path = null;
        List<Map<String, Object>> customMap = new ArrayList<>();
        try {
            if (avatarPath != null) {
                file_path = avatarPath;
                avatarFile = new FileUpload(this, new File(file_path));
            } else {
                avatarFile = null;
            }
        } catch (IOException e) {
            avatarFile = null;
        }

        // An empty field is skipped, but a filled field that fails validation cancels the whole
        // save with a toast. Email is checked before mobile, so only the first bad field is
        // reported.
        if (!AppUtils.isEmptyOrNull(email.getText().toString())) {
            if (AppUtils.isValidEmail(email.getText().toString())) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", "email");
                map.put("value", email.getText().toString());
                customMap.add(map);
            } else {
                AppUtils.showToast(this, getString(R.string.input_valid_email));
                hideProgress();
                return;
            }
        }

        if (!AppUtils.isEmptyOrNull(mobile.getText().toString())) {
            if (AppUtils.isValidPhone(mobile.getText().toString())) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", "mobile");
                map.put("value", mobile.getText().toString());
                customMap.add(map);
            } else {
                AppUtils.showToast(this, getString(R.string.input_valid_mobile));
                hideProgress();
                return;
            }
        }

        // Username is sent as entered, with no validation.
        if (!AppUtils.isEmptyOrNull(username.getText().toString())) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", "username");
            map.put("value", username.getText().toString());
            customMap.add(map);
        }

        Gender genderType;
        // Gender is always sent, taken from the switch, even when the loaded profile matched
        // neither gender.
        if (switchButton.isChecked()) {
            genderType = Gender.MALE;
        } else {
            genderType = Gender.FEMALE;
        }

        MyApplication.getSdk().subscriberServiceV1()
                .saveProfileInfo(
                        getUserMobile(),
                        nickName.getText().toString(),
                        firstName.getText().toString(),
                        lastName.getText().toString(),
                        "",
                        "",
                        ":|",
                        avatarFile,
                        genderType.getValueStr(),
                        birthDate.getText().toString(),
                        "",
                        customMap,
                        new ResponseProtoHandler() {
                            @Override
                            public void onProgress(double progress) {
                                super.onProgress(progress);
                                // The progress value is cut to an int, so 42.7 is shown as 42.
                                setProgressValue((int) progress);
                            }

                            @Override
                            public void onSuccess(Object response) {
                                hideProgress();
                                // Success closes the editor without returning a result.
                                finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                hideProgress();
                                AppUtils.showToast(ActivityEditProfile.this, message);
                            }
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_submit:
                saveProfile();
                return true;
            // The up arrow enabled in setupViews arrives as android.R.id.home and acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Without storage access, a dialog explains the need and its submit button requests
     * permission. The answer comes to onRequestPermissionsResult, which calls this method again to
     * reach the gallery. Closing the dialog does nothing.
     */
    private void pickAvatar() {
        if (!storagePermission.hasStoragePermissions()) {
            EntranceFeeDialog entranceFeeDialog = new EntranceFeeDialog(this);
            entranceFeeDialog.setMessage(getString(R.string.title_need_access_storage));
            entranceFeeDialog.showCloseButton();
            entranceFeeDialog.showSubmitButton();
            entranceFeeDialog.setListener(new EntranceFeeDialog.EntranceFeeListener() {
                @Override
                public void onSubmit() {
                    // 10003: storage permission request
                    storagePermission.requestStoragePermissions(ActivityEditProfile.this, 10003);
                }

                @Override
                public void onClose() {
                }
            });
            entranceFeeDialog.show();
        } else {
            // 10004: gallery pick request
            ImageUtils.openGallery(this, 10004);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 10003) {
            // An empty grantResults array leaves allGranted true, so pickAvatar runs again and
            // checks the permission once more itself.
            boolean allGranted = true;

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                pickAvatar();
            } else {
                AppUtils.showToast(this, getString(R.string.title_permission_denied));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery result starts a UCrop crop, and the crop result stores the avatar. Both need
        // RESULT_OK and a non-null intent.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == 10004) {
                Uri imageUri = intent.getData();
                UCrop.Options options = new UCrop.Options();
                options.setToolbarTitle(" ");
                options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

                if (imageUri != null) {
                    // The crop is written to the app's cache directory under a generated .jpeg
                    // name, with a 1:1 aspect ratio and at most 512 by 512 pixels.
                    UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), ImageUtils.createFileName(".jpeg"))))
                            .withAspectRatio(1.0f, 1.0f)
                            .withMaxResultSize(512, 512)
                            .withOptions(options)
                            .start(ActivityEditProfile.this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(intent);
                avatar.loadImage(resultUri, R.drawable.ic_user_place_holder);
                // The crop output Uri is turned into a file path because saveProfile builds its
                // upload from a File.
                avatarPath = ImageUtils.getRealPath(this, resultUri);
                Log.i("ActivityEditProfile", "onActivityResult: " + avatarPath);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            AppUtils.showToast(this, getString(R.string.title_cant_choose_image));
        }
    }

    @OnClick
    public void chooseAvatar() {
        pickAvatar();
    }

    @OnClick
    public void chooseDate() {
        // The picker opens at today's Persian date, not at the birth date already shown.
        PersianCalendar now = new PersianCalendar();
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(
                        this,
                        now.getPersianYear(),
                        now.getPersianMonth(),
                        now.getPersianDay());
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.set(year, monthOfYear, dayOfMonth);
        // The picker's month is zero-based, hence the +1. For example, day 5, monthOfYear 0 and
        // year 1370 give "5 - 1 - 1370".
        String sDay = dayOfMonth + " - " + (monthOfYear + 1) + " - " + year;
        birthDate.setText(sDay);
    }

    @OnClick
    public void logout() {
        EntranceFeeDialog entranceFeeDialog;
        EntranceFeeDialog.EntranceFeeListener listener;

        // The TARTIL branch shows only a message, with no submit button and a listener that does
        // nothing. Every other value shows a confirm dialog whose submit button calls
        // performLogout.
        switch (RecitationType.Parse(1)) {
            case TARTIL:
                entranceFeeDialog = new EntranceFeeDialog(this);
                entranceFeeDialog.setMessage(getString(R.string.logout_from_account_tartil));
                entranceFeeDialog.hideSubmitButton();
                entranceFeeDialog.showCloseButton();
                listener = new EntranceFeeDialog.EntranceFeeListener() {
                    @Override
                    public void onSubmit() {
                    }

                    @Override
                    public void onClose() {
                    }
                };
                break;
            default:
                entranceFeeDialog = new EntranceFeeDialog(this);
                entranceFeeDialog.setMessage(getString(R.string.logout_from_account));
                entranceFeeDialog.showSubmitButton();
                entranceFeeDialog.showCloseButton();
                listener = new EntranceFeeDialog.EntranceFeeListener() {
                    @Override
                    public void onSubmit() {
                        performLogout();
                    }

                    @Override
                    public void onClose() {
                    }
                };
                break;
        }

        // The listener chosen above is set before the dialog is shown, so its buttons route to
        // that branch's handlers.
        entranceFeeDialog.setListener(listener);
        entranceFeeDialog.show();
    }
}
