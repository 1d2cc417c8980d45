/*
 * Base screen that loads a shared toolbar layout, sets the status bar mode and wires the toolbar's
 * back button to the normal back action; observeLiveData is left empty for subclasses.
 */
package com.quararen.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.ut.StatusBarUtil;

public class BaseToolbarActivity extends BaseActivity {



    protected ImageView backButton;

    protected TextView mTitleTextView;

    @Override
    public void observeLiveData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_toolbar;
    }

    @Override
    public void initViewData() {
        StatusBarUtil.setStatusBarMode(this,true);
        // If the layout has no back_btn view, findViewById returns null and the setOnClickListener
        // call below throws.
        backButton = findViewById(R.id.back_btn);
        mTitleTextView = findViewById(R.id.tv_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // guards against repeated clicks
                if (com.fenrinor.base_mvvm.util.ClickCheck.canClick()) {
                    onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


}
