/*
 * Writes a city chosen in the picker back into the apply form: the label shows the province and
 * city joined with no separator, and cityIndex keeps the picker's index.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;

import britenex.buddha.manage.DialogManage;

/**
 * City picker callback for the apply form.
 */
class ImmediatelyApplyActivityCityListener implements DialogManage.OnCityClickListener {
    final ImmediatelyApplyActivity activity;

    ImmediatelyApplyActivityCityListener(ImmediatelyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCitySelected(String provinceName, String cityName, int index) {
        this.activity.selectAddress.setText(provinceName + cityName);
        this.activity.cityIndex = index;
    }
}
