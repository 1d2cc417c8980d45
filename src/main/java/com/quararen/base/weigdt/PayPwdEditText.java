/*
 * A numeric password field that reports the whole entry once its length reaches a set digit count.
 * The constructor fixes numeric password input with masking and installs a watcher. setPwdStyle
 * changes the count, caps the length to it and styles the field, and setShowPwd toggles masking.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 数字密码输入框：固定位数，输满时回调 OnTextFinishListener
 */
public class PayPwdEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onFinish(String pwd);
    }

    /**
     * The count is six until setPwdStyle changes it; the watcher reads this field on every edit,
     * so a new count applies at once.
     */
    private int pwdCount = 6;
    private OnTextFinishListener finishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires each time the length lands exactly on pwdCount, for example when the
                // sixth digit is typed. Deleting one and retyping fires again, and clearPwd's
                // empty text does not fire while the count is above zero.
                if (s.length() == pwdCount && finishListener != null) {
                    finishListener.onFinish(s.toString());
                }
            }
        });
    }

    /** bgRes 背景, count 位数, spacing 字距(dp), textColorRes 文字颜色, hintColorRes 提示颜色, textSize 字号(sp) */
    public void setPwdStyle(int bgRes, int count, float spacing, int textColorRes, int hintColorRes, int textSize) {
        setBackgroundResource(bgRes);
        pwdCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // Letter spacing is in ems, so spacing 5 gives 0.5 em between digits.
        setLetterSpacing(spacing / 10f);
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        setHintTextColor(ContextCompat.getColor(getContext(), hintColorRes));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** true 显示明文 */
    public void setShowPwd(boolean show) {
        // A null transformation shows the digits as typed.
        setTransformationMethod(show ? null : PasswordTransformationMethod.getInstance());
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        finishListener = listener;
    }

    public String getPwdText() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearPwd() {
        setText("");
    }
}
