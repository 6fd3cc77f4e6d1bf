package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data;

/**
 * The indicator's dots: the selected one, and the one the selection is moving to.
 */
public class Indicator {
    private int selectedPosition;
    private int selectingPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }
}
