/*
 * Bottom dialog with four actions on a video (preview, upload, delete and cancel), each passed to
 * one listener supplied by the caller. getLayoutRes names the layout the dialog shows. initView
 * looks up the four text views in that layout and wires each click to the matching listener
 * method. The listener field is read only when a click happens, so it can be set before or after
 * initView runs. A click while no listener is set does nothing beyond the tracking calls.
 */
package com.quararen.user;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.BaseBottomDialog;

public class OprateVideoDialog extends BaseBottomDialog {

    private TextView deleteText;
    private TextView uploadText;
    private TextView cancelText;
    private TextView previewText;
    /**
     * Read at click time rather than captured when the handlers are wired, so setOprateListener
     * may be called at any point; null makes every click a no-op.
     */
    private OprateListener listener;


    public interface OprateListener {
        void onPreview();

        void onUpload();

        void onCancel();

        void onDelete();
    }

    public void setOprateListener(OprateListener onOprateListner) {
        this.listener = onOprateListner;
    }

    @Override
    public void initView() {
        // All four lookups rely on getView() already returning the inflated layout from
        // getLayoutRes; before that they fail.
        deleteText = getView().findViewById(R.id.tv_delele);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter/exit tracking calls bracket each handler, so the listener call always
                // runs between them.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDelete();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        uploadText = getView().findViewById(R.id.tv_upload);
        uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onUpload();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        previewText = getView().findViewById(R.id.tv_preview);
        cancelText = getView().findViewById(R.id.tv_cancel);

        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onPreview();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_dialog_video_oprate;
    }


}
