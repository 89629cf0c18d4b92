/*
 * Carries a single tab index; the field is public and mutable.
 */
package com.sylelor.dianshijumovie.event;

/**
 * Asks the main screen to show the tab at position.
 */
public class TabSwitchEvent {

    public int position;

    public TabSwitchEvent(int position) {
        this.position = position;
    }
}
