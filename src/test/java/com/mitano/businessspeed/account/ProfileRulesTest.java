/*
 * Checks the profile screen's side paths: taking an avatar with the camera and cropping it,
 * refusing a blank nickname, and sending a logged-out user to login. Each test starts logged out
 * and ends by idling the main looper. The tests reuse ProfileTest's userInfo and cropAnswers
 * helpers, so the same activity-result sequence is played here as in the full edit test.
 */
package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.NickNameActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The branches and refusals the profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Before
    public void setUp() {
        Ui.logout();
    }

    @After
    public void tearDown() {
        // Runs main-thread work left queued by the last clicks, so it cannot spill into the next
        // test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraPictureIsCroppedAndSavedAsAvatar() throws Exception {
        User me = Ui.login("13900000091");
        // Granting storage and camera permissions beforehand lets the avatar row go straight to
        // its source dialog instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity info = ProfileTest.userInfo();
        Ui.tap(info.findViewById(R.id.v_touxiang_layout));
        Ui.clickDialog("系统相机");
        // Takes the camera Intent that the avatar row started for a result.
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo target must be a Uri from the app's own file provider.
        assertEquals("com.mitano.businessspeed.provider", photo.getAuthority());
        // The camera answers OK with no data, because the picture goes to EXTRA_OUTPUT; the check
        // below shows that the crop request is then fed that same Uri.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(info).peekNextStartedActivityForResult().intent.getData());
        ProfileTest.cropAnswers(info);

        info.findViewById(R.id.fl_right).performClick();
        // Saving is asynchronous, and this toast marks the server's acceptance.
        TestServer.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // A saved avatar is served at a path built from the user's id, for example
        // /avatar/<id>.jpg.
        assertTrue(NetDataRepo.newInstance().getUserInfo().toBlocking().first().body().data.getAvatar()
                .contains("/avatar/" + me.getId() + ".jpg"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        Ui.login("13900000092");
        Activity info = ProfileTest.userInfo();
        // Waits for the nickname loaded from the server, so that the final check compares against
        // that value.
        TestServer.waitFor(() -> Ui.texts(info).contains("用户0092"));
        Ui.tap(info.findViewById(R.id.v_nicheng_layout));
        Activity nick = Ui.open(NickNameActivity.class, Ui.next());
        ((TextView) nick.findViewById(R.id.et_input)).setText("  ");
        nick.findViewById(R.id.fl_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A refused nickname keeps the editor open, and the profile row stays unchanged.
        assertFalse(nick.isFinishing());
        assertEquals("用户0092", ((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void profileSendsALoggedOutUserToLogInAndCloses() {
        // No login happens here, so the screen opens for a logged-out user.
        Activity info = ProfileTest.userInfo();
        Intent next = Ui.next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(info.isFinishing());
    }
}
