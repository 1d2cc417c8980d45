/*
 * Sets or changes the user's exchange password, or removes it, chosen by the TAG_TYPE extra: 0
 * shows setup mode, and 1 (also the default when absent) shows change mode. initViewData wires two
 * PayPwdEditText inputs, a submit button and an underlined close link. submitPwd sends the
 * view-model request that fits the mode, while the close link first asks for the password in a
 * PasswordDialog. Any value posted to the view model's exchange-password LiveData finishes the
 * screen.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.base.weigdt.PayPwdEditText;

@NBSInstrumented
public class ExchangePwdSettingActivity extends BaseToolbarActivity {
    private TextView submitView;
    private TextView closePwdView;
    private PayPwdEditText oldPwdInput;
    private PayPwdEditText newPwdInput;
    private TextView newPwdLabel;
    private TextView oldPwdLabel;
    private TextView tipView;
    /**
     * 0 for setup, 1 for change; any other value leaves both modes unapplied and makes submit do
     * nothing.
     */
    private int type;
    @vm
    BalanceVm viewModel;

    /**
     * type is stored under TAG_TYPE, the same key initViewData reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExchangePwdSettingActivity.class);
        intent.putExtra("TAG_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_exchange_pwd_setting;
    }

    /**
     * Setup needs only a new password, so both labels, the old-password field and the close link
     * are hidden; the tip stays visible.
     */
    private void showSetupMode() {
        newPwdLabel.setVisibility(View.GONE);
        oldPwdLabel.setVisibility(View.GONE);
        oldPwdInput.setVisibility(View.GONE);
        closePwdView.setVisibility(View.GONE);
        submitView.setText("设置密码");

    }

    /**
     * Change mode keeps every input, label and the close link, and hides only the tip.
     */
    private void showChangeMode() {
        tipView.setVisibility(View.GONE);
        submitView.setText("修改密码");
    }

    /**
     * The two ifs are exclusive by value; e.g. type 1 reads the old and then the new password and
     * calls updateExchangePwd(old, new).
     */
    private void submitPwd() {
        if (type == 0) {
            //设置支付密码
            String pwd = newPwdInput.getPwdText();
            viewModel.setExchangePwd(pwd);
        }

        if (type == 1) {
            //修改兑换密码
            String pwd = oldPwdInput.getPwdText();
            String newpwd = newPwdInput.getPwdText();
            viewModel.updateExchangePwd(pwd, newpwd);
        }
    }

    private void closePwd(String pwd) {
        viewModel.closeExchangePwd(pwd);
    }


    @Override
    public void observeLiveData() {
        // The String value is ignored; any emission closes the screen.
        viewModel.getExchangePwdData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mTitleTextView.setText("密码设置");
        // Defaults to 1, so opening the screen without the extra gives change mode.
        type = getIntent().getIntExtra("TAG_TYPE", 1);
        newPwdLabel = findViewById(R.id.tv_new_pwd);
        newPwdInput = findViewById(R.id.et_new_pwd);
        oldPwdLabel = this.findViewById(R.id.tv_old_pwd);
        oldPwdInput = findViewById(R.id.et_old_pwd);

        // Both inputs share one style and the same setShowPwd(true) setting.
        newPwdInput.setPwdStyle(R.drawable.base_bg_pwd, 4, 25, R.color.white, R.color.text_color_55, 16);
        newPwdInput.setShowPwd(true);
        oldPwdInput.setPwdStyle(R.drawable.base_bg_pwd, 4, 25, R.color.white, R.color.text_color_55, 16);
        oldPwdInput.setShowPwd(true);
        closePwdView = findViewById(R.id.tv_close_pwd);
        tipView = findViewById(R.id.tv_tip);
        // Html.fromHtml is used only to underline the link text.
        closePwdView.setText(Html.fromHtml("<u>关闭密码</u>"));
        closePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fresh dialog is built per tap; confirming passes its text to closePwd, and
                // cancelling does nothing.
                PasswordDialog dialog = new PasswordDialog(ExchangePwdSettingActivity.this);
                dialog.setListener(new PasswordDialog.PasswordListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String pass) {

                        closePwd(pass);
                    }
                });
                dialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        submitView = this.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submitPwd();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The mode is applied after all views are found, since both mode methods touch fields
        // assigned above.
        if (type == 0) {
            showSetupMode();
        }
        if (type == 1) {
            showChangeMode();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super so the traced span includes the superclass creation work.
        NBSTraceEngine.startTracing(ExchangePwdSettingActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExchangePwdSettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangePwdSettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangePwdSettingActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangePwdSettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangePwdSettingActivity.class.getName());
        super.onStop();
    }
}
