/*
 * Form screen for binding a payment account: the user enters a real name and an account, and
 * tapping the authentication button sends both to the view model. Completion comes back through a
 * lifecycle-bound callback that closes the screen, so observeLiveData has nothing to watch. The
 * other lifecycle overrides wrap superclass calls with NBS instrumentation.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.base.been.BaseBean;
import com.quararen.base.image.EditTextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@NBSInstrumented
public class BindAliActivity extends BaseToolbarActivity {
    private EditText aliAccountInput;
    private EditText nameInput;
    private TextView authButton;
    @vm
    BindAliVm viewModel;


    /**
     * Starts the screen directly from the given context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindAliActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_bind_ali;
    }


    private void submit() {
        // Text is read as-is with no trimming or emptiness check here, so empty fields reach the
        // view model as empty strings.
        String name = nameInput.getText().toString();
        String aliAccount = aliAccountInput.getText().toString();
        // LifeCircleCallBack takes getLifecycle(), tying the result callback to this activity's
        // lifecycle.
        viewModel.bindAliAccount(name, aliAccount, new LifeCircleCallBack<BaseBean>(getLifecycle(), new Function1<BaseBean, Unit>() {
            @Override
            public Unit invoke(BaseBean baseBean) {
                // When the callback fires, the screen closes; the BaseBean it carries is not
                // inspected.
                finish();
                // Java implementation of a Kotlin Function1 returning Unit; null is returned in
                // place of Unit.
                return null;
            }
        }));
    }

    /**
     * Left empty because the bind result comes through the callback in submit.
     */
    @Override
    public void observeLiveData() {

    }

    @Override
    public void initViewData() {
        super.initViewData();
        mTitleTextView.setText("绑定支付宝");
        authButton = findViewById(R.id.tv_authentication);
        aliAccountInput = findViewById(R.id.et_ali_account);
        nameInput = findViewById(R.id.et_real_name);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket submit, so the click is traced around the whole
                // request start.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Applied only to the name field, after the views are looked up.
        EditTextUtils.setup(nameInput);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BindAliActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindAliActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindAliActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindAliActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindAliActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindAliActivity.class.getName());
        super.onStop();
    }
}
