package com.quararen.base.imgpicker;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/** The app's presenter for the image picker's screens. */
public class ImagePickerPresenter implements IPickerPresenter {
}
