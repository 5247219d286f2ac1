package com.fenvavan.wheelview;

/**
 * The option pickers of this module; they report the chosen row of each wheel through
 * {@link OnOptionsSelectListener}.
 */
public interface OptionsPicker {

    interface OnOptionsSelectListener {
        /**
         * The chosen index of the first, second and third wheel (0 for a wheel not shown).
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
