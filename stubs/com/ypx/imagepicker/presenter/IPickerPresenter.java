/* Stand-in for YImagePicker (com.ypx.imagepicker, not served): the presenter the app hands the picker (display and tips
   of the picker's own screens, which this stand-in has none of). */
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
