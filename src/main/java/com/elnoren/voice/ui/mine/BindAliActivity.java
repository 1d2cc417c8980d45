/*
 * Collects a real name and an account from two text fields and submits them through bindAliAccount
 * when the authentication button is tapped. On success it shows a confirmation toast and closes
 * itself. On failure it shows the server's message and stays open so the user can edit and
 * resubmit.
 */
package com.elnoren.voice.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.bean.BaseBean;
import com.elnoren.common.core.BaseActivity;
import com.elnoren.common.net.Callback;
import com.elnoren.voice.R;
import com.elnoren.voice.net.AppNetService;

public class BindAliActivity extends BaseActivity {

    private TextView authButton;
    private EditText aliAccountEdit;
    private EditText realNameEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindAliActivity.class));
    }

    @Override
    public void initView() {
        authButton = findViewById(R.id.tv_authentication);
        aliAccountEdit = findViewById(R.id.et_ali_account);
        realNameEdit = findViewById(R.id.et_real_name);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAccount();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_ali;
    }

    private void bindAccount() {
        // Both values are read at tap time and sent exactly as typed.
        String realName = realNameEdit.getText().toString();
        String aliAccount = aliAccountEdit.getText().toString();
        AppNetService.Companion.getInstance(this).bindAliAccount(realName, aliAccount, new Callback<BaseBean>() {
            @Override
            public boolean isAlive() {
                // Ties the callback to this activity's lifetime through isActivityAlive.
                return isActivityAlive();
            }

            @Override
            public void onSuccess(int code, BaseBean baseBean, int totalCount) {
                ToastUtils.Companion.showToast(BindAliActivity.this, "提交成功");
                // The screen closes only after the server accepts the binding, returning to
                // whatever launched it.
                finish();
            }

            @Override
            public void onError(String msg, Throwable e, int code) {
                // The screen stays open with the fields intact, so another tap resubmits them.
                ToastUtils.Companion.showToast(BindAliActivity.this, msg);
            }
        });
    }
}
