/*
 * Holds the notice count that MeMainFragment draws in its TipView badge.
 */
package com.sylelor.dianshijumovie.entity;

public class MesCount {

    private int count;

    public int getCount() {
        return count;
    }
}
