/*
 * Single-method callback contract: implementers supply onBackPressed, which takes no arguments and
 * returns nothing.
 */
package com.lorbefen.sportsmanfriend;

public interface OnBackPressedListener {
    void onBackPressed();
}
