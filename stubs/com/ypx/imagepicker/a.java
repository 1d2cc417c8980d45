/* Stand-in for YImagePicker (com.ypx.imagepicker, not served): the entry point, ImagePicker.withMulti (obfuscated a.a). */
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class a {
    public static MultiPickerBuilder a(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
