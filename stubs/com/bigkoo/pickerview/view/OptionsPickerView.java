/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which no
 * registry serves: up to three linked wheels (the second and third lists are per item of the one
 * before); OK reports the three positions to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean outSideCancelable) {
        super(context, outSideCancelable);
        this.listener = listener;
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> refreshWheels());
            pickers[i] = picker;
            wheels.addView(picker);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        for (NumberPicker picker : pickers) {
            picker.setValue(0);
        }
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        pickers[0].setValue(option1);
        refreshWheels();
    }

    /** Gives each wheel the list that belongs to the items picked before it. */
    private void refreshWheels() {
        int option1 = pickers[0].getValue();
        setItems(pickers[0], options1Items);
        List<T> second = options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1);
        setItems(pickers[1], second);
        int option2 = pickers[1].getValue();
        List<T> third = options3Items == null || option1 >= options3Items.size() || options3Items.get(option1) == null
                || option2 >= options3Items.get(option1).size() ? null : options3Items.get(option1).get(option2);
        setItems(pickers[2], third);
    }

    private void setItems(NumberPicker picker, List<T> items) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(0);
            return;
        }
        int value = Math.min(picker.getValue(), items.size() - 1);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // Here each label is always String.valueOf(item), whereas Android-PickerView shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
        }
    }
}
