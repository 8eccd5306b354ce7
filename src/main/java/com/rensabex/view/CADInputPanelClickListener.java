package com.rensabex.view;

/**
 * Callback of the CAD input panels: action name ("Close", "Reload", "Help", "Select"...), an
 * index and a value.
 */
public interface CADInputPanelClickListener {
    void onOtherClick(String action, int index, String value);
}
