package com.beltanor.recyclerlibrary.globalEnums;

/**
 * UP: the list content moves up (the user reads further down); DOWN: back towards the top.
 */
public enum ScrollDirection {
    UP,
    DOWN
}
