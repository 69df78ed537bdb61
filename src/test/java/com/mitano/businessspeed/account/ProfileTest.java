/*
 * Exercises the user-info screen end to end. Each editable row is changed through its editor page,
 * choice dialog, date picker or avatar picker, then saved with the title bar's right button. The
 * screen is then reopened so every value is read back from the server. The static helpers
 * userInfo, cropAnswers and uploadedAvatar are shared with other tests. uploadedAvatar skips the
 * UI and sets the avatar directly through NetDataRepo.
 */
package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.module.activity.NickNameActivity;
import com.mitano.businessspeed.module.activity.UserInfoActivity;
import com.mitano.businessspeed.module.activity.UserIntroduceActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // Each test begins logged out and logs in its own number, so profiles never mix between
        // tests.
        Ui.logout();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the screen through its own start method, then opens the Intent that the method fired.
     * For a logged-out user the screen sends the user to login instead, as ProfileRulesTest
     * checks.
     */
    static Activity userInfo() {
        UserInfoActivity.start(RuntimeEnvironment.getApplication());
        return Ui.open(UserInfoActivity.class, Ui.next());
    }

    /** Opens the editor behind the row, types the value and saves it with the title bar's right button. */
    private static void edit(Activity info, int row, Class<? extends Activity> editor, String value) {
        Ui.tap(info.findViewById(row));
        Activity e = Ui.next(editor);
        ((EditText) e.findViewById(R.id.et_input)).setText(value);
        e.findViewById(R.id.fl_right).performClick();
        // Idling lets the editor's save run, so that it has finished before the assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(e.isFinishing());
    }

    /**
     * Taps a row that opens a choice dialog, then clicks the dialog entry with the given label.
     */
    private static void pick(Activity info, int row, String item) {
        Ui.tap(info.findViewById(row));
        Ui.clickDialog(item);
    }

    /** Plays the crop app: writes the cropped picture where it was asked to and answers OK. */
    static void cropAnswers(Activity info) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop output is a file Uri, so its path names the file the activity will read back.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream os = new FileOutputStream(out)) {
            // A blank 200x200 bitmap is written as a JPEG at quality 90, so the activity finds a
            // real image at the output path.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // An empty result Intent is enough, because the picture has already been written to
        // EXTRA_OUTPUT.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** Logs a new reader in with a picture of this size as avatar, which the server then serves: its URL. */
    public static String uploadedAvatar(int width, int height) {
        // Without a number, Ui.login logs in a new reader.
        Ui.login();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HttpParams params = new HttpParams();
        // The picture travels as a Base64 data URI string in the "avatar" parameter.
        params.put("avatar", "data:image/jpg;base64," + Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        // Blocking on the response makes the read below see the change.
        NetDataRepo.newInstance().changeUserInfo(params).toBlocking().first();
        return NetDataRepo.newInstance().getUserInfo().toBlocking().first().body().data.getAvatar();
    }

    @Test
    public void editedProfileIsSavedAndReadBack() throws Exception {
        User me = Ui.login("13900000071");
        Activity info = userInfo();
        // Waits for the first load, so that later edits are not overwritten by it.
        TestServer.waitFor(() -> Ui.texts(info).contains("用户0071"));

        edit(info, R.id.v_nicheng_layout, NickNameActivity.class, "小周");
        // The email, address and zip rows reuse the nickname editor; only the introduction row has
        // its own page.
        edit(info, R.id.v_email_layout, NickNameActivity.class, "zhou@example.com");
        edit(info, R.id.v_address_layout, NickNameActivity.class, "北京市朝阳区一号");
        edit(info, R.id.v_zip_code_layout, NickNameActivity.class, "100020");
        edit(info, R.id.v_jianjie_layout, UserIntroduceActivity.class, "关注零售");
        pick(info, R.id.v_xingbie_layout, "女");
        pick(info, R.id.v_education_layout, "本科");
        Ui.tap(info.findViewById(R.id.v_shengr_layout));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(1990, 4, 3) means 3 May 1990, which the
        // read-back below expects as "1990-05-03".
        date.updateDate(1990, 4, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // a picture from the gallery, cropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pick(info, R.id.v_touxiang_layout, "系统相册");
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        cropAnswers(info);

        info.findViewById(R.id.fl_right).performClick();
        TestServer.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // The reopened screen loads from the server, so each value found proves that it was saved.
        Activity again = userInfo();
        TestServer.waitFor(() -> Ui.texts(again).contains("小周"));
        String shown = Ui.texts(again);
        for (String v : new String[]{"女", "关注零售", "zhou@example.com", "北京市朝阳区一号", "100020", "本科", "1990-05-03"}) {
            assertTrue(v + " in " + shown, shown.contains(v));
        }
        assertTrue(NetDataRepo.newInstance().getUserInfo().toBlocking().first().body().data.getAvatar()
                .contains("/avatar/" + me.getId() + ".jpg"));
    }
}
