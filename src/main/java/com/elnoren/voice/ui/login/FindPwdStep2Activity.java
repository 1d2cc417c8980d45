/*
 * Second step of password recovery: reads the phone number passed in the intent and checks the new
 * password's length when save is tapped.
 */
package com.elnoren.voice.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quararen.base.BaseActivity;
import com.quararen.base.image.ToastHelper;
import com.tt.voice.R;

public class FindPwdStep2Activity extends BaseActivity {
    TextView saveButton;
    EditText pwdInput;

    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_find_pwd_step_2;
    }

    @Override
    public void observeLiveData() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Null when the starting intent carried no TAG_PHONE extra.
        phone = getIntent().getStringExtra("TAG_PHONE");
        pwdInput = findViewById(R.id.et_pwd);
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePassword();
            }
        });
    }

    /**
     * Shows a tip for empty input. A length from 8 to 16 inclusive, such as 10, returns with no
     * message, while a length of 7 or 17 shows the format tip.
     */
    private void validatePassword() {
        if (TextUtils.isEmpty(pwdInput.getText().toString())) {
            ToastHelper.instance.showTip(this, "请输入密码");
            return;
        }
        int length = pwdInput.getText().toString().length();
        if (length >= 8 && length <= 16) {
            return;
        }
        ToastHelper.instance.showTip(this, "请使用8~16位数字，字母组合密码");
    }
}
