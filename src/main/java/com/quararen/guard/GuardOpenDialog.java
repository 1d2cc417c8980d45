/*
 * Dialog that lets the user choose one guard option and confirm it. setGuards stores the list and
 * preselects the second entry. onCreate hands that same list object to OpenGuardAdapter, so taps
 * in the adapter change the selected flags this dialog later reads. On confirm, the id of each
 * selected entry goes to the OpenGuardListener. The dialog closes on both confirm and cancel.
 */
package com.quararen.guard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.OpenGuardBean;
import com.quararen.base.weigdt.VerticalItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通守护
 */
public class GuardOpenDialog extends Dialog {

    private RecyclerView recyclerView;
    private OpenGuardListener listener;
    private List<OpenGuardBean> guards = new ArrayList<>();

    public GuardOpenDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Call before the dialog is first shown, since onCreate passes the current list to the
     * adapter. The list needs at least three entries because indexes 0 to 2 are read; entry 1
     * becomes selected, 0 and 2 are cleared, and any later entries keep their flags.
     */
    public void setGuards(List<OpenGuardBean> mList) {
        this.guards = mList;
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                mList.get(i).setSelected(true);
            } else {
                mList.get(i).setSelected(false);
            }
        }
    }

    public void setOnOpenGuardListener(OpenGuardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_guard);
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Reports every entry whose flag is set; the adapter clears the others on each
                // tap, so normally one id is sent. If none is selected, nothing is reported but
                // the dialog still closes.
                for (OpenGuardBean guard : guards) {
                    if (guard.isSelected()) {
                        listener.onGuardOpen(guard.getId());
                    }
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recyclerView = findViewById(R.id.rv_open);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gap of 7 dp between rows, converted to pixels for the decoration.
        recyclerView.addItemDecoration(new VerticalItemDecoration(DensityUtil.dp2px(7.0F)));
        recyclerView.setAdapter(new OpenGuardAdapter(getContext(), guards));
    }

    public interface OpenGuardListener {
        void onGuardOpen(int id);
    }
}
