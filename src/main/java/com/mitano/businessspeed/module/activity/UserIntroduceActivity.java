/*
 * Lets the user edit a short self-description. The field is prefilled from the current user, and
 * the title bar's right button posts the trimmed text on the default EventBus under
 * Actions.INTRODUCE_EDIT and then closes the screen. The screen sends no network request itself
 * and hands the text over only through that event. Empty input is refused with a toast and keeps
 * the screen open.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑简介：与 NickNameActivity 相同，输入值放在 "data" 里以 introduce_edit 事件发给 UserInfoActivity。
 */
public class UserIntroduceActivity extends BaseActivity {

    TitleBar mTitleBar;
    EditText mInput;

    public static void start(Context contet) {
        Intent intent = new Intent(contet, UserIntroduceActivity.class);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = findViewById(R.id.title_bar);
        mInput = findViewById(R.id.et_input);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // Trimmed before the check, so input made only of spaces counts as empty; for "
                // hi  " the event carries "hi".
                String value = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    Toasts.showLong("请输入简介");
                    return;
                }
                Bundle bundle = new Bundle();
                // Stored as a Serializable String under the key "data", and the receiver must read
                // it back with that same key.
                bundle.putSerializable("data", value);
                EventBus.getDefault().post(new Event(Actions.INTRODUCE_EDIT, bundle));
                finish();
            }
        });
        // 预填当前用户的简介
        User user = UserManager.get().getCurrentUser();
        // With no signed-in user the field simply starts empty.
        if (user != null) {
            mInput.setText(user.getDescription());
        }
    }

    /**
     * Every close, whether from the back arrow or after sending, goes through BaseActivity's
     * finishWithoutTransition().
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }
}
