package com.sellero.app.request;

/**
 * One choice of a selection list: the text shown, the key sent back, and whether it is chosen.
 */
public class Option {

    public String title;
    public String key;
    public Boolean isSelected;

    public Option(String title, String key, Boolean isSelected) {
        this.title = title;
        this.key = key;
        this.isSelected = isSelected;
    }
}
