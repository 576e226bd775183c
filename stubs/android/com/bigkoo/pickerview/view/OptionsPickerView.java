// Stand-in for Android-PickerView 4.x (com.contrarywind), which no registry here serves: a dialog
// with three linked NumberPicker columns (each item's toString()), a cancel and a submit button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final Dialog mDialog;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private List<?> mOptions1;
    private List<?> mOptions2;
    private List<?> mOptions3;

    public OptionsPickerView(Context context, String cancelText, String submitText, final OnOptionsSelectListener listener) {
        mDialog = new Dialog(context);
        LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        buttons.addView(cancel, cell);
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            listener.onOptionsSelect(mColumns[0].getValue(), mColumns[1].getValue(), mColumns[2].getValue(), v);
        });
        buttons.addView(submit, cell);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            mColumns[i] = new NumberPicker(context);
            mColumns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(mColumns[i], cell);
        }
        mColumns[0].setOnValueChangedListener((picker, oldVal, newVal) -> fill(1));
        mColumns[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        mDialog.setContentView(root);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fill(0);
    }

    /**
     * The picker always opens as a Dialog in this stub, unlike Android-PickerView, which by
     * default adds its view to the activity's decor view and uses a dialog only in dialog mode.
     */
    public void show() {
        mDialog.show();
    }

    /** Fills column `from` and those right of it from the items chosen in the columns to its left, at their first item. */
    private void fill(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = i == 0 ? mOptions1 : i == 1 ? child(mOptions2, 0) : child(child(mOptions3, 0), 1);
            String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
            for (int k = 0; k < names.length; k++) {
                names[k] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(k));
            }
            mColumns[i].setDisplayedValues(null);
            mColumns[i].setMinValue(0);
            mColumns[i].setMaxValue(names.length - 1);
            mColumns[i].setDisplayedValues(names);
            mColumns[i].setValue(0);
        }
    }

    /** The sub-list of list at the position chosen in the given column, or null. */
    private List<?> child(List<?> list, int column) {
        int position = mColumns[column].getValue();
        return list != null && position < list.size() ? (List<?>) list.get(position) : null;
    }
}
