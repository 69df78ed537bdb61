/*
 * Lets the user enter or edit one text value whose label comes from the launching intent, and
 * sends the value back through EventBus. The title passed to start becomes both the screen title
 * and the type of the posted Event, so a receiver tells which field was edited by that title, such
 * as one of the TITLE_ constants here. The optional show value prefills the input. The right
 * title-bar button checks the input, posts it and closes the screen.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class NickNameActivity extends BaseActivity {


    /**
     * Intent extra keys that onCreate reads back: the field title and the current value to show.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SHOW = "key_show";


    /**
     * Titles that callers pass to start; each one also becomes the Event type that listeners match
     * on.
     */
    public static final String TITLE_NICKNAME = "昵称";
    public static final String TITLE_EMAIL = "邮箱";
    public static final String TITLE_ADDRESS = "家庭住址";
    public static final String TITLE_ZIP_CODE = "邮编";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.et_input)
    EditText mInput;

    private String mType;
    private String mShow;

    public static void start(Context contet, String title, String show) {
        Intent intent = new Intent(contet, NickNameActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW, show);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getStringExtra(KEY_TITLE);
        mShow = getIntent().getStringExtra(KEY_SHOW);
        initView();
    }

    private void initView() {
        mTitleBar.setTitleText(mType);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                NickNameActivity.this.finish();
            }

            @Override
            public void onClickRight() {
                // Whitespace is trimmed, so input made only of spaces counts as empty and is
                // rejected with a prompt naming the field.
                String value = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    Toasts.showLong("请输入" + mType);
                    return;
                }
                Bundle bundle = new Bundle();
                // The value is stored under the key "data". The Event type is mType, so listeners
                // must compare against the same title string.
                bundle.putSerializable("data", value);
                EventBus.getDefault().post(new Event(mType, bundle));
                // The screen closes only after a non-empty value has been posted; empty input
                // keeps it open.
                NickNameActivity.this.finish();
            }
        });

        // With no current value, the field shows a prompt naming it; otherwise the existing value
        // is placed in the field for editing.
        if (TextUtils.isEmpty(mShow)) {
            mInput.setHint("请输入" + mType);
        } else {
            mInput.setText(mShow);
        }
        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInput.setText("");
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }
}
